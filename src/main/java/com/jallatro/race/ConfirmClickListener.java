package com.jallatro.race;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The flag is cleared before dismissing, so the confirm dialog can be shown again.
        GameState.confirmDialogShowing = false;
        // Outside a race, pendingAction 1 is set and message 1 goes to uiHandler. Inside a race,
        // the screen switches to 1.
        if (!GameState.inRace) {
            GameState.pendingAction = 1;
            GameState.uiHandler.sendEmptyMessage(1);
        } else {
            GameState.switchScreen(1);
        }

        GameState.confirmDialog.dismiss();
    }
}
