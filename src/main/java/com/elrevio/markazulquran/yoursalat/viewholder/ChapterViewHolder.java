/*
 * Holds the views of one chapter card and fills them from a ChapterItem in bind. After copying the
 * texts and images, bind recomputes the cloud icon for three item types by counting files in a
 * download folder. Type 1 uses the HafeziPages folder, and types 4 and 5 use music folders chosen
 * by the "select_qari" preference. The icon shows done only when the folder exists and holds the
 * exact expected count; otherwise it shows the queued icon.
 */
package com.elrevio.markazulquran.yoursalat.viewholder;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.yoursalat.model.ChapterItem;

import java.io.File;

public class ChapterViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView countView;
    private final TextView chapterCountView;
    private final ImageView thumbnailView;
    /**
     * Exposed publicly, unlike the text and thumbnail views, which only bind writes.
     */
    public final ImageView overflowView;
    public final ImageView cloudCheckView;
    public final CardView cardView;

    public ChapterViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        countView = itemView.findViewById(R.id.count);
        chapterCountView = itemView.findViewById(R.id.chapterCount);
        thumbnailView = itemView.findViewById(R.id.thumbnail);
        overflowView = itemView.findViewById(R.id.overflow);
        cloudCheckView = itemView.findViewById(R.id.cloudCheck);
        cardView = itemView.findViewById(R.id.card_view);

    }

    /**
     * Runs the file checks on the calling thread each time a row is bound. The item's own cloud
     * icon is set first and stays only for types other than 1, 4 and 5, or when a check throws.
     */
    public void bind( Context context,ChapterItem album) {
        titleView.setText(album.getTitle());
        countView.setText(album.getCount());
        chapterCountView.setText(album.getChapterCount());
        thumbnailView.setImageResource(album.getThumbnail());
        cloudCheckView.setImageResource(album.getCloudIcon());

        int itemType = album.getType();
        File HafeziDirectory;
        // From Android 10 on, the folder sits under the app's own Pictures files directory; older
        // releases use a MarkazulQuran folder at the shared external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            HafeziDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/HafeziPages");
        } else {
            HafeziDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "MarkazulQuran" + "/" + "HafeziPages");
        }

        if (itemType == 1) {

            try {
                if (HafeziDirectory.exists()) {// directory is exist
                    // listFiles returns null when the path is not a readable directory; the count
                    // then stays 0 and the queued icon is shown.
                    File[] countFile = HafeziDirectory.listFiles();
                    int numberOfFiles = 0;
                    if (countFile != null) {
                        numberOfFiles = countFile.length;
                    }

                    Log.d("", "countFile.exists()");

                    // The match is exact: 609 or 611 files both show the queued icon.
                    if (numberOfFiles == 610) {
                        cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_done_24);
                        Log.d("", "numberOfFiles == " + numberOfFiles);
                    } else {
                        cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_queue_black_24dp);
                        Log.d("", "numberOfFiles != " + numberOfFiles);
                    }

                } else {//not create
                    cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_queue_black_24dp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Any stored value other than "hani_rifai", including an unknown one, selects the al_afasy
        // folders.
        String Qari = PreferenceManager.getDefaultSharedPreferences(context).getString("select_qari", "hani_rifai");
        File HariDirectory;
        if (Qari.equals("hani_rifai")) {
            HariDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/hani_rifai");
        } else {
            HariDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/al_afasy");
        }
        // Directory paths for types 4 and 5 are built for every item, but only read for the
        // matching type.
        if (itemType == 4) {

            try {
                if (HariDirectory.exists()) {// directory is exist
                    File[] countFile = HariDirectory.listFiles();
                    int numberOfFiles = 0;
                    if (countFile != null) {
                        numberOfFiles = countFile.length;
                    }

                    Log.d("", "countFile.exists()");

                    // Exactly 95 files mark the folder complete.
                    if (numberOfFiles == 95) {
                        cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_done_24);
                        Log.d("", "numberOfFiles == 90");
                    } else {
                        cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_queue_black_24dp);
                        Log.d("", "numberOfFiles != 90");
                    }

                } else {//not create
                    cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_queue_black_24dp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Type 5 uses the same reciter choice with an "m_" prefix on the folder name, for example
        // m_al_afasy.
        File mHariDirectory;
        if (Qari.equals("hani_rifai")) {
            mHariDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/m_hani_rifai");
        } else {
            mHariDirectory = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/m_al_afasy");
        }
        if (itemType == 5) {

            try {
                if (mHariDirectory.exists()) {// directory is exist
                    File[] countFile = mHariDirectory.listFiles();
                    int numberOfFiles = 0;
                    if (countFile != null) {
                        numberOfFiles = countFile.length;
                    }

                    Log.d("", "countFile.exists()");

                    // Exactly 18 files mark this folder complete.
                    if (numberOfFiles == 18) {
                        cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_done_24);
                        Log.d("", "numberOfFiles == 18");
                    } else {
                        cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_queue_black_24dp);
                        Log.d("", "numberOfFiles != 18");
                    }

                } else {//not create
                    cloudCheckView.setImageResource(R.drawable.ic_outline_cloud_queue_black_24dp);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
