/*
 * Shows the home list of books in a RecyclerView and opens whichever book the user taps. When the
 * view is created, the list is loaded from ItemStorage, or filled with nineteen fixed ChapterItem
 * entries if none is stored, and onPause saves it back. A tap reads the item's type and does one
 * of three things: swaps a content fragment into the activity's main container with a back-stack
 * entry, runs a SharedPreferences version check that can show a loading dialog first, or shows a
 * snackbar. It also adds the search menu action and a back handler that closes the navigation
 * drawer or finishes the activity, and it relies on static views held by MainActivity.
 */
package com.elrevio.markazulquran.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemClickSupport;
import com.elrevio.markazulquran.ItemStorage;
import com.elrevio.markazulquran.ItemTouchCallback;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.QDuaActivity;
import com.elrevio.markazulquran.books.dua_in_quran.dialog.DuaLoadingDialog;
import com.elrevio.markazulquran.books.hafeziquran.fragment.HafeziMainFragment;
import com.elrevio.markazulquran.callbacks.Marker;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.home.adapter.MainRowAdapter;
import com.elrevio.markazulquran.yoursalat.model.ChapterItem;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.library.dewan.ui.QasidaFragment;
import com.elrevio.markazulquran.fragment.InvitationListFragment;
import com.elrevio.markazulquran.fragments.LastProphetFragment;
import com.elrevio.markazulquran.library.manzil.ui.ManzilFragment;
import com.elrevio.markazulquran.dua.ui.MunajatFragment;
import com.elrevio.markazulquran.salat.ui.ProphetSalatListFragment;
import com.elrevio.markazulquran.prophetsdua.ProphetsDuaMainFragment;
import com.elrevio.markazulquran.masailofprayer.fragment.ChapterListFragment;
import com.elrevio.markazulquran.dialog.DatabaseLoadDialog;
import com.elrevio.markazulquran.bookmarks.SubjectListFragment;
import com.elrevio.markazulquran.taklid.ui.TaklidListFragment;
import com.elrevio.markazulquran.bookmark.ui.YourSalatListFragment;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

/**
 * Passes itself to MainRowAdapter as the Marker argument when the adapter is built.
 */
public class BookListFragment extends Fragment implements Marker {

