/*
 * Builds the dua cards of a RecyclerView list and gives the fast scroller its section labels. Each
 * bind reads the page-view and font-size preferences, sets the card's height and margins, styles
 * the translation and note text with spans for Arabic runs and digit runs, and wires the share and
 * favourite buttons. Favourite state is stored through FavouriteDuaDbHelper and mirrored on the
 * heart button as a "filled" or "empty" tag, which the click handler reads to choose between
 * adding and removing. Removing a filled favourite also drops the entry from the adapter's own
 * list, so the list and the database change together.
 */
package com.elrevio.markazulquran.adapter3;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ScaledTypefaceSpan;
import com.elrevio.markazulquran.dua.data.FavouriteDuaDbHelper;
import com.elrevio.markazulquran.model5.DuaEntry;
import com.elrevio.markazulquran.dua.ui.ShareMunajatDialog;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScroller;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for dua cards that also acts as the fast scroller's section indexer. The context must be
 * a FragmentActivity, because view creation casts it to Activity and the share button casts it to
 * FragmentActivity.
 */
public class DuaPagerAdapter2 extends RecyclerView.Adapter<DuaPagerAdapter2.DuaPageViewHolder> implements FastScroller.SectionIndexer {

    private final Context context;
    /**
     * A copy of the list given to the constructor, so removals in the favourite handler change
     * only this adapter's list and not the caller's.
     */
    private final ArrayList<DuaEntry> items;
    private final LayoutInflater inflater;
    private final FavouriteDuaDbHelper favorites;
    /**
     * Content view of the hosting activity, looked up again on every onCreateViewHolder; the share
     * button's permission snackbar is anchored to it.
     */
    private ViewGroup container;

    public DuaPagerAdapter2(Context context, List<DuaEntry> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>(items);
        favorites = new FavouriteDuaDbHelper(context);
    }

    /**
     * Matches by name rather than by object identity, and reads the full favourites list from the
     * database on every call, which happens once per bind. A null list counts as no favourites.
     */
    private boolean isFavorite(DuaEntry entry) {
        ArrayList<DuaEntry> favs = favorites.getFavourites();
        if (favs != null) {
            for (DuaEntry d : favs) {
                if (d.getName().equals(entry.getName())) return true;
            }
        }
        return false;
    }

    // Get the section header text for the fast scroller popup
    @Override
    public String getSectionText(int position) {
        DuaEntry item = items.get(position);
        String fullName = item.getName();
        // The limit of 2 splits only at the first space, so index 0 is the first word: "Dua for
        // travel" gives "Dua". A name with no space is returned whole.
        String[] nameParts = fullName.split(" ", 2);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedPageView = sharedPreferences.getString("pageView", "horizontal");
        // With no regex metacharacters in the pattern, matches() needs the stored value to equal
        // "horizontal" exactly. Horizontal mode returns null so the popup shows no text; any other
        // stored value shows the first word.
        if (selectedPageView.matches("horizontal")) {
            return null;
        } else {
            return nameParts[0];
        }
    }


