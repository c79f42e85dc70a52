/*
 * Binds each pager position to one page image. The TextItem title at that position is appended to
 * the same API-dependent directory that HafeziViewer checks, and Picasso loads the file scaled to
 * fit the ImageView. Holders are created once per recycled view and apply a colour-inverting
 * filter when the system is in night mode.
 */
package com.elrevio.markazulquran.books.hafeziquran.viewer;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.ColorMatrixColorFilter;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.model.TextItem;
import com.elrevio.markazulquran.utils.AppUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

    private final ArrayList<TextItem> pages;
    private final Context context;
    /**
     * Overwritten on each bind and only read within that call.
     */
    private String imagePath;

    ImageAdapter(Context context, ArrayList<TextItem> pages) {
        this.context = context;
        this.pages = pages;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
        TextItem page = pages.get(position);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            imagePath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsoluteFile() + "/HafeziPages/" + page.getTitle();
        } else {
            imagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MarkazulQuran/HafeziPages/" + page.getTitle();
        }
        File file = new File(imagePath);
        // A missing file, for example before the download has finished, leaves the page blank
        // instead of starting a load.
        if (file.exists()) {
            try {
                Picasso.get().load(file)
                        .centerInside()
                        .fit()
                        .noFade()
                        .into(holder.image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A recycled holder may still have a pending load or the previous page's bitmap.
            // Cancelling and clearing it keeps a stale page from appearing at this position.
            Picasso.get().cancelRequest(holder.image);
            holder.image.setImageDrawable(null);
        }
    }

    @NonNull
    @Override
    public ImageAdapter.ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_container_hafezi, parent, false);
        return new ImageHolder(view);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    class ImageHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        ImageHolder(View itemView) {
            super(itemView);
            // The night-mode check runs once for each holder, not on each bind, so the filter
            // follows the configuration seen when the view was created.
            image = itemView.findViewById(R.id.image_container_hafezi);

            // invert the page colours in night mode
            if ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                image.setColorFilter(new ColorMatrixColorFilter(AppUtils.invertMatrix));
            }
        }
    }
}
