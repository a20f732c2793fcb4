// Stand-in for the channel framework: the order that the host hands to buy.
package prj.chameleon.entity;

public class PayParam {
    private final String orderId, productID, productName, payInfo, serverId, roleId, roleName, notifyUrl;
    private final int realPayMoney;

    /** realPayMoney is in cents. */
    public PayParam(String orderId, String productID, String productName, String payInfo, int realPayMoney,
                    String serverId, String roleId, String roleName, String notifyUrl) {
        this.orderId = orderId;
        this.productID = productID;
        this.productName = productName;
        this.payInfo = payInfo;
        this.realPayMoney = realPayMoney;
        this.serverId = serverId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.notifyUrl = notifyUrl;
    }

    public String getOrderId() { return orderId; }
    public String getProductID() { return productID; }
    public String getProductName() { return productName; }
    public String getPayInfo() { return payInfo; }
    public int getRealPayMoney() { return realPayMoney; }
    public String getServerId() { return serverId; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public String getNotifyUrl() { return notifyUrl; }
}
