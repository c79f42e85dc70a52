/*
 * Feeds the home screen's list of books into a RecyclerView: each ChapterItem is bound to a
 * ChapterViewHolder, given an entry animation, and its overflow button opens a popup menu chosen
 * by the item's type. Tapping the overflow stores that type in bookId, which picks the menu
 * resource and then steers onMenuItemClick to that book's actions. Those actions open info or
 * bookmark screens in FragmentsActivity, reopen the last read place in the book's own viewer from
 * its SharedPreferences file, send feedback, or, for type 1, launch or fetch companion apps. Empty
 * states appear as snackbars on rootView, which only onCreateViewHolder sets. The adapter also
 * serves an ItemTouchCallback, reordering items on drag and recoloring cards while they are swiped
 * or dropped.
 */
package com.elrevio.markazulquran.home.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.ItemTouchCallback;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.db.FavouriteDuaDatabase;
import com.elrevio.markazulquran.books.invitationofquran.viewer.InvitationOfQuranViewer;
import com.elrevio.markazulquran.books.islamandmuslim.viewer.IslamMuslimViewer;
import com.elrevio.markazulquran.books.lastprophet.viewer.LastProphetViewer;
import com.elrevio.markazulquran.books.masailofprayer.viewer.MasailViewer;
import com.elrevio.markazulquran.books.mazhab.viewer.MazhabViewer;
import com.elrevio.markazulquran.books.munajat.viewer.MunajatViewer;
import com.elrevio.markazulquran.books.prophetsdua.viewer.ProphetsDuaViewer;
import com.elrevio.markazulquran.books.prophetssalat.viewer.ProphetsSalatViewer;
import com.elrevio.markazulquran.books.ramadan.viewer.RamadanViewer;
import com.elrevio.markazulquran.books.subject_quran.activity.SQuranAyahActivity;
import com.elrevio.markazulquran.books.taklid.viewer.TaklidViewer;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.books.tarabi.viewer.TarabiViewer;
import com.elrevio.markazulquran.books.yoursalat.viewer.YourSalatViewer;
import com.elrevio.markazulquran.callbacks.Marker;
import com.elrevio.markazulquran.database3.BookmarkHelper;
import com.elrevio.markazulquran.database4.BookmarkDatabaseHelper;
import com.elrevio.markazulquran.library.mazhab.ui.ChapterListFragment;
import com.elrevio.markazulquran.dua.data.FavouriteDuaDbHelper;
import com.elrevio.markazulquran.model6.Dua;
import com.elrevio.markazulquran.database7.FavoritesHelper;
import com.elrevio.markazulquran.databasesetup.DatabaseSetupDialog;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.yoursalat.model.ChapterItem;
import com.elrevio.markazulquran.yoursalat.viewholder.ChapterViewHolder;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The context must in practice be an Activity. onCreateViewHolder casts it to Activity, and the
 * type 2 book info item casts it to FragmentActivity, so any other Context fails with a
 * ClassCastException at those points. Every navigation below calls context.startActivity with
 * explicit or ACTION_VIEW intents built on the spot.
 */
public class MainRowAdapter extends RecyclerView.Adapter<ChapterViewHolder> implements ItemTouchCallback.ItemTouchListener {
    private final LayoutInflater inflater;
    private final Context context;
    private final Marker callback;
    /**
     * Held by reference, not copied. onItemMove reorders this same list in place, so the caller's
     * list changes too, and setItems swaps in a new one. It may be null, which getItemCount
     * reports as zero.
     */
    private ArrayList<ChapterItem> items;
    /**
     * Written each time an overflow button is clicked, from the tapped item's type. The menu
     * listener reads this field, not a captured local, when it decides which book's branch handles
     * the chosen item.
     */
    private int bookId;
    /**
     * Content view of the host activity's window, used as the snackbar anchor. It stays null until
     * onCreateViewHolder runs for the first time.
     */
    private View rootView;

