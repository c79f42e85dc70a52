/*
 * Shows a list of Bookmark chapters as rows, each with a title and a circle badge that holds the
 * chapter id in Bangla numerals. The title is highlighted when the shared search query is set.
 * Tapping a row starts MazhabViewer with an index taken from the chapter id. The adapter keeps its
 * own copy of the list, and each row's badge text and stroke color come from the row's position.
 */
package com.elrevio.markazulquran.adapter2;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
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

public class ChapterListAdapter extends RecyclerView.Adapter<ChapterListAdapter.ChapterHolder> {
	private final LayoutInflater inflater;
	private final Context context;
	private final ArrayList<Bookmark> chapters;

	public ChapterListAdapter(Context context, ArrayList<Bookmark> chapters) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		// Copies the caller's list, so later edits to that list do not reach this adapter. A null
		// argument throws here.
		this.chapters = new ArrayList<>(chapters);
	}

	static class ChapterHolder extends RecyclerView.ViewHolder {
		private final TextView circleTextView;
		private final TextView chapterNameView;
		GradientDrawable circleDrawable;
		private final View circleView;


		ChapterHolder(View itemView) {
			super(itemView);
			chapterNameView = itemView.findViewById(R.id.chapterName);
			circleTextView = itemView.findViewById(R.id.circle_Text);
			circleView = itemView.findViewById(R.id.circle_View);
		}

		/**
		 * SearchOptionsDialog.searchQuery is read only when the row is bound, so a change to the
		 * query shows up only in rows bound after it.
		 */
		void bind(Bookmark chapter) {
			// If there's a search query, highlight the matching text
			if (SearchOptionsDialog.searchQuery != null) {
				AppUtils.highlightText(chapterNameView, chapter.getTitle(), SearchOptionsDialog.searchQuery);
			} else {
				// If no search query, show the title without highlighting
				chapterNameView.setText(chapter.getTitle());
			}

			// mutate() gives this row its own drawable state, so the stroke set later does not
			// change other rows that share the same background. onBindViewHolder needs this field,
			// so bind must run first.
			circleDrawable = (GradientDrawable) circleView.getBackground().mutate();

			// Set chapter number in Bangla numerals
			circleTextView.setText(AppUtils.toBanglaNumerals(String.valueOf(chapter.getChapterId())));
		}
	}

	@Override
	public ChapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View itemView = inflater.inflate(R.layout.row_view_common, parent, false);
		return new ChapterHolder(itemView);
	}

	@Override
	public void onBindViewHolder(final ChapterHolder holder, int position) {
		final Bookmark chapter = chapters.get(position);
		holder.bind(chapter);

		// Set color by position
		int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
		// The color is picked by row index, not by chapter id, so largeTextColor needs at least as
		// many entries as there are rows. For example, row 3 uses colors[3].
		holder.circleTextView.setTextColor(colors[position]);
		holder.circleDrawable.setStroke(AppUtils.dpToPx(1), colors[position]);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Launch the MazhabViewer activity with the selected index
				Intent intent = new Intent(context, MazhabViewer.class);
				// Chapter ids are treated as one-based: chapter 5 opens MazhabViewer with position
				// 4.
				intent.putExtra("position", chapter.getChapterId() - 1);
				context.startActivity(intent);
			}
		});
	}

	@Override
	public int getItemCount() {
		return chapters == null ? 0 : chapters.size();
	}
}
