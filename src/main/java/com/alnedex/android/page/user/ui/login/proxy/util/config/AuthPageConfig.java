/*
 * Three hooks an auth page implements: configure it, handle resume, release.
 */
package com.alnedex.android.page.user.ui.login.proxy.util.config;

public interface AuthPageConfig {


    public void configAuthPage();

    public void onResume();

    public void  release();
}
