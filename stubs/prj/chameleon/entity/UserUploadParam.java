// Stand-in for the channel framework: the role data that the host uploads.
package prj.chameleon.entity;

public class UserUploadParam {
    private final int actionType, roleLevel, vipLevel;
    private final String serverId, serverName, roleId, roleName;
    private final long roleCreateTime;

    public UserUploadParam(int actionType, String serverId, String serverName, String roleId, String roleName,
                           int roleLevel, int vipLevel, long roleCreateTime) {
        this.actionType = actionType;
        this.serverId = serverId;
        this.serverName = serverName;
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.vipLevel = vipLevel;
        this.roleCreateTime = roleCreateTime;
    }

    public int getActionType() { return actionType; }
    public String getServerId() { return serverId; }
    public String getServerName() { return serverName; }
    public String getRoleId() { return roleId; }
    public String getRoleName() { return roleName; }
    public int getRoleLevel() { return roleLevel; }
    public int getVipLevel() { return vipLevel; }
    public long getRoleCreateTime() { return roleCreateTime; }

    @Override
    public String toString() {
        return "UserUploadParam{action=" + actionType + ", server=" + serverId + "/" + serverName + ", role="
                + roleId + "/" + roleName + ", level=" + roleLevel + ", vip=" + vipLevel + "}";
    }
}
