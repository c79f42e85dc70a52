/*
 * Shows a two-level expandable list, with Surah groups and AyahAudio children, on top of the
 * bignerdranch ExpandableRecyclerAdapter. Each row's view type comes from its download state: a
 * group is fully downloaded or not, and a child is downloaded or not. The onCreate methods pick a
 * layout from that type. The group list and the child click listener sit in static fields, so the
 * static getGroup/getChild lookups and every ChildViewHolder click use whatever the most recently
 * constructed adapter and the most recent setChildClickListener call stored. Binding a group also
 * tints its number circle and number text from a color array, indexed by the bind position.
 */
package com.elrevio.markazulquran.ayah.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model9.AyahAudio;
import com.elrevio.markazulquran.model9.Surah;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.List;

public class ExpandableViewerAdapter extends com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter<Surah, AyahAudio, ExpandableViewerAdapter.GroupViewHolder, ExpandableViewerAdapter.ChildViewHolder> {
    //set the view type grouping as zero
    private static final int VT_DOWNLOADED = 0;
    /**
     * Group types are 0 and 1 and child types are 2 and 3. They must stay distinct, because isParentViewType
     * treats only 0 and 1 as group types.
     */
    private static final int VT_NOT_DOWNLOADED = 1;

    private static final int VT_CHILD_DOWNLOADED = 2;
    private static final int VT_NOT_CHILD_DOWNLOADED = 3;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Static, so each new adapter overwrites it; the static lookups and both view-type methods
     * read the list from here, not from the library's copy.
     */
    private static List<Surah> items;
    /**
     * Static and shared by every adapter instance; while it is null, child clicks do nothing.
     */
    private static ChildClickListener childClickListener;

