/*
 * Runs sign-in and OAuth2-style authorization for a requesting app, then returns an auth code or
 * tokens to a listener. Login, relogin and cached-ticket lookups go through the TKTResolver, and
 * every server round trip goes through the shared WsApi instance. A login result is validated in
 * handleLoginResult4OAuth2 and turned into a TKTEntity, which feeds doCheckAuthorize4OAuth2. That
 * check either continues to doGetTokenOrAuthCode or launches OAuth2Activity, whose reply is
 * filtered by handleOAuth2Result or restarts login under a new account. Server codes that Rcode
 * classifies as relogin or unbind send the flow back through doRelogin and the same validation,
 * and listener notifications go through the three callback helpers.
 */
package com.zalrelor.uac.android.api.qiku;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zalrelor.uac.android.api.ErrInfo;
import com.zalrelor.uac.android.api.OnResultListener;
import com.zalrelor.uac.android.api.ResultFutureHandler;
import com.zalrelor.uac.android.api.invoker.TKTResolver;
import com.zalrelor.uac.android.api.view.OAuth2Activity;
import com.zalrelor.uac.android.common.Rcode;
import com.zalrelor.uac.android.common.callback.ActivityResponse;
import com.zalrelor.uac.android.common.callback.IActivityResponse;
import com.zalrelor.uac.android.common.provider.TKTEntity;
import com.zalrelor.uac.android.common.util.Device;
import com.zalrelor.uac.android.common.util.KVUtils;
import com.zalrelor.uac.android.common.util.LOG;
import com.zalrelor.uac.android.common.util.TextUtils;
import com.zalrelor.uac.android.common.ws.BasicWsApi;
import com.zalrelor.uac.android.common.ws.WsApi;

/**
 * TKT身份认证相关功能
 */
public class QikuAuth {
    
    /**
     * WsApi is obtained once here, with two null arguments, and shared by every network step.
     * Later methods dereference resolver without checking it, so it must be non-null before any
     * login, relogin, logout or cached-ticket call.
     */
    public QikuAuth(Context ctx, TKTResolver resolver) {
        this.resolver = resolver;
        wsApi = WsApi.get(ctx, null, null);
    }
    
    private TKTResolver resolver = null;
    /**
     * Package-private and shared by every asynchronous step below; each step passes its own
     * listener object, so overlapping requests keep their results apart.
     */
    WsApi wsApi = null;
    
    /**
     * Adapts the IActivityResponse.Stub callbacks used by OAuth2Activity to an OnResultListener,
     * turning the (code, description) pair into an ErrInfo. It logs with an empty context string.
     * doAuthorize4OAuth2 subclasses it anonymously and overrides only onResult, so cancel and
     * error keep this behaviour.
     */
    private static class BasicActivityResponse extends IActivityResponse.Stub {
        public BasicActivityResponse(QikuAuth auth, OnResultListener listener) {
            this.auth = auth;
            this.listener = listener;
        }
        final QikuAuth auth;
        private OnResultListener listener = null;
        
        @Override
        public void onCancel() {
            auth.callbackCancel("", listener);
        }

        @Override
        public void onError(int code, String description) {
            auth.callbackError("", new ErrInfo(code, description), listener);
        }

        @Override
        public void onResult(Bundle bundle) {
            auth.callbackResult("", bundle, listener);
        }       
    }
    
    /**
     * Wraps a listener with a log label ("login", "relogin" and so on) and routes onResult through
     * handleResult, which callers override to continue the flow. Cancel and error are logged under
     * the label and then forwarded unchanged.
     */
    private static class BasicResultHandler implements OnResultListener {
        public BasicResultHandler(QikuAuth auth, String context, OnResultListener listener) {
            this.auth = auth;
            this.context = context;
            this.listener = listener;
        }
        final QikuAuth auth;
        private OnResultListener listener = null;
        private String context = null;

        @Override
        public void onCancel() {
            LOG.i(TAG, context + " on cancel ...");
            auth.callbackCancel(context, listener);
        }

