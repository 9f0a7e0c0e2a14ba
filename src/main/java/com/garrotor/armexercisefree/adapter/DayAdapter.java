/*
 * Feeds a list with one row per entry of the days array, showing a day label and a completion
 * icon. Rows are recycled through a holder stored in the view tag, so the child views are only
 * looked up when a row is first inflated. The completed array is read at the same index as days,
 * so it must be at least as long.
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

public class DayAdapter extends BaseAdapter {
	private Context context;
	private int [] days;
	private boolean [] completed;
	
	static class DayViewHolder {
		ImageView completeIcon;
		TextView dayText;
	}
	
	public DayAdapter(Context context, int [] days, boolean [] completed) {
		this.context = context;
		this.days = days;
		this.completed = completed;
    }
	@Override
	public int getCount() {
		return days.length;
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
		DayViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// A recycled view already carries its holder in its tag, so lookups happen only on
		// inflation.
		if (view == null) {
			view = inflater.inflate(R.layout.item_diet_day, parent, false);
			holder = new DayViewHolder();
			holder.dayText = (TextView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.tvDay);
			holder.completeIcon = (ImageView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.iv_complete);
			view.setTag(holder);
		} else {
			holder = (DayViewHolder) view.getTag();
		}
		// Set in both branches because a recycled row may still show the previous row's state.
		if (completed[i]) {
			holder.completeIcon.setVisibility(View.VISIBLE);
		} else {
			holder.completeIcon.setVisibility(View.GONE);
		}
		// The label is the str_day string, a space and the number, e.g. days[i] = 3 gives str_day
		// followed by " 3".
		holder.dayText.setText(context.getResources().getString(com.workout.armworkout.exercisefitness.R.string.str_day) 
					+ " " + days[i]);
		return view;
	}

}
