/*
 * Checks C6kwChannelApi against HG6kwanSDK under Robolectric. Each test hands a config in, drives
 * the adapter as a host would, then asserts two things: the retCodes the adapter sends to the
 * shared callback, and the lines the SDK logged under its tag. HG6kwanSDK answers through its
 * listener inside each call, so codes is a complete ordered trace of one test. sdkListener lets a
 * test fire answers the SDK never sends by itself. Only the task that onLoginRsp posts needs the
 * main looper to be idled before it runs.
 */
package prj.chameleon.c6kw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hg6kwan.mergeSdk.HG6kwanListener;
import com.hg6kwan.mergeSdk.HG6kwanSDK;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

@RunWith(RobolectricTestRunner.class)
public class C6kwChannelApiTest {
    /**
     * Built without create(), so none of the activity's own lifecycle callbacks run.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).get();
    private final C6kwChannelApi api = new C6kwChannelApi();
    /**
     * Every callback appends its code, but json keeps only the latest data, so a test reads json
     * right after the call it checks.
     */
    private final List<Integer> codes = new ArrayList<>();
    private JSONObject json;
    private final IDispatcherCb cb = (code, data) -> {
        codes.add(code);
        json = data;
    };

    /**
     * Follows the host's order: config in, then initCfg, then init. A second start in one test
     * reruns all three on the same adapter and the same SDK singleton, which is how failure cases
     * are reached after a good init.
     */
    private void start(String config) throws Exception {
        api.setChannel("c6kw", new JSONObject(config));
        api.initCfg();
        api.init(activity, false, cb);
    }

    private void start() throws Exception {
        start("{APP_ID: 'a1', APP_KEY: 'k1', RATE: '10'}");
    }

    /**
     * Only lines under the SDK's tag are joined. Each received call logs one line, and orders and
     * role data print as key=value pairs, so a substring check shows what the adapter passed.
     */
    private static String sdkLog() {
        return ShadowLog.getLogsForTag("HG6kwanSDK").stream().map(l -> l.msg).collect(Collectors.joining("\n"));
    }

    private static List<String> submittedDataTypes() {
        List<String> types = new ArrayList<>();
        // Gives one entry per wdSubmitExtraData line, in submission order. The number after
        // dataType= is the type the adapter chose for the action.
        Matcher m = Pattern.compile("wdSubmitExtraData.*dataType=(\\d+)").matcher(sdkLog());
        while (m.find()) {
            types.add(m.group(1));
        }
        return types;
    }

    private static UserUploadParam role(int action, String serverId) {
        return new UserUploadParam(action, serverId, "S1", "r1", "Hero", 30, 5, 1700000000L);
    }

    /**
     * Reads, by reflection, the listener the adapter registered in the SDK singleton. This lets a
     * test fire answers that HG6kwanSDK never sends on its own, such as onResult(40) or a bare
     * onLogout.
     */
    private static HG6kwanListener sdkListener() throws Exception {
        Field listener = HG6kwanSDK.class.getDeclaredField("listener");
        listener.setAccessible(true);
        return (HG6kwanListener) listener.get(HG6kwanSDK.getInstance());
    }

    private void buy(String productId) {
        // 600 is in cents; the pay test expects it to reach the SDK as price=6.
        api.buy(activity, new PayParam("o1", productId, "Gems", "60 gems", 600, "1", "r1", "Hero", "http://localhost/n"), cb);
    }

    @Test
    public void configMissingKeyKeepsLaterFields() throws Exception {
        start();
        buy("7");
        // This config lacks APP_KEY, yet its init is still expected to answer 0. wdInital gives
        // that only when both id and key are non-empty, so the earlier k1 is kept. No order shows
        // ratio=20, so RATE 20 is not applied either, while APP_ID a2 is.
        start("{APP_ID: 'a2', RATE: '20'}");
        buy("7");
        assertTrue(sdkLog().contains("wdInital a2"));
        assertEquals(Arrays.asList(0, 11, 0, 11), codes);
        assertFalse(sdkLog().contains("ratio=20"));
    }

    @Test
    public void initAnswersZeroAndEightWhenSdkFails() throws Exception {
        start();
        // An empty id makes wdInital answer onResult(-10), which the test expects as 8 after the
        // first init's 0.
        start("{APP_ID: '', APP_KEY: 'k1', RATE: '10'}");
        assertEquals(Arrays.asList(0, 8), codes);
    }

    @Test
    public void loginAnswersTokenOrFailure() throws Exception {
        start();
        api.login(activity, cb, null);
        assertEquals(Arrays.asList(0, 0), codes);
        // wdLogin numbers users u1, u2 and so on from a counter in its singleton, so only the
        // prefix is fixed. The session is the SDK's random UUID token.
        assertTrue(json.getString("uid").startsWith("u"));
        assertEquals("name", json.getString("name"));
        assertFalse(json.getString("session").isEmpty());
        assertEquals("c6kw", json.getString("channel"));
        // A failure answer arriving after login is expected as 4. The -30 that wdLogin gives once
        // a failed init has cleared inited is also 4, making the tail 4, 8, 4.
        sdkListener().onResult(40, "cancel");
        start("{APP_ID: '', APP_KEY: 'k1', RATE: '10'}");
        api.login(activity, cb, null);
        assertEquals(Arrays.asList(0, 0, 4, 8, 4), codes);
    }