        @Override
        public void onError(ErrInfo error) {
            LOG.e(TAG, context + " on error(" + error + ") ...");
            auth.callbackError(context, error, listener);
        }

        @Override
        public void onResult(Bundle bundle) {
            // callbackResult already catches listener exceptions, so this catch covers failures
            // inside an overriding handleResult before any callback is reached; they reach the
            // listener as ErrInfo(2).
            try {
              handleResult(bundle);
            } catch (Throwable e){
              LOG.e(TAG, context + " handle result failed(Throwable)", e);
              auth.callbackError(context, new ErrInfo(2), listener);
            }
        }
        
        /**
         * Default behaviour: passes the bundle straight through. Every anonymous subclass in this
         * class replaces it with handleLoginResult4OAuth2.
         */
        protected void handleResult(Bundle bundle) {
            LOG.d(TAG, context + " nothing to do on handle result ...");
            auth.callbackResult(context, bundle, listener);
        }
    }
    
    private static final String TAG = "QikuAuth";
    
    /**
     * With a null listener the event is dropped with nothing logged. An exception thrown by the
     * listener is logged with the context label and not rethrown, so it cannot escape into the
     * network or activity callback that called this helper.
     */
    final void callbackCancel(String context, OnResultListener listener) {
        if (listener != null) {
            try {
                listener.onCancel();
            } catch (Throwable e) {
                LOG.e(TAG, context + " callback cancel failed(Throwable)", e);
            }
        }
    }
    
    /**
     * Same contract as callbackCancel: null listener drops the event, and listener exceptions are
     * logged together with the ErrInfo and swallowed.
     */
    final void callbackError(String context, ErrInfo error, OnResultListener listener) {
        if (listener != null) {
            try {
                listener.onError(error);
            } catch (Throwable e) {
                LOG.e(TAG, context + "[error:" + error + "] callback error failed(Throwable)", e);
            }
        }
    }
    
    /**
     * Same contract again; the log line includes the result bundle's contents, so a failure shows
     * what was being delivered.
     */
    final void callbackResult(String context, Bundle result, OnResultListener listener) {
        if (listener != null) {
            try {
                listener.onResult(result);
            } catch (Throwable e) {
                LOG.e(TAG, context + "[data:" + result + "] callback result failed(Throwable)", e);
            }
        }
    }

