/*
 * Turns message codes into short toasts on appContext, mostly about purchase, upgrade and network
 * errors. Codes 7, 8, 10 and any other unlisted value show nothing.
 */
package com.jallatro.race;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jallatro.car3d4.MainActivity;

final class ToastMessageHandler extends Handler {
    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // Toast duration 0 is LENGTH_SHORT. This one reads "Not enough diamonds!", and the
                // next two report a missing racer for recruitment and a missing car to buy.
                Toast.makeText(MainActivity.appContext, "钻石不足！", 0).show();
                break;
            case 1:
                Toast.makeText(MainActivity.appContext, " 招募赛车手异常,不存在，请重试", 0).show();
                break;
            case 2:
                Toast.makeText(MainActivity.appContext, "购买的赛车不存在,请重试", 0).show();
                break;
            case 3:
                // "You already own this car", followed by "Not enough gold!" and an upgrade error.
                Toast.makeText(MainActivity.appContext, "已经拥有此辆车了", 0).show();
                break;
            case 4:
                Toast.makeText(MainActivity.appContext, "金币不足！", 0).show();
                break;
            case 5:
                Toast.makeText(MainActivity.appContext, "升级异常！,请重试", 0).show();
                break;
            case 6:
                // The network error, asking the user to log in again, is printed to the console as
                // well as shown.
                System.out.println("网络错误，请重新 登录网络错误，请重新 登录");
                Toast.makeText(MainActivity.appContext, "网络错误，请重新 登录", 0).show();
                break;
            case 9:
                Toast.makeText(MainActivity.appContext, "升级成功 ", 0).show();
                break;
            case 11:
                // Shows GameState.opponentName as it is when the message is handled, so set the text
                // before sending code 11.
                Toast.makeText(MainActivity.appContext, GameState.opponentName, 0).show();
                break;
            case 12:
                // Asks the user to check their network connection.
                Toast.makeText(MainActivity.appContext, "亲，请检查一下网络呦", 0).show();
                break;
            default:
                break;
        }

    }
}
