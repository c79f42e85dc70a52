/*
 * Binds a list of ContentDetail entries to cards in a RecyclerView, each on a randomly coloured
 * background. onCreateViewHolder inflates the card layout, and onBindViewHolder has the holder
 * fill in the text and colour, then adjusts the layout by adapter position. Each holder records
 * the chapter name's inflated gravity and margins once. The layout that is changed for the first
 * two positions can then be restored when a recycled holder is bound elsewhere.
 */
package com.elrevio.markazulquran.dewan.adapter;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model.ContentDetail;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;
import java.util.Random;

public class DewanCardAdapter extends RecyclerView.Adapter<DewanCardAdapter.CardViewHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<ContentDetail> items;
    private final Context context;

    public DewanCardAdapter(Context context, ArrayList<ContentDetail> items) {
            inflater = LayoutInflater.from(context);
        this.context = context;
            // Copies the caller's list, so later changes to that list are not seen by the adapter.
            this.items = new ArrayList<>(items);
        }

      /**
       * Returns the entry at position from the copied list; a position outside 0..size-1 throws
       * IndexOutOfBoundsException.
       */
      public  Object getItem(int position) {
            return items.get(position);
        }


        @Override
        public void onBindViewHolder(CardViewHolder holder, int position) {
            ContentDetail detail = items.get(position);
            holder.bind(detail);

            // When holder.getAdapterPosition() returns 0 or 1, the subtitle is hidden and the
            // chapter name is centred with 10dp top and bottom margins. Otherwise the subtitle is
            // shown and the chapter name's original gravity and margins are restored.
            if ( (holder.getAdapterPosition() == 0) || (holder.getAdapterPosition() == 1) ) {
                holder.subText.setVisibility(View.GONE);
                holder.chapterName.setGravity(Gravity.CENTER_VERTICAL);
                AppUtils.setViewMargins(holder.chapterName,0,AppUtils.dpToPx(10),0,AppUtils.dpToPx(10));
            } else {
                holder.subText.setVisibility(View.VISIBLE);
                // Restoring is needed because holders are recycled: without it, a holder first
                // bound at position 0 would keep the centred layout with hidden subtext at every
                // later position.
                holder.chapterName.setGravity(holder.defaultGravity);
                AppUtils.setViewMargins(holder.chapterName, holder.defaultMargins[0], holder.defaultMargins[1],
                        holder.defaultMargins[2], holder.defaultMargins[3]);
            }
        }

        @Override
        public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = inflater.inflate(R.layout.dewan_cardview, parent, false);
            return new CardViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

    class CardViewHolder extends RecyclerView.ViewHolder {

            private final TextView chapterName;
            private final TextView subText;
            private final FrameLayout frameLayout;
            /**
             * Gravity of chapterName as inflated, captured before any bind alters it.
             */
            private final int defaultGravity;
            /**
             * Order is left, top, right, bottom, as setViewMargins takes them; all four stay zero
             * if the layout params carry no margins.
             */
            private final int[] defaultMargins = new int[4];
        CardViewHolder(View itemView) {
                super(itemView);

                chapterName = itemView.findViewById(R.id.chapterName);
                subText = itemView.findViewById(R.id.subText);
                frameLayout = itemView.findViewById(R.id.frame_layout);
                defaultGravity = chapterName.getGravity();
                if (chapterName.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) chapterName.getLayoutParams();
                    defaultMargins[0] = lp.leftMargin;
                    defaultMargins[1] = lp.topMargin;
                    defaultMargins[2] = lp.rightMargin;
                    defaultMargins[3] = lp.bottomMargin;
                }
            }

            void bind(ContentDetail item) {
                // The subtitle goes in the chapterName view and the title in subText.
                chapterName.setText(item.getSubtitle());
                subText.setText(item.getTitle());
                // mutate() gives this view its own drawable state, so the colour set below does
                // not change other cards sharing the same background; the cast requires the
                // background to be a GradientDrawable.
                GradientDrawable drawable = (GradientDrawable) frameLayout.getBackground().mutate();

                //Create an array of colors with the exact shade
                String[] dayColors = {
                        "FF1744",
                        "2979FF",
                        "03A9F4",
                        "1DE9B6",
                        "00E676",
                        "C6FF00",
                        "FFFF00",
                        "FFC400",
                        "FF9E80",
                        "795548"
                };

                //Create an array of colors with the exact shade
                String[] nightColors = {
                        "9C132D",
                        "1F59BA",
                        "0C78A8",
                        "118F70",
                        "008F4A",
                        "6D8C00",
                        "919100",
                        "9C7800",
                        "7E5042",
                        "4A3229"
                };
                //Find the current night mode of the system
                int currentUiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
                //Check if the current night mode is day time mode
                if (currentUiMode == Configuration.UI_MODE_NIGHT_NO) {
                    // A new random index from 0 to 9 is drawn on every bind, so both arrays need
                    // ten entries and a card's colour changes whenever it is rebound, for example
                    // after scrolling. When night mode is undefined, neither branch runs and the
                    // drawable keeps its previous colour.
                    drawable.setColor(Color.parseColor("#" + dayColors[new Random().nextInt(10)]));
                }else if (currentUiMode == Configuration.UI_MODE_NIGHT_YES){
                    drawable.setColor(Color.parseColor("#" +nightColors[new Random().nextInt(10)]));
                }
            }
        }
    }
