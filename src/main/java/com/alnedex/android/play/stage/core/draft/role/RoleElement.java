package com.alnedex.android.play.stage.core.draft.role;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A role of the draft: its display name and id.
 */
public class RoleElement {
    @JSONField(name = "role_name")
    private String name;
    @JSONField(name = "role_id")
    private int roleId;

    public RoleElement() {
    }

    public RoleElement(String name, int roleId) {
        this.name = name;
        this.roleId = roleId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }
}
