/*
 * Holds a set of certificate pins with an optional chain cleaner and compares instances by value.
 * EMPTY is a shared pinner with an unmodifiable empty pin set and no cleaner. Both equals and
 * hashCode depend only on the pins and the cleaner, so equal pinners hash alike.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

public final class CertificatePinner {

    public static final CertificatePins Companion = new CertificatePins();

    /**
     * Shared pinner with no pins and no cleaner; its hash is (0 + 1517) * 41 + 0 = 62197, because
     * an empty set hashes to 0.
     */
    public static final CertificatePinner EMPTY =
            new CertificatePinner(CollectionsUtils.toUnmodifiableSet(new ArrayList()), null);
    /**
     * May be null; equals and hashCode both accept null here.
     */
    public final CertificateChainCleaner certificateChainCleaner;
    public final Set pins;

    public CertificatePinner(Set pins,
                             CertificateChainCleaner certificateChainCleaner) {
        this.pins = pins;
        this.certificateChainCleaner = certificateChainCleaner;
    }

    public final void check(String hostname, Function0 producer) {
        // The hostname must be non-null, and the producer is not called in this method.
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        Iterator iterator = ((Iterable) pins).iterator();
        if (iterator.hasNext()) {
            throw ErrorLogger.createException(iterator);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof CertificatePinner) {
            CertificatePinner certificatePinner = (CertificatePinner) obj;
            if (Intrinsics.areEqual(certificatePinner.pins, pins) && Intrinsics.areEqual(
                    certificatePinner.certificateChainCleaner, certificateChainCleaner)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCodeCertificatePin = pins.hashCode() + 1517;
        CertificateChainCleaner certificateChainCleaner = this.certificateChainCleaner;
        return (hashCodeCertificatePin * 41) + (certificateChainCleaner != null ? certificateChainCleaner.hashCode() : 0);
    }
}
