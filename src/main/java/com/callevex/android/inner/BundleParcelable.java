/*
 * Carries a single Bundle through a Parcel. writeToParcel writes the bundle, and the Parcel
 * constructor reads it back, attaching a class loader when one is given.
 */
package com.callevex.android.inner;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable implements Parcelable {
    public static final Creator<BundleParcelable> CREATOR = new CreatorFactory(6);
    public final Bundle bundle;

    public BundleParcelable(Parcel in, ClassLoader loader) {
        Bundle bundleIn = in.readBundle();
        bundle = bundleIn;
        // The loader is set only when both it and the bundle read from the parcel are non-null, so
        // a null bundle stays null.
        if (loader != null && bundleIn != null) {
            bundleIn.setClassLoader(loader);
        }
    }

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(bundle);
    }
}
