package com.elrevio.markazulquran.adapter2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.data.BookmarkDatabase;
import com.elrevio.markazulquran.model4.Bookmark;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One full page per chapter; tapping the content opens a bottom sheet to copy, share or toggle a
 * bookmark.
 */
public class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.ViewerHolder> {
	private final ArrayList<Bookmark> chapters;
	private final Context context;
	private final LayoutInflater inflater;
	private final BookmarkDatabase bookmarks;
	/**
	 * Points to the icon of the most recently opened sheet; each new sheet replaces it.
	 */
	private ImageView bookmarkIcon;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public ViewerAdapter(Context context, ArrayList<Bookmark> chapters) {
		this.chapters = chapters;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Bookmark Database Initialized
		this.bookmarks = new BookmarkDatabase(context);
	}

	// A method to check for bookmarked items from bookmarkDatabase
	public boolean isBookmarked(Bookmark target) {
		// Get all data from Database
		ArrayList<Bookmark> allBookmarks = bookmarks.getAll();
		// A null result from getAll counts as not bookmarked. Matching is by title only, so
		// chapters with equal titles share one bookmark state.
		if (allBookmarks != null) {
			// Check using ForEach loop
			for (Bookmark bookmark : allBookmarks) {
				// Return true if matched
				if (bookmark.getTitle().equals(target.getTitle())) return true;
			}
			return false;
		}
		return false;
	}

	class ViewerHolder extends RecyclerView.ViewHolder {

		final LinearLayout parentLayout;
		final TextView titleView, contentView, footnoteView, footnoteTitleView;
		final View footnoteDivider;

		public ViewerHolder(View itemView) {
			super(itemView);

			parentLayout = itemView.findViewById(R.id.ParentLinear);
			titleView = itemView.findViewById(R.id.viewer_title);
			titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);

			contentView = itemView.findViewById(R.id.viewer_content);

