/*
 * Callback interface receiving one UserGift through onGiftReceived.
 */
package com.callevex.android.inner;

import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;

public interface GiftCallback {
    void onGiftReceived(UserGift userGift);
}
