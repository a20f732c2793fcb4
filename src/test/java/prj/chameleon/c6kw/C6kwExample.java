/*
 * Runs the adapter through one whole session, from config to destroy, in the order a game makes
 * its calls. It asserts nothing: callback codes, callback data and the SDK's log lines are printed
 * to standard output to be read.
 */
package prj.chameleon.c6kw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import prj.chameleon.channelapi.IDispatcherCb;
import prj.chameleon.entity.PayParam;
import prj.chameleon.entity.UserUploadParam;

/** The README's example: does the channel framework's part, in the order a game calls it. */
@RunWith(RobolectricTestRunner.class)
public class C6kwExample {
    @Test
    public void run() throws Exception {
        // Robolectric keeps logs in memory; this also prints them as they happen.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, unlike the tests, which use
        // a bare instance.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IDispatcherCb cb = (code, data) -> System.out.println("callback: " + code + " " + data);
        C6kwChannelApi api = new C6kwChannelApi();
        api.setChannel("c6kw", new JSONObject("{APP_ID: '1001', APP_KEY: 'key', RATE: '10'}"));
        api.initCfg();
        api.init(activity, true, cb);
        api.login(activity, cb, () -> System.out.println("account logged out"));
        // Prints true for this JSON object. The real-name call it posts runs only when the main
        // looper is idled on the next line.
        System.out.println("onLoginRsp: " + api.onLoginRsp("{code: 0}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Actions 1 to 3 go out as data types 3, 1 and 2, ahead of the order, so that the order
        // carries the role's level, vip and server name.
        for (int action = 1; action <= 3; action++) {
            api.uploadUserData(activity, new UserUploadParam(action, "1", "S1", "r1", "Hero", 30, 5, 1700000000L));
        }
        // wdPay leaves the order unpaid, so the callback reports failure.
        api.buy(activity, new PayParam("o1", "7", "Gems", "60 gems", 600, "1", "r1", "Hero", "http://localhost/n"), cb);
        api.getPlayerInfo(activity, cb);
        api.onStart(activity);
        api.onResume(activity);
        api.onActivityResult(activity, 1, 0, null);
        api.onNewIntent(activity, new Intent());
        api.onPause(activity);
        api.onStop(activity);
        api.onRestart(activity);
        api.logout(activity, cb);
        api.exit(activity, cb);
        // Uploaded after exit so that onDestroy has role data to report as type 5 before teardown.
        api.uploadUserData(activity, new UserUploadParam(4, "1", "S1", "r1", "Hero", 30, 5, 1700000000L));
        api.onDestroy(activity);
    }
}
