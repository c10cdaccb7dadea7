/*
 * On click, clears GameState.confirmDialogShowing and then dismisses GameState.confirmDialog.
 */
package com.jallatro.race;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GameState.confirmDialogShowing = false;
        GameState.confirmDialog.dismiss();
    }
}
