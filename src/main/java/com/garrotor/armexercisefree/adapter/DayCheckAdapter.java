/*
 * Adapts parallel days and completed arrays into rows of the item_thirty_day layout, each showing
 * a day label and a completion icon. A holder kept in the view tag lets recycled rows skip the
 * child lookups. completed is indexed with the same position as days and must be at least as long.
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

public class DayCheckAdapter extends BaseAdapter {
	private Context context;
	private int [] days;
	private boolean [] completed;
	
	static class DayCheckViewHolder {
		ImageView completeIcon;
		TextView dayText;
	}
	
	public DayCheckAdapter(Context context, int [] days, boolean [] completed) {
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
		DayCheckViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// New rows get their holder attached; recycled rows read it back from the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.item_thirty_day, parent, false);
			holder = new DayCheckViewHolder();
			holder.dayText = (TextView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.tvDay);
			holder.completeIcon = (ImageView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.iv_complete);
			view.setTag(holder);
		} else {
			holder = (DayCheckViewHolder) view.getTag();
		}
		// Both branches set visibility, because a reused row may carry the icon state of another
		// day.
		if (completed[i]) {
			holder.completeIcon.setVisibility(View.VISIBLE);
		} else {
			holder.completeIcon.setVisibility(View.GONE);
		}
		// Text is str_day, a space, then the number: days[i] = 12 yields str_day plus " 12".
		holder.dayText.setText(context.getResources().getString(com.workout.armworkout.exercisefitness.R.string.str_day) 
					+ " " + days[i]);
		return view;
	}

}
