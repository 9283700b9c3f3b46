/*
 * VIP and new-user codes; UserService.isVip accepts 1 or 2, and reportLogin reports new_user 1 as
 * a registration.
 */
package com.alnedex.android.direct.service.bean;

public interface LoginUserInfoAttr {

    int VIP_TYPE_NONE=0;
    int VIP_TYPE_VALID=1;
    int VIP_TYPE_FOREVER=2;
    int VIP_TYPE_OUT_OF_DATE=3;

    int NEW_USER_OLD=0;
    int NEW_USER_NEW_CREATE=1;
}
