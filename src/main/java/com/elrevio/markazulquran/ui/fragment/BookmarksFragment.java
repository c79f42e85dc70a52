/*
 * Shows the saved bookmarks as a vertical list and offers a delete-all item in the options menu.
 * onCreate enables the menu. onCreateView loads every bookmark once from BookmarkDbHelper and
 * hands the list to a ChapterListAdapter. onResume sets the action bar title and needs a
 * FragmentsActivity host. Choosing delete-all asks for confirmation. On yes, it empties the table,
 * clears the list in place, refreshes the adapter, shows a toast and then leaves the screen.
 */
package com.elrevio.markazulquran.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.listing.adapter.ChapterListAdapter;
import com.elrevio.markazulquran.database2.BookmarkDbHelper;
import com.elrevio.markazulquran.model3.Chapter;

import java.util.ArrayList;

public class BookmarksFragment extends Fragment
{
  private ArrayList<Chapter> bookmarks;

  private BookmarkDbHelper dbHelper;

  private RecyclerView recyclerView;

  private ChapterListAdapter adapter;

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater)
  {
    menuInflater.inflate(R.menu.menu_delete, menu);
    super.onCreateOptionsMenu(menu, menuInflater);
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
  {
    View view = layoutInflater.inflate(R.layout.fragment_recyclerview, viewGroup, false);

    recyclerView = view.findViewById(R.id.recycler_common);

    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    recyclerView.setLayoutManager(layoutManager);

    bookmarks = new ArrayList<>();
    this.dbHelper = BookmarkDbHelper.getInstance(getActivity());
    // Replaces the empty list created just above. This same list object goes to the adapter and is
    // later cleared in place when all bookmarks are deleted.
    bookmarks = this.dbHelper.getBookmarks();

    recyclerView.setHasFixedSize(true);
    adapter = new ChapterListAdapter(getActivity(), bookmarks);
    recyclerView.setAdapter(adapter);

    return view;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem)
  {
    if (menuItem.getItemId() == R.id.menu_delete_all)
    {
      AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

      alertBuilder.setMessage(getString(R.string.wanna_delete_bkmark));

      // The positive button performs the deletion; the negative button only dismisses the dialog.
      alertBuilder.setPositiveButton("হ্যাঁ", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          try
          {
            // The table is cleared first. If that throws, the list and views are left unchanged
            // and the failure is only logged.
            dbHelper.clearBookmarks();
            recyclerView.removeAllViewsInLayout();
            bookmarks.clear();
            adapter.notifyDataSetChanged();
            Toast.makeText(getActivity(), getString(R.string.bookmark_deleted), Toast.LENGTH_SHORT).show();
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }

          // Runs whether or not clearing succeeded, so answering yes always leaves this screen
          // when an activity is attached.
          if (getActivity() != null)
          {
            getActivity().onBackPressed();
          }
        }
      });
      alertBuilder.setNegativeButton("না থাক", new DialogInterface.OnClickListener()
      {
        public void onClick(DialogInterface dialog, int which)
        {
          dialog.dismiss();
        }
      });
      alertBuilder.show();

      return true;
    }
    // Returning false lets other handlers, such as the host activity, process items this fragment
    // does not handle.
    return false;
  }

  @Override
  public void onResume()
  {
    super.onResume();

    if (getActivity() != null)
    {
      // The host must be a FragmentsActivity with a support action bar.
      ActionBar actionBar = ((FragmentsActivity)getActivity()).getSupportActionBar();
      actionBar.setTitle(R.string.bookmark_bn);
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Without this call, onCreateOptionsMenu is not invoked and the delete-all item does not
    // appear.
    setHasOptionsMenu(true);
  }
}
