/*
 * RecyclerView adapter that shows one row per GradeData: its name and a background tinted from
 * AuthConstant.gradeColorMap, falling back to the DEFAULT color. It hides the divider on the last
 * row and passes a row tap to the hosting SelectGradeActivity, which is cast from the stored
 * context.
 */
package com.quavodor.chat.modules.app_init_auth.controller;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavodor.chat.R;
import com.quavodor.chat.modules.app_init_auth.AuthConstant;
import com.quavodor.chat.modules.app_init_auth.model.data.GradeData;

import java.util.ArrayList;

class GradeAdapter
	extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The constructor replaces this empty list with the caller's list reference, so the adapter
	 * reads the caller's list directly.
	 */
	private ArrayList<GradeData> gradeDataArrayList = new ArrayList<>();
	/**
	 * Used to resolve colors and cast to SelectGradeActivity on tap, so it must be that activity.
	 */
	private Context context;

	public GradeAdapter(Context context, ArrayList<GradeData> gradeDataArrayList) {
		this.gradeDataArrayList = gradeDataArrayList;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

		View gradeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.e_select_grade, viewGroup, false);
		GradeViewHolder viewHolder = new GradeViewHolder(gradeView);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		final GradeViewHolder holder = (GradeViewHolder) viewHolder;
		final GradeData gradeData = getItem(position);

		//bind Ui here
		holder.tvGradeName.setText(gradeData.getGradeName());
		setGradeColor(holder.ivShadow, gradeData);

		// Only the last row hides its divider; with 3 grades that is position 2. Other rows set
		// VISIBLE again because recycled holders may still be GONE.
		if ((getItemCount() - 1) == (position)) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		// The listener is replaced on each bind and captures this position's gradeData, so a
		// recycled holder reports its current item.
		holder.item.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((SelectGradeActivity) context).gradeSelected(gradeData);
				}
			}
		);
	}

	/**
	 * Tints the row's background drawable with the color for the grade id, or with the DEFAULT color
	 * if the id has none. Backgrounds that are not a shape, gradient or color drawable keep their
	 * color. Any exception is swallowed, so a failure leaves the default look.
	 */
	private void setGradeColor(ImageView ivShadow, GradeData data) {
		try {
			// mutate() keeps this row's tint from spreading to other rows that share the
			// background resource. A null background throws and is caught below.
			Drawable background = ivShadow.getBackground().mutate();
			Integer color = AuthConstant.gradeColorMap.get(data.getGradeId());
			if (color == null)
				color = AuthConstant.gradeColorMap.get(AuthConstant.GRADE_ID.DEFAULT);
			if (background instanceof ShapeDrawable) {
				((ShapeDrawable) background).getPaint().setColor(context.getResources().getColor(color));
			} else if (background instanceof GradientDrawable) {
				((GradientDrawable) background).setColor(context.getResources().getColor(color));
			} else if (background instanceof ColorDrawable) {
				((ColorDrawable) background).setColor(context.getResources().getColor(color));
			}
		} catch (Exception e) {

		}
	}

	private GradeData getItem(int position) {
		return gradeDataArrayList.get(position);
	}

	@Override
	public int getItemCount() {

		return gradeDataArrayList.size();
	}

	/**
	 * Caches the row's view lookups once per inflated layout.
	 */
	class GradeViewHolder
		extends RecyclerView.ViewHolder {

		public ImageView ivShadow;
		public TextView tvGradeName;
		public View line;
		public View item;

		public GradeViewHolder(View itemView) {
			super(itemView);

			ivShadow = itemView.findViewById(R.id.ivShadow);
			tvGradeName = itemView.findViewById(R.id.tvGradeName);
			line = itemView.findViewById(R.id.line);
			// Taps are taken on gradeContainer, not on the whole itemView.
			item = itemView.findViewById(R.id.gradeContainer);
		}
	}
}
