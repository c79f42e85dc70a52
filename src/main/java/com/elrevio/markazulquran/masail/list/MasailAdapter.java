package com.elrevio.markazulquran.masail.list;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.masailofprayer.viewer.MasailViewer;
import com.elrevio.markazulquran.utils.AppUtils;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;

import java.util.List;
import java.util.Random;

/*
This class represent a adapter for RecyclerView that manages and displays the Masail list
 */
public class MasailAdapter extends ExpandableRecyclerAdapter<MasailGroup, MasailItem,
        MasailAdapter.GroupViewHolder,
        MasailAdapter.ChildViewHolder> {

    /**
     * Both static fields are shared by every instance. The most recently constructed adapter
     * decides which list the static getChild and getGroup read.
     */
    private static OnChildClickListener listener;
    private final LayoutInflater inflater;
    private final Context context;
    private static List<MasailGroup> groups;

    public MasailAdapter(Context context, List<MasailGroup> groups) {
        super(groups);
        this.groups = groups;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    // static method to get the child item for the provided group and child positions
    public static Object getChild(int group, int child) {
        return groups.get(group).getChild(child);
    }

    // static method to get the group at the provided position
    public static Object getGroup(int group) {
        return groups.get(group);
    }

    /**
     * Read children get view type 2 and unread children get 3. isParentViewType treats 0 and 1 as group types, so
     * child types must stay outside those values.
     */
    @Override
    public int getChildViewType(int group, int child) {
        // Check the isRead value for the child item
        if (groups.get(group).getChild(child).isRead()) {
            return 2;
        } else {
            return 3;
        }
    }

    /**
     * Gives 0 when every child is read, including when there are no children, and 1 otherwise.
     */
    @Override
    public int getParentViewType(int group) {
        if (groups.get(group).isAllRead()) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int group, int child, MasailItem item) {
        // Bind data to the given ChildViewHolder instance.
        holder.bindChild(item);
    }

    /**
     * Only groups 0, 1, 5 and 11 get a click handler. Each opens MasailViewer with a fixed
     * "position" extra; any other group's row expands on a click, also when recycled.
     */
    @Override
    public void onBindParentViewHolder(GroupViewHolder holder, int group, MasailGroup item) {
        // Bind data to the given GroupViewHolder instance.
        holder.bindGroup(item);
        holder.itemView.setOnClickListener(holder);

        // Now, start the onClick here
        if (group == 0) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), MasailViewer.class);
                    intent.putExtra("position", 0);
                    view.getContext().startActivity(intent);
                }
            });
        }

        if (group == 1) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), MasailViewer.class);
                    intent.putExtra("position", 1);
                    view.getContext().startActivity(intent);
                }
            });
        }

        if (group == 5) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), MasailViewer.class);
                    // Group 5 opens the viewer at position 26, not 5. Likewise group 11 maps to
                    // 72.
                    intent.putExtra("position", 26);
                    view.getContext().startActivity(intent);
                }
            });
        }

        if (group == 11) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(view.getContext(), MasailViewer.class);
                    intent.putExtra("position", 72);
                    view.getContext().startActivity(intent);
                }
            });
        }
    }

    // Create a ChildViewHolder for child rows
    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View view;

        // View type 2 (read) uses row_view_common_inner. Type 3 (unread), or any other value, uses
        // child_item_view.
        if (viewType != 2) {
            // Inflate the layout for child rows and return a new ChildViewHolder
            view = inflater.inflate(R.layout.child_item_view, parent, false);

        } else {

            // Inflate the layout for child rows and return a new ChildViewHolder
            view = inflater.inflate(R.layout.row_view_common_inner, parent, false);
        }

        return new ChildViewHolder(view);
    }

    // Create a GroupViewHolder for group rows
    @Override
    public GroupViewHolder onCreateParentViewHolder(ViewGroup parent, int viewType) {
        View view;

        // View type 0 (all read) uses row_group_masail. Any other value uses row_group_view.
        if (viewType != 0) {

            // Inflate the layout for group rows and return a new GroupViewHolder
            view = inflater.inflate(R.layout.row_group_view, parent, false);

        } else {

            // Inflate the layout for group rows and return a new GroupViewHolder
            view = inflater.inflate(R.layout.row_group_masail, parent, false);
        }

        return new GroupViewHolder(view);
    }

    // Method to set the OnChildClickListener for this adapter
    public void setOnChildClickListener(OnChildClickListener listener) {
        // This assigns the static field, so the listener applies to every adapter instance.
        this.listener = listener;
    }

    // view types 0 and 1 are group rows
    @Override
    public boolean isParentViewType(int viewType) {
        // Must agree with the values returned by getChildViewType and getParentViewType.
        return viewType == 0 || viewType == 1;
    }

    class ChildViewHolder extends com.bignerdranch.expandablerecyclerview.ChildViewHolder {
        private final TextView nameView, numberView;
        private final View circleView;
        private GradientDrawable circleBackground;

        ChildViewHolder(View itemView) {
            super(itemView);

            // get the item views
            nameView = itemView.findViewById(R.id.chapterName);
            numberView = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks are ignored until a listener has been set.
                    if (listener != null) {
                        listener.onChildClick(getParentAdapterPosition(), getChildAdapterPosition());
                    }
                }
            });
        }

        void bindChild(MasailItem item) {
            //setting the item fields
            nameView.setText(item.getTitle());

            //setting the child item's number
            int[] colorArray = context.getResources().getIntArray(R.array.largeTextColor);

            // largeTextColor must have an entry at every index getChildAdapterPosition() can return, or this throws
            // ArrayIndexOutOfBoundsException.
            numberView.setTextColor(colorArray[getChildAdapterPosition()]);

            // The cast assumes circle_View's background is a GradientDrawable.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            int strokeWidthInDp = 1; // Width of the border in density-independent pixels (dp)
            int strokeWidthInPx = AppUtils.dpToPx(strokeWidthInDp);
            int strokeColor = colorArray[getChildAdapterPosition()]; // Color of the border

            circleBackground.setStroke(strokeWidthInPx, strokeColor);

            String itemNumber = String.valueOf(item.getNumber());
            numberView.setText(AppUtils.toBanglaNumerals(itemNumber));
        }
    }

    class GroupViewHolder extends ParentViewHolder {
        private final TextView titleView;
        private final TextView subtitleView;
        private final ImageView arrowView;
        private final FrameLayout frameLayout;


        GroupViewHolder(View itemView) {
            super(itemView);

            // get the group item views
            titleView = itemView.findViewById(R.id.group_textVew);
            subtitleView = itemView.findViewById(R.id.group_subText);
            arrowView = itemView.findViewById(R.id.arrow_expand_imageview);
            frameLayout = itemView.findViewById(R.id.frame_layout);
        }

        /**
         * Rotates the arrow around its centre (pivot at half its own width and height) over 200
         * ms. Fill-after keeps the end frame.
         */
        @Override
        public void onExpansionToggled(boolean expanded) {
            // animate the arrow when the group is toggled
            super.onExpansionToggled(expanded);
            RotateAnimation rotation;

            // rotate the ImageView
            if (expanded) {
                rotation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF,
                        .5f, Animation.RELATIVE_TO_SELF, .5f);
            } else {
                rotation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF,
                        .5f, Animation.RELATIVE_TO_SELF, .5f);
            }


            rotation.setDuration(200);
            rotation.setFillAfter(true);
            arrowView.startAnimation(rotation);
        }

        @Override
        public void setExpanded(boolean expanded) {
            // set the arrow's resting rotation
            super.setExpanded(expanded);

            // Sets the resting angle: 180 degrees when expanded and 0 when collapsed.
            if (expanded) {
                arrowView.setRotation(180);
            } else {
                arrowView.setRotation(0);
            }

        }

        //this method binds group item views to the adapter
        void bindGroup(MasailGroup group) {
            // A null name leaves whatever text the recycled view already shows.
            if (group.getName() != null) {
                titleView.setText(group.getName());
            }

            if (group.getSubtitle() != null) {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(group.getSubtitle());
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            GradientDrawable backgroundDrawable = (GradientDrawable) frameLayout.getBackground().mutate();
            // Both arrays hold ten hex values without '#'. nextInt(10) picks 0 to 9, so the colour
            // can change every time the same group is bound.
            final String[] brightColors = {"FF1744", "2979FF", "03A9F4", "1DE9B6", "00E676", "C6FF00", "FFFF00", "FFC400", "FF9E80", "795548"};
            final String[] darkColors = {"9C132D", "1F59BA", "0C78A8", "118F70", "008F4A", "6D8C00", "919100", "9C7800", "7E5042", "4A3229"};
            int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            Random rand = new Random();
            // UI_MODE_NIGHT_UNDEFINED matches neither case, so the drawable keeps its current
            // colour.
            switch (nightModeFlags) {
                case Configuration.UI_MODE_NIGHT_YES:
                    backgroundDrawable.setColor(Color.parseColor("#" + darkColors[rand.nextInt(10)]));
                    break;
                case Configuration.UI_MODE_NIGHT_NO:
                    backgroundDrawable.setColor(Color.parseColor("#" + brightColors[rand.nextInt(10)]));
                    break;
            }
        }
    }

    /**
     * The boolean returned is not used by the click handler in ChildViewHolder.
     */
    public interface OnChildClickListener {
        boolean onChildClick(int groupPos, int childPos);
    }
}
