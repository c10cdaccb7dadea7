package com.jallatro.race;

import android.content.Intent;
import android.view.View;

import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;

/**
 * A share button: opens the system's share chooser with the game's name as text.
 */
final class ShareClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, MainActivity.appContext.getString(R.string.app_name));
        MainActivity.currentActivity.startActivity(Intent.createChooser(intent, null));
    }
}
