/*
 * Connects this game's activity to the 360 game-center SDK (Matrix) for login, user lookup and
 * payment. Session state sits in static fields shared by every caller: the access token, the
 * fetched UserInfo and the tokenValid/qtValid flags. getUserInfo resets both flags and starts an
 * asynchronous lookup behind a progress dialog, while onUserInfoReceived stores a valid user and
 * notifies LoginNotifier. startPay either launches login when no valid user is known, or builds a
 * PayOrder, copies its fields into a Bundle and hands it to Matrix.invokeActivity. onCreate and
 * onDestroy bracket the SDK with Matrix.init and Matrix.destroy.
 */
package com.jallatro.utils360;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoo.gamecenter.sdk.matrix.Matrix;
import com.jallatro.car3d4.MainActivity;
import com.jallatro.car3d4.R;
import com.jallatro.car3d4.login.LoginNotifier;
import com.jallatro.pay.util.PubUtils;

import org.json.JSONObject;

public class SdkUserBaseActivity extends Activity {
	public static UserInfo userInfo = null;
	public static String qihooUserId;
	private static ProgressDialog progressDialog = null;
	protected static String accessToken = null;
	public static boolean loggingIn = false;
	/**
	 * startPay refuses to pay while either of these flags is false; getUserInfo sets both back to
	 * true before each lookup.
	 */
	public static boolean tokenValid = true;
	public static boolean qtValid = true;
	static IDispatcherCallback loginCallback = new LoginCallback();
	private static IDispatcherCallback userInfoCallback = new UserInfoCallback();
	private static IDispatcherCallback logoutCallback = new LogoutCallback();
	public static int loginStatus = 0;

	protected static IDispatcherCallback payCallback = new PayCallback();

	/**
	 * Unlike the static callbacks, these two are built per instance because their constructors
	 * take this activity.
	 */
	private IDispatcherCallback accountCallback = new AccountCallback(this);

	private IDispatcherCallback switchAccountCallback = new SwitchAccountCallback(this);

	/**
	 * Uses MainActivity.instance as context, so it must not run before that activity exists. The
	 * cancel listener holds the task so that cancelling the dialog can reach the request.
	 */
	static void getUserInfo() {
		Log.d("SdkUserBaseActivity", "xidi_getUserInfo()");
		tokenValid = true;
		qtValid = true;

		UserInfoTask task = new UserInfoTask();
		ProgressDialog dialog = ProgressDialogUtil.show(MainActivity.instance,
				R.string.get_user_title, R.string.get_user_message,
				new UserInfoCancelListener(task));
		task.request(MainActivity.instance, accessToken,
				Matrix.getAppKey(MainActivity.instance),
				new UserInfoListener(dialog));
	}

