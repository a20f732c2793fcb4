// Stand-in for the channel's SDK: an order; toString shows what was set.
package com.hg6kwan.mergeSdk.merge.param;

import java.util.LinkedHashMap;
import java.util.Map;

public class PayParams {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void setOrderID(String v) { values.put("orderID", v); }
    public void setExtension(String v) { values.put("extension", v); }
    public void setProductID(String v) { values.put("productID", v); }
    public void setProductName(String v) { values.put("productName", v); }
    public void setProductDesc(String v) { values.put("productDesc", v); }
    public void setPrice(int v) { values.put("price", v); }
    public void setRatio(int v) { values.put("ratio", v); }
    public void setBuyNum(int v) { values.put("buyNum", v); }
    public void setCoinNum(int v) { values.put("coinNum", v); }
    public void setServerID(String v) { values.put("serverID", v); }
    public void setServerName(String v) { values.put("serverName", v); }
    public void setRoleID(String v) { values.put("roleID", v); }
    public void setRoleName(String v) { values.put("roleName", v); }
    public void setRoleLevel(int v) { values.put("roleLevel", v); }
    public void setVip(String v) { values.put("vip", v); }
    public void setPayNotifyUrl(String v) { values.put("payNotifyUrl", v); }

    public String getProductID() { return (String) values.get("productID"); }

    @Override
    public String toString() { return "PayParams" + values; }
}
