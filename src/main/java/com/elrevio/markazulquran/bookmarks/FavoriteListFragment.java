/*
 * Shows the favourite ayahs from the favourites helper in a vertical list and offers a menu action
 * that deletes them all after a confirmation dialog. onCreateView stores the helper, the loaded
 * list and the adapter in fields so the delete handler can later empty that same list and refresh
 * that same adapter. The menu appears only because onCreate enables it, and onResume sets the
 * action bar title each time the fragment comes back to the foreground.
 */
package com.elrevio.markazulquran.bookmarks;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.dua.adapter.DuaAdapter2;
import com.elrevio.markazulquran.database7.FavoritesHelper;
import com.elrevio.markazulquran.model8.Ayah;

import java.util.ArrayList;

/**
 * Fragment listing the favourite ayahs, with an option to delete them all.
 */

public class FavoriteListFragment extends Fragment {

	private DuaAdapter2 adapter;
	private ArrayList<Ayah> verses;
	private RecyclerView recyclerView;
	private FavoritesHelper dao;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call onCreateOptionsMenu is never invoked for this fragment, so the
		// delete-all action would not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_delete, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cast requires the host to be a FragmentsActivity; the null check skips the title
		// while the fragment is detached.
		if (getActivity() != null) {
			((FragmentsActivity) getActivity()).getSupportActionBar().setTitle("\u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u0986\u09df\u09be\u09a4");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view;
		view = inflater.inflate(R.layout.fragment_recyclerview_fast, container, false);
		dao = FavoritesHelper.getInstance(getActivity());
		verses = dao.getAllFavorites();

		recyclerView = view.findViewById(R.id.recycler_common_fast);

		adapter = new DuaAdapter2(getActivity(), verses);
		LinearLayoutManager layoutManager;
		// When the helper returns null, no adapter or layout manager is attached, so the list
		// stays blank.
		if (verses != null) {
			layoutManager = new LinearLayoutManager(getActivity());
			recyclerView.setAdapter(adapter);
			recyclerView.setLayoutManager(layoutManager);
		}
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		if (item.getItemId() == R.id.menu_delete_all) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
			builder.setMessage("\u09aa\u099b\u09a8\u09cd\u09a6\u09c7\u09b0 \u09b8\u09ac \u0986\u09df\u09be\u09a4 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09a4\u09c7 \u099a\u09be\u09a8?");
			builder.setNegativeButton("\u09b9\u09cd\u09af\u09be\u0981", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// The negative button runs the deletion: rows are removed from storage first,
					// then the list handed to the adapter is cleared and the adapter is told to
					// redraw. Any exception is only printed.
					try {
						dao.deleteAllFavorites();
						recyclerView.removeAllViewsInLayout();
						verses.clear();
						adapter.notifyDataSetChanged();
						Toast.makeText(getActivity(), "\u09b8\u09ac \u0986\u09df\u09be\u09a4 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT)
						  .show();
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs whether or not the deletion succeeded, so answering this way always
					// leaves the screen while an activity is attached.
					if (getActivity() != null) {
						getActivity().onBackPressed();
					}
				}
			});
			// The positive button only closes the dialog and leaves the favourites untouched.
			builder.setPositiveButton("\u09a8\u09be \u09a5\u09be\u0995", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			// Returning true marks the item as handled; any other item returns false so other
			// handlers can take it.
			return true;
		}
		return false;
	}
}
