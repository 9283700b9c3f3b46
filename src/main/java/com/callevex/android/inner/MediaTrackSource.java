/*
 * Combines three parent interfaces and adds a readiness check and a format list.
 */
package com.callevex.android.inner;

import java.util.List;

public interface MediaTrackSource extends Classifier, DescriptorMember, Descriptor {
    boolean isReady();

    List getFormats();
}
