/*
 * Binds a list of Surah groups and their Ayah children to an expandable RecyclerView, choosing one
 * of two layouts for groups and one of two for children by completion state. View types from
 * getParentViewType and getChildViewType flow into the onCreate methods, and the holders fill text
 * from the models. The group list and the child click listener live in static fields, so the most
 * recently constructed adapter and the latest setListener call govern every instance and every
 * ChildViewHolder. Group rows toggle expansion except at position 30, which opens HafeziViewer,
 * and child clicks report group and child positions to the listener.
 */
package com.elrevio.markazulquran.books.hafeziquran.adapter.juz;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.viewer.HafeziViewer;

import java.util.List;

/**
 * Group view types are 0 (every ayah completed) and 1. Child view types are 2 (completed) and 3.
 * isParentViewType, onCreateChildViewHolder and onCreateParentViewHolder all depend on these four values.
 */
public class SurahAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter<Surah, Ayah, SurahAdapter.GroupViewHolder, SurahAdapter.ChildViewHolder> {

    /**
     * Assigned in the constructor and read by the view-type methods, childAt and groupAt;
     * constructing another adapter replaces it for all instances.
     */
    private static List<Surah> surahs;
    /**
     * Set by setListener on any instance; while null, child clicks do nothing.
     */
    private static OnChildClickListener listener;

    private final LayoutInflater inflater;

    public SurahAdapter(Context context, List<Surah> surahs) {
        super(surahs);
        SurahAdapter.surahs = surahs;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Looks the ayah up in the static list, so positions outside either list throw
     * IndexOutOfBoundsException.
     */
    public static Object childAt(int parentPosition, int childPosition) {
        return surahs.get(parentPosition).getAyah(childPosition);
    }

    public static Object groupAt(int parentPosition) {
        return surahs.get(parentPosition);
    }

    @Override
    public int getChildViewType(int parentPosition, int childPosition) {
        // Only 2 selects child_item_hafezi_quran in onCreateChildViewHolder. Every other value gets child_item_view.
        if (surahs.get(parentPosition).getAyah(childPosition).isCompleted())
            return 2;
        return 3;
    }

    @Override
    public int getParentViewType(int pos) {
        // Only 0 selects row_group__hafezi in onCreateParentViewHolder.
        if (surahs.get(pos).isAllCompleted())
            return 0;
        return 1;
    }

    @Override
    public boolean isParentViewType(int viewType) {
        // Must match the values returned by getParentViewType. Changing its numbers without changing this check
        // makes groups count as children.
        return viewType == 0 || viewType == 1;
    }

    @Override
    public void onBindChildViewHolder(SurahAdapter.ChildViewHolder holder, int pos, int childPos, Ayah ayah) {
        holder.bindAyah(ayah);
    }

    @Override
    public void onBindParentViewHolder(GroupViewHolder holder, int pos, Surah surah) {
        holder.bindSurah(surah);
        // The holder's own onClick is the library's expansion toggle. Setting it on every bind,
        // before the position check, is what removes a viewer launcher left over from an earlier
        // bind at position 30.
        holder.itemView.setOnClickListener(holder);
        // Only the group at position 30 gets this handler. It opens HafeziViewer with extra
        // "position" set to 610; any other group's row expands on a click, also when recycled.
        if (pos == 30) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(v.getContext(), HafeziViewer.class);
                    intent.putExtra("position", 610);
                    v.getContext().startActivity(intent);
                }
            });
        }
    }

    @Override
    public SurahAdapter.ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2)
            view = inflater.inflate(R.layout.child_item_hafezi_quran, parent, false);
        else
            view = inflater.inflate(R.layout.child_item_view, parent, false);
        return new SurahAdapter.ChildViewHolder(view);
    }

    @Override
    public GroupViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0)
            view = inflater.inflate(R.layout.row_group__hafezi, parent, false);
        else
            view = inflater.inflate(R.layout.row_group_view, parent, false);
        return new GroupViewHolder(view);
    }

    /**
     * Looks its views up once at construction. Both row_group__hafezi and row_group_view need
     * para_text, groupItemBangla and arabic_textview, because findViewById returns null otherwise
     * and bindSurah would throw NullPointerException.
     */
    static class GroupViewHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {
        private final TextView banglaText;
        private final TextView arabicText;
        private final TextView paraText;
        private final ImageView arrowImage;

        GroupViewHolder(View itemView) {
            super(itemView);
            paraText = itemView.findViewById(R.id.para_text);
            banglaText = itemView.findViewById(R.id.groupItemBangla);
            arabicText = itemView.findViewById(R.id.arabic_textview);
            arrowImage = itemView.findViewById(R.id.arrow_expand_imageview);
        }

        @Override
        public void onExpansionToggled(boolean expand) {
            super.onExpansionToggled(expand);
            // The animation is prepared but never started
            RotateAnimation rotateAnimation;
            if (expand) {
                // Expanding would rotate from 180 degrees back to 0 and collapsing from -180 to 0,
                // each pivoting on the view's centre.
                rotateAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                        RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            }

            rotateAnimation.setDuration(200);
            // Would last 200 ms and keep the final rotation after it ends.
            rotateAnimation.setFillAfter(true);
        }

        @SuppressLint("NewApi")
        @Override
        public void setExpanded(boolean expand) {
            super.setExpanded(expand);
        }

        void bindSurah(Surah surah) {
            paraText.setText(surah.getParaText());
            banglaText.setText(surah.getBanglaName());
            arabicText.setText(surah.getArabicName());
        }
    }

    /**
     * Each holder forwards clicks to the static listener with the positions it holds at click
     * time, not at bind time; the listener's boolean result is discarded.
     */
    static class ChildViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {

        private final TextView banglaText;
        private final TextView arabicName;
        private final ImageView imageView;

        ChildViewHolder(View itemView) {
            super(itemView);
            // Both child_item_hafezi_quran and child_item_view must contain these ids, or bindAyah
            // throws NullPointerException.
            banglaText = itemView.findViewById(R.id.child_banglaText);
            arabicName = itemView.findViewById(R.id.arabic_paraName);
            imageView = itemView.findViewById(R.id.child_image);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onChildClick(getParentAdapterPosition(), getChildAdapterPosition());
                }
            });
        }

        void bindAyah(Ayah ayah) {
            banglaText.setText(ayah.getBanglaName());
            arabicName.setText(ayah.getArabicName());
            // getChildAdapterPosition() must be 0 to 3 here. Any other value throws ArrayIndexOutOfBoundsException.
            int[] images = new int[]{R.drawable.one_fourth, R.drawable.two_fourth,
                    R.drawable.three_fourth, R.drawable.fourth_fourth};
            // The child's position in its group picks the quarter image: child 0 shows one_fourth
            // and child 3 shows fourth_fourth.
            imageView.setImageResource(images[getChildAdapterPosition()]);
        }
    }

    public interface OnChildClickListener {
        /**
         * Receives the group position and the child position within it; ChildViewHolder ignores
         * the returned boolean.
         */
        boolean onChildClick(int groupPosition, int childPosition);
    }

    /**
     * Writes the static field, so the newest listener from any adapter instance receives all child
     * clicks.
     */
    public void setListener(OnChildClickListener listener) {
        SurahAdapter.listener = listener;
    }

}
