/*
 * Holds no state; each click closes whatever dialog the static field holds at that moment.
 */
package com.jallatro.race;

import android.view.View;

/**
 * The back button of GameState.activitiesDialog.
 */
final class BackClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GameState.activitiesDialog.dismiss();
    }
}
