/*
 * Sends each analytics event to both MobclickAgent and UMGameAgent and flushes both right away.
 * getInstance(Context) makes the single instance, calls UMGameAgent.init only that first time, and
 * keeps the context every instance method reports through, so it must run before those methods.
 * reportEventOnce gates an id on a boolean stored in ActivityStorage under that same id.
 */
package com.jallatro.car3d4;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.jallatro.data.ActivityStorage;

import org.json.JSONObject;

public final class EventReporter
{

  public static EventReporter getInstance(Context context1)
  {
    // Replaced on every call, even once the instance exists, so the latest context passed is the
    // one used.
    appContext = context1;
    if (instance == null)
    {
      instance = new EventReporter();
      UMGameAgent.init(context1);
    }
    return instance;
  }

  public static void reportEvent(Context context, String s)
  {
    MobclickAgent.onEvent(context, s);
    UMGameAgent.onEvent(context, s);
    // No separator: "use_sd" prints as event_iduse_sd.
    System.out.println((new StringBuilder("event_id")).append(s).toString());
    UMGameAgent.flush(context);
    MobclickAgent.flush(context);
  }

  public static String buildDeviceInfo(Context context)
  {
    String s;
    try
    {
      JSONObject jsonobject = new JSONObject();
      String s1 = ((TelephonyManager)context.getSystemService("phone")).getDeviceId();
      String s2 = ((WifiManager)context.getSystemService("wifi")).getConnectionInfo().getMacAddress();
      jsonobject.put("mac", s2);
      // The id falls back to the MAC when empty, then to android_id if that is empty too; "mac"
      // was stored first, so it holds the MAC either way.
      if(TextUtils.isEmpty(s1))
          s1 = s2;
      if(!TextUtils.isEmpty(s1))
      {
          s = s1;
      } else
      {
          s = Settings.Secure.getString(context.getContentResolver(), "android_id");
      }
      jsonobject.put("device_id", s);
      s = jsonobject.toString();
    }
    catch (Exception exception)
    {
      // Any exception in the block lands here and the method returns null.
      exception.printStackTrace();
      s = null;
    }
    return s;
  }

  public static void reportEventOnce(Context context, String s)
  {
    System.out.println((new StringBuilder("event_id")).append(s).append(ActivityStorage.getBoolean(s, true)).toString());
    // When the stored flag reads true the event goes out and false is stored, so repeat calls with
    // that id send nothing while it stays false.
    if (ActivityStorage.getBoolean(s, true))
    {
      reportEvent(context, s);
      ActivityStorage.putBoolean(s, false);
    }
  }

  /**
   * The instance for the game's own event ids (purchases, gains, draws); it reports through the
   * context the last getInstance(Context) kept.
   */
  public static EventReporter getInstance()
  {
    return getInstance(appContext);
  }

  /**
   * Like the other instance methods, it reports only the event name through appContext and ignores
   * the rest.
   */
  public void report(String event, int value)
  {
    reportEvent(appContext, event);
  }

  public void report(String event, String code, String data)
  {
    reportEvent(appContext, event);
  }

  public void reportDiamond(String event, int amount)
  {
    reportEvent(appContext, event);
  }

  public void reportEvent(String event, int value)
  {
    reportEvent(appContext, event);
  }

  public void reportGain(String event, String value)
  {
    reportEvent(appContext, event);
  }

  /**
   * eventType is sent as its decimal text, e.g. 12 becomes "12"; the other four arguments are
   * ignored.
   */
  public void send(int eventType, int paramA, String paramB, int paramC, String paramD)
  {
    reportEvent(appContext, String.valueOf(eventType));
  }

  public static EventReporter instance;
  static Context appContext;

}
