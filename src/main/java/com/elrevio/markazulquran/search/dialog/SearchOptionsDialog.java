/*
 * Shows a top-sheet dialog where the user picks a book from a dropdown, may pick a search type
 * with radio buttons, types a query, and opens SearchResultActivity with the extras search_string,
 * which_book and search_type. The dropdown position decides the book key and a default search
 * type. Changing the radio button overwrites the search type and writes five mutually exclusive
 * booleans to the default SharedPreferences. Dismissing clears the chosen book and the static
 * query. While resumed, the host activity is locked to its current orientation, and when the view
 * is destroyed the window's keep-screen-on flag is set again from a stored preference.
 */
package com.elrevio.markazulquran.search.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.SearchResultActivity;
import com.elrevio.markazulquran.topsheet.TopSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Listeners created in onCreateDialog read and write the fields below, so startSearch always sees
 * the book and type from the latest dropdown pick or radio change.
 */
public class SearchOptionsDialog extends DialogFragment {

    /**
     * Sent as search_type when no book choice or radio change has replaced it.
     */
    private String searchType = "nonArabic";
    /**
     * Shown only for dropdown positions 0 to 3; positions 4 to 12 hide it.
     */
    private RadioGroup searchTypeGroup;
    /**
     * Assigned in onAttach.
     */
    public Context context;
    /**
     * The Dialog that onCreateDialog builds and returns; the back arrow dismisses it.
     */
    private Dialog topSheetDialog;
    private ImageView backArrow;
    private TextInputLayout editTextLayout, selectBookLayout;
    private TextInputEditText searchEditText;
    private MaterialButton searchButton;
    private View sheetView;
    /**
     * Stays null until a dropdown item is clicked, and startSearch refuses to launch while it is
     * null; both dismiss paths reset it to null.
     */
    private String selectedBook;

    /**
     * The click listener keys on list position, not on text, so reordering or inserting entries
     * changes which book key and search type each name maps to; for example index 0 yields
     * "taojihulQuran" and index 12 yields "lastProphet".
     */
    final String[] bookNames = {
            "তাফসীরে তাওযীহুল কুরআন",
            "বিষয়ভিত্তিক কুরআন",
            "আল কুরআনের দু‘আ",
            "দলিলসহ নামাযের মাসায়েল",
            "নবীজী স. এর প্রিয় নামায",
            "আপনার নামায",
            "ইসলাম ও মুসলমানের পরিচয",
            "কুরআনের দাওয়াত",
            "২০ রাকাত তারাবীর হাদিস সহীস",
            "মাযহাব বুঝার সরল পথ",
            "মাযহাব ও তাকলিদ",
            "রমযানের সওগাত",
            "Muhammad The last Prophet"

    };

    /**
     * Each call creates a new instance and shows it under the tag "dialog".
     */
    public static void show(FragmentManager fragmentManager) {
        SearchOptionsDialog dialog = new SearchOptionsDialog();
        dialog.show(fragmentManager, "dialog");
    }

    /**
     * Static, so the value is shared by every instance; startSearch sets it and dismissal clears
     * it.
     */
    public static String searchQuery;

