/*
 * Binds Bookmark chapters to rows that show a title and a circle badge holding the chapter id in
 * Bangla numerals. The title is highlighted when the shared search query is set, and tapping a row
 * starts MazhabViewer. onBindViewHolder calls the holder's bind first, which fills circleDrawable.
 * It then colors the badge text and stroke by row, and finally sets a click listener that looks up
 * the row's position only when the row is tapped.
 */
package com.elrevio.markazulquran.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.mazhab.viewer.MazhabViewer;
import com.elrevio.markazulquran.model4.Bookmark;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

/**
 * Same row layout and coloring as ChapterListAdapter, but a click passes holder.getAdapterPosition() instead of a
 * value taken from the chapter id.
 */
public class FilteredChapterAdapter extends RecyclerView.Adapter<FilteredChapterAdapter.FilteredChapterHolder> {

	private final ArrayList<Bookmark> chapters;
	private final LayoutInflater inflater;
	private final Context context;

	public FilteredChapterAdapter(Context context, ArrayList<Bookmark> chapters) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Keeps a private copy of the caller's list, so the caller's later changes do not affect
		// it. A null argument throws here.
		this.chapters = new ArrayList<>(chapters);
	}

	static class FilteredChapterHolder extends RecyclerView.ViewHolder {
		private final TextView chapterNameView;
		GradientDrawable circleDrawable;
		private final TextView circleTextView;
		private final View circleView;

		FilteredChapterHolder(View itemView) {
			super(itemView);
			chapterNameView = itemView.findViewById(R.id.chapterName);
			circleTextView = itemView.findViewById(R.id.circle_Text);
			circleView = itemView.findViewById(R.id.circle_View);
		}

		void bind(Bookmark chapter) {
			if (SearchOptionsDialog.searchQuery != null) {
				AppUtils.highlightText(chapterNameView, chapter.getTitle(), SearchOptionsDialog.searchQuery);
			} else {
				chapterNameView.setText(chapter.getTitle());
			}

			// mutate() stops the stroke color set in onBindViewHolder from spreading to other rows
			// that share the same background drawable. The stroke call relies on this field being
			// set, so bind has to run before it.
			circleDrawable = (GradientDrawable) circleView.getBackground().mutate();

			// Set chapter number in Bangla numerals
			circleTextView.setText(AppUtils.toBanglaNumerals(String.valueOf(chapter.getChapterId())));
		}
	}

	@Override
	public FilteredChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.row_view_common, parent, false);
		return new FilteredChapterHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final FilteredChapterHolder holder, int position) {
		holder.bind(chapters.get(position));

		// Set color by position
		int[] backgrounds = context.getResources().getIntArray(R.array.largeTextBackground);
		int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
		// Text and stroke colors come from largeTextColor by row index, so the array must have an
		// entry for every row. For example, the fifth row reads colors[4].
		holder.circleTextView.setTextColor(colors[position]);
		holder.circleDrawable.setStroke(AppUtils.dpToPx(1), colors[position]);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Launch the MazhabViewer activity with the selected index
				Intent intent = new Intent(context, MazhabViewer.class);

				// Same extra either way, only the log differs when a search query is active
				if (SearchOptionsDialog.searchQuery != null) {
					// The position is read at tap time, not at bind time, so it follows later
					// moves of the row. It is RecyclerView.NO_POSITION (-1) if the row has no
					// current position. For example, if the third row holds chapter 10, this
					// passes 2, where ChapterListAdapter would pass 9.
					intent.putExtra("position", holder.getAdapterPosition());
					Log.d("mazhab", holder.getAdapterPosition() + " is filter position");
				} else {
					intent.putExtra("position", holder.getAdapterPosition());
					Log.d("mazhab", holder.getAdapterPosition() + " is non filter position from adapter");
				}

				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return chapters == null ? 0 : chapters.size();
	}
}
