/*
 * Shows the Talimuddin screen: it inflates its layout and gives four heading TextViews a bold font
 * loaded from the Kalpurush asset file. On every resume it sets the host MainActivity's action bar
 * title, checks navigation item 2, enables the drawer indicator and shows the shadow view.
 */
package com.elrevio.markazulquran.home;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;

public class TalimuddinFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_talumuddin, container, false);

        TextView h1 = view.findViewById(R.id.talimuddinH1);
        TextView h2 = view.findViewById(R.id.talimuddinH2);
        TextView h3 = view.findViewById(R.id.talimuddinH3);
        TextView h4 = view.findViewById(R.id.talimuddinH4);


        // Skipped when the fragment is not attached, so the headings then keep their default
        // typeface.
        if (getActivity() != null) {
            // Each call loads a new Typeface from the asset file.
            h1.setTypeface(android.graphics.Typeface.createFromAsset(getActivity().getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);
            h2.setTypeface(android.graphics.Typeface.createFromAsset(getActivity().getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);
            h3.setTypeface(android.graphics.Typeface.createFromAsset(getActivity().getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);
            h4.setTypeface(android.graphics.Typeface.createFromAsset(getActivity().getAssets(), "fonts/Kalpurush.ttf"), Typeface.BOLD);


        }

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The casts require the host activity to be MainActivity.
        if (getActivity() != null){
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_talimuddin);
            ((MainActivity) getActivity()).setNavCheckedItem(2);
        }
        // These are static fields of MainActivity, so they are set even when getActivity() returns
        // null.
        MainActivity.toggle.setDrawerIndicatorEnabled(true);
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
