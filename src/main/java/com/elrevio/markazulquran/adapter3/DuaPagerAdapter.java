/*
 * Binds dua entries into cards that serve either as full-height pager pages or as rows of a
 * vertical list, chosen by the pageView preference. Each bind applies text sizes from two seek-bar
 * preferences, styles the translation and footnote with spans, and sets the favourite heart from
 * the favourites database. An isMasnunDua flag, stored by the masnun dua list before it opens the
 * viewer, decides whether the translation gets Arabic typeface spans or superscript digit markers.
 * The favourite button keeps its state in its tag: bind sets the tag, and clicks toggle it while
 * writing to the same database.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DuaPagerAdapter extends RecyclerView.Adapter<DuaPagerAdapter.DuaPageHolder> implements FastScroller.SectionIndexer {

    private final Context context;
    /**
     * Content view of the hosting activity, captured in onCreateViewHolder and used as the
     * snackbar anchor; it stays null until a holder has been created.
     */
    private ViewGroup rootView;
    private final ArrayList<DuaEntry> items;
    /**
     * One helper per adapter; each bind reads from it and each favourite click writes to it.
     */
    private final FavouriteDuaDbHelper favouriteStore;

    public DuaPagerAdapter(Context context, ArrayList<DuaEntry> items) {
        this.context = context;
        this.items = items;
        favouriteStore = new FavouriteDuaDbHelper(context);
    }

    /**
     * Loads every stored favourite on each bind and compares by name, so entries with equal names
     * count as one favourite; a null result from the store means none.
     */
    private boolean isFavourite(DuaEntry entry) {

        ArrayList<DuaEntry> favouriteDuas = favouriteStore.getFavourites();

        if (favouriteDuas != null) {
            for (DuaEntry duaEntry : favouriteDuas) {
                if (duaEntry.getName().equals(entry.getName())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getSectionText(int position) {

        // split with limit 2 yields the text before the first space, or the whole name when it has
        // no space.
        String firstWord = items.get(position).getName().split(" ", 2)[0];
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String pageView = prefs.getString("pageView", "horizontal");
        // In horizontal mode no bubble text is given; any other stored value yields the first
        // word.
        if (pageView.matches("horizontal")) {
            return null;
        } else {
            return firstWord;
        }
    }

    @Override
    public void onBindViewHolder(DuaPageHolder holder, int position) {
        DuaEntry entry = items.get(position);
        holder.bind(entry);
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        // Indexed by adapter position, so the colour array must cover every dua.
        int color = colors[position];

        // circleBackground is assigned in bind, so holder.bind has to run before this line.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), color);
        holder.numberText.setTextColor(color);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String pageView = prefs.getString("pageView", "horizontal");
        // Only the exact value vertical gets wrap-content height; any other value, including the
        // default, is laid out as a full-height page.
        if (pageView.matches("vertical")) {

            holder.constraintLayout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ViewGroup.LayoutParams layoutParams = holder.constraintLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Setting the params back asks the view to lay out again with the new height.
            holder.constraintLayout.setLayoutParams(layoutParams);
            AppUtils.setViewMargins(holder.card, AppUtils.dpToPx(3), 0, AppUtils.dpToPx(3), 0);

        } else {

            holder.constraintLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            ViewGroup.LayoutParams layoutParams = holder.constraintLayout.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.constraintLayout.setLayoutParams(layoutParams);
            AppUtils.setViewMargins(holder.card, AppUtils.dpToPx(3), AppUtils.dpToPx(5), AppUtils.dpToPx(3), AppUtils.dpToPx(3));

        }

        // Fetch current value of SeekBar
        int arabicFontSize = prefs.getInt("mMySeekBarArabic", 27);
        // Defaults are 27 sp for Arabic and 19 sp for the rest; the reference and footnote sizes
        // below are derived from the latter, 17 and 16 sp at the defaults.
        int allOtherTextSize = prefs.getInt("mMySeekBarBangla", 19);

        // Loading your Arabic Font
        Typeface alQuranFont = Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");

        // arabic text
        holder.arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicFontSize);
        holder.arabicText.setTypeface(alQuranFont);

        // translate / bangla text
        holder.bengaliText.setTextSize(TypedValue.COMPLEX_UNIT_SP, allOtherTextSize);
        // for reference id
        holder.referenceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, allOtherTextSize - 2);
        // for footnote
        holder.footnoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, allOtherTextSize - 3);

        // set when the list was opened from the masnun dua list
        SharedPreferences checkMasnunDua = context.getSharedPreferences("checkMasnunDua", Context.MODE_PRIVATE);
        // A missing flag reads as false, so the translation takes the digit-marker branch unless
        // the masnun list has stored true.
        boolean isMasnunDua = checkMasnunDua.getBoolean("isMasnunDua", false);

        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        Matcher arabicMatcher = arabicPattern.matcher("");

        Pattern digitPattern = Pattern.compile("\\d+");
        // Both matchers start on an empty string and are reset to each text before use, so one
        // instance per pattern serves every pass in this bind.
        Matcher digitMatcher = digitPattern.matcher("");

        if (entry.getTranslation() != null) {
            if (isMasnunDua) {
                String htmlTxt = entry.getTranslation();
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(htmlTxt);
                arabicMatcher.reset(htmlTxt);

                while (arabicMatcher.find()) {

                    strBuilder.setSpan(
                            new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf")),
                            arabicMatcher.start(),
                            arabicMatcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                holder.bengaliText.setText(strBuilder);

            } else {

                String htmlTxt = entry.getTranslation();
                SpannableStringBuilder strBuilder = new SpannableStringBuilder(htmlTxt);
                digitMatcher.reset(htmlTxt);

                // Each run of digits becomes a footnote marker: raised, shrunk to 75 percent,
                // underlined and coloured. For abc 12 def the spans cover offsets 4 to 6. No text
                // is removed here.
                while (digitMatcher.find()) {

                    strBuilder.setSpan(
                            new SuperscriptSpan(),
                            digitMatcher.start(),
                            digitMatcher.end(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                    strBuilder.setSpan(new RelativeSizeSpan(0.75f), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    strBuilder.setSpan(new UnderlineSpan(), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    strBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                holder.bengaliText.setText(strBuilder);
            }
        } else {
            // Clears text left over from a recycled row.
            holder.bengaliText.setText(null);
        }

        // for footnote corner
        if (entry.getNote() != null) {
            String noteText = entry.getNote();
            SpannableString spannableString = new SpannableString(noteText);
            arabicMatcher.reset(noteText);

            while (arabicMatcher.find()) {
                // A new span for each Arabic run, built with the already loaded Quran typeface and
                // a factor of 2.6.
                ScaledTypefaceSpan scaledTypefaceSpan = new ScaledTypefaceSpan(context, "", alQuranFont, 2.6);
                spannableString.setSpan(scaledTypefaceSpan, arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            digitMatcher.reset(noteText);
            // Note digits are only coloured, not raised or resized as in the translation.
            while (digitMatcher.find()) {

                spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                        digitMatcher.start(),
                        digitMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.footnoteText.setVisibility(View.VISIBLE);
            holder.footnoteDivider.setVisibility(View.VISIBLE);
            holder.footnoteText.setText(spannableString);

        } else {
            holder.footnoteText.setVisibility(View.GONE);
            holder.footnoteDivider.setVisibility(View.GONE);
        }

        // A new listener on each bind captures this row's entry, so it always shares the entry the
        // holder currently shows.
        holder.overflowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (AppUtils.hasStoragePermission(context)) {

                    // Five values go under fixed keys; any of them that is null on the entry is
                    // passed as null.
                    Bundle data = new Bundle();
                    data.putString("title", entry.getName());
                    data.putString("arabic", entry.getArabic());
                    data.putString("translate", entry.getTranslation());
                    data.putString("reference", entry.getTitle());
                    data.putString("footnote", entry.getNote());

                    ShareMunajatDialog shareMunajatDialog = new ShareMunajatDialog();
                    shareMunajatDialog.setArguments(data);
                    // The cast needs the context to be a FragmentActivity.
                    ShareMunajatDialog.show(((FragmentActivity) context).getSupportFragmentManager(), data);

                } else {

                    AppUtils.showSettingsSnackbar(rootView, context);
                }
            }
        });

        // The tag set here is what the holder's click listener reads to choose between adding and
        // removing, so it has to match the icon.
        if (isFavourite(entry)) {
            Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_24dp, null);
            if (icon != null) {
                icon.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(icon);
            holder.favouriteButton.setTag("filled");
        } else {
            Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border_24dp, null);
            if (icon != null) {
                icon.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(icon);
            holder.favouriteButton.setTag("empty");
        }

    }

    @NonNull
    @Override
    public DuaPageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View duaView = inflater.inflate(R.layout.fragment_munajat__dua_pager, parent, false);

        // The cast needs the context to be an Activity; the same content view is stored again for
        // every holder created.
        rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

        return new DuaPageHolder(duaView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class DuaPageHolder extends RecyclerView.ViewHolder {

        final TextView numberText;
        final TextView titleText;
        final TextView arabicText;
        final TextView bengaliText;
        final TextView referenceText;
        final TextView footnoteText;
        final View circleView;
        GradientDrawable circleBackground;
        final CardView card;
        final LinearLayout arabicBottomLayout;
        final View arabicDivider;
        final View footnoteDivider;
        final ImageView overflowMenu;
        final RelativeLayout constraintLayout;
        final ImageView favouriteButton;

        public DuaPageHolder(View itemView) {
            super(itemView);

            numberText = itemView.findViewById(R.id.titleNo);
            // Number and title sizes are fixed once per holder, unlike the preference-driven sizes
            // set on each bind.
            numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
            titleText = itemView.findViewById(R.id.titleText_VP);
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            arabicText = itemView.findViewById(R.id.arabic_VP);
            bengaliText = itemView.findViewById(R.id.bengali_VP);
            referenceText = itemView.findViewById(R.id.reference_VP);
            footnoteText = itemView.findViewById(R.id.footnote_VP);
            circleView = itemView.findViewById(R.id.view_circle_VP);
            card = itemView.findViewById(R.id.card_view);
            arabicBottomLayout = itemView.findViewById(R.id.arabicbottomLl);
            arabicDivider = itemView.findViewById(R.id.arabic_dividerView);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            overflowMenu = itemView.findViewById(R.id.overflowMenu);
            constraintLayout = itemView.findViewById(R.id.constraintLayout);
            favouriteButton = itemView.findViewById(R.id.favourite);

            // One listener per holder that reads the position at click time, so it follows
            // whatever entry the holder is bound to.
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Snackbar snackbar;
                    // add to favourites
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        // Stores the dua at the holder's current position, and the tag flip makes
                        // the next click remove it.
                        outerAdapter().favouriteStore.addFavourite(items.get(getAdapterPosition()));

                        favouriteButton.setTag("filled");

                        Drawable icon = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_24dp, null);
                        if (icon != null) {
                            icon.setBounds(0, 0, 24, 24);
                        }

                        favouriteButton.setBackground(icon);

                        // Confirms in a snackbar anchored to rootView, using the app's snackbar
                        // colour; its action has no listener.
                        snackbar = Snackbar.make(rootView, "\u09a6\u09c1\u2018\u0986\u099f\u09bf \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7", Snackbar.LENGTH_SHORT).setAction("Action", null);
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));

                        snackbar.show();

                    } else {
                        // remove from favourites
                        outerAdapter().favouriteStore.removeFavourite(items.get(getAdapterPosition()));
                        // Both calls make the outer adapter rebind rows, and each rebind reads the
                        // favourite state from the store again.
                        outerAdapter().notifyItemRangeChanged(getAdapterPosition(), items.size());
                        notifyDataSetChanged();

                        favouriteButton.setTag("empty");

                        Drawable icon = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                        if (icon != null) {
                            icon.setBounds(0, 0, 24, 24);
                        }

                        favouriteButton.setBackground(icon);
                    }
                }
            });
        }

        void bind(DuaEntry entry) {

            // The number is shown with Bengali digits through AppUtils.
            numberText.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getNumber())));
            titleText.setText(entry.getName());

            // arabic
            if (entry.getArabic() != null) {
                arabicText.setText(entry.getArabic());
                arabicText.setVisibility(View.VISIBLE);
                arabicDivider.setVisibility(View.GONE);
                AppUtils.setViewMargins(arabicBottomLayout, 0, 0, 0, 0);
            } else {
                arabicText.setVisibility(View.GONE);
                arabicDivider.setVisibility(View.GONE);
                // With no Arabic text, the layout below gets a 10dp value in the second margin
                // slot and zero in the others.
                AppUtils.setViewMargins(arabicBottomLayout, 0, AppUtils.dpToPx(10), 0, 0);
            }

            // A null title hides the reference line; it is shown again for the next entry that has
            // one, since holders are reused.
            if (entry.getTitle() == null) {
                referenceText.setVisibility(View.GONE);
            } else {
                referenceText.setVisibility(View.VISIBLE);
                referenceText.setText(entry.getTitle());
            }

                 // mutate gives this view its own drawable state, so the stroke set in
                 // onBindViewHolder does not change other views that share the background; the
                 // cast needs that background to be a GradientDrawable.
                 circleBackground = (GradientDrawable) circleView.getBackground().mutate();

        }

        /**
         * Lets the anonymous click listener reach the enclosing adapter instance.
         */
        final DuaPagerAdapter outerAdapter(){
            return DuaPagerAdapter.this;
        }

    }

}
