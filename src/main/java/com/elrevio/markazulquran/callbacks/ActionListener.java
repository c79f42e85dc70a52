/*
 * Callback with no arguments that a caller invokes to signal an action.
 */
package com.elrevio.markazulquran.callbacks;

public interface ActionListener {

    void onAction();
}
