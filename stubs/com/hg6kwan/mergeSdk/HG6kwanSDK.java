// Stand-in for the channel's sign-in and billing SDK, which no registry serves: it answers each
// call at once through the listener, never takes a payment, and logs what it receives.
package com.hg6kwan.mergeSdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

import java.util.UUID;

public class HG6kwanSDK {
    private static final String TAG = "HG6kwanSDK";
    private static final HG6kwanSDK INSTANCE = new HG6kwanSDK();
    /** Set by tests alone: a payment is answered as paid. */
    public static boolean paidForTests;

    private HG6kwanListener listener;
    private boolean inited;
    private String userID;
    private int logins;

    public static HG6kwanSDK getInstance() {
        return INSTANCE;
    }

    public void wdSetSdkListener(HG6kwanListener listener) {
        this.listener = listener;
    }

    public void wdInital(Activity activity, boolean isDebug, String appId, String appKey) {
        Log.d(TAG, "wdInital " + appId);
        inited = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
        if (inited) {
            listener.onInit();
        } else {
            listener.onResult(-10, "appId or appKey is empty");
        }
    }

    public void wdLogin() {
        if (!inited) {
            listener.onResult(-30, "not initialised");
            return;
        }
        userID = "u" + ++logins;
        listener.onLoginResult(new SDKToken(userID, UUID.randomUUID().toString()));
    }

    public void wdLogout() {
        if (userID == null) {
            listener.onResult(-70, "nobody is logged in");
            return;
        }
        userID = null;
        listener.onLogout();
    }

    public void wdPay(PayParams params, boolean isDebug) {
        int productId = Integer.parseInt(params.getProductID());
        Log.d(TAG, "wdPay product " + productId + ": " + params);
        if (paidForTests) {
            listener.onPayResult(String.valueOf(productId));
        } else {
            listener.onResult(-50, "unpaid");
        }
    }

    public void wdSubmitExtraData(UserExtraData data) {
        Log.d(TAG, "wdSubmitExtraData " + data);
    }

    public void wdRealName() {
        Log.d(TAG, "wdRealName");
    }

    public void wdRunOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void wdExit() {
        listener.onExit();
    }

    public void wdonDestroy(Activity activity) { Log.d(TAG, "wdonDestroy"); }
    public void wdonActivityResult(int requestCode, int resultCode, Intent data) { Log.d(TAG, "wdonActivityResult"); }
    public void wdonStart(Activity activity) { Log.d(TAG, "wdonStart"); }
    public void wdonPause(Activity activity) { Log.d(TAG, "wdonPause"); }
    public void wdonResume(Activity activity) { Log.d(TAG, "wdonResume"); }
    public void wdonNewIntent(Intent intent) { Log.d(TAG, "wdonNewIntent"); }
    public void wdonStop(Activity activity) { Log.d(TAG, "wdonStop"); }
    public void wdonRestart(Activity activity) { Log.d(TAG, "wdonRestart"); }
}
