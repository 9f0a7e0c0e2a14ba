/*
 * Lets a spinner adapter inflate its drop-down views under a theme separate from its context's.
 * Helper keeps an inflater for the context and an optional drop-down inflater that
 * setDropDownViewTheme replaces, and getDropDownViewInflater falls back to the context inflater
 * while none is set.
 */
package android2.support.v7.widget;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.view.LayoutInflater;
import android.widget.SpinnerAdapter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.view.ContextThemeWrapper;

public interface ThemedSpinnerAdapter extends SpinnerAdapter {
	void setDropDownViewTheme(@Nullable Theme theme);
	@Nullable
	Theme getDropDownViewTheme();
	public final class Helper {
		private final Context mContext;
		private final LayoutInflater mInflater;
		private LayoutInflater mDropDownInflater;
		public Helper(@NonNull Context context) {
			mContext = context;
			mInflater = LayoutInflater.from(context);
		}

		/**
		 * Null clears the override, the context's own theme reuses the context inflater without
		 * wrapping, and any other theme gets an inflater over a themed wrapper context.
		 */
		public void setDropDownViewTheme(@Nullable Theme theme) {
			if (theme == null) {
				mDropDownInflater = null;
			} else if (theme == mContext.getTheme()) {
				mDropDownInflater = mInflater;
			} else {
				final Context dropDownContext = new ContextThemeWrapper(mContext,
						theme);
				mDropDownInflater = LayoutInflater.from(dropDownContext);
			}
		}

		@Nullable
		public Theme getDropDownViewTheme() {
			// Gives null after a null theme was set, even though inflation then still runs under
			// the context theme.
			return mDropDownInflater == null ? null
					: mDropDownInflater.getContext().getTheme();
		}

		@NonNull
		public LayoutInflater getDropDownViewInflater() {
			return mDropDownInflater != null ? mDropDownInflater : mInflater;
		}
	}
}
