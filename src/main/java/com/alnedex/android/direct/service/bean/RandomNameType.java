/*
 * Two integer codes, 1 and 2, with a source-only Type annotation that lets lint restrict int
 * parameters to them.
 */
package com.alnedex.android.direct.service.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface RandomNameType {
    int ROLE =1;
    int SKIN=2;
    @IntDef({ROLE,SKIN})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type{

    }
}