			footnoteView = itemView.findViewById(R.id.footnote);
			footnoteDivider = itemView.findViewById(R.id.footnote_divider);
			footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);
		}

		void bind(Bookmark chapter) {
			titleView.setText(chapter.getTitle());
			// The title is filled in but hidden; only the content shows.
			titleView.setVisibility(View.GONE);
		}
	}

	@NonNull
	@Override
	public ViewerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Inflate the custom layout
		View itemView = inflater.inflate(R.layout.viewer_container_layout, parent, false);
		// Return a new holder instance
		return new ViewerHolder(itemView);
	}

	@SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
	@Override
	public void onBindViewHolder(final ViewerHolder holder, int position) {

		// Get the data model based on position
		final Bookmark bookmark = chapters.get(position);

		// Set item views based on your views and data model
		holder.bind(bookmark);

		// Access your SharedPreferences object
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		// Get the current font prefs
		String fontPref = sharedPreferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
		// User selected font size
		int fontSize = sharedPreferences.getInt("mMySeekBarWeb", 2);

		// Choose the arabic typeface from the font prefs
		String customAraFont = "fonts/Noore_Huda.ttf";
		// matches() is a whole-string regex test, so the dot in each name matches any character.
		// An unknown value keeps Noore_Huda.
		if (fontPref.matches("Al_Qalam_Quran_Majeed.ttf")) {
			customAraFont = "fonts/Al_Qalam_Quran_Majeed.ttf";
		} else if (fontPref.matches("Uthman.otf")) {
			customAraFont = "fonts/Uthman.otf";
		} else if (fontPref.matches("Amiri_Regular.ttf")) {
			customAraFont = "fonts/Amiri_Regular.ttf";
		} else if (fontPref.matches("Me_Quran.ttf")) {
			customAraFont = "fonts/Me_Quran.ttf";
		}

		// Get Selected Font Size
		switch (fontSize) {
			case 0:
				fontSize = 15;
				break;
			case 1:
				fontSize = 17;
				break;
			case 2:
				fontSize = 19;
				break;
			case 3:
				fontSize = 25;
				break;
			case 4:
				fontSize = 30;
				break;
		}

		// Now Apply Font Size
		holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
		holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

		// String and Number and Font Tag
		String arabicRegex = "\\p{InArabic}+";

		String tagRegex = "<([^>]+)>";
		String numberRegex = "\\d+";

		// Create the Pattern
		Pattern arabicPattern = Pattern.compile(arabicRegex);
		Pattern numberPattern = Pattern.compile(numberRegex);
		Pattern tagPattern = Pattern.compile(tagRegex);

		// Then Create or Match the Pattern
		Matcher arabicMatcher = arabicPattern.matcher("");
		Matcher numberMatcher = numberPattern.matcher("");
		Matcher tagMatcher = tagPattern.matcher("");

		// Now Parsing the Html Content to Normal
		// Check if the content is available before processing
		if (bookmark.getContent() != null) {
			String content = bookmark.getContent();
			SpannableStringBuilder spannableString = new SpannableStringBuilder(content);

			arabicMatcher.reset(content);
			// Arabic runs get the chosen font before tags are removed; the builder shifts these
			// spans as text is deleted, so they stay on the same letters.
			while (arabicMatcher.find()) {
				spannableString.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), customAraFont)), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			// <b></b> tag for bold text wrapping
			Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
			boolean boldDone = false;
			while (!boldDone) {
				// The matcher is rebuilt from the current text each pass because every deletion
				// moves later offsets. The closing tag is cut before the opening one so
				// tagMatcher.start() still points at "<b>". Example: "x<b>ab</b>" matches 1..10;
				// removing 6..10 then 1..4 leaves "xab" with bold over "ab". Bold text holding
				// another tag does not match "[^<]*" and keeps its tags.
				tagMatcher = boldPattern.matcher(spannableString.toString());
				if (tagMatcher.find()) {
					spannableString.setSpan(new StyleSpan(Typeface.BOLD), tagMatcher.start(), tagMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					spannableString.delete(tagMatcher.end() - 4, tagMatcher.end());
					spannableString.delete(tagMatcher.start(), tagMatcher.start() + 3);
				} else {
					boldDone = true;
				}
			}

			// <sup></sup> tag for Bangla superScript wrapping
			Pattern supPattern = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);
			boolean supDone = false;
			while (!supDone) {
				// Same steps as bold: "</sup>" is 6 characters and "<sup>" is 5. The lazy match
				// stops at the first closing tag and, without DOTALL, never spans a line break.
				tagMatcher = supPattern.matcher(spannableString.toString());
				if (tagMatcher.find()) {
					spannableString.setSpan(new SuperscriptSpan() , tagMatcher.start(), tagMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
					spannableString.setSpan(new RelativeSizeSpan(.75f), tagMatcher.start(), tagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new UnderlineSpan(), tagMatcher.start(), tagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), tagMatcher.start(), tagMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					spannableString.delete(tagMatcher.end() - 6, tagMatcher.end());
					spannableString.delete(tagMatcher.start(), tagMatcher.start() + 5);
				} else {
					supDone = true;
				}
			}

			if (SearchOptionsDialog.searchQuery != null) {
				String text = spannableString.toString().toLowerCase();

				// Convert the shared search query to lowercase
				String searchText = SearchOptionsDialog.searchQuery.toLowerCase();
				// The lowercased query is written back to the shared field, so later readers see
				// it lowercased.
				SearchOptionsDialog.searchQuery = searchText;

				// Find the first occurrence of the searched word
				int startIndex = text.indexOf(searchText);


				// Apply changes to all matching portions of the text
				for (int i = 0; i < text.length() && startIndex != -1; i = startIndex + 1) {
					// Find the next occurrence of the searched word
					startIndex = text.indexOf(searchText, i);

					if (startIndex != -1) {
						// Set background color for the found word
						spannableString.setSpan(new BackgroundColorSpan(Color.YELLOW), startIndex, startIndex + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + searchText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
			}

			holder.contentView.setText(spannableString);
		} else {
			holder.contentView.setText("");
		}

		// Hide Footer
		holder.footnoteTitleView.setVisibility(View.GONE);
		holder.footnoteView.setVisibility(View.GONE);
		holder.footnoteDivider.setVisibility(View.GONE);

		// long-click to select text manually
		holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				holder.contentView.setTextIsSelectable(true);
				// Returning false leaves the long press unconsumed, so the view's own handling
				// still runs once selection is enabled.
				return false;
			}
		});

		// Click Listener Of Content to call Bottom Sheet Instance
		holder.contentView.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("UseCompatLoadingForDrawables")
			@Override
			public void onClick(View view) {
				// Text to share
				String shareText = bookmark.getTitle() + "\n" + "\n" + bookmark.getContent();

				// Getting the Layout Inflater for Bottom Sheet
				LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View sheetview = null;
				if (layoutInflater != null) {
					sheetview = layoutInflater.inflate(R.layout.bottom_bookmark_bn, null);
				}

				// Creating the bottom Sheet
				final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

				// Inflating the views for Bottom Sheet
				LinearLayout copyLayout = sheetview.findViewById(R.id.copy_layout);
				LinearLayout shareLayout = sheetview.findViewById(R.id.share_layout);
				LinearLayout bookmarkLayout = sheetview.findViewById(R.id.bookmark_layout);
				bookmarkIcon = sheetview.findViewById(R.id.bookmark);
				TextView bookmarkText = sheetview.findViewById(R.id.bookmarkTextBn);

				if (isBookmarked(bookmark)) {
					Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
					if (drawable != null) {
						drawable.setBounds(0, 0, 24, 24);
					}
					bookmarkIcon.setBackground(drawable);
					bookmarkIcon.setTag("filled");
					bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
				} else {
					Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
					if (drawable != null) {
						drawable.setBounds(0, 0, 24, 24);
					}
					bookmarkIcon.setBackground(drawable);
					bookmarkIcon.setTag("empty");
					bookmarkText.setText("বুকমার্কে যুক্ত করুন");

				}

				final View sheetRoot = sheetview;
				// Bookmark Layout Binding
				bookmarkLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Insert runs only when the icon is tagged "empty";
						// every other tap deletes. The flag flips after each tap.
						if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
							// Insert Bookmark
							bookmarks.insert(chapters.get(holder.getAdapterPosition()));
							// Change dynamic icon
							bookmarkIcon.setTag("filled");
							Drawable drawable = ResourcesCompat.getDrawable(sheetRoot.getResources(), R.drawable.ic_outline_bookmark_24, null);
							if (drawable != null) {
								drawable.setBounds(0, 0, 24, 24);
							}
							bookmarkIcon.setBackground(drawable);
							bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");

						} else {
							bookmarks.deleteBookmark(chapters.get(holder.getAdapterPosition()));
							// Change dynamic icon
							bookmarkIcon.setTag("empty");
							Drawable drawable = ResourcesCompat.getDrawable(sheetRoot.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
							if (drawable != null) {
								drawable.setBounds(0, 0, 24, 24);
							}
							bookmarkIcon.setBackground(drawable);
							bookmarkText.setText("বুকমার্কে যুক্ত করুন");
						}
					}
				});

				// Copy Layout Binding
				copyLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Here we are just Closing the bottom Sheet then we are opening the Dialog from within handler
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								bottomSheetDialog.dismiss();

								// All Data Bundled to pass with DialogFragment
								Bundle bundle = new Bundle();
								bundle.putString("title_copy_text", bookmark.getTitle());
								bundle.putString("content_copy_text", bookmark.getContent());

								// Calling Customizable Dialog with Custom Items
								CopyDialogFragment copyDialogFragment = new CopyDialogFragment();
								copyDialogFragment.setArguments(bundle);
								// context must be a FragmentActivity for this cast to succeed.
								CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
							}
						}, 250L); // Delay Need
					}
				});

				// Share Layout Binding
				shareLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						// Strip HTML tags from the shareText before starting the share intent
						String strippedString = shareText.replaceAll("<[^>]*>", "");

						// Using Simple Intent To Share
						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain");
						shareIntent.putExtra(Intent.EXTRA_TEXT, strippedString);
						shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
						context.startActivity(Intent.createChooser(shareIntent, "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
						bottomSheetDialog.dismiss();
					}
				});

				bottomSheetDialog.setContentView(sheetview);
				bottomSheetDialog.show();
			}
		});
	}

	@Override
	public int getItemCount() {
		return chapters == null ? 0 : chapters.size();
	}

}
