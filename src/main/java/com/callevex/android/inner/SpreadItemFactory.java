/*
 * Builds the dashboard item for a type string. "text" and "text_img" give ViewHolderState
 * instances with kinds 18 and 17, and "normal" gives a SignSuccessDialogPresenter. Any other type
 * throws an Exception with the type in its message; rethrow passes it through, so create declares
 * no checked exception.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.page.user.ui.spread.people.dashboard.PeopleSpreadDashboardActivity;

public final class SpreadItemFactory {
    public static SpreadItem create(String str, PeopleSpreadDashboardActivity peopleSpreadDashboardActivity, GiftCallback giftCallback) {
        try {
            Intrinsics.checkNotNullParameter(giftCallback, "giftConfirmListener");
            // A null str throws NullPointerException here. Each hash match is confirmed by equals
            // before its branch is taken.
            int hashCode = str.hashCode();
            if (hashCode != -1039745817) {
                if (hashCode != -1003311695) {
                    if (hashCode == 3556653 && str.equals("text")) {
                        return new ViewHolderState(peopleSpreadDashboardActivity, giftCallback, 18);
                    }
                } else if (str.equals("text_img")) {
                    return new ViewHolderState(peopleSpreadDashboardActivity, giftCallback, 17);
                }
            } else if (str.equals("normal")) {
                return new SignSuccessDialogPresenter(peopleSpreadDashboardActivity, giftCallback);
            }
            throw new Exception("unknown type:".concat(str));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
