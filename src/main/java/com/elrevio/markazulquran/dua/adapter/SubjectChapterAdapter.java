/*
 * Lists SubChapter rows and opens matching content when a row is tapped. onCreateViewHolder
 * inflates row_view_subject_quran. onBindViewHolder has the holder show the title with the current
 * search query highlighted, an ayah count label and a random background color chosen by night
 * mode, and then attaches a click listener to the row. A tap either swaps a ChapterListFragment
 * into sub_container, for one fixed title, or starts SQuranAyahActivity with the sub-chapter id.
 */
package com.elrevio.markazulquran.dua.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.subject_quran.activity.SQuranAyahActivity;
import com.elrevio.markazulquran.callbacks.ItemClickListener;
import com.elrevio.markazulquran.bookmarks.ChapterListFragment;
import com.elrevio.markazulquran.model8.SubChapter;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;
import java.util.Random;

public class SubjectChapterAdapter extends RecyclerView.Adapter<SubjectChapterAdapter.SubjectChapterViewHolder> {

    private ArrayList<SubChapter> chapters;
    public final Context context;
    private final LayoutInflater inflater;
    ItemClickListener clickListener;

    private FragmentTransaction fragmentTransaction;
    private Fragment fragment;

    public SubjectChapterAdapter(Context c, ArrayList<SubChapter> chapters) {
        context = c;
        inflater = LayoutInflater.from(c);
        this.chapters = chapters;
    }

    @Override
    public void onBindViewHolder(@NonNull SubjectChapterViewHolder holder, int position) {
        SubChapter chapter = chapters.get(position);
        holder.bind(chapters.get(position));

        // A new listener is made on each bind and captures this row's SubChapter, so a recycled
        // view opens the item it currently shows.
        holder.itemView.setOnClickListener(v -> {
            int chapterId = chapter.getChapterId();
            int subChapterId = chapter.getSubChapterId();
            String ayatCount = chapter.getAyahCount();
            String chapterTitle = chapter.getTitle();

            Log.d("SubListFragment", "SubChapter_ID: " + subChapterId + " SubChapter Name: "+ chapterTitle);

            Bundle dataBundle = new Bundle();

            // Only a title that matches this string exactly goes to the fragment. Every other row
            // opens the ayah activity.
            if (chapterTitle.equals("আল্লাহ তায়ালার গুণবাচক নাম")) {
                dataBundle.putInt("subChapterId", 3);
                dataBundle.putString("chapter_title", chapterTitle);

                fragment = ChapterListFragment.newInstance(dataBundle);
                // The cast requires the adapter's context to be an AppCompatActivity. Any other
                // Context throws ClassCastException on tap.
                fragmentTransaction = ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                fragmentTransaction.replace(R.id.sub_container, fragment);
                // Adding the transaction to the back stack lets Back pop this fragment and return
                // to the list, with the pop-enter animation set above.
                fragmentTransaction.addToBackStack("SUB_FRAGMENT");
                fragmentTransaction.commit();

            } else {

                // The activity receives the sub-chapter id under the key chapterId and always
                // starts at position 0.
                dataBundle.putInt("chapterId", subChapterId);
                dataBundle.putString("chapter_title", chapterTitle);
                dataBundle.putInt("position", 0);

                Intent intent = new Intent(context, SQuranAyahActivity.class);
                intent.putExtras(dataBundle);
                context.startActivity(intent);
            }


        });

    }

    public class SubjectChapterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final TextView chapterName, ayatCount;
        private final FrameLayout frameLayout;

        SubjectChapterViewHolder(View itemView) {
            super(itemView);
            chapterName = itemView.findViewById(R.id.chapterName);
            ayatCount = itemView.findViewById(R.id.ayatCount);
            frameLayout = itemView.findViewById(R.id.frame_layout);

        }

        public void bind (SubChapter chapter) {
            // The search query is static shared state read at bind time. Rows bound before a new
            // search keep their old highlighting until they are bound again.
            AppUtils.highlightText(chapterName, chapter.getTitle(), SearchOptionsDialog.searchQuery);

            String ayatCountText = AppUtils.toBanglaNumerals("আয়াত সংখ্যা " + chapter.getAyahCount() + " টি");
            ayatCount.setText(ayatCountText);

            // mutate gives this view its own drawable state, so setting its color does not recolor
            // other rows that use the same background resource.
            GradientDrawable drawable = (GradientDrawable) frameLayout.getBackground().mutate();

            //    colors
            String[] colors = {"FF1744", "2979FF", "03A9F4", "1DE9B6", "00E676", "C6FF00", "FFFF00", "FFC400", "FF9E80", "795548"};
            String[] darkerColors = {"9C132D", "1F59BA", "0C78A8", "118F70", "008F4A", "6D8C00", "919100", "9C7800", "7E5042", "4A3229"};

            // Masking uiMode keeps only the night bits. A value that is neither YES nor NO matches
            // no case, so the background keeps its previous color.
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;

            switch (nightMode) {
                case Configuration.UI_MODE_NIGHT_YES:
                    // A fresh index from 0 to 9 is drawn on every bind, so a row can change color
                    // each time it scrolls back into view.
                    drawable.setColor(Color.parseColor("#"+darkerColors[new Random().nextInt(10)]));
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    drawable.setColor(Color.parseColor("#"+colors[new Random().nextInt(10)]));
                    break;
            }
        }

        /**
         * getAdapterPosition can return RecyclerView.NO_POSITION when the holder is not bound to a
         * current item, and that value is passed on unchanged.
         */
        @Override
        public void onClick(View v) {
            // forward the click to the listener, if one is set
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }

    }

    @Override
    public SubjectChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.row_view_subject_quran, parent, false);
        return new SubjectChapterViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

}
