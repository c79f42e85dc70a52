/*
 * Binds numbered rows from a list of ContentItem to a RecyclerView, each showing a number, the
 * text and an optional note. Text sizes come from the "mMySeekBarArabic" preference and note
 * visibility from "hashiaVisivility". Both are read at bind time, so preference changes appear as
 * rows are rebound.
 */
package com.elrevio.markazulquran.dewan.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model.ContentItem;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class DewanRowAdapter extends RecyclerView.Adapter<DewanRowAdapter.RowViewHolder> {

    private final Context context;
    private final ArrayList<ContentItem> rows;
    private final LayoutInflater inflater;
    private SharedPreferences preferences;

    public DewanRowAdapter(Context context, ArrayList<ContentItem> rows) {
        this.context = context;
        // Keeps the caller's list itself rather than a copy; a null list is treated as empty by
        // getItemCount.
        this.rows = rows;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        ContentItem item = rows.get(position);
        holder.bind(item);

        int fontTextSize;
        // With the default of 27, the number is 25sp, the text 27sp and the note 19sp; all three
        // scale together from the one preference.
        fontTextSize = PreferenceManager.getDefaultSharedPreferences(context).getInt("mMySeekBarArabic", 27);
        holder.qasidaNoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontTextSize - 2);
        holder.qasidaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontTextSize);
        holder.hashiaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontTextSize - 8);
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_dewan, parent, false);
        return new RowViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }


    class RowViewHolder extends RecyclerView.ViewHolder {
        public final TextView qasidaNoText;
        public final TextView qasidaText;
        public final TextView hashiaText;

        public RowViewHolder(View itemView) {
            super(itemView);
            qasidaNoText = itemView.findViewById(R.id.qasidaNoTv);
            qasidaText = itemView.findViewById(R.id.qasidaTV);
            hashiaText = itemView.findViewById(R.id.qasidaHashiaTv);
        }

        public void bind(ContentItem item) {
            qasidaNoText.setText(AppUtils.toArabicNumerals(item.getNumber()));

            // A null title clears the text view.
            if (item.getTitle() != null) {
                String qasidaName = item.getTitle();
                // Strips a trailing line break so the text does not end with an empty line.
                qasidaText.setText(qasidaName.replaceAll("[\n\r]$", ""));
            } else {
                qasidaText.setText("");
            }
            // get the default preferences.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean hashiaVisible = preferences.getBoolean("hashiaVisivility", true);
            if (item.getContent() != null && hashiaVisible) {
                hashiaText.setVisibility(View.VISIBLE);
                // Runs of CR and LF collapse into one newline, e.g. "a\r\n\r\nb" becomes "a\nb",
                // then a final break is removed as for the title.
                String hashia = item.getContent().replaceAll("[\r\n]+", "\n");
                hashiaText.setText(hashia.replaceAll("[\n\r]$", ""));
            } else {
                // Hiding in this branch also resets a recycled holder that last showed a note.
                hashiaText.setVisibility(View.GONE);
            }
        }
    }
}
