// Stand-in for the channel framework: the base class of the channel adapter that it loads.
package prj.chameleon.channelapi;

import android.app.Activity;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;

public abstract class SingleSDK {

    public static class Config {
        public String appID;
        public String appKey;
        public String rate;
    }

    protected final Config config = new Config();
    protected UserInfo userInfo = new UserInfo();
    protected String mChannelId;
    protected IAccountActionListener accountActionListener;
    private JSONObject configJson;

    /** The host hands in the channel id and the channel's config. */
    public void setChannel(String channelId, JSONObject configJson) {
        this.mChannelId = channelId;
        this.configJson = configJson;
    }

    public JSONObject getConfigJson() {
        return configJson;
    }

    public void initCfg() {
    }

    public abstract void init(Activity activity, boolean isDebug, IDispatcherCb cb);

    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountAction) {
        this.accountActionListener = accountAction;
    }

    public abstract void logout(Activity activity, IDispatcherCb cb);

    public void buy(Activity activity, PayParam payParam, IDispatcherCb cb) {
    }

    public void uploadUserData(Activity activity, UserUploadParam param) {
    }

    public abstract void exit(Activity activity, IDispatcherCb cb);

    /** True when the game server's login response is a JSON object. */
    public boolean onLoginRsp(String rsp) {
        try {
            new JSONObject(rsp);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public void getPlayerInfo(Activity context, IDispatcherCb cb) {
    }

    public void onDestroy(Activity context) {
    }

    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
    }

    public void onStart(Activity context) {
    }

    public void onPause(Activity context) {
    }

    public void onResume(Activity context) {
    }

    public void onNewIntent(Activity context, Intent intent) {
    }

    public void onStop(Activity context) {
    }

    public void onRestart(Activity context) {
    }
}
