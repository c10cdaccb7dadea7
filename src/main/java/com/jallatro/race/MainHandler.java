package com.jallatro.race;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.game.net.GameManager;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;
import com.jallatro.model.TextureLoader;
import com.jallatro.promo.PromoManager;
import com.jallatro.ui.ActivitiesDialog;
import com.jallatro.ui.ExchangeDialog;
import com.jallatro.ui.LoadingDialog;
import com.jallatro.ui.NameInputDialog;
import com.jallatro.ui.PartyDialog;
import com.jallatro.ui.PartyDoubleDialog;

/**
 * The menu's UI-thread handler (GameState.handler and GameState.mainHandler). The menus draw on
 * the GL thread, so the codes sent here only show or hide dialogs and raise the flags that
 * GameState.drawFrame acts on at its next frame.
 */
final class MainHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Login and data load are done (LoginLoadTask): the next frame loads the index
                // screen and enters the main menu, whose first frame posts code 3.
                LoadingDialog.showLoading(MainActivity.appContext, "加载中");
                GameState.hasLoaded = true;
                break;
            case 1:
                // The screen in nextAction needs its textures: the next frame loads them, posts
                // code 3 and then switches to nextAction.
                LoadingDialog.showLoading(MainActivity.appContext, "加载中");
                GameState.needReload = true;
                break;
            case 2:
            case 10:
                LoadingDialog.showLoading(MainActivity.appContext, "加载中");
                break;
            case 3:
            case 9:
                GameState.loadingDialog.dismissAll();
                break;
            case 5:
                // The match box (GameState.requestPvpOpponent): the king list of rivals, whose
                // reply (KingRankingListener, onKingListLoaded) opens screen 14 over the PVP screen.
                LoadingDialog.showLoading(MainActivity.appContext, "加载中");
                GameManager.sendLogin();
                break;
            case 6:
                // The profile's nickname line: the name dialog, whose confirm sends the name. Held
                // as loadingDialog's current dialog, it closes with the reply's dismissAll and on
                // its cancel button (closeListener).
                GameState.nameInputDialog = new NameInputDialog(MainActivity.currentActivity,
                        R.style.l_alert_dialog_DialogAlert, GameState.closeListener, null);
                GameState.loadingDialog.currentDialog = GameState.nameInputDialog;
                GameState.nameInputDialog.show();
                break;
            case 8:
                // The main menu's gift button: the exchange dialog, whose confirm sends the code;
                // it closes as the name dialog does (code 9 on a good code).
                GameState.loadingDialog.currentDialog = new ExchangeDialog(MainActivity.currentActivity,
                        R.style.l_alert_dialog_DialogAlert, null, GameState.closeListener);
                GameState.loadingDialog.currentDialog.show();
                break;
            case 13:
                // The grand prix box: the grand prix ranking for this player, whose reply
                // (ResultListHandler, GameState.sendGiftRequest) opens screen 20.
                LoadingDialog.showLoading(MainActivity.appContext, "加载中");
                GameManager.sendText(GameManager.getPlayer().getAccount());
                break;
            case 11:
                // The server's text, set in GameState.message before this code is sent.
                GameState.loadingDialog.dismissAll();
                Toast.makeText(MainActivity.appContext, GameState.message, 0).show();
                break;
            case 12:
                // The activities button: the web page of the running activities.
                GameState.activitiesDialog = new ActivitiesDialog(MainActivity.currentActivity,
                        R.style.l_alert_dialog_DialogAlert, null, GameState.backListener);
                GameState.activitiesDialog.show();
                break;
            case 15:
                // The party offer, shown once on the first run after an update.
                GameState.partyDialog = new PartyDialog(MainActivity.currentActivity);
                GameState.partyDialog.show();
                GameState.partyDialogOpen = true;
                break;
            case 17:
                // The type-12 match activity (MatchTask sets raceStarted once it is shown).
                PromoManager.getInstance().showMatchDialog();
                break;
            case 18:
                // The type-10 phone activity (AlertTask sets nightMode once it is shown).
                PromoManager.getInstance().showAlertDialog();
                break;
            case 21:
                // The party double-reward notice; its close button sets loadingDone.
                GameState.hudPanel = new PartyDoubleDialog(MainActivity.currentActivity);
                GameState.hudPanel.show();
                break;
            case 27:
                // The menu world is made (initSurface): the title, login and settings textures.
                TextureLoader.loadOtherTextures(MainActivity.appContext);
                break;
            default:
                break;
        }
    }
}
