/*
 * Adapts the HG6kwan merge SDK to the SingleSDK channel interface. Each request (init, login,
 * logout, buy, exit) stores its dispatcher callback in a field and then calls the matching wd* SDK
 * method. Results arrive later through the single listener field, which answers the stored
 * callback with numeric result codes. initCfg must run before init and buy, since they read appID,
 * appKey and rate from config. uploadUserData caches the latest role data, which buy reads for
 * role details and onDestroy resends as the exit report. The lifecycle hooks run the base handling
 * and then forward to the SDK.
 */
package prj.chameleon.c6kw;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.hg6kwan.mergeSdk.HG6kwanListener;
import com.hg6kwan.mergeSdk.HG6kwanSDK;
import com.hg6kwan.mergeSdk.merge.param.PayParams;
import com.hg6kwan.mergeSdk.merge.param.UserExtraData;
import com.hg6kwan.mergeSdk.merge.verify.SDKToken;
import com.ijunhai.sdk.common.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import prj.chameleon.channelapi.IAccountActionListener;
import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.channelapi.SingleSDK;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserInfo;
import prj.chameleon.entity.UserUploadParam;
import prj.chameleon.util.JsonMaker;

public class C6kwChannelApi extends SingleSDK {

    /**
     * Callbacks are kept so the asynchronous listener can answer them. Each is replaced by the
     * next call of the same kind and never cleared, so only the latest caller of each request is
     * answered.
     */
    private IDispatcherCb initCb;

    private IDispatcherCb loginCb;
    private IDispatcherCb logoutCb;
    private IDispatcherCb payCb;

    private IDispatcherCb exitCb;

    /**
     * Role data from the most recent uploadUserData call, or null if none has arrived yet. buy and
     * onDestroy both read it.
     */
    private UserUploadParam uploadParams;


