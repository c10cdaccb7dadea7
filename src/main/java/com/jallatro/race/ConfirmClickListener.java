package com.jallatro.race;

import android.view.View;

final class ConfirmClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        // The flag is cleared before dismissing, so the confirm dialog can be shown again.
        GameState.confirmDialogShowing = false;
        // Outside quickMode, nextAction 1 is set and message 1 goes to handler. In quickMode,
        // the screen switches to 1.
        if (!GameState.quickMode) {
            GameState.nextAction = 1;
            GameState.handler.sendEmptyMessage(1);
        } else {
            GameState.setState(1);
        }

        GameState.confirmDialog.dismiss();
    }
}
