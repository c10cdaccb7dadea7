package com.jallatro.race;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // Assumes GameState.promptDialog has been set before this listener fires.
        GameState.promptDialog.dismiss();
    }
}
