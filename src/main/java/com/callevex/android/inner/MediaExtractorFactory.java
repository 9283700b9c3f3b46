/*
 * Interface with two methods taking a ComposerImpl, plus a shared Companion instance.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.ComposerImpl;
public interface MediaExtractorFactory {

    InstanceHolder Companion = InstanceHolder.INSTANCE;

    long getDurationUs(ComposerImpl composer);

    RippleAlpha createExtractor(ComposerImpl composer);

}
