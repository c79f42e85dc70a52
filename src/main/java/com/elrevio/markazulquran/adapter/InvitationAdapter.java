/*
 * Lists Bookmark entries as cards with a heading, a section line and a circle label, tinting each
 * card's background and circle text from two color arrays indexed by row position. The list passed
 * in is kept by reference, so getItem and getItemCount read the caller's current contents. No
 * click handling is attached to the rows.
 */
package com.elrevio.markazulquran.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model2.Bookmark;

import java.util.ArrayList;

public class InvitationAdapter extends RecyclerView.Adapter<InvitationAdapter.InvitationViewHolder> {
    /**
     * Overwritten by every onCreateViewHolder call, so it holds the most recently inflated row
     * view, not any particular bound row.
     */
    public View inflatedView;
    private final Context context;
    private final ArrayList<Bookmark> items;
    private final LayoutInflater inflater;

    public InvitationAdapter(Context context, ArrayList<Bookmark> items) {

        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public Bookmark getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(InvitationViewHolder holder, int position) {
        holder.bind(items.get(position));

        // Both arrays are read by position, so each needs at least as many entries as the list has
        // rows.
        int[] largeTextBackgroundColors = context.getResources().getIntArray(R.array.largeTextBackground);
        int[] largeTextColorIntArray = context.getResources().getIntArray(R.array.largeTextColor);

        holder.linearLayout.setBackgroundColor(largeTextBackgroundColors[position]);
        holder.circleText.setTextColor(largeTextColorIntArray[position]);

    }

    @Override
    public InvitationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        inflatedView = inflater.inflate(R.layout.row_item_invitationof_quran, parent, false);

        return new InvitationViewHolder(inflatedView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class InvitationViewHolder extends RecyclerView.ViewHolder {

        private final TextView headingText;
        private final TextView circleText;
        private final TextView sectionText;
        private final View circleView;
        final LinearLayout linearLayout;

        InvitationViewHolder(View itemView) {
            super(itemView);
            headingText = itemView.findViewById(R.id.headingText);
            circleText = itemView.findViewById(R.id.circle_text);
            sectionText = itemView.findViewById(R.id.sectionText);
            circleView = itemView.findViewById(R.id.view_circle);
            linearLayout = itemView.findViewById(R.id.linearView);
        }

        void bind(Bookmark bookmark) {

            headingText.setText(bookmark.getTitle());
            // The section line shows getTranslation() and the circle shows getNote(), not a
            // number.
            sectionText.setText(bookmark.getTranslation());
            bookmark.getTitle().substring(0, 1).toUpperCase();
            circleText.setText(bookmark.getNote());
        }
    }
}
