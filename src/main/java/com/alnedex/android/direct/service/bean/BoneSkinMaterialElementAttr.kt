package com.alnedex.android.direct.service.bean

class BoneSkinMaterialElementAttr {
    companion object {
        /**
         * Codes for BoneSkinMaterialElement.sex_type and age_type; 0, the field default, matches
         * none.
         */
        const val SEX_TYPE_BOY = 1  //sex_type 男
        const val SEX_TYPE_GIRL = 2     //sex_type 女
        const val SEX_TYPE_MIDDLE = 3   //sex_type 中性

        const val AGE_TYPE_YOUNG = 1   //age_type 青年
        const val AGE_TYPE_CHILD = 2   //age_type 孩童
        const val AGE_TYPE_MIDDLE = 3   //age_type 中年
        const val AGE_TYPE_OLD = 4   //age_type 老年
    }
}