	public static void onUserInfoReceived(UserInfo pUserInfo) {
		Log.d("SdkUserBaseActivity", "xidi_onGotUserInfo()");

		// The dialog is dismissed only while it is showing and still attached to a window. Any
		// exception from dismiss is printed and swallowed, so the user info is still processed.
		if ((progressDialog != null) && (progressDialog.isShowing())
				&& (progressDialog.getWindow() != null)) {

			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// A null or invalid result clears userInfo, so a failed lookup also drops any user stored
		// earlier.
		if ((pUserInfo != null) && (pUserInfo.isValid())) {
			userInfo = pUserInfo;
			LoginNotifier.onLogin();
			Log.d("SdkUserBaseActivity", "xidi_userInfo != null");
		} else {
			userInfo = null;
		}
	}

	public static void startPay(UserInfo pUserInfo, boolean portrait) {
		String accessToken = null;
		boolean canPay;

		// Payment goes ahead when a login is already marked in progress, or when the passed user
		// is non-null and valid. Otherwise only the login screen is launched and the method
		// returns.
		if (!loggingIn && (pUserInfo == null || !pUserInfo.isValid())) {
			// No valid user yet: start the 360 login flow instead of paying
			loggingIn = false;
			Intent loginIntent = new Intent(MainActivity.instance, ContainerActivity.class);
			loginIntent.putExtra("screen_orientation", true);
			loginIntent.putExtra("function_code", 257);
			loginIntent.putExtra("ui_background_pictrue", (String) null);
			loginIntent.putExtra("ui_background_picture_in_assets", (String) null);
			Matrix.execute(MainActivity.instance, loginIntent, loginCallback);
			canPay = false;
		} else {
			canPay = true;
		}

		if (!canPay) {
			return;
		}

		// The token check runs before the qt check, so at most one toast is shown per call.
		if (!tokenValid) {
			Toast.makeText(MainActivity.instance, R.string.access_token_invalid,
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (!qtValid) {
			Toast.makeText(MainActivity.instance, R.string.qt_invalid,
					Toast.LENGTH_SHORT).show();
			return;
		}

		Log.d("SdkUserBaseActivity", "xidi_doSdkPay()");

		Bundle bundle = new Bundle();
		String qihooUserID = qihooUserId;
		if (userInfo != null) {
			// accessToken stays null when userInfo is null, so app_user_id is sent as null.
			accessToken = userInfo.getId();
		}

		PayOrder order = new PayOrder();
		// The static session token is sent as the access token. The local accessToken, which holds
		// the user id, is used only for app_user_id.
		order.setAccessToken(SdkUserBaseActivity.accessToken);
		order.setQihooUserId(qihooUserID);

		order.setExchangeRate("1");

		order.setProductName(PayInfo.productName);
		order.setProductId(PayInfo.productId);
		order.setNotifyUri("http://203.0.113.10/pay_360/car4/callback_client.jsp");

		order.setAppName(MainActivity.instance.getString(R.string.app_name));
		order.setAppUserName(MainActivity.instance
				.getString(R.string.demo_pay_app_user_name));
		order.setAppUserId(accessToken);
		order.setAppExt1(MainActivity.instance
				.getString(R.string.demo_pay_app_ext1));
		order.setAppExt2(MainActivity.instance
				.getString(R.string.demo_pay_app_ext2));

		// Order id: app id + "AA" + version code + current time
		String technology = String.valueOf(PubUtils.getAppID(MainActivity.instance))
				+ "AA" + PubUtils.getVserionCode(MainActivity.instance)
				+ System.currentTimeMillis();
		order.setAppOrderId(technology);

		bundle.putBoolean("screen_orientation", true);
		bundle.putString("ui_background_pictrue", "");

		bundle.putString("access_token", order.getAccessToken());
		bundle.putString("qihoo_user_id", order.getQihooUserId());
		bundle.putString("amount", order.getMoneyAmount());

		bundle.putString("rate", order.getExchangeRate());

		bundle.putString("product_name", order.getProductName());

		bundle.putString("product_id", order.getProductId());
		bundle.putString("notify_uri", order.getNotifyUri());

		bundle.putString("app_name", order.getAppName());
		bundle.putString("app_user_name", order.getAppUserName());
		bundle.putString("app_user_id", order.getAppUserId());
		Log.d("SdkUserBaseActivity",
				"xidi_ pay.getAppOrderId() =" + order.getAppOrderId());
		bundle.putString("app_order_id", order.getAppOrderId());

		bundle.putString("app_ext_1", order.getAppExt1());
		bundle.putString("app_ext_2", order.getAppExt2());

		// The bundle extras are added first and the function code is set afterwards on the same
		// intent.
		Intent intent = new Intent(MainActivity.instance, ContainerActivity.class);
		intent.putExtras(bundle);

		intent.putExtra("function_code", 1025);
		Matrix.invokeActivity(MainActivity.instance, intent, payCallback);
	}

	/**
	 * Returns true only when the response parses as JSON and its errno is -1 or missing. In that
	 * case the raw response is also shown in a long toast. Text that is not valid JSON is not
	 * treated as an error.
	 */
	static boolean isErrorResponse(String response) {
		try {
			JSONObject json = new JSONObject(response);
			int errNo = json.optInt("errno", -1);
			if (-1 == errNo) {
				Toast.makeText(MainActivity.instance, response, Toast.LENGTH_LONG).show();
				return true;
			}
		} catch (Exception ex) {
		}

		return false;
	}

	/**
	 * Reads data.access_token from the response. Returns null if the text is not JSON, or if data
	 * or access_token is absent; the exception is printed.
	 */
	static String parseAccessToken(String response) {
		String accessToken = null;
		try {
			JSONObject json = new JSONObject(response);

			json = json.getJSONObject("data");
			accessToken = json.getString("access_token");
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return accessToken;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Matrix.init(this);

	}

	@Override
	protected void onDestroy() {
		// Matrix.destroy runs before super.onDestroy, so the SDK is torn down while the activity
		// is still in its destroy callback.
		Matrix.destroy(this);
		super.onDestroy();
	}
}
