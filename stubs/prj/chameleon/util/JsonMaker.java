// Stand-in for the channel framework: builds the login response that the host passes on.
package prj.chameleon.util;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonMaker {
    public static JSONObject makeLoginResponse(String uid, String name, String sessionID, String channel,
                                               boolean guest, String extra) {
        try {
            return new JSONObject().put("uid", uid).put("name", name).put("session", sessionID)
                    .put("channel", channel).put("guest", guest).put("extra", extra);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