    /**
     * Holds the fragment most recently created by the click handler, only to pass it to
     * replaceContentFragment; type 18 uses a local variable and leaves this unchanged.
     */
    private Fragment currentFragment;
    private RecyclerView recyclerView;
    /**
     * Starts as an empty list so setupRecyclerView can build the adapter before any data exists;
     * setupBookData later replaces it with the loaded list, and onPause saves that replacement.
     */
    private ArrayList<ChapterItem> bookList = new ArrayList<>();
    private MainRowAdapter bookAdapter;
    private ItemTouchHelper touchHelper;
    private Snackbar snackbar;
    /**
     * A new transaction is begun for every replacement, because a committed transaction cannot be
     * committed again.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Stores the item's type, not its row position, so a tap opens the same book even if the rows
     * have been reordered.
     */
    private int selectedBookId;
    /**
     * Points to the preference file named after the package, and is fetched again before each
     * read.
     */
    private SharedPreferences prefs = null;
    private boolean needsReload = false;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            SearchOptionsDialog.show(getChildFragmentManager());
            return true;
        }
        // Returning false lets the activity or other fragments handle menu items this fragment
        // does not recognise.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = layoutInflater.inflate(R.layout.fragment_main, container, false);
        // Only the view reference is kept here; the adapter and layout manager are attached in
        // onViewCreated.
        recyclerView = view.findViewById(R.id.recycler_view);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
        inflater.inflate(R.menu.main_search, menu);
        super.onCreateOptionsMenu(menu,inflater);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is never invoked and the search action does not
        // appear.
        setHasOptionsMenu(true);
        // Created enabled, so while this fragment is at least started it replaces the default back
        // behaviour.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // An open drawer takes priority, so the first back press only closes it and a
                // second press leaves.
                if (MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    MainActivity.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    if (getActivity() != null) {
                        // Finishes the whole activity rather than popping a back stack, because
                        // this screen is the root of the stack.
                        getActivity().finish();
                    }
                }
            }
        };
        // Registering with the fragment as lifecycle owner removes the callback automatically when
        // the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the back stack, so the drawer indicator
        // and the title are restored each time.
        MainActivity.toggle.setDrawerIndicatorEnabled(true);
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
            ((MainActivity) getActivity()).setNavCheckedItem(0);
            MainActivity.shadowView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: setupBookData calls bookAdapter, which setupRecyclerView creates.
        setupRecyclerView();
        setupBookData();
        ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // Reads the item from the adapter at the tapped position; if the row with type 5
                // has been dragged to the top, position 0 yields type 5 and opens ManzilFragment.
                ChapterItem item = bookAdapter.getItem(position);
                selectedBookId = item.getType();

                // Each if compares one fixed value, so at most one branch runs; a type outside 1
                // to 19 does nothing.
                if(selectedBookId == 1) {
                    currentFragment = new HafeziMainFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 2) {
                    // Types 2 and 19 open nothing and only show a fixed message.
                    showSnackbar("কাজ সম্পন্ন হয়েছে, খুব শীঘ্রই অবমুক্ত করা হবে ইনশাআল্লাহ!");
                }
                if (selectedBookId == 3) {

                    if (getActivity() != null) {
                        prefs = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
                    }
                    // The required version is compared with the stored sQuranDbVersion, which
                    // defaults to 0 when missing. With nothing stored, 2 > 0 shows
                    // DatabaseLoadDialog; once 2 or more is stored, the subject list opens
                    // directly.
                    int databaseVersion = 2;
                    int savedDbVersion = prefs.getInt("sQuranDbVersion", 0);
                    if (databaseVersion > savedDbVersion) {
                        DatabaseLoadDialog.showDialog(getChildFragmentManager());
                    } else {
                        currentFragment = new SubjectListFragment();
                        replaceContentFragment(currentFragment);
                    }
                }

                if (selectedBookId == 4) {
                    if (getActivity() != null) {
                        prefs = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
                    }

                    // Same check as type 3 but against qDuaDbVersion with a required value of 7;
                    // for example, a stored value of 6 still shows DuaLoadingDialog.
                    int databaseVersion = 7;
                    int savedDbVersion = prefs.getInt("qDuaDbVersion", 0);
                    if (databaseVersion > savedDbVersion) {
                        DuaLoadingDialog.show(getChildFragmentManager());
                    } else {
                        // This book opens as a separate activity instead of replacing the content
                        // fragment.
                        Intent intent = new Intent(getActivity(), QDuaActivity.class);
                        getActivity().startActivity(intent);
                    }
                }

                if (selectedBookId == 5) {
                    currentFragment = new ManzilFragment();
                    replaceContentFragment(currentFragment);

                }
                if (selectedBookId == 6) {
                    currentFragment = new ProphetsDuaMainFragment();
                    replaceContentFragment(currentFragment);

                }
                if (selectedBookId == 7) {
                    currentFragment = new MunajatFragment();
                    replaceContentFragment(currentFragment);

                }
                if (selectedBookId == 8) {
                    currentFragment = new ChapterListFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 9) {
                    currentFragment = new ProphetSalatListFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 10) {
                    currentFragment = new YourSalatListFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 11) {
                    currentFragment = new com.elrevio.markazulquran.ui.fragment.ChapterListFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 12) {
                    currentFragment = new InvitationListFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 13) {
                    currentFragment = new com.elrevio.markazulquran.tarabi.ui.ChapterListFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 14) {
                    currentFragment = new com.elrevio.markazulquran.library.mazhab.ui.ChapterListFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 15) {
                    currentFragment = new TaklidListFragment();
                    replaceContentFragment(currentFragment);
                }
                if(selectedBookId == 16) {
                    currentFragment = new com.elrevio.markazulquran.ui2.ChapterListFragment();
                    replaceContentFragment(currentFragment);
                }
                if(selectedBookId == 17) {
                    currentFragment = new QasidaFragment();
                    replaceContentFragment(currentFragment);
                }
                if (selectedBookId == 18) {
                    LastProphetFragment lastProphetFragment = new LastProphetFragment();
                    replaceContentFragment(lastProphetFragment);
                }
                if (selectedBookId == 19) {
                    showSnackbar("দু:খিত! অনুমতির অপেক্ষায় আছে। অনুগ্রহ করে অপেক্ষা করুন");
                }
            }
        });
    }

    @Override
    public void onPause() {
        // Saving on pause keeps any change in row order made while the screen was visible.
        super.onPause();
        // Save our current book list
        ItemStorage.saveItems(getActivity(), bookList);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * One-time reset marker: raising this above the value stored under clearBookList clears the
     * UserSettings file once, on the next call to setupBookData.
     */
    private int dbVersion = 1;

    private void setupBookData() {
        if (getActivity() != null) {
            prefs = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        }
        // A missing key reads as 0, so on a fresh install 1 > 0 and the reset runs once.
        int savedDbVersion = prefs.getInt("clearBookList", 0);
        if (dbVersion > savedDbVersion) {
            // Clear the preference settings
            if (getActivity() != null) {
                // Clears the separate UserSettings file, not the package-named file held in prefs.
                getActivity()
                        .getSharedPreferences("UserSettings", Context.MODE_PRIVATE)
                        .edit()
                        .clear()
                        .apply();
            }
            // Records the version so the reset does not run again until dbVersion is raised.
            prefs.edit().putInt("clearBookList", dbVersion).apply();
        }
        // Replaces the field with a new list object, so the adapter must be given it below.
        bookList = ItemStorage.loadItems(getActivity());

        // Initialize our books if list wasn't found
        if (bookList.size() == 0) {

            // Icons for main books
            int[] icons = {
                    R.drawable.ic_book_hafezi_quran,
                    R.drawable.ic_book_taujihul,
                    R.drawable.ic_book_subject_quran,
                    R.drawable.ic_book_dua_of_quran,
                    R.drawable.ic_book_manzil,
                    R.drawable.ic_book_prophets_dua,
                    R.drawable.ic_book_munajat,
                    R.drawable.ic_book_masail_of_prayer,
                    R.drawable.ic_book_prophets_salat,
                    R.drawable.ic_book_your_salat,
                    R.drawable.ic_book_islam_muslim,
                    R.drawable.ic_book_invitation_of_quran,
                    R.drawable.ic_book_tarabi,
                    R.drawable.ic_bool_mazhab,
                    R.drawable.ic_book_taklid,
                    R.drawable.ic_book_ramadan,
                    R.drawable.ic_book_dewan,
                    R.drawable.ic_book_last_prophet,
                    R.drawable.ic_book_emaan_first
            };

            // Add books to the list
            bookList.add(new ChapterItem(1, "হাফেজি কুরআন", "হাফেজি ও তাজবিদ কুরআন", "১১৪ সুরা, ৩০ পারা", icons[0], R.drawable.ic_outline_cloud_queue_black_24dp));
            bookList.add(new ChapterItem(2, "তাফসীরে তাওযীহুল কুরআন", "শাইখুল ইসলাম মুফতী মুহাম্মাদ তাকী উসমানী", "১১৪ সুরা, ৩০ পারা", icons[1], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(3, "বিষয়ভিত্তিক কুরআন", "আল কুরআনের বিষয়ভিত্তিক আয়াতসমূহ", "অধ্যায় ৯৩ টি", icons[2], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(4, "আল কুরআনের দু‘আ", "রব্বানা ও রব্বি শব্দের দু‘আসমূহ", "অর্থসহ ১০৩ টি আয়াত", icons[3], R.drawable.ic_outline_cloud_queue_black_24dp));
            bookList.add(new ChapterItem(5, "মানযিল", "ব্ল্যাক ম্যাজিক, জাদু টোনা থেকে বাঁচার দু‘আসমূহ", "অর্থসহ ৭৯ টি আয়াত", icons[4], R.drawable.ic_outline_cloud_queue_black_24dp));
            bookList.add(new ChapterItem(6, "নবীজীর স. এর দু‘আ ও যিকির", "নবীজী (স.) থেকে বর্ণিত দু‘আসমূহ", "বিষয়ভিত্তিক ১৫৭ টি দু‘আ", icons[5], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(7, "মুনাজাতে মাকবূল ও মাসনূন দু‘আ", "হযরত মাওলানা আশরাফ আলী থানভী (রহ.)", "৯৭ টি মাসনূন দু‘আ ও ৭ মানযিল", icons[6], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(8, "দলিলসহ নামাযের মাসায়েল", "মাওলানা আব্দুল মতিন", "অধ্যায় ১৭ টি", icons[7], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(9, "নবীজী স. এর প্রিয় নামায", "মুফতী আব্দুল্লাহ নাজীব", "অধ্যায় ১৬ টি", icons[8], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(10, "আপনার নামায", "মুফতী আব্দুল্লাহ নাজীব", "অধ্যায় ১২ টি", icons[9], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(11, "ইসলাম ও মুসলমানের পরিচয়", "মাওলানা মুহাম্মাদ মনযুর নুমানী (রহ.)", "অধ্যায় ২৩ টি", icons[10], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(12, "কুরআনের দাওয়াত", "মাওলানা মুহাম্মাদ মনযুর নুমানী (রহ.)", "অধ্যায় ৯ টি, অনুচ্ছেদ ৮১ টি", icons[11],  R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(13, "২০ রাকাত তারাবীর হাদিস সহীহ", "শায়খ ইসমাঈল আনসারী (রহ.)", "অধ্যায় ১৩ টি", icons[12],  R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(14, "মাযহাব বুঝার সহজ পথ", "মাওলানা মুহাম্মাদ ইয়াহইয়া নুমানী (রহ.)",  "অধ্যায় ২৭ টি", icons[13], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(15, "মাযহাব ও তাকলীদ", "মাওলানা ইমদাদুল হক", "অধ্যায় ২৮ টি", icons[14],  R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(16, "রমযানের সওগাত", "মাওলানা আবু সায়েম", "অধ্যায় ১০ টি", icons[15],  R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(17, "দেওয়ানুল আজিজ", "শায়খুল হাদীস আল্লামা আজিজুল হক (রহ.)","কাসিদা ৮ টি, পংক্তি ৩২২ টি", icons[16], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(18, "Muhammad The last prophet", "Sayyid Abul Hasan Ali Nadwi", "Chapters 113", icons[17], R.drawable.ic_outline_cloud_done_24));
            bookList.add(new ChapterItem(19, "ঈমান সবার আগে", "মাওলানা মুহাম্মাদ আবদুল মালেক", "অধ্যায় ২১ টি", icons[18], R.drawable.ic_outline_cloud_done_24));

            // Update the recycler view with items
            bookAdapter.notifyDataSetChanged();
        }
        // Needed on both paths because the adapter was built with the earlier empty list, not the
        // one just loaded or filled.
        bookAdapter.setItems(bookList);
    }

    // Initialize `recyclerView`
    private void setupRecyclerView() {
        // Built with the empty initial list; setupBookData supplies the real items afterwards.
        bookAdapter = new MainRowAdapter(getActivity(), bookList, this);

        // Touch handling goes through the same adapter, so row changes made by touch act on the
        // list that onPause saves.
        ItemTouchCallback callback = new ItemTouchCallback(bookAdapter);
        // Attaching the helper enables drag and swipe handling on the rows according to
        // ItemTouchCallback.
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Tells the RecyclerView its size does not depend on the adapter's contents, which avoids
        // extra layout passes when items change.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(bookAdapter);
    }

    private void replaceContentFragment(Fragment fragment) {
        if (getActivity() != null) {
            // Uses the activity's fragment manager, so the new fragment replaces this one in
            // main_container instead of being nested inside it.
            fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        }
        // The arguments are enter, exit, pop-enter and pop-exit animations; the final 0 means no
        // animation when the new fragment is popped off.
        fragmentTransaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                0
        );

        fragmentTransaction.replace(R.id.main_container, fragment);
        // Adding to the back stack makes Back pop the book and restore this list, instead of
        // reaching this fragment's finish-on-back handler.
        fragmentTransaction.addToBackStack("MAIN_FRAGMENT");
        fragmentTransaction.commit();
    }

    private void showSnackbar(String message) {
        if (getActivity() != null) {
            // Anchored to the activity's content view; because the action listener is null,
            // Material hides the action button, so only the message shows.
            snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).setAction("Action", null);
        }
        // Colours the snackbar's root view with the app's snackbar colour instead of the default
        // theme colour.
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbarBackground));
        snackbar.show();
    }

}