    @Test
    public void loginResponseRunsRealNameOnMainLooper() {
        // No init is needed here. The real-name request is posted to the main looper, so it shows
        // in the log only after the looper is idled.
        assertTrue(api.onLoginRsp("{token: 't'}"));
        assertFalse(api.onLoginRsp("not json"));
        assertFalse(sdkLog().contains("wdRealName"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sdkLog().contains("wdRealName"));
    }

    @Test
    public void logoutReachesCallbackOrAccountListener() throws Exception {
        start();
        boolean[] loggedOut = {false};
        api.login(activity, cb, () -> loggedOut[0] = true);
        // An onLogout that no logout call started goes to the account listener and adds no code.
        // The first api.logout finds a user still set, so wdLogout answers onLogout, expected as
        // 22. The second finds nobody and gets -70, expected as 23.
        sdkListener().onLogout();
        assertTrue(loggedOut[0]);
        api.logout(activity, cb);
        api.logout(activity, cb);
        assertEquals(Arrays.asList(0, 0, 22, 23), codes);
    }

    @Test
    public void payPassesOrderAndAnswersResult() throws Exception {
        start();
        buy("7");
        // Before any role upload, no logged order carries roleLevel.
        assertFalse(sdkLog().contains("roleLevel"));
        api.uploadUserData(activity, role(2, "1"));
        buy("7");
        String order = sdkLog();
        // 600 cents becomes price 6, and ratio comes from RATE. Level, vip and server name come
        // from the last uploaded role, since PayParam has none of them. The \b boundaries keep
        // price=6 from matching price=60.
        for (String field : new String[]{"price=6", "ratio=10", "buyNum=1", "coinNum=1", "roleLevel=30", "vip=5",
                "serverName=S1"}) {
            assertTrue(field, Pattern.compile("\\b" + field + "\\b").matcher(order).find());
        }
        // wdPay parses the product id with Integer.parseInt, which throws on gems; the test
        // expects the call to answer 11 instead.
        buy("gems");
        // The flag is static, so finally resets it to keep later tests unpaid. While it is set,
        // wdPay answers onPayResult, expected as 0.
        HG6kwanSDK.paidForTests = true;
        try {
            buy("7");
        } finally {
            HG6kwanSDK.paidForTests = false;
        }
        // A failure answer after a pay is expected as 11, the same code as the unpaid -50.
        sdkListener().onResult(60, "cancel");
        assertEquals(Arrays.asList(0, 11, 11, 11, 0, 11), codes);
    }

    @Test
    public void roleDataSubmitsTypeByAction() throws Exception {
        start();
        // A non-numeric server id goes out as serverID=0, and with nobody logged in no userID is
        // set.
        api.uploadUserData(activity, role(1, "abc"));
        assertTrue(sdkLog().contains("serverID=0"));
        assertFalse(sdkLog().contains("userID"));
        api.login(activity, cb, null);
        api.uploadUserData(activity, role(2, "1"));
        assertTrue(sdkLog().contains("userID=" + json.getString("uid")));
        api.uploadUserData(activity, role(3, "1"));
        api.uploadUserData(activity, role(4, "1"));
        // Actions 1, 2, 3 and 4 map to data types 3, 1, 2 and 4.
        assertEquals(Arrays.asList("3", "1", "2", "4"), submittedDataTypes());
    }

    @Test
    public void exitAnswersTwentyFive() throws Exception {
        start();
        api.exit(activity, cb);
        // Index 0 holds the init's 0. onExit is expected as 25, with a fixed msg and content and
        // an empty extra.
        assertEquals(25, (int) codes.get(1));
        assertEquals("退出游戏", json.getString("msg"));
        assertEquals(32, json.getInt("content"));
        assertEquals("", json.getString("extra"));
    }

    @Test
    public void playerInfoAnswersFortyWithEmptyFields() throws Exception {
        // Works without init and answers only 40.
        api.getPlayerInfo(activity, cb);
        assertEquals(Arrays.asList(40), codes);
        for (String key : new String[]{"age", "is_adult", "real_name_authentication", "mobile", "real_name", "id_card"}) {
            assertEquals("", json.getString(key));
        }
    }

    @Test
    public void destroyReportsExitBeforeTearDown() throws Exception {
        start();
        // With no role uploaded, destroy submits nothing.
        api.onDestroy(activity);
        assertTrue(submittedDataTypes().isEmpty());
        api.uploadUserData(activity, role(4, "1"));
        api.onDestroy(activity);
        // The action-4 upload adds no record here; after it, destroy submits exactly one type 5
        // record. lastIndexOf picks the second destroy's wdonDestroy, because the first destroy
        // logged one too.
        assertEquals(Arrays.asList("5"), submittedDataTypes());
        String log = sdkLog();
        assertTrue(log.indexOf("dataType=5") < log.lastIndexOf("wdonDestroy"));
    }

    @Test
    public void lifecycleReachesSdk() {
        api.onStart(activity);
        api.onPause(activity);
        api.onResume(activity);
        api.onNewIntent(activity, new Intent());
        api.onStop(activity);
        api.onRestart(activity);
        api.onActivityResult(activity, 1, 2, null);
        // Exact equality means each call logs one line, in call order, and nothing else reaches
        // the tag.
        assertEquals("wdonStart\nwdonPause\nwdonResume\nwdonNewIntent\nwdonStop\nwdonRestart\nwdonActivityResult",
                sdkLog());
    }
}