    /**
     * Stores the list and callback as given. rootView is not set here, so showSnackbar cannot work
     * until RecyclerView has asked for at least one view holder.
     */
    public MainRowAdapter(Context context, ArrayList<ChapterItem> items, Marker callback) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.callback = callback;

    }

    /**
     * Builds a long snackbar on rootView and repaints its view with the app's snackbarBackground
     * color before showing it. Snackbar.make needs a non-null view, so this depends on
     * onCreateViewHolder having already stored rootView. Every empty-state message in the menu
     * handler goes through here.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));

        // Show the snackbar
        snackbar.show();
    }


    /**
     * Reads straight from the list with no bounds check. An out-of-range position throws
     * IndexOutOfBoundsException, as ArrayList.get does.
     */
    public ChapterItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Reads a Gson-serialized list of Dua from the app's default shared preferences under the
     * given key. When the key is absent, the json is null and Gson returns null rather than an
     * empty list. The type 6 last-read handler relies on that null as its test for nothing read
     * yet.
     */
    public ArrayList<Dua> loadSavedList(String key) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = sharedPreferences.getString(key, null);
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds Dua objects instead of plain maps.
        Type type = new TypeToken<ArrayList<Dua>>() {
        }.getType();
        return gson.fromJson(json, type);
    }


    /**
     * Runs for every bind, including recycled holders. It binds the data, restarts the row
     * animation and installs a fresh overflow listener that captures this call's chapterItem. A
     * recycled holder therefore drops the previous item's listener and acts for the item it now
     * shows.
     */
    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {

        // get a reference of current item
        final ChapterItem chapterItem = items.get(position);

        // bind item with holder view
        holder.bind(context, chapterItem);

        // add animation here to all views
        try {
            // The animation resource is loaded and started on each bind, so rows replay it
            // whenever they scroll back into view.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.home_item_anim);
            holder.itemView.startAnimation(animation);
            AlphaAnimation fade = new AlphaAnimation(0.1f, 1.0f);
            fade.setDuration(400);
        } catch (Resources.NotFoundException e) {
            // A missing animation resource is only printed. The row stays bound and clickable,
            // just without animation.
            e.printStackTrace();
        }

        //popup menu
        holder.overflowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The type comes from the item captured for this bind, so the popup always matches
                // the row that was tapped, even with many rows on screen at once.
                bookId = chapterItem.getType();
                // Anchoring to the overflow view makes the popup open beside the tapped row's
                // button rather than at a fixed place on screen.
                PopupMenu popup = new PopupMenu(context, holder.overflowView);

                // Kept final so the inner listener can read item titles by position. For example,
                // menu.getItem(0).getTitle() becomes the heading passed to FragmentsActivity for
                // most book info entries.
                final Menu menu = popup.getMenu();
                MenuInflater inflater = popup.getMenuInflater();
                // Exactly one menu resource is inflated per type: types 1 to 8, 17 and 18 have
                // their own, and 9 to 16 plus 19 share popup_common. The checks are separate ifs,
                // but the values do not overlap, so no type inflates two menus. A type outside 1
                // to 19 leaves the menu empty.
                if (bookId == 1) {
                    inflater.inflate(R.menu.popup_hafezi, popup.getMenu());
                }
                if (bookId == 2) {
                    inflater.inflate(R.menu.popup_taojihul, popup.getMenu());
                }
                if (bookId == 3) {
                    inflater.inflate(R.menu.popup_s_quran, popup.getMenu());
                }
                if (bookId == 4) {
                    inflater.inflate(R.menu.popup_q_dua, popup.getMenu());
                }
                if (bookId == 5) {
                    inflater.inflate(R.menu.popup_manzil, popup.getMenu());
                }
                if (bookId == 6) {
                    inflater.inflate(R.menu.popup_prophets_dua, popup.getMenu());
                }
                if (bookId == 7) {
                    inflater.inflate(R.menu.popup_munajat, popup.getMenu());
                }
                if (bookId == 8) {
                    inflater.inflate(R.menu.popup_masail, popup.getMenu());
                }
                // For the nine types sharing popup_common, the handlers below tell items apart
                // only by bookId, since the item ids are the same. Types 9 to 16 test
                // popUpBookInfo, popUpLastRead, popUpBookmark and popUpFeedback, while 19 tests
                // only popUpBookInfo.
                if (bookId == 9 || bookId == 10 || bookId == 11 || bookId == 12 || bookId == 13 || bookId == 14 || bookId == 15 || bookId == 16 || bookId == 19) {
                    inflater.inflate(R.menu.popup_common, popup.getMenu());
                }
                if (bookId == 17) {
                    inflater.inflate(R.menu.popup_dewan, popup.getMenu());
                }
                if (bookId == 18) {
                    inflater.inflate(R.menu.popup_last_prophet, popup.getMenu());
                }

                // here setOnMenuItemClickListener is given to popup not to menu.
                // menu class not having the setOnMenuItemClickListener. so, we are using here
                // popup.setOnMenuItemClickListener.
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    // These fields are set when the listener object is built, which happens on
                    // every overflow tap. The two install checks therefore reflect the state when
                    // the popup opened, not when an item is chosen.
                    final AppUtils appUtils = new AppUtils();

                    // now check package install or not
                    final boolean hafeziInstalled = appUtils.isPackageInstalled(context, "com.example.hafeziquran");
                    final boolean nuraniInstalled = appUtils.isPackageInstalled(context, "com.example.nuraniiquran");

                    // Dispatches first on bookId, then on the chosen item id. Since bookId holds
                    // one value, at most one book block runs, and within it only the branch whose
                    // id matches does anything. Ids such as action_feedback, action_book_info and
                    // popUpBookInfo recur across books and lead to different targets depending on
                    // bookId.
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        // Type 1 only deals with the two companion apps and feedback. It opens no
                        // screen of this app.
                        if (bookId == 1) {
                            if (item.getItemId() == R.id.hafezi_download) {
                                // An installed companion app is started through the package
                                // manager's launcher intent for that package. Otherwise, a
                                // download address is opened with ACTION_VIEW, leaving the choice
                                // of handler to the system.
                                if (hafeziInstalled) {
                                    // launch from intent
                                    Intent launchIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.example.hafeziquran");
                                    context.startActivity(launchIntent);
                                } else {
                                    String url = "https://onedrive.live.com/download?cid=CID_PLACEHOLDER&resid=RESID_PLACEHOLDER&authkey=AUTHKEY_PLACEHOLDER";
                                    Intent biIntent = new Intent(Intent.ACTION_VIEW);
                                    biIntent.setData(Uri.parse(url));
                                    context.startActivity(biIntent);
                                }
                            }
                            // The second companion app follows the same installed-or-not split,
                            // but its install path goes through the store app instead of a direct
                            // download.
                            if (item.getItemId() == R.id.nurani_download) {
                                if (nuraniInstalled) {
                                    // launch from intent
                                    Intent launchIntent = context.getApplicationContext().getPackageManager().getLaunchIntentForPackage("com.example.nuraniiquran");
                                    context.startActivity(launchIntent);
                                } else {

                                    // Tries the store app's market: scheme first, for the
                                    // companion package.
                                    final String PlayStore = "market://details?id=com.example.nuraniiquran";
                                    Intent biIntent = new Intent(Intent.ACTION_VIEW);
                                    biIntent.setData(Uri.parse(PlayStore));
                                    try {
                                        context.startActivity(biIntent);
                                    } catch (Exception activityNotFoundException) {
                                        biIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.nuraniiquran"));
                                        context.startActivity(biIntent);
                                    }
                                }
                            }
                            // Feedback passes the book's display name from string resources to
                            // AppUtils.sendFeedback. Each book's feedback item uses this same call
                            // with its own name.
                            if (item.getItemId() == R.id.hafezi_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.hafezi_quran));
                            }
                        }
                        // Type 2 guards book info behind a database setup check and reads the last
                        // read surah from its own preferences file.
                        if (bookId == 2) {

                            if (item.getItemId() == R.id.popUpBookInfo) {
                                // The setup flag is stored in the preferences file named after the
                                // package, not in the default preferences used by loadSavedList.
                                SharedPreferences sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                                // A missing value reads as 0, and 1 > 0 holds, so until something
                                // stores a version of 1 or more, every book info tap opens the
                                // setup dialog instead.
                                int tQuranDbVersion = sharedPreferences.getInt("tQuranDbVersion", 0);
                                Bundle args = new Bundle();
                                args.putString("fromWhere", "adapter");

                                // the database has not been set up yet, show the setup dialog
                                if (1 > tQuranDbVersion) {
                                    // fromWhere set to adapter is passed as the dialog's
                                    // arguments. The cast means this branch fails unless the
                                    // context is a FragmentActivity.
                                    DatabaseSetupDialog.show(((FragmentActivity) context).getSupportFragmentManager(), args);
                                } else {
                                    // Once the stored version is at least 1, book info opens
                                    // through startFragment, with no content id or title extras.
                                    startFragment(bookId, "book_info");
                                }
                            }
                            if (item.getItemId() == R.id.popUpJumpAyah) {
                                // This item only shows a fixed message and opens nothing.
                                showSnackbar("কাজ সম্পন্ন হয়েছে, খুব শীঘ্রই অবমুক্ত করা হবে ইনশাআল্লাহ!");
                            }

                            if (item.getItemId() == R.id.popUpLastRead) {
                                // Each value of the last read surah is read with a neutral
                                // default: 0 for numbers, null for strings. An empty file
                                // therefore falls into the nothing-read branch below.
                                SharedPreferences lastReadSharedPreferences = context.getSharedPreferences("last_read_surah", Context.MODE_PRIVATE);

                                long sura_id = lastReadSharedPreferences.getLong("SURA_ID", 0);
                                long ayah_count = lastReadSharedPreferences.getLong("AYAH_COUNT", 0);
                                String sura_name = lastReadSharedPreferences.getString("SURA_NAME", null);
                                String sura_meaning = lastReadSharedPreferences.getString("SURA_MEANING", null);
                                String preface = lastReadSharedPreferences.getString("PREFACE", null);
                                String sura_type = lastReadSharedPreferences.getString("SURA_TYPE", null);
                                int last_read_position = lastReadSharedPreferences.getInt("LAST_READ_POSITION", 0);

                                // Either a zero surah id or a zero ayah count counts as nothing
                                // read. Otherwise all seven values go to AyahActivity, some under
                                // renamed keys: SURA_ID becomes surah_id and SURA_NAME becomes
                                // name_bengali, for instance.
                                if (sura_id == 0 || ayah_count == 0) {
                                    showSnackbar("এখনো পর্যন্ত কিছুই পড়া হয়নি");
                                } else {
                                    Bundle b = new Bundle();
                                    b.putLong("surah_id", sura_id);
                                    b.putLong("ayah_count", ayah_count);
                                    b.putString("name_bengali", sura_name);
                                    b.putString("meaning_bengali", sura_meaning);
                                    b.putString("preface", preface);
                                    b.putString("type", sura_type);
                                    b.putInt("LAST_READ_POSITION", last_read_position);
                                    Intent intent = new Intent(context, AyahActivity.class);
                                    intent.putExtras(b);
                                    context.startActivity(intent);

                                }
                            }
                            // Type 2 bookmarks live in the database8 BookmarkDatabase singleton.
                            // The list is fetched only to test its size, and only a non-empty list
                            // opens the bookmark screen.
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.database8.BookmarkDatabase bookmarkDatabase = com.elrevio.markazulquran.database8.BookmarkDatabase.getInstance(context);
                                if (bookmarkDatabase.getBookmarks().size() == 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডারে কোন আয়াত নেই");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.taojihul_quran));
                            }
                        }
                        if (bookId == 3) {

                            if (item.getItemId() == R.id.action_s_quran_info) {
                                // Passes bookId 3, content id 29 and the title of the item at menu
                                // position 0. The title is taken by position, not by id, so
                                // reordering popup_s_quran would change the heading shown.
                                startFragmentWithTitle(bookId, 29, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            // Favourites for type 3 come from the FavoritesHelper singleton. Only
                            // a non-empty list opens the bookmark screen in FragmentsActivity.
                            if (item.getItemId() == R.id.action_s_quran_fav) {

                                FavoritesHelper favoritesHelper = FavoritesHelper.getInstance(context);
                                // A list size is never negative, so the <= 0 tests used here and
                                // the == 0 tests used in other books behave the same.
                                if (favoritesHelper.getAllFavorites().size() <= 0) {
                                    showSnackbar("পছন্দের তালিকায় কোন আয়াত নেই");

                                } else {
                                    //load new fragment with data
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.action_s_quran_LastRead) {
                                // LAST_READ_TITLE falls back to the generic last-read string when
                                // missing. chapterId stays the deciding value: 0 means nothing was
                                // read.
                                SharedPreferences lastReadSharedPreferences = context.getSharedPreferences("last_read_sQuran", Context.MODE_PRIVATE);
                                int chapterId = lastReadSharedPreferences.getInt("LAST_READ_CHAPTER_ID", 0);
                                String chapter_title = lastReadSharedPreferences.getString("LAST_READ_TITLE", context.getString(R.string.action_lastRead));
                                int lastReadPosition = lastReadSharedPreferences.getInt("LAST_READ_POSITION", 0);
                                // With a stored chapter, the chapter id, title and position go to
                                // SQuranAyahActivity under the keys chapterId, chapter_title and
                                // position.
                                if (chapterId == 0) {
                                    showSnackbar("এখনো কিছুই পড়া হয়নি");
                                } else {
                                    // create bundle append value
                                    Bundle b = new Bundle();
                                    b.putInt("chapterId", chapterId);
                                    b.putString("chapter_title", chapter_title);
                                    b.putInt("position", lastReadPosition);
                                    Intent intent = new Intent(context, SQuranAyahActivity.class);
                                    intent.putExtras(b);
                                    context.startActivity(intent);
                                }
                            }

                            if (item.getItemId() == R.id.action_s_quran_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.subject_quran));
                            }
                        }

                        if (bookId == 4) {

                            if (item.getItemId() == R.id.action_quranic_dua_info) {
                                // Content id 1 and menu position 0 supply the page and heading for
                                // type 4's info screen.
                                startFragmentWithTitle(bookId, 1, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.action_quranic_dua_fav) {
                                FavouriteDuaDatabase favouriteDuaDatabase = FavouriteDuaDatabase.getInstance(context);
                                // Favourite duas for type 4 come from the FavouriteDuaDatabase
                                // singleton. This is a different store from the
                                // FavouriteDuaDbHelper used by type 7.
                                if (favouriteDuaDatabase.getAllFavourites().size() <= 0) {
                                    showSnackbar("পছন্দের তালিকায় কোন দু‘আ নেই");
                                } else {
                                    // load fragment
                                    startFragment(bookId, "bookmark");

                                }
                            }

                            if (item.getItemId() == R.id.action_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.quranic_dua));
                            }

                        }
                        if (bookId == 5) {

                            if (item.getItemId() == R.id.action_book_info) {
                                // Type 5 offers only book info, with content id 2, and feedback.
                                startFragmentWithTitle(bookId, 2, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }

                            if (item.getItemId() == R.id.action_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.manzil));
                            }

                        }
                        if (bookId == 6) {

                            // The five info items of this menu pass content ids 3 to 7 and read
                            // their titles from menu positions 0 to 4, in the same order. If
                            // popup_prophets_dua is reordered, each page would get another item's
                            // title.
                            if (item.getItemId() == R.id.action_dua_feature) {
                                startFragmentWithTitle(bookId, 3, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }

                            if (item.getItemId() == R.id.action_book_info) {
                                startFragmentWithTitle(bookId, 4, "book_info", String.valueOf(menu.getItem(1).getTitle()));
                            }

                            if (item.getItemId() == R.id.benefit_of_dua) {
                                startFragmentWithTitle(bookId, 5, "book_info", String.valueOf(menu.getItem(2).getTitle()));
                            }
                            if (item.getItemId() == R.id.action_dua_condition) {
                                startFragmentWithTitle(bookId, 6, "book_info", String.valueOf(menu.getItem(3).getTitle()));
                            }
                            if (item.getItemId() == R.id.action_transliteration) {
                                startFragmentWithTitle(bookId, 7, "book_info", String.valueOf(menu.getItem(4).getTitle()));
                            }
                            if (item.getItemId() == R.id.last_read_prophets_dua) {
                                // The position comes from the saved_dua file, but the dua list
                                // comes from the default preferences through loadSavedList. Only a
                                // null list counts as nothing read. With a stored list and no
                                // stored position, the viewer opens at position 0.
                                SharedPreferences sharedPreferences1 = context.getSharedPreferences("saved_dua", Context.MODE_PRIVATE);

                                ArrayList<Dua> savedDuas = loadSavedList("ARRAY_LIST");
                                int last_read_position = sharedPreferences1.getInt("LAST_READ_POSITION", 0);
                                if (savedDuas == null) {
                                    showSnackbar("এখনো পর্যন্ত কিছুই পড়া হয়নি");
                                } else {
                                    Intent intent = new Intent(context, ProphetsDuaViewer.class);
                                    intent.putExtra("position", last_read_position);
                                    // The whole saved list travels in the intent as parcelables.
                                    // putParcelableArrayListExtra only accepts a list of
                                    // Parcelable, so Dua has to implement it for this line to
                                    // compile.
                                    intent.putParcelableArrayListExtra("DUA_DATA", savedDuas);
                                    context.startActivity(intent);
                                }

                            }
                            if (item.getItemId() == R.id.action_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.prophetsdua));
                            }

                        }
                        if (bookId == 7) {
                            if (item.getItemId() == R.id.munajat_book_info) {
                                startFragment(bookId, "book_info");
                            }
                            if (item.getItemId() == R.id.munajat_favourite) {
                                // Type 7 favourites use the FavouriteDuaDbHelper singleton. An
                                // empty list gives the snackbar; otherwise the bookmark screen
                                // opens.
                                FavouriteDuaDbHelper favouriteDuaDbHelper = FavouriteDuaDbHelper.getInstance(context);
                                if (favouriteDuaDbHelper.getFavourites().size() == 0) {
                                    showSnackbar("পছন্দের তালিকায় কোন দু‘আ নেই");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.munajat_last_read) {
                                SharedPreferences sharedPreferences13 = context.getSharedPreferences("munajat", Context.MODE_PRIVATE);

                                // TITLE defaults to null, while position and manzil_id default to
                                // 0. Only the title decides whether anything was read.
                                String title = sharedPreferences13.getString("TITLE", null);
                                int last_read_position = sharedPreferences13.getInt("LAST_READ_POSITION", 0);
                                int manzil_id = sharedPreferences13.getInt("manzil_id", 0);
                                // Nothing counts as read until the viewer has stored its title;
                                // position 0 of manzil 0 is the first dua, a real place to reopen.
                                if (title == null) {
                                    showSnackbar("এখনো পর্যন্ত কিছুই পড়া হয়নি");
                                } else {

                                    // The viewer gets the stored position, title and manzil id,
                                    // plus from set to app.
                                    Intent munajatIntent = new Intent(context, MunajatViewer.class);
                                    munajatIntent.putExtra("position", last_read_position);
                                    munajatIntent.putExtra("TITLE", title);
                                    munajatIntent.putExtra("from", "app");
                                    munajatIntent.putExtra("manzil_id", manzil_id);
                                    context.startActivity(munajatIntent);
                                }
                            }
                            if (item.getItemId() == R.id.munajat_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.munajat));
                            }
                        }
                        if (bookId == 8) {
                            if (item.getItemId() == R.id.masail_book_info) {
                                startFragment(bookId, "book_info");
                            }
                            if (item.getItemId() == R.id.masail_writer_info) {
                                // The writer info item uses the writer_info tag and content id 13,
                                // with its heading taken from menu position 0.
                                startFragmentWithTitle(bookId, 13, "writer_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.masail_lastRead) {
                                SharedPreferences sharedPreferences12 = context.getSharedPreferences("masail_of_prayer", Context.MODE_PRIVATE);

                                // The pager position defaults to 0, so the negative test below
                                // only rejects a stored negative value. With nothing stored,
                                // MasailViewer opens at position 0.
                                int last_read_position = sharedPreferences12.getInt("MASAIL_PAGER_POSITION", 0);
                                boolean isFirstRun = sharedPreferences12.getBoolean("isFirstRunDua", true);
                                if (last_read_position < 0) {
                                    showSnackbar("এখনো পর্যন্ত কিছুই পড়া হয়নি");
                                } else {
                                    Intent singleItemIntent = new Intent(context, MasailViewer.class);
                                    singleItemIntent.putExtra("position", last_read_position);
                                    context.startActivity(singleItemIntent);
                                }
                            }
                            // Type 8 bookmarks come from the database4 BookmarkDatabaseHelper
                            // singleton.
                            if (item.getItemId() == R.id.masail_bookmark) {
                                BookmarkDatabaseHelper bookmarkDatabaseHelper = BookmarkDatabaseHelper.getInstance(context);
                                if (bookmarkDatabaseHelper.getBookmarks().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }

                            }
                            if (item.getItemId() == R.id.masail_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.masailofprayer));
                            }
                        }

                        // Types 9 to 16 follow one pattern on the shared menu: book info with a
                        // fixed content id (14 to 21 in order), last read through the book's own
                        // viewer, a bookmark check against the book's own database class, and
                        // feedback.
                        if (bookId == 9) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 14, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                SharedPreferences sharedPreferences10 = context.getSharedPreferences("prophets_salat", Context.MODE_PRIVATE);

                                int last_read_position = sharedPreferences10.getInt("WEB_POSITION_PROPHETS_SALAT", 0);
                                // As with type 8, a missing position reads as 0 and passes the
                                // negative test, so the viewer opens at its start.
                                if (last_read_position < 0) {
                                    showSnackbar("এখনো পর্যন্ত কিছুই পড়া হয়নি");
                                } else {
                                    Intent singleItemIntent = new Intent(context, ProphetsSalatViewer.class);
                                    singleItemIntent.putExtra("position", last_read_position);
                                    context.startActivity(singleItemIntent);
                                }
                            }
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.salat.data.BookmarkDbHelper bookmarkDbHelper = com.elrevio.markazulquran.salat.data.BookmarkDbHelper.getInstance(context);
                                if (bookmarkDbHelper.getAll().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    // load fragment
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.prophets_salat));
                            }
                        }
                        if (bookId == 10) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 15, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                // Types 10, 11, 12, 13, 14, 16 and 18 open their viewer with no
                                // check at all. A missing position becomes 0, and the viewer
                                // starts from the beginning.
                                SharedPreferences sharedPreferences11 = context.getSharedPreferences("your_salat_pager", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences11.getInt("PAGER_POSITION_YOUR_SALAT", 0);
                                Intent singleItemIntent = new Intent(context, YourSalatViewer.class);
                                singleItemIntent.putExtra("position", last_read_position);
                                context.startActivity(singleItemIntent);
                            }
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.bookmark.database.BookmarkDatabase tBookmarkDatabase = com.elrevio.markazulquran.bookmark.database.BookmarkDatabase.getInstance(context);
                                if (tBookmarkDatabase.getAll().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    // load fragment
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.your_salat));
                            }
                        }
                        if (bookId == 11) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 16, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                // Each book keeps its last position in its own preferences file
                                // under its own key. Changing a file or key name here has to match
                                // whatever the viewer stores.
                                SharedPreferences sharedPreferences9 = context.getSharedPreferences("islam_muslim", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences9.getInt("WEB_POSITION_ISLAM_MUSLIM", 0);
                                Intent singleItemIntent = new Intent(context, IslamMuslimViewer.class);
                                singleItemIntent.putExtra("position", last_read_position);
                                context.startActivity(singleItemIntent);
                            }
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.database2.BookmarkDbHelper bookmarkDbHelper = com.elrevio.markazulquran.database2.BookmarkDbHelper.getInstance(context);
                                if (bookmarkDbHelper.getBookmarks().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    // load fragment
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.islam_and_muslim));
                            }
                        }
                        if (bookId == 12) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 17, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                SharedPreferences sharedPreferences8 = context.getSharedPreferences("icon_invitation_of_quran", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences8.getInt("WEB_POSITION_INVITATION_OF_QURAN", 0);
                                Intent singleItemIntent = new Intent(context, InvitationOfQuranViewer.class);
                                singleItemIntent.putExtra("position", last_read_position);
                                context.startActivity(singleItemIntent);
                            }
                            // The bookmark classes differ per book, in package and method name
                            // (getAll, getAllBookmarks, getBookmarks), though each branch only
                            // checks whether the result is empty.
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.database.BookmarkDatabase bookmarkDatabase = com.elrevio.markazulquran.database.BookmarkDatabase.getInstance(context);
                                if (bookmarkDatabase.getAllBookmarks().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.invitation_of_quran));
                            }
                        }
                        if (bookId == 13) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 18, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                SharedPreferences sharedPreferences7 = context.getSharedPreferences("tarabi", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences7.getInt("WEB_POSITION_TARABI", 0);
                                Intent singleItemIntent = new Intent(context, TarabiViewer.class);
                                singleItemIntent.putExtra("position", last_read_position);
                                context.startActivity(singleItemIntent);
                            }
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.tarabi.data.BookmarkDatabase bookmarkDatabase = com.elrevio.markazulquran.tarabi.data.BookmarkDatabase.getInstance(context);
                                if (bookmarkDatabase.getAll().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.tarabi));
                            }
                        }
                        if (bookId == 14) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 19, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                SharedPreferences sharedPreferences6 = context.getSharedPreferences("mazhab", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences6.getInt("WEB_POSITION_MAZHAB", 0);
                                Intent intent_mazhab = new Intent(context, MazhabViewer.class);
                                intent_mazhab.putExtra("position", last_read_position);
                                // MazhabViewer also receives the chapter list held in
                                // ChapterListFragment's static chapters field, so what it gets is
                                // whatever that field holds at the moment of the tap.
                                intent_mazhab.putParcelableArrayListExtra("WEB_URL_MAZHAB", ChapterListFragment.chapters);
                                context.startActivity(intent_mazhab);
                            }
                            if (item.getItemId() == R.id.popUpBookmark) {

                                com.elrevio.markazulquran.data.BookmarkDatabase bookmarkDatabase = com.elrevio.markazulquran.data.BookmarkDatabase.getInstance(context);
                                if (bookmarkDatabase.getAll().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.mazhab));
                            }
                        }
                        if (bookId == 15) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 20, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                SharedPreferences sharedPreferences5 = context.getSharedPreferences("taklid_pager", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences5.getInt("PAGER_POSITION_TAKLID", 0);
                                // Unlike the other pager books, type 15 treats position 0 as
                                // nothing read. A reader whose stored position is the first page
                                // gets the message instead of the viewer.
                                if (last_read_position <= 0) {
                                    showSnackbar("এখনো পর্যন্ত কিছুই পড়া হয়নি");
                                } else {
                                    Intent intent_taklid = new Intent(context, TaklidViewer.class);
                                    intent_taklid.putExtra("position", last_read_position);
                                    context.startActivity(intent_taklid);
                                }
                            }
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.taklid.database.BookmarkDbHelper bookmarkDbHelper = com.elrevio.markazulquran.taklid.database.BookmarkDbHelper.getInstance(context);
                                if (bookmarkDbHelper.getAllBookmarks().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.taklid));
                            }
                        }
                        if (bookId == 16) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                startFragmentWithTitle(bookId, 21, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                            if (item.getItemId() == R.id.popUpLastRead) {
                                SharedPreferences sharedPreferences4 = context.getSharedPreferences("ramadan", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences4.getInt("WEB_POSITION_RAMADAN", 0);
                                Intent intent_ramadan = new Intent(context, RamadanViewer.class);
                                intent_ramadan.putExtra("position", last_read_position);
                                context.startActivity(intent_ramadan);
                            }
                            if (item.getItemId() == R.id.popUpBookmark) {
                                com.elrevio.markazulquran.database6.BookmarkDatabase bookmarkDatabase = com.elrevio.markazulquran.database6.BookmarkDatabase.getInstance(context);
                                if (bookmarkDatabase.getAllBookmarks().size() <= 0) {
                                    showSnackbar("বুকমার্ক ফোল্ডার খালি");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.popUpFeedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.ramadan));
                            }
                        }
                        if (bookId == 17) {
                            if (item.getItemId() == R.id.action_book_info) {
                                // Type 17 has only book info, opened without content id or title,
                                // and feedback.
                                startFragment(bookId, "book_info");
                            }
                            if (item.getItemId() == R.id.action_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.dewanul_aziz));
                            }
                        }
                        if (bookId == 18) {
                            if (item.getItemId() == R.id.last_prophet_book_info) {
                                startFragment(bookId, "book_info");
                            }
                            // Type 18 has its own menu ids but the same last-read, bookmark and
                            // feedback shape as the shared-menu books. Last read opens
                            // LastProphetViewer unchecked.
                            if (item.getItemId() == R.id.last_prophet_lastRead) {
                                SharedPreferences sharedPreferences3 = context.getSharedPreferences("last_prophet_pager", Context.MODE_PRIVATE);
                                int last_read_position = sharedPreferences3.getInt("LAST_PROPHET_PAGER_POSITION", 0);
                                Intent intent_last_prophet = new Intent(context, LastProphetViewer.class);
                                intent_last_prophet.putExtra("position", last_read_position);
                                context.startActivity(intent_last_prophet);
                            }
                            // Type 18 bookmarks use the database3 BookmarkHelper singleton. Its
                            // empty message is in English, while the other books use fixed
                            // messages of their own.
                            if (item.getItemId() == R.id.last_prophet_bookmark) {
                                BookmarkHelper databaseHelper = BookmarkHelper.getInstance(context);
                                if (databaseHelper.getBookmarks().size() <= 0) {
                                    showSnackbar("Bookmark folder is empty");
                                } else {
                                    startFragment(bookId, "bookmark");
                                }
                            }
                            if (item.getItemId() == R.id.last_prophet_feedback) {
                                AppUtils.sendFeedback(context, context.getString(R.string.last_prophet));
                            }
                        }
                        if (bookId == 19) {
                            if (item.getItemId() == R.id.popUpBookInfo) {
                                // Type 19 shares popup_common, but only book info, with content id
                                // 28, is handled. Its other items do nothing.
                                startFragmentWithTitle(bookId, 28, "book_info", String.valueOf(menu.getItem(0).getTitle()));
                            }
                        }

                        // Every click ends here with false, after its branch has already run, so
                        // the handler never reports the item as consumed.
                        return false;
                    }
                });
                //displaying the popup
                popup.show();
            }
        });
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout view you have created for the list rows here
        View view = inflater.inflate(R.layout.main_row_view, parent, false);
        // Looks up android.R.id.content under the activity's decor view, so every created holder
        // refreshes the same snackbar anchor. The Activity cast requires an Activity context.
        rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new ChapterViewHolder(view);
    }


    // start fragment with title
    void startFragmentWithTitle(int bookId, int fragmentId, String fragmentTag, String title) {
        // Builds one explicit intent to FragmentsActivity carrying the book, content id, screen
        // tag and heading as extras. The tags used in this file are book_info, writer_info and
        // bookmark.
        Intent fragmentIntent = new Intent(context, FragmentsActivity.class);
        fragmentIntent.putExtra("bookId", bookId); // identify path
        fragmentIntent.putExtra("contentId", fragmentId);
        fragmentIntent.putExtra("references", fragmentTag);
        fragmentIntent.putExtra("title", title); // activity title
        context.startActivity(fragmentIntent);
    }


    /**
     * Same intent without contentId or title extras. It is used for bookmark and favourite lists
     * and for the book info items that pass no id.
     */
    void startFragment(int bookId, String fragmentTag) {
        Intent fragmentIntent = new Intent(context, FragmentsActivity.class);
        fragmentIntent.putExtra("bookId", bookId); // identify path
        fragmentIntent.putExtra("references", fragmentTag);
        context.startActivity(fragmentIntent);
    }


    // Set data array.
    public void setItems(ArrayList<ChapterItem> items) {
        // get items array
        this.items = items;
        // notify adapter about the changes.
        notifyDataSetChanged();
    }

    /**
     * Moves one item by swapping neighbours step by step, which shifts everything in between by
     * one place. For example, moving from 1 to 3 in A,B,C,D swaps 1 and 2 to give A,C,B,D, then 2
     * and 3 to give A,C,D,B.
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            // Moving upward runs the same walk in reverse. Going from 3 to 1 in A,B,C,D gives
            // A,B,D,C and then A,D,B,C.
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // Called after the list is updated, so RecyclerView animates a single move that matches
        // the new order instead of rebinding every row.
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Hook of the item touch listener for a swipe. It only recolors the card to cardViewInner and
     * removes nothing from the list. onDragFinished sets it back to cardViewBackgroundColor.
     */
    @Override
    public void onItemSwiped(ChapterViewHolder holder) {
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cardViewInner));
    }

    /**
     * Restores the card's normal background after a drag or swipe, undoing the color onItemSwiped
     * applied.
     */
    @Override
    public void onDragFinished(ChapterViewHolder holder) {
        holder.cardView.setCardBackgroundColor(ContextCompat.getColor(context, R.color.cardViewBackgroundColor));
    }

    /**
     * A null list counts as zero rows, so RecyclerView never calls onBindViewHolder before
     * setItems supplies data.
     */
    @Override
    public int getItemCount() {
        // count of arraylist items
        return (items == null) ? 0 : items.size();
    }


}
