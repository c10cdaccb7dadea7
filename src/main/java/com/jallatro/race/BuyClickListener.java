package com.jallatro.race;

import android.view.View;

/**
 * A buy button for the shown car: buys GameState.selectedCar with diamonds, or starts a top-up
 * when the player is short (GameState.buyCar).
 */
final class BuyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        GameState.buyCar(GameState.selectedCar);
    }
}
