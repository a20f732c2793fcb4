// Stand-in for the channel's SDK: role data for its server; toString shows what was set.
package com.hg6kwan.mergeSdk.merge.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class UserExtraData {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setDataType(int v) { values.put("dataType", v); }
    public void setServerID(int v) { values.put("serverID", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setRoleID(String v) { values.put("roleID", v); }
    public void setRoleName(String v) { values.put("roleName", v); }
    public void setRoleLevel(String v) { values.put("roleLevel", v); }
    public void setRoleCTime(long v) { values.put("roleCTime", v); }
    public void setUserID(String v) { values.put("userID", v); }
    public void setUserName(String v) { values.put("userName", v); }
    public void setPayLevel(String v) { values.put("payLevel", v); }
    public void setExtension(String v) { values.put("extension", v); }

    @Override
    public String toString() { return "UserExtraData" + values; }
}