    @NonNull
    @Override
    public DuaPageViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.fragment_munajat__dua_pager, parent, false);
        // The window's content view is used rather than the parent RecyclerView, so the later
        // snackbar is shown over the whole screen.
        container = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new DuaPageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final DuaPageViewHolder holder, int position) {
        final DuaEntry entry = items.get(position);
        // bind runs first because it sets circleBackground, which the next lines stroke and
        // colour.
        holder.bind(entry);

        // The colour is picked by adapter position, so the array needs an entry for every
        // position: the card at position 3 uses colors[3] for both the circle stroke and the
        // number text.
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[position]);
        holder.numberText.setTextColor(colors[position]);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedPageView = sharedPreferences.getString("pageView", "horizontal");
        // Any value other than "vertical", including the default "horizontal", takes the
        // full-height branch with a 5dp top margin.
        if (selectedPageView.matches("vertical")) {
            // In vertical mode each card wraps its text; otherwise it fills the page.
            holder.contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.contentLayout.setLayoutParams(layoutParams);
            AppUtils.setViewMargins(holder.cardView, AppUtils.dpToPx(3), 0, AppUtils.dpToPx(3), 0);
        } else {
            holder.contentLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams layoutParams = holder.contentLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.contentLayout.setLayoutParams(layoutParams);
            AppUtils.setViewMargins(holder.cardView, AppUtils.dpToPx(3), AppUtils.dpToPx(5), AppUtils.dpToPx(3), AppUtils.dpToPx(3));
        }

        // Unset preferences default to 26sp for Arabic and 19sp for the translation. The reference
        // and footnote sizes are derived from the translation size, so with the default of 19 they
        // become 17sp and 16sp.
        int arabicSize = sharedPreferences.getInt("mMySeekBarArabic", 26);
        int banglaSize = sharedPreferences.getInt("mMySeekBarBangla", 19);

        //Setting TextSize for Arabic & Translated
        Typeface alQalamTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");
        holder.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSize);
        holder.arabicText.setTypeface(alQalamTypeface);
        holder.bengaliText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize);
        holder.referenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 2);
        holder.footnoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 3);

        // Both patterns are compiled once per bind and reused through reset for the translation
        // and then the note. \p{InArabic}+ matches each run of characters from the Unicode Arabic
        // block.
        Matcher arabicMatcher = Pattern.compile("\\p{InArabic}+").matcher("");
        Matcher digitMatcher = Pattern.compile("\\d+").matcher("");

        if (entry.getTranslation() != null) {
            String translationText = entry.getTranslation();
            SpannableStringBuilder styledTranslation = new SpannableStringBuilder(translationText);
            arabicMatcher.reset(translationText);
            while (arabicMatcher.find()) {
                // A new span is created for every Arabic run, because one span object can be
                // attached to only one range of a Spannable.
                CalligraphyTypefaceSpan typeFaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
                styledTranslation.setSpan(typeFaceSpan, arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            digitMatcher.reset(translationText);
            // Each run of digits is styled as a footnote marker: raised, 75% size, underlined and
            // coloured.
            while (digitMatcher.find()) {
                // For a translation such as "see 12", the run "12" at offsets 4 to 6 receives all
                // four spans at once.
                styledTranslation.setSpan(new SuperscriptSpan(), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                styledTranslation.setSpan(new RelativeSizeSpan(0.75f), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledTranslation.setSpan(new UnderlineSpan(), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                styledTranslation.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.bengaliText.setText(styledTranslation);
        } else {
            // A null translation clears the text so that a reused holder does not keep the
            // previous entry's translation.
            holder.bengaliText.setText(null);
        }


        if (entry.getNote() != null) {
            final String noteText = entry.getNote();
            SpannableString styledNote = new SpannableString(noteText);

            arabicMatcher.reset(noteText);
            while (arabicMatcher.find()) {
                // Arabic runs in the note use ScaledTypefaceSpan with the Al Qalam typeface rather
                // than the Calligraphy span used for the translation.
                ScaledTypefaceSpan arabicSpan = new ScaledTypefaceSpan(context, "", alQalamTypeface, 2.6);
                styledNote.setSpan(arabicSpan, arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            digitMatcher.reset(noteText);
            // Digits in the note are only coloured; unlike the translation, they are not raised,
            // shrunk or underlined.
            while (digitMatcher.find()) {
                styledNote.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text view and its divider are shown again here because an earlier bind of a
            // reused holder may have hidden them.
            holder.footnoteText.setVisibility(View.VISIBLE);
            holder.footnoteDivider.setVisibility(View.VISIBLE);
            holder.footnoteText.setText(styledNote);
        } else {
            // The footnote text is hidden but not cleared; the next bind that has a note replaces
            // it.
            holder.footnoteText.setVisibility(View.GONE);
            holder.footnoteDivider.setVisibility(View.GONE);
        }

        // The listener is installed again on every bind, so each click captures the entry bound
        // last.
        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission the dialog is not opened, and a snackbar pointing to
                // the settings is shown on container instead.
                if (AppUtils.hasStoragePermission(context)) {
                    Bundle args = new Bundle();
                    // The dialog receives the name under "title", while the reference text, which
                    // comes from getTitle, goes under "reference".
                    args.putString("title", entry.getName());
                    args.putString("arabic", entry.getArabic());
                    args.putString("translate", entry.getTranslation());
                    args.putString("reference", entry.getTitle());
                    args.putString("footnote", entry.getNote());
                    new ShareMunajatDialog().setArguments(args);
                    ShareMunajatDialog.show(((FragmentActivity) context).getSupportFragmentManager(), args);
                } else {
                    AppUtils.showSettingsSnackbar(container, context);
                }
            }
        });

        // The starting icon and tag come from the database, so a recycled holder always reflects
        // the entry now bound to it.
        if (isFavorite(entry)) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_24dp, null);
            if (drawable != null)
                drawable.setBounds(0, 0, 24, 24);
            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("filled");
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border_24dp, null);
            if (drawable != null)
                drawable.setBounds(0, 0, 24, 24);
            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("empty");
        }
        // The removal branch reads the holder's current adapter position.
        holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty heart adds the entry. A filled heart takes the removal branch.
                if (holder.favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                    favorites.addFavourite(entry);
                    holder.favouriteButton.setTag("filled");
                    Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_24dp, null);
                    if (drawable != null)
                        drawable.setBounds(0, 0, 24, 24);
                    holder.favouriteButton.setBackground(drawable);
                    // The Remove action deletes the favourite, restores the outline icon and sets
                    // the tag back to "empty".
                    Snackbar
                            .make(v, "Added to Favorites", Snackbar.LENGTH_LONG)
                            .setAction("Remove", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Undo only removes the database record and restores the
                                    // outline icon; the card stays in the list, and the tag
                                    // returns to "empty" so the next click adds it again.
                                    favorites.removeFavourite(entry);
                                    holder.favouriteButton.setTag("empty");

                                    Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                                    if (drawable != null)
                                        drawable.setBounds(0, 0, 24, 24);
                                    holder.favouriteButton.setBackground(drawable);
                                }
                            }).show();

                } else {
                    // The live adapter position is read instead of the bound position, because
                    // earlier removals shift later items. NO_POSITION means the holder is waiting
                    // for a layout pass, so the click is ignored.
                    int current = holder.getAdapterPosition();
                    if (current == RecyclerView.NO_POSITION) return;
                    // A click on a filled heart removes the card from this adapter as well as from
                    // the favourites. For example, removing index 2 of 5 leaves 4 items, and the
                    // range from index 2 onward is refreshed.
                    favorites.removeFavourite(items.get(current));
                    items.remove(current);
                    notifyItemRemoved(current);
                    notifyItemRangeChanged(current, items.size());

                    notifyDataSetChanged();
                    // Resetting the tag and icon here covers the holder until the following
                    // rebind, which sets them again from the database.
                    holder.favouriteButton.setTag("empty");

                    Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                    if (drawable != null)
                        drawable.setBounds(0, 0, 24, 24);
                    holder.favouriteButton.setBackground(drawable);

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Caches the card's views. bind fills the fields that depend only on the entry, and
     * onBindViewHolder applies the preference-dependent sizes, colours and listeners.
     */
    static class DuaPageViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView arabicText;
        final TextView bengaliText;
        final TextView referenceText;
        final TextView footnoteText;
        final TextView numberText;
        final CardView cardView;
        final ImageView favouriteButton;
        final ImageView overflowButton;
        GradientDrawable circleBackground;
        final RelativeLayout contentLayout;
        final View circleView;
        final View arabicDivider;
        final View footnoteDivider;
        final LinearLayout arabicBottomLayout;

        /**
         * The number and title get fixed sizes once, when the holder is created; the other text
         * sizes follow the preferences and are set on every bind.
         */
        DuaPageViewHolder(@NonNull View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.titleNo);
            numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleText = itemView.findViewById(R.id.titleText_VP);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            arabicText = itemView.findViewById(R.id.arabic_VP);
            bengaliText = itemView.findViewById(R.id.bengali_VP);
            referenceText = itemView.findViewById(R.id.reference_VP);
            footnoteText = itemView.findViewById(R.id.footnote_VP);
            circleView = itemView.findViewById(R.id.view_circle_VP);
            cardView = itemView.findViewById(R.id.card_view);
            arabicBottomLayout = itemView.findViewById(R.id.arabicbottomLl);
            arabicDivider = itemView.findViewById(R.id.arabic_dividerView);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            overflowButton = itemView.findViewById(R.id.overflowMenu);
            contentLayout = itemView.findViewById(R.id.constraintLayout);
            favouriteButton = itemView.findViewById(R.id.favourite);
        }

        void bind(DuaEntry entry) {
            // The entry number is shown in Bangla numerals, converted from its decimal string.
            numberText.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getNumber())));
            titleText.setText(entry.getName());
            // The Arabic divider stays hidden in both branches. Without Arabic text, the bottom
            // layout gets a 10dp top margin in place of the hidden text.
            if (entry.getArabic() != null) {
                arabicText.setText(entry.getArabic());
                arabicText.setVisibility(View.VISIBLE);
                arabicDivider.setVisibility(View.GONE);
                AppUtils.setViewMargins(arabicBottomLayout, 0, 0, 0, 0);
            } else {
                arabicText.setVisibility(View.GONE);
                arabicDivider.setVisibility(View.GONE);
                AppUtils.setViewMargins(arabicBottomLayout, 0, AppUtils.dpToPx(10), 0, 0);
            }
            // A missing reference hides its view; a present one shows it again on a reused holder.
            if (entry.getTitle() == null) {
                referenceText.setVisibility(View.GONE);
            } else {
                referenceText.setVisibility(View.VISIBLE);
                referenceText.setText(entry.getTitle());
            }
            // mutate() gives this card its own copy of the drawable state, so the stroke colour
            // set in onBindViewHolder does not spread to other views that share the circle
            // background. The background must be a GradientDrawable, or the cast fails.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
        }
    }
}
