/*
 * Shows a fixed number of instruction rows, where row i shows the title and image of calendar
 * entry i from WorkoutUtils.calendarEntries. The row count comes from the constructor, and a
 * holder kept in the view tag avoids repeated child lookups on recycled rows.
 */
package com.garrotor.armexercisefree.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.workout.armworkout.exercisefitness.R;

public class ImageTitleAdapter extends BaseAdapter  {
	private Context context;
	/**
	 * The initial 60 never reaches the list, because the constructor always replaces it.
	 */
	private int count = 60;
	static class ImageTitleViewHolder {
		ImageView iconView;
		TextView titleView;
	}
	
	/**
	 * size must not exceed the number of calendar entries, since getView reads entry i for every
	 * position below it.
	 */
	public ImageTitleAdapter(Context context, int size) {
		this.context = context;
		this.count = size;
    }
	@Override
	public int getCount() {
		return count;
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
		ImageTitleViewHolder holder;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Inflation and lookups happen once per row view; recycled views return their holder from
		// the tag.
		if (view == null) {
			view = inflater.inflate(R.layout.item_instruction, parent, false);
			holder = new ImageTitleViewHolder();
			holder.iconView = (ImageView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.iv1);
			holder.titleView = (TextView) view.findViewById(com.workout.armworkout.exercisefitness.R.id.tvTitle);
			view.setTag(holder);
		} else {
			holder = (ImageTitleViewHolder) view.getTag();
		}
		// Position i is used directly as the entry index, so row 0 shows entry 0, row 1 entry 1,
		// and so on.
		holder.titleView.setText(WorkoutUtils.calendarEntries.get(i).getTitle());
		// The image is resolved at runtime from the entry's resource name as a drawable in this
		// package.
		holder.iconView.setImageResource(context.getResources().getIdentifier(WorkoutUtils.calendarEntries.get(i)
				.getImageName(), "drawable", context.getPackageName()));
		return view;
	}

}
