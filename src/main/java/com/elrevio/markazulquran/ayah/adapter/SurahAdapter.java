/*
 * Adapts a list of SurahInfo to RecyclerView rows. It also supplies section labels to the
 * l4digital FastScroller. bind fills each row with the number, names, meaning, and a line
 * combining the revelation type with the ayah count. It then stores the row's mutated circle
 * background, which onBindViewHolder immediately strokes with a colour picked by the row's
 * position. updateSurahs replaces the whole list and refreshes every row.
 */
package com.elrevio.markazulquran.ayah.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model9.SurahInfo;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;

import java.util.ArrayList;
import java.util.List;

public class SurahAdapter extends RecyclerView.Adapter<SurahAdapter.SurahViewHolder>
        implements com.l4digital.fastscroll.FastScroller.SectionIndexer {

    private final LayoutInflater inflater;
    private final Context context;

    private ArrayList<SurahInfo> surahs;


    /**
     * The incoming list is copied, so later changes to the caller's list do not reach this
     * adapter.
     */
    public SurahAdapter(ArrayList<SurahInfo> surahInfos, Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        surahs = new ArrayList<>(surahInfos);
    }


    /**
     * This takes a new copy and calls notifyDataSetChanged, which rebinds all visible rows. Finer
     * item animations are not used.
     */
    public void updateSurahs(List<SurahInfo> surahInfos) {
        surahs = new ArrayList<>(surahInfos);
        notifyDataSetChanged();
    }

    public Object getItem(int i) {
        return surahs.get(i);
    }


    // section text for the fast scroller: first word of the surah name
    @Override
    public String getSectionText(int i) {
        SurahInfo surah = surahs.get(i);
        // Limit 2 splits only at the first space; a surah without a space is returned whole.
        return surah.getSurahName().split(" ", 2)[0];
    }

    @Override
    public void onBindViewHolder(SurahViewHolder holder, final int position) {

        holder.bind(surahs.get(position));

        // Both the circle and text colours come from the same largeTextColor resource. They are
        // indexed directly by position, so that array needs at least getItemCount() entries.
        int[] circleColor = context.getResources().getIntArray(R.array.largeTextColor);
        int[] textColor = context.getResources().getIntArray(R.array.largeTextColor);
        int strokeSize = AppUtils.dpToPx(1);

        // circleDrawable is only assigned in bind, so bind must run before this line. Otherwise,
        // on a new holder it is still null.
        holder.circleDrawable.setStroke(strokeSize, circleColor[position]);
        holder.suraNumberView.setTextColor(textColor[position]);
    }

    @Override
    public SurahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.surah_row_view, parent, false);
        return new SurahViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return surahs == null ? 0 : surahs.size();
    }

    @Override
    public long getItemId(int position) {
        return surahs.get(position).getRowId();
    }

    class SurahViewHolder extends RecyclerView.ViewHolder {

        final TextView suraNumberView;
        final TextView suraNameView;
        private final TextView meaningView;
        final TextView ayahCountView;
        private final TextView arabicNameView;
        private final View circleView;

        private GradientDrawable circleDrawable;


        SurahViewHolder(View itemView) {
            super(itemView);
            suraNumberView = itemView.findViewById(R.id.suraNo);
            suraNameView = itemView.findViewById(R.id.suraName);
            meaningView = itemView.findViewById(R.id.name_meaning);
            ayahCountView = itemView.findViewById(R.id.ayah_count);
            arabicNameView = itemView.findViewById(R.id.name_arabic);
            circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(SurahInfo surahInfo) {

            String suraNumber = AppUtils.toBanglaNumerals(String.valueOf(surahInfo.getSurahNumber()));

            String revelationType = surahInfo.getType();

            // matches() needs the whole string to equal the pattern. For example, "Meccan" is
            // replaced, but "meccan" or "Meccan " passes through unchanged into the count line.
            if (revelationType.matches("Meccan"))
                revelationType = "মাক্কী";
            else if (revelationType.matches("Medinan"))
                revelationType = "মাদানী";

            // For example, type "Meccan" and 7 ayahs give the replaced type, a comma, the fixed
            // label, then 7 passed through AppUtils.toBanglaNumerals.
            String ayahCount = revelationType + ", " + "\u0986\u09df\u09be\u09a4 - "
                    + AppUtils.toBanglaNumerals(String.valueOf(surahInfo.getAyahCount()));


            suraNumberView.setText(suraNumber);
            suraNameView.setText(surahInfo.getSurahName());
            arabicNameView.setText(surahInfo.getArabicName());
            meaningView.setText(surahInfo.getMeaning());
            ayahCountView.setText(ayahCount);

            // The font is fetched through TypefaceCache on every bind rather than being stored in
            // the holder.
            arabicNameView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));

            // mutate() gives this row its own drawable state, so the stroke colour set in
            // onBindViewHolder does not leak onto other rows that use the same background.
            circleDrawable = (GradientDrawable) circleView.getBackground().mutate();

        }

    }
}