    /**
     * The library gets the groups to build its flattened row list, and the same list reference is
     * also kept in the static field.
     */
    public ExpandableViewerAdapter(Context context, List<Surah> groups) {
        super(groups);
        this.context = context;
        items = groups;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The indexes are group index and index within that group, not flat row positions; items.get
     * throws IndexOutOfBoundsException when groupIndex is out of range.
     */
    public static Object getChild(int groupIndex, int childIndex) {
        return items.get(groupIndex).getAyah(childIndex);
    }

    public static Object getGroup(int groupIndex) {
        return items.get(groupIndex);
    }

    /**
     * Evaluated on every call from the list's current state; the returned 2 or 3 is what
     * onCreateChildViewHolder switches on.
     */
    @Override
    public int getChildViewType(int groupIndex, int childIndex) {
        Surah group = items.get(groupIndex);
        AyahAudio ayah = group.getAyah(childIndex);
        if (ayah.isDownloaded())
            return VT_CHILD_DOWNLOADED;
        else
            return VT_NOT_CHILD_DOWNLOADED;
    }

    /**
     * Evaluated on every call; returns 0 or 1, which isParentViewType and onCreateParentViewHolder
     * rely on.
     */
    @Override
    public int getParentViewType(int groupIndex) {
        Surah group = items.get(groupIndex);
        if (group.isFullyDownloaded())
            return VT_DOWNLOADED;
        else
            return VT_NOT_DOWNLOADED;
    }

    @Override
    public void onBindChildViewHolder(
            @NonNull
            ChildViewHolder holder, int groupIndex, int childIndex,
            @NonNull
            AyahAudio child
    ) {
        holder.bind(child);
    }

    @Override
    public void onBindParentViewHolder(
            @NonNull
            GroupViewHolder holder, int flatPosition, @NonNull Surah group
    ) {
        // bind must run first, because it assigns circleBackground, which setStroke uses two lines
        // below.
        holder.bind(group);
        // Both arrays are read from the same resource, so the circle stroke and the number text
        // get the same color for a given position; position n takes entry n of each array.
        int[] strokeColors = context.getResources().getIntArray(R.array.largeTextColor);
        int[] textColors = context.getResources().getIntArray(R.array.largeTextColor); //other text color
        // The stroke width is 1dp converted to pixels, for example 3px on a screen with a density
        // factor of 3.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), strokeColors[flatPosition]);
        holder.juzNumber.setTextColor(textColors[flatPosition]);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(
            @NonNull
            ViewGroup parent, int viewType
    ) {
        View view;
        // Only type 2 gets the downloaded layout; type 3 and any other value fall through to
        // child_item_view.
        if (viewType == VT_CHILD_DOWNLOADED) {
            view = inflater.inflate(R.layout.row_group_inner_toujihul, parent, false);
        } else {
            view = inflater.inflate(R.layout.child_item_view, parent, false);
        }
        return new ChildViewHolder(view);
    }

    @Override
    public GroupViewHolder onCreateParentViewHolder(
            @NonNull
            ViewGroup parent, int viewType
    ) {
        View view;
        // Only type 0 gets the downloaded layout; type 1 and any other value fall through to
        // row_group_view.
        if (viewType == VT_DOWNLOADED) {
            view = inflater.inflate(R.layout.row_group_juz_taojihul, parent, false);
        } else {
            view = inflater.inflate(R.layout.row_group_view, parent, false);
        }
        return new GroupViewHolder(view);
    }

    public void setChildClickListener(ChildClickListener listener) {
        childClickListener = listener;
    }

    /**
     * The library uses this to sort its view types into group rows and child rows, so it has to
     * match the values that the two type methods above return.
     */
    @Override
    public boolean isParentViewType(int viewType) {
        //setting the group view
        return viewType == VT_DOWNLOADED || viewType == VT_NOT_DOWNLOADED;
    }

    /**
     * The click handler in ChildViewHolder discards the boolean this returns.
     */
    public interface ChildClickListener {
        // Callback for when an item has been selected.
        boolean onChildClick(int groupPosition, int childPosition);
    }

    static class GroupViewHolder extends com.bignerdranch.expandablerecyclerview.ParentViewHolder {
        private final TextView paraText;
        private final TextView juzNumber;
        private final TextView arabicText;
        private final View juzCircle;
        private final ImageView arrowImage;
        /**
         * Not final because it is set in bind. mutate() gives this row its own drawable, so
         * changing the stroke on one row does not change other rows that share the same background
         * resource.
         */
        private GradientDrawable circleBackground;

        GroupViewHolder(View view) {
            super(view);

            paraText = view.findViewById(R.id.para_text);
            juzNumber = view.findViewById(R.id.juzNo);
            arabicText = view.findViewById(R.id.arabic_textview);
            juzCircle = view.findViewById(R.id.juz_circle_View);
            arrowImage = view.findViewById(R.id.arrow_expand_imageview);
        }

        @Override
        public void onExpansionToggled(boolean expanded) {
            super.onExpansionToggled(expanded);
            Animation rotateAnimation;
            if (expanded) {
                rotateAnimation = new RotateAnimation(180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            } else {
                rotateAnimation = new RotateAnimation(-180f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
            }
            rotateAnimation.setDuration(200);
            rotateAnimation.setFillAfter(true);
            arrowImage.startAnimation(rotateAnimation);
        }

        @Override
        public void setExpanded(boolean expanded) {
            super.setExpanded(expanded);
        }

        void bind(Surah surah) {
            paraText.setText(surah.getMeaning());
            // The number is turned into its decimal string first, so that toBanglaNumerals can map
            // each digit.
            juzNumber.setText(AppUtils.toBanglaNumerals(String.valueOf(surah.getNumber())));
            arabicText.setText(surah.getType());

            circleBackground = (GradientDrawable) juzCircle.getBackground().mutate();
        }
    }

    /**
     * A non-static inner class, because bind needs the outer adapter's context.
     */
    class ChildViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {

        private final TextView childText;
        private final TextView arabicName;
        private final ImageView image;

        ChildViewHolder(final View itemView) {
            super(itemView);
            childText = itemView.findViewById(R.id.child_banglaText);
            arabicName = itemView.findViewById(R.id.arabic_paraName);
            image = itemView.findViewById(R.id.child_image);

            // The listener is attached once per holder, but it reads the parent and child
            // positions at click time, so it reports the row's current place even after the holder
            // has been recycled.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (childClickListener != null) {
                        childClickListener.onChildClick(getParentAdapterPosition(), getChildAdapterPosition());
                    }
                }
            });
        }

        void bind(final AyahAudio ayahAudio) {
            childText.setText(ayahAudio.getUrl());
            arabicName.setText(ayahAudio.getFileName());

            context.getResources().getIdentifier(ayahAudio.getPath(), "drawable", context.getPackageName());
            // getChildAdapterPosition() is wrapped to 0 to 3 to pick one of the four quarter images.
            image.setImageResource(new int[]{R.drawable.one_fourth, R.drawable.two_fourth, R.drawable.three_fourth, R.drawable.fourth_fourth}[getChildAdapterPosition() % 4]);
        }
    }
}
