/*
 * Fills a CertificateInfo from a logged-in user, two strings and a timestamp, taking the auth type
 * from a string resource.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.LoginUserInfo;
import com.brinotia.pieces.R;

import java.util.Calendar;

public final class LoginInfoFactory {

    /**
     * Builds a certificate held by "name(id)". The date of timeMillis is split into year, month
     * and day strings in the default time zone.
     */
    public static CertificateInfo buildRecordInfo(LoginUserInfo user, String content, String extra, long timeMillis) {
        Intrinsics.checkNotNullParameter(content, "content");
        CertificateInfo info = new CertificateInfo(1);

        // user is dereferenced without a check, so a null user throws; a user whose name is A and
        // id is 7 gives A(7).
        String title = user.getName() + "(" + user.getId() + ")";
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        info.setUserName(title);

        info.setContent(content);
        // extra is stored as the valid date without parsing or a null check.
        info.setValidDate(extra);

        ResourceHelper.Companion.getClass();
        info.setAuthType(ResourceUtils2.getString2(R.string.business_auth));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        String year = String.valueOf(calendar.get(Calendar.YEAR));
        Intrinsics.checkNotNullParameter(year, "<set-?>");
        info.setYear(year);

        // Calendar.MONTH counts from 0, so one is added and a March timestamp gives "3". Month and
        // day are not zero-padded, so the fifth day of a month gives "5".
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        Intrinsics.checkNotNullParameter(month, "<set-?>");
        info.setMonth(month);

        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        Intrinsics.checkNotNullParameter(day, "<set-?>");
        info.setDay(day);

        return info;
    }
}
