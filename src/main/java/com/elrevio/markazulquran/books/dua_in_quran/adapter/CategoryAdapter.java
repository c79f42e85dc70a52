/*
 * Shows each Category as a row of the categorized_view layout. A row holds the title, the ayah
 * count passed through AppUtils.toBanglaNumerals with the suffix "টি", a fixed "দু‘আ" label, and
 * the category's thumbnail text on a colored background. The background and thumbnail colors are
 * taken by row position from the largeTextBackground and largeTextColor integer arrays, so each
 * position must be within both arrays. A null list counts as zero rows.
 */
package com.elrevio.markazulquran.books.dua_in_quran.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.model.Category;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class CategoryAdapter
        extends
        RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    private final ArrayList<Category> items;
    private final Context context;

    /**
     * Keeps a reference to the caller's list; getItemCount and onBindViewHolder read it directly.
     */
    public CategoryAdapter(Context context, ArrayList<Category> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.categorized_view, viewGroup, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int pos) {
        Category category = items.get(pos);
        holder.titleView.setText(category.getCategoryTitle());
        // The count becomes a decimal string before conversion; for example, 12 is passed as "12"
        // and the result is followed by " টি".
        String duaCount = AppUtils.toBanglaNumerals(
                Long.toString(category.getAyahCount())) + " টি";
        holder.countView.setText(duaCount);
        holder.duaTextView.setText("দু‘আ");

        // Both arrays are read on every bind and indexed by position: row 3 gets colors[3] and
        // textColor[3]. A position past either array's end throws ArrayIndexOutOfBoundsException.
        int[] colors = context.getResources().getIntArray(R.array.largeTextBackground);
        int[] textColor = context.getResources().getIntArray(R.array.largeTextColor);

        holder.backgroundView.setBackgroundColor(colors[pos]);
        holder.thumbnailView.setText(category.getThumbText());
        holder.thumbnailView.setTextColor(textColor[pos]);
    }

    /**
     * Looks up the five child views once per inflated row so binding does not repeat findViewById.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView countView;
        final TextView duaTextView;
        final LinearLayout backgroundView;
        final TextView thumbnailView;

        CategoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.categorizedTvMain);
            countView = itemView.findViewById(R.id.categorizedDuaCount);
            duaTextView = itemView.findViewById(R.id.categorizedDuaText);
            backgroundView = itemView.findViewById(R.id.linearView);
            thumbnailView = itemView.findViewById(R.id.thambnailText);
        }
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Returns Object, so callers must cast to Category; an out-of-range position throws from
     * ArrayList.get.
     */
    public Object getItem(int position) {
        return items.get(position);
    }
}
