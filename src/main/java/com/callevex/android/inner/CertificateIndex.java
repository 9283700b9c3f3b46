/*
 * Indexes CA certificates by subject name, so a certificate's issuer can be found by name and then
 * confirmed by signature. The constructor groups the certificates into insertion-ordered sets
 * under each subject principal. findIssuer looks up the set for the certificate's issuer principal
 * and returns the first candidate whose public key verifies the signature. Equality and hashing
 * depend only on this index.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import java.security.cert.X509Certificate;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class CertificateIndex implements IssuerLookup {
    /**
     * Maps each subject principal to the CA certificates that have that subject, since several CAs
     * can share a name; a certificate passed twice is kept once by set semantics.
     */
    public final LinkedHashMap issuerIndex;

    public CertificateIndex(X509Certificate... caCerts) {
        Intrinsics.checkNotNullParameter(caCerts, "caCerts");
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        int length = caCerts.length;
        int i = 0;
        while (i < length) {
            X509Certificate caCert = caCerts[i];
            X500Principal subjectX500Principal = caCert.getSubjectX500Principal();
            Intrinsics.checkNotNullExpressionValue(subjectX500Principal, "caCert.subjectX500Principal");
            Set set = (Set) linkedHashMap.get(subjectX500Principal);
            if (set == null) {
                set = new LinkedHashSet();
                linkedHashMap.put(subjectX500Principal, set);
            }
            set.add(caCert);
            i++;
        }
        this.issuerIndex = linkedHashMap;
    }

    // Returns the CA certificate whose public key verifies the given certificate's signature.
    @Override // com.callevex.android.inner.IssuerLookup
    public final X509Certificate findIssuer(X509Certificate cert) {
        Object obj;
        X500Principal issuerX500Principal = cert.getIssuerX500Principal();
        Set set = (Set) this.issuerIndex.get(issuerX500Principal);
        // No CA has a subject equal to this issuer name, so there is no candidate to try.
        if (set == null) {
            return null;
        }
        Iterator it = set.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Reached when every candidate failed verification, so null is returned.
                obj = null;
                break;
            }
            obj = it.next();
            // verify throws when the key does not match the signature; the exception is swallowed
            // so the loop tries the next candidate with the same name.
            try {
                cert.verify(((X509Certificate) obj).getPublicKey());
                break;
            } catch (Exception unused) {
            }
        }
        return (X509Certificate) obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            // Map and set equality ignore insertion order, so two indexes built from the same
            // certificates in a different order are equal.
            return (obj instanceof CertificateIndex) && Intrinsics.areEqual(((CertificateIndex) obj).issuerIndex, this.issuerIndex);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.issuerIndex.hashCode();
    }
}
