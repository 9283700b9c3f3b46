/*
 * Declares an empty class with no members or behavior.
 */
package com.alnedex.android.direct.service.bean.user.pay

class UserRenewalItem
