/*
 * A Snackbar swipe-dismiss behavior whose canSwipeDismissView always returns false, so a snackbar
 * using it cannot be swiped away.
 */
package com.elrevio.markazulquran.books.hafeziquran;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.snackbar.Snackbar;

public class DisableSwipeBehavior extends SwipeDismissBehavior<Snackbar.SnackbarLayout> {
  @Override
  public boolean canSwipeDismissView(View child) {
    return false;
  }
}
