/*
 * Supplies one view from a LoginActivity, chosen by the index fixed at construction, so a single
 * class serves eleven different view lookups. Each invoke call runs findViewById again; nothing is
 * cached here, so callers that need one instance must keep the result themselves.
 */
package com.callevex.android.inner;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.page.user.ui.login.LoginActivity;
import com.brinotia.pieces.R;

public final class LoginViewFinder implements ValueSupplier {
    public final int index;
    public final LoginActivity activity;

    public LoginViewFinder(LoginActivity loginActivity, int i) {
        this.index = i;
        this.activity = loginActivity;
    }

    @Override // com.callevex.android.inner.ValueSupplier
    public final Object invoke() {
        int i = this.index;
        LoginActivity loginActivity = this.activity;
        // every branch reads LoginActivity's static field before the view lookup
        switch (i) {
            case 0: {
                int defaultType = LoginActivity.$defaultType;
                return (TextView) loginActivity.findViewById(R.id.request_code_btn);
            }
            case 1: {
                int defaultType = LoginActivity.$defaultType;
                return (EditText) loginActivity.findViewById(R.id.phone_et);
            }
            case 2: {
                int defaultType = LoginActivity.$defaultType;
                return (EditText) loginActivity.findViewById(R.id.code_et);
            }
            case 3: {
                int defaultType = LoginActivity.$defaultType;
                return (ImageView) loginActivity.findViewById(R.id.clear_phone_number_iv);
            }
            case 4: {
                int defaultType = LoginActivity.$defaultType;
                // Cases 4, 8, 9 and the default return the lookup without a cast, as a plain View.
                return loginActivity.findViewById(R.id.login_btn);
            }
            case 5: {
                int defaultType = LoginActivity.$defaultType;
                return (ImageView) loginActivity.findViewById(R.id.privacy_policy_agree_iv);
            }
            case 6: {
                int defaultType = LoginActivity.$defaultType;
                return (TextView) loginActivity.findViewById(R.id.privacy_policy_display_tv);
            }
            case 7: {
                int defaultType = LoginActivity.$defaultType;
                return (TextView) loginActivity.findViewById(R.id.user_agreement_display_tv);
            }
            case 8: {
                int defaultType = LoginActivity.$defaultType;
                return loginActivity.findViewById(R.id.status_bar_place_holder);
            }
            case 9: {
                int defaultType = LoginActivity.$defaultType;
                return loginActivity.findViewById(R.id.privacy_policy_ll);
            }
            // Any index outside 0 to 9, including negatives, lands here.
            default: {
                int defaultType = LoginActivity.$defaultType;
                return loginActivity.findViewById(R.id.back_btn);
            }
        }
    }
}
