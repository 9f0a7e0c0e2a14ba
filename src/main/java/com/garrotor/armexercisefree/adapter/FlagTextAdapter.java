/*
 * Lists languages as rows, each pairing a title with a flag image, from parallel titles and icons
 * arrays. Rows are recycled through a holder stored in the view tag, so child views are only
 * looked up when a row is first inflated. icons is indexed by the same position as titles, so it
 * must be at least as long.
 */
package com.garrotor.armexercisefree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.workout.armworkout.exercisefitness.R;

public class FlagTextAdapter extends BaseAdapter {
	private Context context;
	private String [] titles;
	private int [] icons;
	
	static class FlagTextViewHolder {
		TextView titleView;
		ImageView iconView;
	}
	
	public FlagTextAdapter(Context context, String [] titles, int [] icons) {
		this.context = context;
		this.titles = titles;
		this.icons = icons;
    }
	@Override
	public int getCount() {
		return titles.length;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@SuppressWarnings("static-access")
	@Override
	public View getView(int i, View view, ViewGroup parent) {
		FlagTextViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Only freshly inflated rows look up their children; reused rows take the holder from the
		// tag.
		if (view == null) {
			view = inflater.inflate(R.layout.item_language, parent, false);
			holder = new FlagTextViewHolder();
			holder.titleView = (TextView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.tv1);
			holder.iconView = (ImageView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.iconFlag);
			view.setTag(holder);
		} else {
			holder = (FlagTextViewHolder) view.getTag();
		}
		// The flag is applied as the view's background rather than its image source, so it fills
		// the view bounds.
		holder.iconView.setBackgroundResource(this.icons[i]);
		holder.titleView.setText(titles[i]);
		return view;
	}

}
