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

        String title = user.getName() + "(" + user.getId() + ")";
        Intrinsics.checkNotNullParameter(title, "<set-?>");
        info.setUserName(title);

        info.setContent(content);
        info.setValidDate(extra);

        ResourceHelper.Companion.getClass();
        info.setAuthType(ResourceUtils2.getString2(R.string.business_auth));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeMillis);

        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH.
        String year = String.valueOf(calendar.get(1));
        Intrinsics.checkNotNullParameter(year, "<set-?>");
        info.setYear(year);

        // MONTH counts from 0, so March gives 2 and is stored as "3".
        String month = String.valueOf(calendar.get(2) + 1);
        Intrinsics.checkNotNullParameter(month, "<set-?>");
        info.setMonth(month);

        String day = String.valueOf(calendar.get(5));
        Intrinsics.checkNotNullParameter(day, "<set-?>");
        info.setDay(day);

        return info;
    }
}
