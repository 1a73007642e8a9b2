/*
 * RecyclerView adapter that shows one row per BoardData: its name, an icon and a tinted
 * background. It hides the divider on the last row and passes a row tap to the hosting
 * SelectBoardActivity. Icon and color both come from AuthConstant maps keyed by board id, and both
 * fall back to the DEFAULT entry.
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
import com.quavodor.chat.modules.app_init_auth.model.data.BoardData;

import java.util.ArrayList;

class BoardAdapter
	extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * The constructor replaces this empty list with the caller's list reference, so the adapter
	 * reads the caller's list directly.
	 */
	private ArrayList<BoardData> boardDataArrayList = new ArrayList<>();
	/**
	 * Used to resolve colors and cast to SelectBoardActivity when a row is tapped, so it must be
	 * that activity.
	 */
	private Context context;

	public BoardAdapter(Context context, ArrayList<BoardData> boardDataArrayList) {
		this.boardDataArrayList = boardDataArrayList;
		this.context = context;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

		View boardView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.e_select_board, viewGroup, false);
		BoardViewHolder viewHolder = new BoardViewHolder(boardView);

		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

		final BoardViewHolder holder = (BoardViewHolder) viewHolder;
		final BoardData boardData = getItem(position);

		//bind Ui here
		holder.tvBoardName.setText(boardData.getBoardName());
		setBoardColor(holder.ivShadow, boardData);

		// A board id with no entry in boardIconMap falls back to the icon stored under BOARD_ID.DEFAULT.
		Integer boardIcon = AuthConstant.boardIconMap.get(boardData.getBoardId());
		if (boardIcon == null)
			boardIcon = AuthConstant.boardIconMap.get(AuthConstant.BOARD_ID.DEFAULT);
		// The map must hold a DEFAULT entry. Otherwise boardIcon is still null and unboxing it to
		// an int throws here.
		holder.ivBoardIcon.setImageResource(boardIcon);

		// Only the last row loses its divider; with 5 boards that is position 4. VISIBLE is set
		// explicitly because a recycled holder may still be GONE from an earlier bind as the last
		// row.
		if ((getItemCount() - 1) == (position)) {
			holder.line.setVisibility(View.GONE);
		} else {
			holder.line.setVisibility(View.VISIBLE);
		}

		// A new listener is set on each bind and captures this position's boardData, so a recycled
		// holder reports the item it now shows.
		holder.item.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					((SelectBoardActivity) context).boardSelected(boardData);
				}
			}
		);
	}

	/**
	 * Tints the row's background drawable with the color for the board id, or with the DEFAULT color
	 * if the id has none. Backgrounds that are not a shape, gradient or color drawable keep their
	 * color. Any exception is swallowed, so a failure leaves the default look.
	 */
	private void setBoardColor(ImageView ivShadow, BoardData data) {
		try {
			// mutate() gives this view its own drawable state, so tinting one row does not recolor
			// other rows that share the background resource. A missing background throws here and
			// is caught below.
			Drawable background = ivShadow.getBackground().mutate();
			Integer color = AuthConstant.boardColorMap.get(data.getBoardId());
			if (color == null)
				color = AuthConstant.boardColorMap.get(AuthConstant.BOARD_ID.DEFAULT);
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

	private BoardData getItem(int position) {
		return boardDataArrayList.get(position);
	}

	@Override
	public int getItemCount() {

		return boardDataArrayList.size();
	}

	/**
	 * Looks up the row's views once per inflated layout so binds reuse them.
	 */
	class BoardViewHolder
		extends RecyclerView.ViewHolder {

		public ImageView ivShadow;
		public ImageView ivBoardIcon;
		public TextView tvBoardName;
		public View line;
		public View item;

		public BoardViewHolder(View itemView) {
			super(itemView);

			ivShadow = itemView.findViewById(R.id.ivShadow);
			ivBoardIcon = itemView.findViewById(R.id.ivBoardIcon);
			tvBoardName = itemView.findViewById(R.id.tvBoardName);
			line = itemView.findViewById(R.id.line);
			// Taps are taken on the boardContainer view rather than on the whole itemView.
			item = itemView.findViewById(R.id.boardContainer);
		}
	}
}
