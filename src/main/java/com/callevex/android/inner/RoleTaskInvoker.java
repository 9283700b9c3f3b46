/*
 * A no-argument callback bound to one DiyRoleSuccessActivity and one index. Each invoke() passes
 * the activity to the static method the index selects and returns that method's result. A single
 * class thus covers 21 distinct targets plus a fallback. Both fields are final, so a given
 * instance calls the same target every time.
 */
package com.callevex.android.inner;

import com.brinotia.threedimen.DiyRoleSuccessActivity;
import com.brinotia.threedimen.DiyRoleSuccessActivity$doUploadRole$2$1;

public final class RoleTaskInvoker implements BooleanProvider {
    public final DiyRoleSuccessActivity activity;
    /**
     * Selects the target in invoke(): 0-20 map to dedicated activity methods, and any other value
     * goes to the fallback.
     */
    public final int index;

    public RoleTaskInvoker(DiyRoleSuccessActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Example: index 7 returns findDiceIv(activity), while index 10 calls showRoleModelError
        // rather than a find method.
        switch (this.index){
            case (0):
                return DiyRoleSuccessActivity.findDiyRoleAgeGroupSb(this.activity);
            case (1):
                return DiyRoleSuccessActivity.findCircularAgeGroup0(this.activity);
            case (2):
                return DiyRoleSuccessActivity.findCircularAgeGroup1(this.activity);
            case (3):
                return DiyRoleSuccessActivity.findCircularAgeGroup2(this.activity);
            case (4):
                return DiyRoleSuccessActivity.findCircularAgeGroup3(this.activity);
            case (5):
                return DiyRoleSuccessActivity.findDiySuccessRoleIv(this.activity);
            case (6):
                return DiyRoleSuccessActivity.findDiySuccessRoleNameEt(this.activity);
            case (7):
                return DiyRoleSuccessActivity.findDiceIv(this.activity);
            case (8):
                return DiyRoleSuccessActivity.findRoleSexWomanIv(this.activity);
            case (9):
                return DiyRoleSuccessActivity.findRoleSexManIv(this.activity);
            case (10):
                return DiyRoleSuccessActivity.showRoleModelError(this.activity);
            case (11):
                return DiyRoleSuccessActivity.findDiySuccessRedoTv(this.activity);
            case (12):
                return DiyRoleSuccessActivity.findDiySuccessGouseTv(this.activity);
            case (13):
                return DiyRoleSuccessActivity.findDiySuccessSaveTv(this.activity);
            case (14):
                return DiyRoleSuccessActivity.findDiyUploadHintLl(this.activity);
            case (15):
                return DiyRoleSuccessActivity.findStatusBarPlaceHolder(this.activity);
            case (16):
                return DiyRoleSuccessActivity.findRediceCountTv(this.activity);
            case (17):
                return DiyRoleSuccessActivity.findDiyRoleAgeGroup0(this.activity);
            case (18):
                return DiyRoleSuccessActivity.findDiyRoleAgeGroup1(this.activity);
            case (19):
                return DiyRoleSuccessActivity.findDiyRoleAgeGroup2(this.activity);
            case (20):
                return DiyRoleSuccessActivity.findDiyRoleAgeGroup3(this.activity);
        }
        // Reached for index 21 and above and for any negative index; it calls into the
        // doUploadRole lambda class instead of the activity.
        return DiyRoleSuccessActivity$doUploadRole$2$1.showDiyModelError(this.activity);
    }
}
