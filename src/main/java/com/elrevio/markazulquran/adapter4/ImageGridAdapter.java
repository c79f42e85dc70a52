/*
 * Fills a grid with one cell per title. Each cell shows the title, the image resource at the same
 * index, and a background colour taken from a fixed table by index, depending on whether the
 * device is in night mode. A cell is reused when the grid passes back a convertView, and otherwise
 * it is inflated from grid_single.
 */
package com.elrevio.markazulquran.adapter4;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrevio.markazulquran.R;

public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Indexed in parallel with titles, and it must be at least as long, because getCount uses
     * titles.length.
     */
    private final int[] images;
    private final String[] titles;

    /**
     * ARGB colour values, one per cell position. getView indexes this array and darkColors
     * directly by position, and each holds nine entries.
     */
    private static final int[] lightColors = new int[]{1853023856, 1692505327, 1687381590, 1693797742,
            1855838965, 1852040364, 1688793386, 1687003634, 1691212857};

    private static final int[] darkColors = new int[]{1677807616, 1680670774, 1850093351, 1683161361,
            2013276715, 1677750592, 1849908736, 1679434051, 2019316480};

    public ImageGridAdapter(Context context, String[] titles, int[] images) {
        this.context = context;
        this.images = images;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View gridViewSingle;
        if (convertView == null) {
            // A fallback for when getSystemService returns no inflater.
            gridViewSingle = new View(context);
            if (layoutInflater != null) {
                // Inflated with a null parent, so layout parameters on the XML root are not
                // applied to the cell.
                gridViewSingle = layoutInflater.inflate(R.layout.grid_single, null);
            }
        } else {
            gridViewSingle = convertView;
        }
        TextView textView = gridViewSingle.findViewById(R.id.android_gridview_text);
        ImageView imageView = gridViewSingle.findViewById(R.id.android_gridview_image);
        textView.setText(titles[position]);
        imageView.setImageResource(images[position]);


        // Light/Dark mode detection
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only YES and NO set a background; an undefined night mode leaves the cell's
        // current background.
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES:
                gridViewSingle.setBackgroundColor(darkColors[position]);
                break;

            case Configuration.UI_MODE_NIGHT_NO:
                gridViewSingle.setBackgroundColor(lightColors[position]);
                break;
        }

        return gridViewSingle;
    }


}
