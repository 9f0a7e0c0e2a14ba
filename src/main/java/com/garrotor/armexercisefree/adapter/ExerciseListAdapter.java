/*
 * Shows a list of exercises in a RecyclerView, drawing each row's title, unit, image name,
 * description and GIF name from WorkoutUtils.calendarEntries, keyed by the exercise id. Tapping a
 * row opens a dialog with the title, description and an animated GIF from the assets. The GIFView
 * of the most recently opened dialog is kept in a field that releaseGif later uses, so only the
 * last dialog's view is reachable there. Each row's count is shown as seconds or repetitions,
 * depending on the entry's unit.
 */
package com.garrotor.armexercisefree.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrotor.armexercisefree.helper.WorkoutUtils;
import com.garrotor.armexercisefree.model.Exercise;
import com.garrotor.armexercisefree.view.GIFView;
import com.workout.armworkout.exercisefitness.R;

import java.util.List;

public class ExerciseListAdapter extends RecyclerView.Adapter<ExerciseListAdapter.ExerciseViewHolder>{
	private Context context;
	private List<Exercise> exercises;
	private GIFView gifView;
	public class ExerciseViewHolder extends RecyclerView.ViewHolder{
		public TextView titleView;
		public TextView timeView;
		public ImageView iconView;
		View itemView;
		/**
		 * Child views are looked up once per holder and reused on every later bind.
		 */
		public ExerciseViewHolder(View itemView) {
			super(itemView);
			titleView = (TextView) itemView.findViewById(com.workout.armworkout.exercisefitness.R.id.tvTitle);
			timeView = (TextView) itemView.findViewById(com.workout.armworkout.exercisefitness.R.id.time);
			iconView = (ImageView) itemView.findViewById(com.workout.armworkout.exercisefitness.R.id.viewGif);
			this.itemView = itemView;
		}
		
	}

	public ExerciseListAdapter (Context context, List<Exercise> exercises) {
        this.exercises = exercises;
        this.context = context;
    }
	
	@Override
	public int getItemCount() {
		// Throws if the adapter was built with a null list, even though bindItem and showDialog
		// check for null.
		return this.exercises.size();
	}

	@Override
	public ExerciseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}
	
	@Override
	public void onBindViewHolder(ExerciseViewHolder viewHolder, int position) {
		bindItem(viewHolder, position);
	}
	
	/**
	 * Title, unit and image come from the calendar entry for the exercise id, while the count
	 * comes from the Exercise itself.
	 */
	public void bindItem(ExerciseViewHolder viewHolder, final int position){
		if(exercises != null){
			int exerciseId=exercises.get(position).getExerciseId();
			viewHolder.titleView.setText(WorkoutUtils.calendarEntries.get(exerciseId).getTitle());
			// Unit "s" means a timed exercise: repNum 30 shows "30 s", and any other unit shows "x
			// 30". The unit must be non-null or equals throws.
			if (WorkoutUtils.calendarEntries.get(exerciseId).getUnit().equals("s")) {
				viewHolder.timeView.setText(exercises.get(position).getRepNum() + " s");
			} else {
				viewHolder.timeView.setText("x " + exercises.get(position).getRepNum());
			}
			// The drawable is looked up by its resource name in this package at runtime, not
			// through a compile-time id.
			viewHolder.iconView.setImageResource(context.getResources().getIdentifier(WorkoutUtils.calendarEntries.get(exerciseId)
					.getImageName(), "drawable", context.getPackageName()));
		}
		// The listener captures the position passed at bind time, and the listener is replaced
		// each time the holder is rebound.
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showDialog(position);
			}
		});
	}
	/**
	 * Inflates with attachToRoot false, since RecyclerView attaches the view to the parent itself.
	 */
	public ExerciseViewHolder createHolder(ViewGroup parent, int viewType) {
		
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercise,
				parent, false);
		return new ExerciseViewHolder(view);
	}
	/**
	 * Acts only on the GIFView of the last dialog opened; it does nothing if no dialog has been
	 * shown.
	 */
	public void releaseGif() {
		if (gifView != null) {
			gifView.destroyDrawingCache();
		}
	}
	public void showDialog (int position) {
		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// A failure to set the transparent background is only printed, and the dialog is still
			// built.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		} catch (Exception e) {
			e.printStackTrace();
		}
		dialog.setContentView(R.layout.dialog_exercise_info);
		TextView titleView = (TextView) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.tv_title);
		TextView detailView = (TextView) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.tv_detail);
		// kept in the field so releaseGif() can free it later
		gifView = (GIFView) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.viewGif);
		Button closeDialog = (Button) dialog.findViewById(com.workout.armworkout.exercisefitness.R.id.btClose);
		// The dialog is only filled and shown when the list is non-null; otherwise it is built but
		// never displayed.
		if (exercises != null) {
			detailView.setText(WorkoutUtils.calendarEntries.get(exercises.get(position).getExerciseId())
					.getDescription());
			titleView.setText(WorkoutUtils.calendarEntries.get(exercises.get(position).getExerciseId()).getTitle());
			// The view is reset before its source is swapped; a GIF name g.gif loads from
			// asset:data/g.gif.
			if (gifView != null) {
				gifView.clear();
				gifView.destroyDrawingCache();
				gifView.setGifResource("asset:" + "data/" + WorkoutUtils.calendarEntries
						.get(exercises.get(position).getExerciseId()).getGifName());
			}
			closeDialog.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Both cancel and dismiss close the same dialog; cancel also runs any cancel
					// listener.
					dialog.cancel();
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}
}
