/*
 * Holds a list of RoleElement objects behind a plain getter and setter that store and return the
 * same list reference.
 */
package com.alnedex.android.play.stage.core.draft.role;

import java.util.List;

public class RoleElementGroup {
    private List<RoleElement> roleElementList;

    public List<RoleElement> getRoleElementList() {
        return roleElementList;
    }

    public void setRoleElementList(List<RoleElement> roleElementList) {
        this.roleElementList = roleElementList;
    }
}
