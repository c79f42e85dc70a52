/*
 * Shows the saved favourite duas, read once from FavouriteDuaDbHelper when the view is built, and
 * lets the user delete them all from the options menu. A stored "pageView" preference picks the
 * layout. "horizontal", also the default, pages one dua at a time in a ViewPager2; any other value
 * shows a vertical RecyclerView. The same adapter serves whichever view is shown, and the other is
 * hidden. Delete-all asks for confirmation, clears the table and the in-memory list, then leaves
 * the screen.
 */
package com.elrevio.markazulquran.dua.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.adapter3.DuaPagerAdapter2;
import com.elrevio.markazulquran.dua.data.FavouriteDuaDbHelper;
import com.elrevio.markazulquran.model5.DuaEntry;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.List;

public class FavouriteDuaFragment extends Fragment {

    private List<DuaEntry> favourites;
    private FavouriteDuaDbHelper favouriteDb;

    private DuaPagerAdapter2 adapter;
    private RecyclerView recyclerView;
    private SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so onCreateOptionsMenu is called and the delete item appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_delete, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_munajat_favourite, container, false);

        favouriteDb = FavouriteDuaDbHelper.getInstance(getActivity());
        favourites = favouriteDb.getFavourites();
        String title = AppUtils.toBanglaNumerals(String.valueOf(favourites.size())) + " টি দু‘আ";

        if (getActivity() != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        }
        // Falls back to "horizontal" when the key has never been saved.
        String pageView = preferences.getString("pageView", "horizontal");

        ViewPager2 pager = rootView.findViewById(R.id.munajat_fav_vapager);
        recyclerView = rootView.findViewById(R.id.favrecyclerViewMunajat);
        adapter = new DuaPagerAdapter2(getContext(), favourites);

        if (favourites != null) {
            // matches is a whole-string regular-expression test, so only the exact value
            // "horizontal" picks the pager.
            if (pageView.matches("horizontal")) {
                recyclerView.setVisibility(View.GONE);
                pager.setAdapter(adapter);
            } else {
                pager.setVisibility(View.GONE);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                // With a LinearLayoutManager the RecyclerView shows every favourite in one
                // scrolling vertical list.
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
            }
        }
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only the delete-all item is handled here; returning false for any other item lets the
        // activity or other fragments handle it.
        if (item.getItemId() == R.id.menu_delete_all) {

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
            builder.setMessage("পছন্দের সব দু‘আ মুছে ফেলতে চান?");
            builder.setPositiveButton("হ্যাঁ", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        // The table is emptied first. Then the list given to the adapter is
                        // cleared and the adapter notified, so the screen matches the database.
                        // Any exception is printed, and the code goes on to close the screen.
                        favouriteDb.clearFavourites();
                        recyclerView.removeAllViewsInLayout();
                        favourites.clear();
                        adapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "সব দু‘আ মুছে ফেলা হয়েছে", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (getActivity() != null) {
                        // Returns to the previous screen after the clear, whether or not it
                        // succeeded.
                        getActivity().onBackPressed();
                    }
                }
            });
            builder.setNegativeButton("না থাক", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            builder.show();
            return true;
        }

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            FragmentsActivity activity = (FragmentsActivity) getActivity();
            // The activity is cast to FragmentsActivity, so this screen must be hosted there.
            activity.getSupportActionBar().setTitle(R.string.qurancin_dua_fav);
        }
    }

}
