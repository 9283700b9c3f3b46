/*
 * Defers a call into SceneTypeFragment. invoke passes the stored fragment, scene name, flag, list
 * and position to showInitDataOnMain when mode is 0. For any other mode it calls
 * showMoreDataOnMain, and it returns whichever result it gets.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.fragment.scene.SceneTypeFragment;

import java.util.List;

public final class SceneTypeCallback implements vn2 {
    public final int mode;
    public final SceneTypeFragment fragment;
    public final String sceneName;
    public final boolean enabled;
    public final int position;
    public final List items;

    /**
     * The last argument becomes mode, not position; position is the fifth argument.
     */
    public SceneTypeCallback(SceneTypeFragment obj, String sceneName, boolean enabled, List items, int position, int index) {
        this.mode = index;
        this.fragment = obj;
        this.sceneName = sceneName;
        this.enabled = enabled;
        this.items = items;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                List items = this.items;
                int position = this.position;
                return SceneTypeFragment.showInitDataOnMain(fragment, sceneName, enabled, items, position);
            default:
                List items1 = this.items;
                int position1 = this.position;
                return SceneTypeFragment.showMoreDataOnMain(fragment, sceneName, enabled, items1, position1);
        }
    }
}
