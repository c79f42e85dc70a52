/*
 * Pages through dua tafseer in a ViewPager2. The pages come from either a category or chapter
 * range in AyahRepository or the saved favourites, and an interstitial ad is shown when the view
 * is torn down. onCreate reads the start position, type, id, ayah count and source from the
 * arguments. onCreateView installs the toolbar, hides it while SearchOptionsDialog.searchQuery is
 * set, loads the duas according to source and shows a one-time hint dialog. onViewCreated builds
 * the TafseerAdapter, jumps to the start page and begins loading the ad, which onDestroyView shows
 * unless the activity is only being recreated.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.adapter.TafseerAdapter;
import com.elrevio.markazulquran.books.dua_in_quran.db.AyahRepository;
import com.elrevio.markazulquran.books.dua_in_quran.db.FavouriteDuaDatabase;
import com.elrevio.markazulquran.books.dua_in_quran.dialog.StoreRedirectDialog;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

public class TafseerFragment extends Fragment {

  /**
   * Null until the load callback supplies an ad. It is set back to null when loading fails or
   * once the ad is shown.
   */
  private com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
  private ArrayList<Ayah> duas;
  private TafseerAdapter adapter;
  private final Handler handler = new Handler(Looper.getMainLooper());
  /**
   * Index of the page to open, from the "position" argument. It is 0 when the argument is missing.
   */
  private int position;
  private ViewPager2 pager;
  /**
   * Set from preferences in showFirstRunDialog. It is false on a new instance until then.
   */
  private boolean firstRun;
  /**
   * source holds the "fromWhere" argument: a value of exactly "nonFav" loads the range, and
   * anything else loads the favourites. type selects the range query.
   */
  private String type, source;
  private long chapterId, ayahCount;
  private Toolbar toolbar;

  /**
   * Stores the favourites in duas as well as returning them.
   */
  private ArrayList<Ayah> loadFavouriteDuas() {
    FavouriteDuaDatabase favouriteDao = FavouriteDuaDatabase.getInstance(getActivity());
    duas = favouriteDao.getAllFavourites();
    return duas;
  }

  public static TafseerFragment newInstance(Bundle args) {
    TafseerFragment fragment = new TafseerFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    inflater.inflate(R.menu.menu_tafseer_qdua, menu);
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_tafseer_qdua, container, false);
    toolbar = root.findViewById(R.id.toolbar);
    if (getActivity() != null) {
      ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    // The toolbar is visible only when SearchOptionsDialog.searchQuery is null.
    if (SearchOptionsDialog.searchQuery != null) {
      toolbar.setVisibility(View.GONE);
    } else {
      toolbar.setVisibility(View.VISIBLE);
    }

    // Starts from a new empty list, so a range load with an unknown type leaves duas empty instead
    // of holding an older list.
    duas = new ArrayList<>();
    pager = root.findViewById(R.id.tafseerContainer);
    // On the first view creation adapter is still null. onViewCreated builds the adapter and sets
    // it on the pager.
    pager.setAdapter(adapter);

    // matches treats its argument as a regular expression that must cover the whole string, so
    // only a source equal to "nonFav" takes this branch. A null source throws NullPointerException
    // here, so the "fromWhere" argument is required.
    if (source.matches("nonFav")) {
      duas = loadDuasForRange(chapterId, ayahCount);
    } else {
      duas = loadFavouriteDuas();
    }



    showFirstRunDialog();

    return root;
  }


  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Log.e("QDTFrag: ", "onDestroyView Called");
    // Skipped when no ad has loaded, when getActivity() is null or when the activity is only
    // being recreated for a configuration change.
    if (interstitialAd != null) {
      if (getActivity() != null && !getActivity().isChangingConfigurations()) {
        interstitialAd.show(getActivity());
        // Cleared after showing, so the same ad object is not shown again by a later
        // onDestroyView.
        interstitialAd = null;
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(@NonNull MenuItem item) {
    // Opens StoreRedirectDialog for the ibn_kasir item, then still passes the item to super and
    // returns its result.
    if (item.getItemId() == R.id.ibn_kasir) {
      StoreRedirectDialog.show(getChildFragmentManager());
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    setHasOptionsMenu(true);

    // duas was filled in onCreateView, which runs before this method, so the adapter is built on
    // the loaded list.
    adapter = new TafseerAdapter(duas, getActivity());
    adapter.notifyDataSetChanged();
    pager.setAdapter(adapter);
    // false jumps straight to the start page without a scroll animation.
    pager.setCurrentItem(position, false);

    // Prepare for the ad call
    com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

    if (getActivity() != null) {
      // The ad unit id comes from the InterstitialAdsText string resource. Loading is
      // asynchronous: interstitialAd stays null until onAdLoaded runs, so a view destroyed before
      // then shows no ad.
      com.google.android.gms.ads.interstitial.InterstitialAd.load(getActivity(), getString(R.string.InterstitialAdsText),
         adRequest, new com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback() {
           @Override
           public void onAdFailedToLoad(@NonNull LoadAdError adError) {
              Log.i("ContentValues", adError.getMessage());
              interstitialAd = null;
           }

           @Override
           public void onAdLoaded(@NonNull com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
              interstitialAd = interstitial;
              Log.i("ContentValues", "onAdLoaded");
           }
         });

    }

    // Set the title of the toolbar
    toolbar.setTitle(R.string.tafseer_title);
    // Go back to the previous screen
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (getActivity() != null) {
          getActivity().onBackPressed();
        }
      }
    });
  }

  public void showFirstRunDialog() {
    if (getActivity() != null) {
      SharedPreferences sharedPreferences = getActivity().getSharedPreferences("FIRST_RUN_TAFSEER",
         Context.MODE_PRIVATE);
      // Defaults to true, so the dialog shows until the flag is first written. When getActivity() is null,
      // firstRun keeps its field value, which is false on a new instance.
      firstRun = sharedPreferences.getBoolean("firstRunTafseer", true);
    }

    // When the flag is true, the hint is shown and the flag is written false right after show,
    // before the user taps the button. The hint therefore appears only once, even if it is
    // dismissed another way.
    if (firstRun) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage("\u0986\u0997\u09c7\u09b0 \u0993 \u09aa\u09b0\u09c7\u09b0 \u09a6\u09c1\u2018\u0986\u09b0 \u09a4\u09be\u09ab\u09b8\u09c0\u09b0 \u09aa\u09dc\u09a4\u09c7 \u09ac\u09b0\u09cd\u09a4\u09ae\u09be\u09a8 \u09aa\u09c7\u0987\u099c " +
         "\u09a5\u09c7\u0995\u09c7 \u09a1\u09be\u09a8\u09c7 \u09ac\u09be\u09ae\u09c7 \u099f\u09be\u09a8\u09c1\u09a8 (\u09b8\u09cb\u09df\u09be\u0987\u09aa \u0995\u09b0\u09c1\u09a8)\u0964" +
         " \u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09a4\u09be\u09ab\u09b8\u09c0\u09b0 \u09aa\u09dc\u09a4\u09c7 \u09aa\u09cd\u09b2\u09c7 \u09b8\u09cd\u099f\u09cb\u09b0 \u09a5\u09c7\u0995\u09c7 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8 " +
         "\u201c\u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0987\u09ac\u09a8\u09c7 \u0995\u09be\u099b\u09c0\u09b0\u201d \u0985\u09cd\u09af\u09be\u09aa\u0964");

      builder.setPositiveButton("\u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9", new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      builder.show();
      // Writes the same preference file and key that are read above.
      SharedPreferences.Editor editor = getActivity().getSharedPreferences("FIRST_RUN_TAFSEER",
         Context.MODE_PRIVATE).edit();
      editor.putBoolean("firstRunTafseer", false);
      editor.apply();
    }
  }

  /**
   * "category" calls getCategoryAyahs and "chapter" calls getSectionAyahs, both with listId and
   * totalAyahs. Any other type leaves duas as it was, which is the empty list set in onCreateView.
   * type must be non-null, because switching on a null String throws NullPointerException.
   */
  public ArrayList<Ayah> loadDuasForRange(long listId, long totalAyahs) {
    AyahRepository repository = AyahRepository.getInstance(getActivity());

    switch (type) {
      case "category":
        duas = repository.getCategoryAyahs(listId, totalAyahs);
        break;
      case "chapter":
        duas = repository.getSectionAyahs(listId, totalAyahs);
        break;
    }
    return duas;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Enables the options menu so that menu_tafseer_qdua is inflated.
    setHasOptionsMenu(true);

    if (getArguments() != null) {
      // getInt and getLong return 0 for a missing key, so without "position" the pager opens the
      // first page.
      position = getArguments().getInt("position");
      type = getArguments().getString("type");
      chapterId = getArguments().getLong("id");
      ayahCount = getArguments().getLong("ayah_count");
      source = getArguments().getString("fromWhere");
    }
  }
}
