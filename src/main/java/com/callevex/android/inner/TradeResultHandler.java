/*
 * Handles a trade outcome passed as a Boolean success flag and a UserTradeResult on behalf of a
 * TradeOwner. On success it starts a user info sync and posts a refresh action for the owner. On
 * failure it posts a PayFailDialogAction carrying the owner, holder and tag. The two variants
 * differ only in the last argument given to PayFailDialogAction: 1 for variant 0 and 0 for any
 * other value.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.direct.service.bean.trade.UserTradeResult;
import com.alnedex.android.direct.service.service.user.UserService;

public final class TradeResultHandler implements TwoArgInvoker {

    public final int variant;

    public final TradeOwner owner;

    public final ValueHolder5 holder;
    public final String tag;

    public TradeResultHandler(TradeOwner owner, ValueHolder5 holder, String tag, int variant) {
        this.variant = variant;
        this.owner = owner;
        this.holder = holder;
        this.tag = tag;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.variant) {
            case 0:
                // Both branches make the same call, so variant matters only inside handleResult;
                // first must be a non-null Boolean, or unboxing throws.
                return handleResult(((Boolean) first).booleanValue(), (UserTradeResult) second);
            default:
                return handleResult(((Boolean) first).booleanValue(), (UserTradeResult) second);
        }
    }

    public final Object handleResult(boolean success, UserTradeResult result) {
        String tag = this.tag;
        ValueHolder5 holder = this.holder;
        switch (this.variant) {
            case 0:
                TradeOwner owner = this.owner;
                if (success) {
                    // The sync call comes before the refresh action is posted.
                    UserService.getInstance3().syncUserInfo();
                    SchedulerCompanion scheduler = AppScheduling.Companion;
                    LambdaDispatcher refreshAction = new LambdaDispatcher(owner, 21);
                    // getClass only forces a null check on the companion; post itself is static.
                    scheduler.getClass();
                    SchedulerCompanion.post(refreshAction);
                } else {
                    SchedulerCompanion scheduler = AppScheduling.Companion;
                    // Variant 0 passes 1 as the final argument, while the default branch below
                    // passes 0.
                    PayFailDialogAction failAction = new PayFailDialogAction(owner, holder, tag, 1);
                    scheduler.getClass();
                    SchedulerCompanion.post(failAction);
                }
                return Unit.INSTANCE;
            default:
                TradeOwner tradeOwner = this.owner;
                if (success) {
                    UserService.getInstance3().syncUserInfo();
                    SchedulerCompanion scheduler = AppScheduling.Companion;
                    LambdaDispatcher refreshAction = new LambdaDispatcher(tradeOwner, 21);
                    scheduler.getClass();
                    SchedulerCompanion.post(refreshAction);
                } else {
                    SchedulerCompanion scheduler = AppScheduling.Companion;
                    PayFailDialogAction failAction = new PayFailDialogAction(tradeOwner, holder, tag, 0);
                    scheduler.getClass();
                    SchedulerCompanion.post(failAction);
                }
                // Unit is returned whatever the outcome, once the action has been posted.
                return Unit.INSTANCE;
        }
    }
}
