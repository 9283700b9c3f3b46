/*
 * Gives dialog subclasses a right-anchored window sized by the subclass. onCreate applies
 * RightSheetDialogStyle, and onStart clears the window background and applies getWidht and
 * getHeight.
 */
package com.brinotia.threedimen.fragment.base;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.u;

import com.brinotia.threedimen.R;
import com.callevex.android.inner.tw;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class RightSheetFragment extends tw {
    private static Logger logger = LoggerFactory.getLogger("RightSheetFragment");

    public abstract int getHeight();

    public abstract int getWidht();

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(0, R.style.RightSheetDialogStyle);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() and its window must be non-null by onStart. Otherwise this line throws
        // NullPointerException.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Gravity.RIGHT
        attributes.gravity = 5;
        attributes.width = getWidht();
        attributes.height = getHeight();
        logger.info("onStart width:" + attributes.width + " height:" + attributes.height);
        window.setAttributes(attributes);
    }

    public void show(u fragmentManager) {
        // The concrete subclass's full class name is used as the tag, so each subclass shows under
        // its own tag.
        show(fragmentManager, getClass().getName());
    }
}
