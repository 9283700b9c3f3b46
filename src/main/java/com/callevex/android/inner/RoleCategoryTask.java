/*
 * Captures a fragment, title, enabled flag, list and position so that a Kotlin Function0 caller
 * can later run one static RoleCategoryTypeFragment method on them and get back its result, with
 * the mode field choosing which method.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.fragment.role.RoleCategoryTypeFragment;

import java.util.List;

public final class RoleCategoryTask implements Function0 {
    public final int mode;
    public final RoleCategoryTypeFragment fragment;
    public final String title;
    public final boolean enabled;
    public final List data;
    public final int position;
    public RoleCategoryTask(RoleCategoryTypeFragment fragment, String title, boolean enabled, List data,int position,int mode) {
        this.mode=mode;
        this.fragment = fragment;
        this.title = title;
        this.enabled = enabled;
        this.data = data;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // Only mode 0 calls applyInitData; any other value, negative ones included, calls
        // applyMoreData.
        switch (mode){
            case 0:
                return  RoleCategoryTypeFragment.applyInitData(fragment,title,enabled,data,position);
            default:
                return  RoleCategoryTypeFragment.applyMoreData(fragment,title,enabled,data,position);
        }
    }
}
