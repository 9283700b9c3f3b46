/*
 * Base class offering three empty lifecycle hooks that subclasses override as needed.
 */
package com.alnedex.android.basics.service.instance;

public class BaseSingleInstanceService {
    public void onCreate() {}

    public void onLauncherStart() {}

    public void onMainViewStart() {}
}
