/*
 * Shows every chapter from ChapterDao in a two-column grid and turns the toolbar's drawer toggle
 * into a back button. The list is loaded on the main thread each time the view is created and is
 * kept in a static field. The fragment needs MainActivity's static toggle and shadowView to exist
 * and needs MainActivity as its host. onResume sets the action bar title and shows the shadow
 * view.
 */
package com.elrevio.markazulquran.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.GridSpacingDecoration;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.listing.adapter.IslamMuslimListAdapter;
import com.elrevio.markazulquran.database2.ChapterDao;
import com.elrevio.markazulquran.model3.Chapter;

import java.util.ArrayList;

public class ChapterListFragment extends Fragment
{
  /**
   * Static, so the most recently loaded list is shared by all instances and outlives the fragment.
   */
  public static ArrayList<Chapter> chapters;

  public IslamMuslimListAdapter adapter;

  private int dpToPx(int dp)
  {
    // Converts dp to pixels using the screen density and rounds the result; for example, -2 dp at
    // density 2.0 gives -4 px.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
  }

  private ArrayList<Chapter> loadChapters()
  {
    // Creates a new ChapterDao rather than using the shared instance. getAllChapters closes the
    // database it reads.
    ChapterDao chapterDao = new ChapterDao(getActivity());
    return chapterDao.getAllChapters();
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
  {
    View view = layoutInflater.inflate(R.layout.fragment_recyclerview, viewGroup, false);

    RecyclerView recyclerView = view.findViewById(R.id.recycler_common);
    recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
    // The span count of 2 matches the grid's two columns; the spacing passed is negative, -2 dp.
    recyclerView.addItemDecoration(new GridSpacingDecoration(2, dpToPx(-2), false));
    recyclerView.setItemAnimator(new DefaultItemAnimator());

    chapters = new ArrayList<>();
    // Replaces the empty list created just above. The load runs on the main thread before the
    // adapter is built.
    chapters = loadChapters();
    adapter = new IslamMuslimListAdapter(getContext(), chapters);
    recyclerView.setAdapter(adapter);

    // Replace the drawer icon with a back action
    MainActivity.toggle.setDrawerIndicatorEnabled(false);
    // MainActivity.toggle is static and must already exist. This fragment must be hosted by
    // MainActivity, which onResume also casts to.
    MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        if (getActivity() != null)
        {
          getActivity().onBackPressed();
        }
      }
    });

    return view;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    if (getActivity() != null)
    {
      ActionBar actionBar = ((MainActivity)getActivity()).getSupportActionBar();
      actionBar.setTitle(R.string.islam_and_muslim);
    }

    MainActivity.shadowView.setVisibility(View.VISIBLE);
  }
}
