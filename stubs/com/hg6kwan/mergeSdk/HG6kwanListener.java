// Stand-in for the channel's SDK: the listener through which it answers.
package com.hg6kwan.mergeSdk;

import com.hg6kwan.mergeSdk.merge.verify.SDKToken;

public interface HG6kwanListener {
    void onInit();

    void onLoginResult(SDKToken token);

    void onLogout();

    void onPayResult(String result);

    void onExit();

    void onResult(int retCode, String msg);
}
