/*
 * Callback that receives a clicked item's view and its integer position.
 */
package com.elrevio.markazulquran.callbacks;

import android.view.View;

public interface ItemClickListener {

    void onItemClick(View v, int position);
}