    /**
     * Keys are read in order. A missing key ends the reading at that point and is only printed, so
     * the fields after it keep their earlier values.
     */
    @Override
    public void initCfg() {
        super.initCfg();
        JSONObject object = getConfigJson();
        try {
            config.appID = object.getString("APP_ID");
            config.appKey = object.getString("APP_KEY");
            config.rate = object.getString("RATE");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener is registered before wdInital so the init outcome can reach initCb. Success is
     * reported later by onInit with code 0, and failure by onResult -10 with code 8, not by this
     * method.
     */
    @Override
    public void init(Activity activity, boolean isDebug, IDispatcherCb cb) {
        this.initCb = cb;
        Log.d("6kwjuhe init");
        HG6kwanSDK.getInstance().wdSetSdkListener(hG6kwanListener);
        HG6kwanSDK.getInstance().wdInital(activity, true, config.appID, config.appKey);

    }

    /**
     * The result arrives through onLoginResult (code 0 with login JSON) or through onResult 40 or
     * -30 (code 4).
     */
    @Override
    public void login(Activity activity, IDispatcherCb cb, IAccountActionListener accountAction) {
        super.login(activity, cb, accountAction);
        this.loginCb = cb;
        Log.d("6kwjuhe login");
        HG6kwanSDK.getInstance().wdLogin();
    }

    /**
     * The result comes back through onLogout (code 22) or onResult -70 (code 23).
     */
    @Override
    public void logout(Activity activity, IDispatcherCb cb) {
        this.logoutCb = cb;
        Log.d("6kwjuhe logout");
        HG6kwanSDK.getInstance().wdLogout();
    }

    /**
     * Builds the SDK's pay request from the channel's pay parameters. The order ID fills both the
     * order and extension fields, and buy number and coin number are fixed at 1.
     */
    @Override
    public void buy(Activity activity, PayParam jhPayParam, IDispatcherCb cb) {
        super.buy(activity, jhPayParam, cb);
        this.payCb = cb;
        Log.d("6kwjuhe pay");
        PayParams payParams = new PayParams();
        payParams.setOrderID(jhPayParam.getOrderId());
        payParams.setExtension(jhPayParam.getOrderId());
        payParams.setProductID(jhPayParam.getProductID());
        payParams.setProductName(jhPayParam.getProductName());
        payParams.setProductDesc(jhPayParam.getPayInfo());
        // The real pay money is divided by 100 before it is passed as the price. For example, 600
        // becomes 6.
        payParams.setPrice(jhPayParam.getRealPayMoney() / 100);
        // The ratio comes from the RATE config string read in initCfg.
        payParams.setRatio(Integer.valueOf(config.rate));
        payParams.setBuyNum(1);
        payParams.setCoinNum(1);
        payParams.setServerID(jhPayParam.getServerId());
        payParams.setRoleID(jhPayParam.getRoleId());
        payParams.setRoleName(jhPayParam.getRoleName());
        payParams.setPayNotifyUrl(jhPayParam.getNotifyUrl());
        // Role level, VIP level and server name are only set once uploadUserData has cached role
        // data. Before that they are left at the PayParams defaults.
        if (uploadParams != null) {
            payParams.setRoleLevel(uploadParams.getRoleLevel());
            payParams.setVip(String.valueOf(uploadParams.getVipLevel()));
            payParams.setServerName(uploadParams.getServerName());
        }
        // A NumberFormatException thrown by wdPay is answered as a pay failure with code 11. Other
        // outcomes come back through onPayResult or onResult.
        try {
            HG6kwanSDK.getInstance().wdPay(payParams, true);
        } catch (NumberFormatException e) {
            Log.d("6kwjuhe pay,cache NumberFormatException,maybe the productId is string");
            if (payCb != null) {
                payCb.onFinished(11, null);
            }
        }
    }

    @Override
    public void uploadUserData(Activity activity, UserUploadParam jhUserParam) {
        super.uploadUserData(activity, jhUserParam);
        Log.d("6kwjuhe uploadUserData + " + jhUserParam);
        // The parameters are cached before the action check, so an action-4 upload still updates
        // what onDestroy reports.
        this.uploadParams = jhUserParam;
        int action = jhUserParam.getActionType();
        // Action 4 submits nothing here. onDestroy sends the matching report with data type 5 from
        // the cached parameters.
        if (action == 4) {
            //退出在onDestroy的时候调用wdSubmitExtraData方法
            return;
        }
        UserExtraData userExtraData = new UserExtraData();
        // A server ID that does not parse as an integer is sent as 0 instead of failing the
        // upload.
        try {
            userExtraData.setServerID(Integer.valueOf(jhUserParam.getServerId()));
        } catch (NumberFormatException e) {
            Log.d("6kwjuhe uploadUserData NumberFormatException");
            userExtraData.setServerID(0);
        }
        userExtraData.setServerName(jhUserParam.getServerName());
        userExtraData.setRoleID(jhUserParam.getRoleId());
        userExtraData.setRoleName(jhUserParam.getRoleName());
        userExtraData.setRoleLevel(String.valueOf(jhUserParam.getRoleLevel()));
        userExtraData.setRoleCTime(jhUserParam.getRoleCreateTime());
        // The user ID and name come from the last successful login, and empty values are left
        // unset. The name is the fixed value written in onLoginResult.
        if (!TextUtils.isEmpty(userInfo.uid)) {
            userExtraData.setUserID(userInfo.uid);
        }
        if (!TextUtils.isEmpty(userInfo.name)) {
            userExtraData.setUserName(userInfo.name);
        }
        userExtraData.setPayLevel("0");
        userExtraData.setExtension("");
        //重要参数,用以判断不同的玩家行为
        switch (action) {
            // Action 1 submits data type 3 here, then data type 1 through the shared submit at the
            // end.
            case 1:
                userExtraData.setDataType(3);
                HG6kwanSDK.getInstance().wdSubmitExtraData(userExtraData);
                userExtraData.setDataType(1);
                break;
            // Action 2 sends data type 2, and action 3 sends data type 4.
            case 2:
                userExtraData.setDataType(2);
                break;
            case 3:
                userExtraData.setDataType(4);
                break;
            // Any other action reaches the final submit without a data type being set.
            default:
                break;
        }
        HG6kwanSDK.getInstance().wdSubmitExtraData(userExtraData);
    }

    /**
     * The result comes back through onExit, which answers exitCb with code 25.
     */
    @Override
    public void exit(Activity activity, IDispatcherCb cb) {
        this.exitCb = cb;
        Log.d("6kwjuhe exit");
        HG6kwanSDK.getInstance().wdExit();
    }


    /**
     * The base class processes the login reply first, and its result is returned unchanged. A
     * real-name check is scheduled on the main thread whether or not that result is true.
     */
    @Override
    public boolean onLoginRsp(String rsp) {
        boolean loginRet = super.onLoginRsp(rsp);
        Log.d("6kwjuhe wdRealName");
        HG6kwanSDK.getInstance().wdRunOnMainThread(new Runnable() {
            @Override
            public void run() {
                HG6kwanSDK.getInstance().wdRealName();
            }
        });
        return loginRet;
    }

    /**
     * Answers code 40 with every field empty and does not query the SDK for player details. The
     * base implementation is used only if building the JSON throws.
     */
    @Override
    public void getPlayerInfo(final Activity context, IDispatcherCb cb) {
        Log.d("6kwjuhe getPlayerInfo");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("age", "");
            jsonObject.put("is_adult", "");
            jsonObject.put("real_name_authentication", "");
            jsonObject.put("mobile", "");
            jsonObject.put("real_name", "");
            jsonObject.put("id_card", "");
            Log.d("getPlayerInfo result is Constants.ErrorCode.AUTHENTICATION_UNKNOWN");
            cb.onFinished(40, jsonObject);
        } catch (JSONException e) {
            super.getPlayerInfo(context, cb);
        }
    }

    @Override
    public void onDestroy(Activity context) {
        super.onDestroy(context);
        //退出游戏时上传数据给6kwan服务器
        Log.d("6kwjuhe exit SubmitExtraData");
        // The exit report uses data type 5 and is sent before wdonDestroy, while the SDK is still
        // active. It is skipped when no role data was ever uploaded.
        UserExtraData userExtraData = new UserExtraData();
        if (uploadParams != null) {
            userExtraData.setServerName(uploadParams.getServerName());
            userExtraData.setRoleID(uploadParams.getRoleId());
            userExtraData.setRoleName(uploadParams.getRoleName());
            userExtraData.setRoleLevel(String.valueOf(uploadParams.getRoleLevel()));
            userExtraData.setRoleCTime(uploadParams.getRoleCreateTime());
            if (!TextUtils.isEmpty(userInfo.uid)) {
                userExtraData.setUserID(userInfo.uid);
            }
            if (!TextUtils.isEmpty(userInfo.name)) {
                userExtraData.setUserName(userInfo.name);
            }
            userExtraData.setPayLevel("0");
            userExtraData.setExtension("");
            userExtraData.setDataType(5);
            HG6kwanSDK.getInstance().wdSubmitExtraData(userExtraData);
        }
        Log.d("6kwjuhe onDestroy");
        HG6kwanSDK.getInstance().wdonDestroy(context);
    }

    /**
     * This hook and the ones after it run the base handling first and then forward to the SDK
     * method with the matching name.
     */
    @Override
    public void onActivityResult(Activity context, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(context, requestCode, resultCode, data);
        Log.d("6kwjuhe onActivityResult");
        HG6kwanSDK.getInstance().wdonActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart(Activity context) {
        super.onStart(context);
        Log.d("6kwjuhe onStart");
        HG6kwanSDK.getInstance().wdonStart(context);
    }

    @Override
    public void onPause(Activity context) {
        super.onPause(context);
        Log.d("6kwjuhe onPause");
        HG6kwanSDK.getInstance().wdonPause(context);
    }

    @Override
    public void onResume(Activity context) {
        super.onResume(context);
        Log.d("6kwjuhe onResume");
        HG6kwanSDK.getInstance().wdonResume(context);
    }

    @Override
    public void onNewIntent(Activity context, Intent intent) {
        super.onNewIntent(context, intent);
        Log.d("6kwjuhe onNewIntent");
        HG6kwanSDK.getInstance().wdonNewIntent(intent);
    }

    @Override
    public void onStop(Activity context) {
        super.onStop(context);
        Log.d("6kwjuhe onStop");
        HG6kwanSDK.getInstance().wdonStop(context);
    }

    @Override
    public void onRestart(Activity context) {
        super.onRestart(context);
        Log.d("6kwjuhe onRestart");
        HG6kwanSDK.getInstance().wdonRestart(context);
    }

    /**
     * Created when the channel object is constructed, so it already exists when init registers it
     * with the SDK.
     */
    private HG6kwanListener hG6kwanListener = new HG6kwanListener() {


        @Override
        public void onInit() {
            Log.d("6kwjuhe init success");
            if (initCb != null) {
                initCb.onFinished(0, null);
            }
        }


        @Override
        public void onLoginResult(SDKToken sdkToken) {
            Log.d("6kwjuhe login success");
            // Each successful login replaces userInfo. uploadUserData and onDestroy read the uid
            // and name from it.
            userInfo = new UserInfo();
            userInfo.uid = sdkToken.getUserID();
            userInfo.name = "name"; //SDK没有提供用户名, 这里使用固定值
            // The SDK token serves as the session ID passed on in the login response.
            userInfo.sessionID = sdkToken.get6kToken();

            JSONObject loginJson = JsonMaker.makeLoginResponse(userInfo.uid, userInfo.name, userInfo.sessionID, mChannelId, false, "");
            Log.d("6kwjuhe userInfo: " + userInfo);
            if (loginCb != null) {
                loginCb.onFinished(0, loginJson); //登录成功回调
            }
        }


        // Prefers the stored logout callback. Because logoutCb is never cleared, every logout
        // event after the first logout call goes to it. accountActionListener only receives logout
        // events that happen before logout has been called.
        @Override
        public void onLogout() {
            Log.d("6kwjuhe logout success");
            if (logoutCb != null) {
                logoutCb.onFinished(22, null);
            } else if (accountActionListener != null) {
                Log.d("6kwjuhe logout is null");
                accountActionListener.onAccountLogout();
            } else {
                Log.d("6kwjuhe logoutCb accountActionListener is null");
            }
        }

        @Override
        public void onPayResult(String result) {
            Log.d("6kwjuhe pay success");
            // Any pay result counts as success (code 0), whatever result contains.
            if (payCb != null) {
                payCb.onFinished(0, null);
            }

        }


        // Answers the exit request with code 25 and a JSON holding a message, content 32 and an
        // empty extra field.
        @Override
        public void onExit() {
            Log.d("6kwjuhe exit success");
            try {
                JSONObject cbJson = new JSONObject();
                cbJson.put("msg", "退出游戏");
                cbJson.put("content", 32);
                cbJson.put("extra", "");
                exitCb.onFinished(25, cbJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onResult(int retCode, String msg) {
            // Cancels (40, 60) are answered like failures; only they, -50, -30, -10 and -70
            // answer a stored callback. The other codes are only logged.
            switch (retCode) {
                // Login cancel and login failure (-30) both answer code 4, so callers cannot tell
                // them apart.
                case 40:
                    Log.d("6kwjuhe login cancel");
                    if (loginCb != null) {
                        loginCb.onFinished(4, null);
                    }
                    break;
                // Pay cancel, pay failure (-50) and a pay NumberFormatException in buy all answer
                // code 11.
                case 60:
                    Log.d("6kwjuhe pay cancel");
                    if (payCb != null) {
                        payCb.onFinished(11, null);
                    }
                    break;
                case -60:
                    Log.d("6kwjuhe verify fail");
                    break;
                case -50:
                    Log.d("6kwjuhe pay fail");
                    if (payCb != null) {
                        payCb.onFinished(11, null);
                    }
                    break;
                case -40:
                    Log.d("6kwjuhe no login");
                    break;
                case -30:
                    Log.d("6kwjuhe login fail");
                    if (loginCb != null) {
                        loginCb.onFinished(4, null);
                    }
                    break;
                case -20:
                    Log.d("6kwjuhe register fail");
                    break;
                case -10:
                    Log.d("6kwjuhe init fail");
                    if (initCb != null) {
                        initCb.onFinished(8, null);
                    }
                    break;
                case -70:
                    Log.d("6kwjuhe logout fail");
                    if (logoutCb != null) {
                        logoutCb.onFinished(23, null);
                    }
                    break;
                case 80:
                    Log.d("6kwjuhe share fail");
                    break;
            }
        }

    };

}
