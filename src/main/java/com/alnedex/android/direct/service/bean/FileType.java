/*
 * Integer codes for four file kinds; the source-retained Type annotation lets lint flag int
 * arguments outside 1 to 4.
 */
package com.alnedex.android.direct.service.bean;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface FileType {
    int IMAGE = 1;
    int VIDEO = 2;
    int OTHER = 3;
    int AUDIO = 4;

    @IntDef({IMAGE, VIDEO, OTHER, AUDIO})
    @Retention(RetentionPolicy.SOURCE)
    @interface Type {
    }
}
