package com.callevex.android.inner;

/**
 * What HomeRoleLoader reports to its listener: a load started, the role is shown, or it failed.
 */
public enum HomeRoleState {
    Loading,
    Ready,
    Failed
}
