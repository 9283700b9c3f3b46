/*
 * Supplier bound to a DiyRoleStartActivity. The index chosen at construction selects which of the
 * activity's provider methods runs each time invoke is called. It returns the binding, view model,
 * role adapter, loading dialog or role id.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import com.brinotia.threedimen.DiyRoleStartActivity;

public final class RoleStartInvoker implements Function0 {
    public final int index;
    public final DiyRoleStartActivity activity;

    public RoleStartInvoker(DiyRoleStartActivity roleStartActivity, int i) {
        this.index = i;
        this.activity = roleStartActivity;
    }

    @Override
    public final Object invoke() {
        // Index 4 and any index outside 0 to 4 both return the role id.
        switch (this.index) {
            case 0:
                return DiyRoleStartActivity.provideBinding(this.activity);
            case 1:
                return DiyRoleStartActivity.provideViewModel(this.activity);
            case 2:
                return DiyRoleStartActivity.provideRoleAdapter(this.activity);
            case 3:
                return DiyRoleStartActivity.provideLoadingDialog(this.activity);
            case 4:
                return DiyRoleStartActivity.provideRoleId(this.activity);
            default:
                return DiyRoleStartActivity.provideRoleId(this.activity);
        }
    }
}
