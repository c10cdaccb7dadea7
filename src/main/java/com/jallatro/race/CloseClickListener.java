package com.jallatro.race;

import android.view.View;

/**
 * A close button: closes the loading dialog and the dialog GameState.loadingDialog holds.
 */
final class CloseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GameState.loadingDialog.dismissAll();
    }
}
