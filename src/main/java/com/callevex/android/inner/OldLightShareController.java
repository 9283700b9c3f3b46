/*
 * Holds the OldLightWorkShareActivity it was created for, together with a shared companion
 * instance and an SLF4J logger for the class. Storing the activity is all this class does itself.
 */
package com.callevex.android.inner;

import com.alnedex.android.page.stage.ui.script.light.video.share.old.OldLightWorkShareActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class OldLightShareController {
    public static final OldLightShareCompanion Companion = new OldLightShareCompanion();
    public static final Logger LOG = LoggerFactory.getLogger(OldLightShareController.class);

    public final OldLightWorkShareActivity activity;

    public OldLightShareController(OldLightWorkShareActivity oldLightWorkShareActivity) {
        this.activity = oldLightWorkShareActivity;
    }
}
