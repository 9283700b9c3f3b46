/*
 * Holds one shared InstanceContext, created when this class first loads.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.instance.InstanceContext;

public abstract class InstanceContextHolder {
    public static final InstanceContext context = new InstanceContext();
}
