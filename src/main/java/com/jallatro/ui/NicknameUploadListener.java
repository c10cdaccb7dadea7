/*
 * Checks the nickname typed into NameInputDialog and uploads it. Empty or too-long names get a
 * toast. Otherwise the loading dialog is shown and GameManager sends the name encoded by
 * MessageBuilder.
 */
package com.jallatro.ui;

import android.view.View;
import android.widget.Toast;

import com.game.net.GameManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.race.GameState;
import com.jallatro.tools.MessageBuilder;

final class NicknameUploadListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (NameInputDialog.nameEditText.getText().toString().equals("")) {
            Toast.makeText(MainActivity.appContext, "昵称不能为空", Toast.LENGTH_SHORT).show();
        } else if (NameInputDialog.nameEditText.getText().toString().length() > 5) {
            Toast.makeText(MainActivity.appContext, "昵称太长！", Toast.LENGTH_SHORT).show();
        } else {
            DialogManager dialogManager = GameState.loadingDialog;
            LoadingDialog.showLoading(MainActivity.appContext, "上传中 ");
            GameManager.getInstance();
            GameManager.sendMessage(MessageBuilder.build(NameInputDialog.nameEditText.getText().toString()));
        }
    }
}