    @SuppressLint("NonConstantResourceId")
    @NonNull
    @SuppressWarnings("deprecation")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Relies on the fragment being attached; onAttach runs before onCreateDialog.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Every later findViewById goes through this inflated view, and it becomes the dialog
        // content at the end of the method.
        sheetView = layoutInflater != null ? layoutInflater.inflate(R.layout.sheet_content, null) : null;
        topSheetDialog = new TopSheetDialog(getActivity());
        // The animation style goes on the window's attributes before the dialog is shown.
        topSheetDialog.getWindow().getAttributes().windowAnimations = R.style.TopSheetDialogTheme;
        topSheetDialog.setContentView(R.layout.sheet_content);
        // One editor is shared by the dropdown and radio listeners; each write batch ends with
        // apply, which saves asynchronously.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
        searchTypeGroup = sheetView.findViewById(R.id.radioSearchType);
        RadioButton radioTopicName = sheetView.findViewById(R.id.radioTopic);
        RadioButton radioFullBook = sheetView.findViewById(R.id.radioFullBook);
        RadioButton radioQuranArabic = sheetView.findViewById(R.id.radioQuran);
        RadioButton radioQuranTranslate = sheetView.findViewById(R.id.radioTranslation);
        RadioButton radioTafseer = sheetView.findViewById(R.id.radioTafseer);
        // Starts empty so no hint shows until a book is picked.
        searchHints = sheetView.findViewById(R.id.search_hints);
        searchHints.setText("");
        List<String> books = new ArrayList<>();
        Collections.addAll(books, bookNames);
        // Built over a copy of bookNames, so getItem(position) returns the display name at that
        // index.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.dropdown_menu_popup_item, books);
        AutoCompleteTextView searchBooks = sheetView.findViewById(R.id.autoCompleteTextView);
        searchBooks.setThreshold(2);
        searchBooks.setAdapter(adapter);
        // TYPE_NULL stops text entry into this field, so it behaves as a picker that only opens
        // the dropdown.
        searchBooks.setInputType(InputType.TYPE_NULL);
        searchBooks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This display name is a placeholder: each branch below, covering positions 0 to
                // 12, overwrites it with a book key.
                selectedBook = adapter.getItem(position);
                // Hides the soft keyboard once a choice is made.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view
                        .getApplicationWindowToken(), 0);
                // Positions 0 and 2 offer Arabic, translation and tafseer. When setChecked changes
                // the checked button, the group listener below also sets the stored flags.
                if (position == 0) {
                    searchTypeGroup.setVisibility(View.VISIBLE);
                    radioTopicName.setVisibility(View.GONE);
                    radioFullBook.setVisibility(View.GONE);
                    radioQuranArabic.setVisibility(View.VISIBLE);
                    radioQuranTranslate.setVisibility(View.VISIBLE);
                    radioTafseer.setVisibility(View.VISIBLE);
                    selectedBook = "taojihulQuran";
                    searchHints.setText("আরবীতে খোঁজা হবে");
                    searchType = "arabic";
                    // If radioQuran was already checked, the checked state doesn't change and the
                    // group listener doesn't fire, so the stored flags keep their old values while
                    // searchType is still set directly just above.
                    radioQuranArabic.setChecked(true);
                }

                // Position 1 offers only topic and translation, with topic preselected.
                if (position == 1) {
                    searchTypeGroup.setVisibility(View.VISIBLE);
                    radioQuranArabic.setVisibility(View.GONE);
                    radioTafseer.setVisibility(View.GONE);
                    radioFullBook.setVisibility(View.GONE);
                    radioTopicName.setVisibility(View.VISIBLE);
                    radioQuranTranslate.setVisibility(View.VISIBLE);
                    selectedBook = "subQuran";
                    searchHints.setText("বিষয় খোঁজা হবে");
                    searchType = "topic";
                    radioTopicName.setChecked(true);
                }

                if (position == 2) {
                    searchTypeGroup.setVisibility(View.VISIBLE);
                    radioTopicName.setVisibility(View.GONE);
                    radioFullBook.setVisibility(View.GONE);
                    radioQuranArabic.setVisibility(View.VISIBLE);
                    radioQuranTranslate.setVisibility(View.VISIBLE);
                    radioTafseer.setVisibility(View.VISIBLE);
                    selectedBook = "duaInQuran";
                    searchHints.setText("আরবীতে খোঁজা হবে");
                    searchType = "arabic";
                    radioQuranArabic.setChecked(true);
                    // Written here as well because the setChecked call above fires no listener
                    // when radioQuran was already checked; if it was, this line is the only write
                    // of the "arabic" flag for this pick.
                    editor.putBoolean("arabic", true);
                    editor.apply();
                }

                // Position 3 offers topic and full-book search, with Quran-related buttons hidden.
                if (position == 3) {
                    searchTypeGroup.setVisibility(View.VISIBLE);
                    radioTopicName.setVisibility(View.VISIBLE);
                    radioFullBook.setVisibility(View.VISIBLE);
                    radioQuranArabic.setVisibility(View.GONE);
                    radioTafseer.setVisibility(View.GONE);
                    radioQuranTranslate.setVisibility(View.GONE);
                    selectedBook = "masailOfPrayer";
                    searchHints.setText("বিষয় খোঁজা হবে");
                    searchType = "topic";
                    // Written before setChecked; if the check changes, the group listener then
                    // rewrites all five flags with topic true.
                    editor.putBoolean("topic", true);
                    editor.apply();
                    radioTopicName.setChecked(true);

                }

                // Positions 4 to 12 hide the radio group and always search the full book. No
                // preference is written, and the hidden group keeps whichever button was checked
                // before.
                if (position == 4) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "prophets_salat";
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                }

                if (position == 5) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "yourSalat";
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                }

                if (position == 6) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "islam_muslim";
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                }

                if (position == 7) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "invitation_quran";
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                }

                if (position == 8) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "tarabi";
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                }
                if (position == 9) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "mazhab";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                    searchType = "fullContent";
                }
                if (position == 10) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "taklid";
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                }
                if (position == 11) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "ramadan";
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                }
                if (position == 12) {
                    searchTypeGroup.setVisibility(View.GONE);
                    selectedBook = "lastProphet";
                    searchType = "fullContent";
                    // This entry's title is English, so its hint is English too.
                    searchHints.setText("Search will perform on full book");
                }

            }
        });

        // Maps the checked button to searchType and a hint, then writes all five flags: the chosen
        // one takes the button's isChecked value and the other four are false. For example,
        // checking radioTranslation stores translate=true and topic, fullContent, arabic and
        // tafseer all false.
        searchTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioTopic) {
                    searchType = "topic";
                    searchHints.setText("বিষয় খোঁজা হবে");
                    editor.putBoolean("topic", radioTopicName.isChecked());
                    editor.putBoolean("fullContent", false);
                    editor.putBoolean("arabic", false);
                    editor.putBoolean("translate", false);
                    editor.putBoolean("tafseer", false);
                    editor.apply();

                } else if (checkedId == R.id.radioFullBook) {
                    searchType = "fullContent";
                    searchHints.setText("পুরো বইয়ে খোঁজা হবে");
                    editor.putBoolean("topic", false);
                    editor.putBoolean("fullContent", radioFullBook.isChecked());
                    editor.putBoolean("arabic", false);
                    editor.putBoolean("translate", false);
                    editor.putBoolean("tafseer", false);
                    editor.apply();

                } else if (checkedId == R.id.radioQuran) {
                    searchType = "arabic";
                    searchHints.setText("আরবীতে খোঁজা হবে");
                    editor.putBoolean("topic", false);
                    editor.putBoolean("fullContent", false);
                    editor.putBoolean("arabic", radioQuranArabic.isChecked());
                    editor.putBoolean("translate", false);
                    editor.putBoolean("tafseer", false);
                    editor.apply();

                } else if (checkedId == R.id.radioTranslation) {
                    searchType = "translate";
                    searchHints.setText("বাংলা অনুবাদে খোঁজা হবে");
                    editor.putBoolean("topic", false);
                    editor.putBoolean("fullContent", false);
                    editor.putBoolean("arabic", false);
                    editor.putBoolean("translate", radioQuranTranslate.isChecked());
                    editor.putBoolean("tafseer", false);
                    editor.apply();

                } else {
                    searchType = "tafseer";
                    searchHints.setText("তাফসীরে খোঁজা করা হবে");
                    editor.putBoolean("topic", false);
                    editor.putBoolean("fullContent", false);
                    editor.putBoolean("arabic", false);
                    editor.putBoolean("translate", false);
                    editor.putBoolean("tafseer", radioTafseer.isChecked());
                    editor.apply();
                }
            }
        });

        selectBookLayout = sheetView.findViewById(R.id.selectBook);
        editTextLayout = sheetView.findViewById(R.id.editTextLayout);
        searchEditText = sheetView.findViewById(R.id.searchEditText);

        // Only afterTextChanged does work: every edit re-runs validation.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field to empty by deleting text triggers the error, focus and shake
                // at once.
                validateInput();
            }
        });

        searchButton = sheetView.findViewById(R.id.searchButton);
        backArrow = sheetView.findViewById(R.id.backArrow);
        // Dismissing here triggers the dismiss listener below, which clears the book and the
        // query.
        backArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                topSheetDialog.dismiss();
            }
        });

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch();
            }
        });

        // The keyboard's search action takes the same path as the button; returning true consumes
        // it, and other actions fall through to default handling.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    startSearch();
                    return true;
                }
                return false;
            }
        });

        // Resets the selection so a reopened dialog starts with no book chosen.
        topSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectedBook = null;
                searchQuery = null;
            }
        });

        topSheetDialog.setContentView(sheetView);
        topSheetDialog.show();
        return topSheetDialog;
    }

    private TextView searchHints;

    /**
     * Saves the trimmed text into the static query and builds the bundle first, then validates.
     * The book check comes before the text check, so with no book and empty text only the book
     * toast and shake appear.
     */
    private void startSearch() {
        searchQuery = searchEditText.getText().toString().trim();
        Bundle bundle = new Bundle();
        bundle.putString("search_string", searchQuery);
        bundle.putString("which_book", selectedBook);
        bundle.putString("search_type", searchType);
        if (selectedBook == null) {
            Toast.makeText(getActivity(), "কোন বইয়ে খুঁজতে চান সেটি সিলেক্ট করুন", Toast.LENGTH_SHORT).show();
            shakeLayout(selectBookLayout);
        } else if (searchQuery.isEmpty()) {
            // Runs validation explicitly because an untouched field never fired the text watcher,
            // so no error would be shown yet.
            validateInput();
            Toast.makeText(getActivity(), "কিছুই লিখা হয়নি", Toast.LENGTH_SHORT).show();
        } else {
            // The dialog stays open while the result activity starts.
            Intent intent = new Intent(getActivity(), SearchResultActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Sets the soft-input mode on the host activity's window, not the dialog's, and only when the
     * view actually took focus.
     */
    private void focusView(View view) {
        if (view.requestFocus()) {
            getActivity().getWindow()
                    .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * The trimmed check covers every case the length check does, so whitespace-only text such as
     * three spaces counts as empty and shows the error.
     */
    private void validateInput() {
        if (searchEditText.getText().toString().trim().isEmpty() ||
                searchEditText.getText().toString().length() < 1) {
            editTextLayout.setError("কিছুই লিখা হয়নি");
            focusView(searchEditText);
            shakeLayout(editTextLayout);
        } else {
            // Turning the error off also removes the message set by the branch above.
            editTextLayout.setErrorEnabled(false);
        }
    }


    /**
     * Sets or clears keep-screen-on on the activity window from the "KeepScreenOn" preference,
     * which is treated as false when absent.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (preferences.getBoolean("KeepScreenOn", false)) {
            getActivity().getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Returns the activity to an unspecified orientation, undoing the lock set in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        // getActivity() can be null here, so the call is guarded.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onResume() {
        super.onResume();
        // Lock the activity to its current orientation
        int orientation = getResources().getConfiguration().orientation;
        // Any value other than portrait, including undefined, locks to landscape; the lock holds
        // until onPause releases it.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            if (getActivity() != null) {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    /**
     * Loads the shake animation on each call; used for the book picker when no book is chosen and
     * for the query field when it is empty.
     */
    public void shakeLayout(TextInputLayout layout) {
        Animation shakeAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
        layout.startAnimation(shakeAnimation);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Keeps the context passed in by the framework.
        this.context = context;
        Log.d("debug", "onAttach Called");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Clears the same state as the dialog's own dismiss listener; because searchQuery is
        // static, this clears it for every instance.
        super.onDismiss(dialog);
        selectedBook = null;
        searchQuery = null;
    }
}
