// Stand-in for the channel framework's log helper: hands on to android.util.Log.
package com.ijunhai.sdk.common.util;

public class Log {
    public static void d(String msg) {
        android.util.Log.d("junhai", msg);
    }
}
