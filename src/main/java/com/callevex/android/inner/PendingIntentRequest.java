/*
 * Carries an IntentSender, an Intent, a request code and flags through a Parcel. writeToParcel
 * writes them in exactly that order, so whatever reads them back must follow the same order.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

public final class PendingIntentRequest implements Parcelable {
    public static final PendingIntentRequestCompanion Companion = new PendingIntentRequestCompanion();
    public static final Parcelable.Creator<PendingIntentRequest> CREATOR = new ParcelCreator(15);
    public final IntentSender intentSender;
    public final Intent intent;
    public final int requestCode;
    public final int flags;

    public PendingIntentRequest(IntentSender intentSender, Intent intent, int requestCode, int flags) {
        this.intentSender = intentSender;
        this.intent = intent;
        this.requestCode = requestCode;
        this.flags = flags;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The flags parameter passed to the nested writes is the caller's parcel-write flags; the
        // stored field is written separately as this.flags at the end.
        dest.writeParcelable(intentSender, flags);
        dest.writeParcelable(intent, flags);
        dest.writeInt(requestCode);
        dest.writeInt(this.flags);
    }
}
