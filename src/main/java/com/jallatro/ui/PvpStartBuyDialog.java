/*
 * Dialog where the player buys up to three PVP items before starting a match. Each item image has
 * its own listener, which either starts a charge or calls buyItem. buyItem deducts the item's cost
 * once, sets GameScene's static bought flag and switches the item's two indicator images. The
 * start button's listener dismisses the dialog and sets the scene's result state. The bought flags
 * are static and are not reset here, so a purchase carries over to later instances of this dialog.
 */
package com.jallatro.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.game.net.GameManager;
import com.jallatro.car3d4.R;
import com.jallatro.race.GameScene;
import com.jallatro.race.GameState;

/**
 * 这是PVP模式中，玩家选择3个pvp道具选择购买的界面
 *
 */
public final class PvpStartBuyDialog extends Dialog {

    Context context;
    View.OnClickListener startGameListener;
    View.OnClickListener pvpsItem1Listener;
    View.OnClickListener pvpsItem2Listener;
    View.OnClickListener pvpsItem3Listener;
    /**
     * Set to this in onCreate and used by StartGameClickListener to dismiss; it is null before the
     * first show.
     */
    PvpStartBuyDialog self;

    Button startGameButton;
    ImageView pvpsItem1;
    ImageView pvpsItem2;
    ImageView pvpsItem3;

    ImageView zhuliHave1;
    ImageView zhuliHaveLite1;

    ImageView zhuliHave2;
    ImageView zhuliHaveLite2;

    ImageView zhuliHave3;
    ImageView zhuliHaveLite3;


    /**
     * The four listeners are built here so they exist before onCreate attaches them; the theme
     * argument gives way to the fixed alert style.
     */
    public PvpStartBuyDialog(Context context, int theme) {
        super(context, R.style.l_alert_dialog_DialogAlert);
        this.context = context;
        this.startGameListener = new StartGameClickListener(this);
        this.pvpsItem1Listener = new PvpItem1ClickListener(this);
        this.pvpsItem2Listener = new PvpItem2ClickListener(this);
        this.pvpsItem3Listener = new PvpItem3ClickListener(this);

    }

    /**
     * item must be 1, 2 or 3, and any other value does nothing. An item that is already bought is
     * skipped entirely, so repeated taps deduct its cost only once.
     */
    protected void buyItem(int item) {
        View item1 = findViewById(R.id.pvps_item1);
        View item2 = findViewById(R.id.pvps_item2);
        View item3 = findViewById(R.id.pvps_item3);
        switch (item) {
            case 1:
                if (!GameScene.pvpItem1Bought) {
                    // staminaState is checked again here. A result of 0 deducts 6500 through
                    // addExp(-6500); a result of 1 first calls bindPlayer(10) and then deducts the
                    // same amount.
                    if (GameState.staminaState(6500) == 0) {
                        GameManager.getInstance().addExp(-6500);
                    } else if (GameState.staminaState(6500) == 1) {
                        GameManager.getInstance().bindPlayer(10);
                        GameManager.getInstance().addExp(-6500);
                    }

                    // Setting the flag after the deduction makes the next tap treat the item as
                    // owned.
                    GameScene.pvpItem1Bought = true;

                    // Switching both indicators to their lite images shows the item as owned;
                    // these views stay null until onCreate has run.
                    zhuliHave1.setImageResource(R.drawable.zhuli_have_lite);
                    zhuliHaveLite1.setImageResource(R.drawable.zhuli_have2_lite);

                    Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
                }

                break;
            case 2:
                if (!GameScene.pvpItem2Bought) {
                    // Item 2 costs 10000 on both paths, so a result of 0 passes -10000 to addExp.
                    if (GameState.staminaState(10000) == 0) {
                        GameManager.getInstance().addExp(-10000);
                    } else if (GameState.staminaState(5000) == 1) {
                        GameManager.getInstance().bindPlayer(10);
                        GameManager.getInstance().addExp(-10000);
                    }
                    GameScene.pvpItem2Bought = true;
                    Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();

                    zhuliHave2.setImageResource(R.drawable.zhuli_have_lite);
                    zhuliHaveLite2.setImageResource(R.drawable.zhuli_have2_lite);

                }

                break;
            case 3:
                if (!GameScene.pvpItem3Bought) {
                    // Item 3 costs 10000 as well, with the same bindPlayer(10) step on its second
                    // path.
                    if (GameState.staminaState(10000) == 0) {
                        GameManager.getInstance().addExp(-10000);
                    } else if (GameState.staminaState(5000) == 1) {
                        GameManager.getInstance().bindPlayer(10);
                        GameManager.getInstance().addExp(-10000);
                    }
                    GameScene.pvpItem3Bought = true;
                    System.out.println("道具购买成功！Item" + item);
                    Toast.makeText(context, "购买成功", Toast.LENGTH_SHORT).show();
                    zhuliHave3.setImageResource(R.drawable.zhuli_have_lite);
                    zhuliHaveLite3.setImageResource(R.drawable.zhuli_have2_lite);

                }

                break;
        }

    }

    /**
     * dialog的的生成方法(初始化方法)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.pvp_start_buy);
        // StartGameClickListener dismisses through this reference.
        self = this;

        // buyItem writes to these indicator views, so they must be looked up before any item can
        // be bought.
        zhuliHave1 = (ImageView) this.findViewById(R.id.zhuli_have_1);
        zhuliHave2 = (ImageView) this.findViewById(R.id.zhuli_have_2);
        zhuliHave3 = (ImageView) this.findViewById(R.id.zhuli_have_3);

        zhuliHaveLite1 = (ImageView) this.findViewById(R.id.zhuli_have2_1);
        zhuliHaveLite2 = (ImageView) this.findViewById(R.id.zhuli_have2_2);
        zhuliHaveLite3 = (ImageView) this.findViewById(R.id.zhuli_have2_3);

        pvpsItem1 = (ImageView) this.findViewById(R.id.pvps_item1);
        pvpsItem2 = (ImageView) this.findViewById(R.id.pvps_item2);
        pvpsItem3 = (ImageView) this.findViewById(R.id.pvps_item3);

        startGameButton = (Button) this.findViewById(R.id.startgame);

        // Each item image gets its own listener, so tapping it runs that item's stamina check
        // before buyItem is called.
        startGameButton.setOnClickListener(startGameListener);
        pvpsItem1.setOnClickListener(pvpsItem1Listener);
        pvpsItem2.setOnClickListener(pvpsItem2Listener);
        pvpsItem3.setOnClickListener(pvpsItem3Listener);

    }


}
