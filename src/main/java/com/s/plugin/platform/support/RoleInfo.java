/*
 * Copies the four server and role strings out of setRoleInfo's map once; a missing key gives a
 * null field, and later changes to the map are not seen.
 */
package com.s.plugin.platform.support;

import java.util.Map;

/**
 * 角色信息, 取自setRoleInfo的参数
 */
public class RoleInfo {

    public final String serverId;

    public final String serverName;

    public final String roleId;

    public final String roleName;

    public RoleInfo(Map<String, String> info) {
        this.serverId = info.get("serverId");
        this.serverName = info.get("serverName");
        this.roleId = info.get("roleId");
        this.roleName = info.get("roleName");
    }
}