    /**
     * True only for the four rcodes listed. Those replies make doCheckAuthorize4OAuth2 open the
     * authorization screen instead of failing. For example, 2014 returns true, while 0 returns
     * false and is handled as success by the caller before this is consulted.
     */
    final boolean isAckAuthronize(int rcode) {
        if (2034 == rcode || 2028 == rcode || 2014 == rcode || 2015 == rcode) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Starts OAuth2Activity for the user to grant access. Display and request keys
     * (screenOrientation, responseType, from, scope) are copied from the caller's bundle, and
     * identity keys come from the ticket entity. The activity reports back through the
     * ActivityResponse extra.
     */
    final void doAuthorize4OAuth2(final Activity activity, final Bundle bundle, final TKTEntity tkt, final OnResultListener listener) {
        final String appId = KVUtils.get(bundle, "appId");// 申请的应用APPId
        final String uid = tkt.getUID();
        final String tktStr = tkt.getTKT();
        final String inputAccount = tkt.getInputAccount();
        final String loginSource = tkt.getLoginSource();

        String context = "[uid" + uid + "][loginsource" + loginSource +
                         "][inputaccount" + inputAccount + "][appId:" + appId + "]";                 
        try {
            Intent intent = new Intent(activity, OAuth2Activity.class);
            KVUtils.put(intent, bundle, "screenOrientation");
            KVUtils.put(intent, bundle, "responseType");
            KVUtils.put(intent, bundle, "from");
            KVUtils.put(intent, bundle, "scope");

            KVUtils.put(intent, "uid", uid);
            KVUtils.put(intent, "tkt", tktStr);
            KVUtils.put(intent, "loginsource", loginSource);
            KVUtils.put(intent, "inputaccount", inputAccount);
            KVUtils.put(intent, "appId", appId);

            // responseCode 111 from the activity restarts login with the original request bundle
            // via doLoginByNewAccount. Any other value, including an absent key, which reads as
            // -1, tags the output with the ticket's loginsource and forwards it through
            // handleOAuth2Result.
            intent.putExtra("activityResponse", new ActivityResponse(new BasicActivityResponse(this, listener) {
                @Override
                public void onResult(Bundle output) {
                    if (111 == KVUtils.getInt(output, "responseCode", -1)) {
                      doLoginByNewAccount(activity, bundle, listener);
                    } else {
                      KVUtils.put(output, "loginsource", loginSource);
                      handleOAuth2Result(output, listener);
                    }
                }
        	}));
            // Any Throwable from building the intent or starting the activity is logged and
            // reported as ErrInfo(2); the listener then gets no other callback for this attempt.
            activity.startActivity(intent);
        } catch (Throwable e) {
            LOG.e(TAG, "[appId:" + appId + "][uid:" + uid + "] start oauth2 activity failed(Throwable)", e);
            callbackError(context, new ErrInfo(2), listener);
        }
    }
    
    /**
     * Gate between a valid login and token issue. For loginsource "360" combined with the one
     * specific appId compared below, the server check is skipped. Otherwise checkAuthorized runs
     * asynchronously and its rcode picks the next step.
     */
    private void doCheckAuthorize4OAuth2(final Activity activity, final Bundle bundle, final TKTEntity tkt, final OnResultListener listener) {
        final String uid = tkt.getUID();
        final String loginSource = tkt.getLoginSource();
        final String appId = KVUtils.get(bundle, "appId");// 申请的应用APPId
        final String scope = KVUtils.get(bundle, "scope");
        
        if (TextUtils.equal(loginSource, "360") && TextUtils.equal(appId, "YOUR_360_APP_ID")) {
            // 360登录且为指定应用时，跳过授权检查
            doGetTokenOrAuthCode(activity, bundle, tkt, listener);
        } else {
            final String context = "[uid:" + uid + "][appId:" + appId + "][scope:" + scope + "]";
            // 检查是否已经授权
            wsApi.checkAuthorized(uid, appId, scope, new BasicWsApi.OnCommonListener() {
               @Override
               public void onDone(int rcode) {
                   LOG.i(TAG, context + " check authorized callback(" + rcode + ")"); 
                  
                   // Traced: rcode 0 falls through the empty branch to doGetTokenOrAuthCode. An
                   // rcode accepted by isAckAuthronize, such as 2028, opens the authorization
                   // activity. Any other value, say 5, reaches the listener as ErrInfo(5).
                   if (rcode == 0) {
                       // 授权有效
                   } else if (isAckAuthronize(rcode)) {
                       // 检查失败, 提示需要授权
                       doAuthorize4OAuth2(activity, bundle, tkt, listener); // 启动Activity, 进行授权
                       return;
                   } else {
                       callbackError(context, new ErrInfo(rcode), listener);
                       return;
                   }
                   
                   // 已经授权，往下走
                   doGetTokenOrAuthCode(activity, bundle, tkt, listener);
               }               
            });
        }
    }
    
    /**
     * Second step of the "360token" flow. The output bundle already holds the first-step tokens,
     * and on success tuid and taccesstoken are added to it before delivery. This call is made with
     * an empty string and "360" as fixed arguments. Unlike the other token steps, a failing rcode
     * always becomes an error and never triggers relogin.
     */
    final void doGet360Token(final Bundle input, final Bundle output, final TKTEntity tkt, final OnResultListener listener) {
        final String uid = tkt.getUID();
        final String tktStr = tkt.getTKT();
        final String appId = KVUtils.get(input, "appId");// 申请的应用APPId
        final String scope = KVUtils.get(input, "scope");
        
        final String context = "[uid:" + uid + "][appId:" + appId + "][scope:" + scope + "]";

        wsApi.getQihooToken(appId, uid, tktStr, "", "360", 
            new BasicWsApi.OnGetQihooTokenListener() {
            @Override
            public void onDone(int rcode, String rpath, String access_token, String user_id, String login_source, String login_condition) {
                LOG.i(TAG, context + " doGet qiku 360 Token implicit two step(get 360 token) callback(" + rcode + "," + rpath + "," +
                        user_id + "," + login_source + "," + login_condition + ")");
                
                if (rcode == 0) {
                    KVUtils.put(output, "tuid", user_id);
                    KVUtils.put(output, "taccesstoken", access_token);
                    callbackResult(context, output, listener);
                    return;
                } else {
                    callbackError(context, new ErrInfo(rcode), listener);
                    return;

                }
            }
        });
    }
    
    /**
     * Fetches an authorization code for the app and scope using the current ticket; on success the
     * listener gets a fresh bundle holding only "code".
     */
    private void doGetAuthCode(final Activity activity, final Bundle bundle, final TKTEntity tkt, final OnResultListener listener) {
        final String uid = tkt.getUID();
        final String tktStr = tkt.getTKT();
        final String appId = KVUtils.get(bundle, "appId");// 申请的应用APPId
        final String scope = KVUtils.get(bundle, "scope");
        
        final String context = "[uid:" + uid + "][appId:" + appId + "][scope:" + scope + "]";
        
        wsApi.getAuthCode(uid, tktStr, appId, scope, new BasicWsApi.OnAuthCodeListener() {
            @Override
            public void onDone(int rcode, String code) {
                LOG.i(TAG, context + " get auth code callback(" + rcode + ")");
                
                if (rcode == 0) {
                    Bundle output = new Bundle();
                    KVUtils.put(output, "code", code);
                    callbackResult(context, output, listener);
                    return;
                } else if (Rcode.isNeedRelogin(rcode) || Rcode.isUnbind(rcode)) {
                    doRelogin(activity, bundle, tkt, listener);
                } else {
                    callbackError(context, new ErrInfo(rcode), listener);
                    return;
                }
            }            
        });
    }
    
    /**
     * Implicit flow: on success the listener receives openId, accessToken, refreshToken and the
     * long expireTimeMillis in a new bundle. Relogin and unbind codes are handled the same way as
     * in doGetAuthCode.
     */
    private void doGetTokenImplicit(final Activity activity, final Bundle bundle, final TKTEntity tkt, final OnResultListener listener) {
        final String uid = tkt.getUID();
        final String tktStr = tkt.getTKT();        
        final String appId = KVUtils.get(bundle, "appId");// 申请的应用APPId
        final String scope = KVUtils.get(bundle, "scope");
        
        final String context = "[uid:" + uid + "][appId:" + appId + "][scope:" + scope + "]";
        
        wsApi.getTokenImplicit(uid, tktStr, appId, scope, new BasicWsApi.OnTokenListener() {
            @Override
            public void onDone(int rcode, String openId, String accessToken, String refreshToken, long expireTimeMillis) {
                LOG.i(TAG, context + " get token implicit callback(" + rcode + "," + openId + "," +
                        expireTimeMillis + ")");
                   
                if (rcode == 0) {
                    Bundle output = new Bundle();
                    KVUtils.put(output, "openId", openId);
                    KVUtils.put(output, "accessToken", accessToken);
                    KVUtils.put(output, "refreshToken", refreshToken);
                    KVUtils.put(output, "expireTimeMillis", expireTimeMillis);
                    callbackResult(context, output, listener);
                    return;
                } else if (Rcode.isNeedRelogin(rcode) || Rcode.isUnbind(rcode)) {
                    doRelogin(activity, bundle, tkt, listener);
                } else {
                    callbackError(context, new ErrInfo(rcode), listener);
                    return;
                }
            }
        });
    }
    
    /**
     * Dispatches on responseType: "code", "token" or "360token". Any other value, including none,
     * is logged and reported to the listener as an error.
     */
    final void doGetTokenOrAuthCode(final Activity activity, final Bundle bundle, final TKTEntity tkt, final OnResultListener listener) {
        final String responseType = KVUtils.get(bundle, "responseType"); 
        
        if (TextUtils.equal(responseType, "code")) {
            doGetAuthCode(activity, bundle, tkt, listener);
        } else if (TextUtils.equal(responseType, "token")) {
            doGetTokenImplicit(activity, bundle, tkt, listener);
        } else if (TextUtils.equal(responseType, "360token")) {
            doGetqiku360TokenImplicit(activity, bundle, tkt, listener);
        } else {
            LOG.e(TAG, "responseType error : " + responseType);
            // ErrInfo(2) is the same code used when a step throws, so the caller sees an unknown
            // responseType and an internal failure alike.
            callbackError("[responseType:" + responseType + "]", new ErrInfo(2), listener);
        }
    }
    
    /**
     * First step of the "360token" flow, using the same getTokenImplicit request as the "token"
     * path. On success nothing is delivered yet. The tokens, loginsource and the caller's
     * "360_user_plan" value go into an output bundle, which doGet360Token completes and delivers.
     */
    private void doGetqiku360TokenImplicit(final Activity activity, final Bundle input, final TKTEntity tkt, final OnResultListener listener){
        final String uid = tkt.getUID();
        final String tktStr = tkt.getTKT();
        final String loginSource = tkt.getLoginSource();
        final String appId = KVUtils.get(input, "appId");// 申请的应用APPId
        final String scope = KVUtils.get(input, "scope");
        
        final String context = "[uid:" + uid + "][appId:" + appId + "][scope:" + scope + "]";
        
        wsApi.getTokenImplicit(uid, tktStr, appId, scope, new BasicWsApi.OnTokenListener() {
            @Override
            public void onDone(int rcode, String openId, String accessToken, String refreshToken, long expireTimeMillis) {
                LOG.i(TAG, context + " doGet qiku 360 Token implicit one step(get qiku token) callback(" + rcode + "," + openId + "," +
                        expireTimeMillis + ")");
                   
                if (rcode == 0) {
                    Bundle output = new Bundle();
                    KVUtils.put(output, input, "360_user_plan");
                    KVUtils.put(output, "openId", openId);
                    KVUtils.put(output, "accessToken", accessToken);
                    KVUtils.put(output, "refreshToken", refreshToken);
                    KVUtils.put(output, "expireTimeMillis", expireTimeMillis);
                    KVUtils.put(output, "loginsource", loginSource);
                    doGet360Token(input, output, tkt, listener);
                    return;
                } else if (Rcode.isNeedRelogin(rcode) || Rcode.isUnbind(rcode)) {
                    doRelogin(activity, input, tkt, listener);
                } else {
                    callbackError(context, new ErrInfo(rcode), listener);
                    return;
                }
            }
        });
    }
    
    /**
     * Writes loginType "new" into the caller's own bundle, not a copy. The same object is later
     * handed to the authorization check and token steps, so the flag stays visible to anything
     * that reads that bundle afterwards.
     */
    final void doLoginByNewAccount(Activity activity, Bundle bundle, OnResultListener listener) {
    	KVUtils.put(bundle, "loginType", "new"); // 添加登陆新账号标记
    	resolver.login(activity, bundle, new BasicResultHandler(this, "login", listener) {
            @Override
            protected void handleResult(Bundle output) {
              handleLoginResult4OAuth2(activity, "login", bundle, output, listener);
            }
        });
    }
    
    /**
     * Asks the resolver to log in again. The new login output is validated by
     * handleLoginResult4OAuth2, which builds a fresh ticket entity from it, so the tkt argument is
     * not reused.
     */
    final void doRelogin(Activity activity, Bundle bundle, TKTEntity tkt, OnResultListener listener) {
    	resolver.relogin(activity, bundle, new BasicResultHandler(this, "relogin", listener) {
            @Override
            protected void handleResult(Bundle output) {
              handleLoginResult4OAuth2(activity, "logout", bundle, output, listener);
            }
        });

    }
    
    /**
     * Validates a login result and continues to the authorization check. uid, tkt and username are
     * checked in that order, so only the first missing one is reported: with uid and tkt both
     * empty the listener gets 1007, not 1016. The request bundle passed on is the caller's
     * original one, so appId, scope and responseType come from the request, not from the login
     * output.
     */
    final void handleLoginResult4OAuth2(Activity activity, String context, Bundle bundle, Bundle output, OnResultListener listener) {
        final String uid = KVUtils.get(output, "uid");
        final String tktStr = KVUtils.get(output, "tkt");
        final String masterID = KVUtils.get(output, "username");
        final String loginSource = KVUtils.get(output, "loginsource");
        final String inputAccount = KVUtils.get(output, "inputaccount");
        final String qToken = KVUtils.get(output, "Q");
        final String tToken = KVUtils.get(output, "T");
        final String qid = KVUtils.get(output, "qid");
        final String country = KVUtils.get(output, "country");
        // Bundle内容检查
        if (TextUtils.empty(uid)) {
            callbackError(context, new ErrInfo(1007), listener);
        } else if (TextUtils.empty(tktStr)) {
            callbackError(context, new ErrInfo(1016), listener);
        } else if (TextUtils.empty(masterID)) {
            callbackError(context, new ErrInfo(1011), listener);
        } else {
            // Argument order matters: username is passed in the fourth position, after country,
            // uid and tkt, and the Q, T and qid values follow loginSource and inputAccount.
            doCheckAuthorize4OAuth2(activity, bundle, new TKTEntity(country, uid, tktStr, masterID, loginSource, inputAccount, qToken, tToken, qid), listener);
        }

    }
    
    /**
     * Forwards only the eight listed keys from the activity's output into a new bundle; any other
     * keys the activity returned are not passed to the listener.
     */
    final void handleOAuth2Result(Bundle output, OnResultListener listener) {
        Bundle result= new Bundle();
        KVUtils.put(result, output, "code");
        KVUtils.put(result, output, "openId");
        KVUtils.put(result, output, "accessToken");
        KVUtils.put(result, output, "refreshToken");
        KVUtils.put(result, output, "expireTimeMillis");
        KVUtils.put(result, output, "taccesstoken");
        KVUtils.put(result, output, "tuid");
        KVUtils.put(result, output, "loginsource");
        
        callbackResult("oauth2", result, listener);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////// TKT 跳转其他接口
    //////////////////////////////////////////////////////////////////////////////////////////
    public void getCode4Pay(final Context context, final Bundle bundle, final ResultFutureHandler futureHandler) {

        // Gets a payment code using the cached ticket only, without opening a login screen. An
        // empty cache and server codes that Rcode classifies as relogin or unbind both yield
        // ErrInfo(4016), so the caller must start login itself.
        final String appId = KVUtils.get(bundle, "appId");// 申请的应用APPId

        final String logTag = "[appid:" + appId + "]" + "getCode4Pay...";

        resolver.getTKTCached(context, bundle, new OnResultListener() {
            @Override
            public void onCancel() {
                LOG.d(TAG, logTag + " get TKT Cached (onCancel)");
                callbackCancel(logTag, futureHandler);
            }

            @Override
            public void onError(ErrInfo error) {
                LOG.d(TAG, logTag + " get TKT Cached (error)" + error.getError());
                callbackError(logTag, error, futureHandler);
            }

            @Override
            public void onResult(Bundle bundle) {
                LOG.d(TAG, logTag + " get TKT Cached (succeed)");
                if (bundle != null) {
                    // 缓存数据已取到
                    final String uid = KVUtils.get(bundle, "uid");
                    final String tkt = KVUtils.get(bundle, "tkt");

                    wsApi.getCode4Pay(uid, tkt, appId, new BasicWsApi.OnAuthCodeListener() {
                        @Override
                        public void onDone(int rcode, String code) {

                            LOG.d(TAG, logTag + "getTokenImplicit (rcode:" + rcode + ")");

                            if (rcode == 0) {
                                ///////////////////////////////////////////////////////////
                                // 成功回调
                                Bundle output = new Bundle();
                                // The device id is taken from the Context given to getCode4Pay and
                                // returned next to the code.
                                String devid = Device.getDeviceId(context);
                                KVUtils.put(output, "devid", devid);
                                KVUtils.put(output, "code", code);
                                callbackResult(logTag, output, futureHandler);
                                return;
                            } else if (Rcode.isNeedRelogin(rcode) || Rcode.isUnbind(rcode)) {
                                callbackError(logTag, new ErrInfo(
                                        4016), futureHandler);
                                return;
                            } else {
                                callbackError(logTag, new ErrInfo(rcode), futureHandler);
                                return;
                            }
                        }
                    });
                } else {
                    // 缓存数据为空
                    callbackError(logTag, new ErrInfo(
                            4016), futureHandler);
                    return;
                }
            }
        });
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////
    ///////////////////////// TKT登录相关操作
    //////////////////////////////////////////////////////////////////////////////////////////
    
    public boolean isSSOEnabled(Context context, Bundle bundle) {
        // Straight delegation to the resolver, with no logging or listener involvement.
        return resolver.isSSOEnabled(context, bundle);
    }
  
    public void login(final Activity activity, Bundle bundle, final ResultFutureHandler futureHandler) {

        // Only these eight keys reach the resolver's login screen. The later authorization and
        // token steps still receive the caller's full original bundle through
        // handleLoginResult4OAuth2.
        Bundle loginBundle = new Bundle();
        KVUtils.put(loginBundle, bundle, "screenOrientation");
        KVUtils.put(loginBundle, bundle, "responseType");
        KVUtils.put(loginBundle, bundle, "loginType");
        KVUtils.put(loginBundle, bundle, "scope");
        KVUtils.put(loginBundle, bundle, "appId");
        KVUtils.put(loginBundle, bundle, "from");
        KVUtils.put(loginBundle, bundle, "sso");
        KVUtils.put(loginBundle, bundle, "uacbrand"); // 添加UAC品牌
        
        resolver.login(activity, loginBundle, new BasicResultHandler(this, "login", futureHandler) {
            @Override
            protected void handleResult(Bundle output) {
              handleLoginResult4OAuth2(activity, "login", bundle, output, futureHandler);
            }
        });
    }
    
    public void loginBySystem(final Activity activity, Bundle bundle, final ResultFutureHandler futureHandler) {
    	// Unlike login, the caller's bundle is passed to the resolver unfiltered; the result
    	// follows the same validation and authorization path.
    	resolver.loginBySystem(activity, bundle, new BasicResultHandler(this, "loginBySystem", futureHandler) {
            @Override
            protected void handleResult(Bundle output) {
              handleLoginResult4OAuth2(activity, "loginBySystem", bundle, output, futureHandler);
            }
        });
    }
    
    public void loginByUser(final Activity activity, Bundle bundle, final ResultFutureHandler futureHandler) {
    	// Same flow as loginBySystem, differing only in the resolver entry point and the log
    	// label.
    	resolver.loginByUser(activity, bundle, new BasicResultHandler(this, "loginByUser", futureHandler) {
            @Override
            protected void handleResult(Bundle output) {
              handleLoginResult4OAuth2(activity, "loginByUser", bundle, output, futureHandler);
            }
        });
    }
    
    public void logout(Context context, Bundle bundle, ResultFutureHandler futureHandler) {
    	// The handler goes to the resolver unwrapped: no BasicResultHandler logging, exception
    	// guard or authorization step applies to logout.
    	resolver.logout(context, bundle, futureHandler);
    }
    
    public void relogin(final Activity activity, Bundle bundle, final ResultFutureHandler futureHandler) {
    	// Public relogin uses the same label and continuation as login, so a successful relogin
    	// also ends in the authorization check and token issue.
    	resolver.relogin(activity, bundle, new BasicResultHandler(this, "login", futureHandler) {
            @Override
            protected void handleResult(Bundle output) {
              handleLoginResult4OAuth2(activity, "login", bundle, output, futureHandler);
            }
        });
    }

}
