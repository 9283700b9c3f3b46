/*
 * Coroutine body that serves three tasks chosen by kind. Kinds 0 and 1 dismiss a dialog, log the
 * title of the pay way selected in the adapter and hand that UserTradeWayResp to a callback. Kind
 * 2 launches two child tasks in the coroutine scope for one pay session. invoke never runs this
 * instance's body: it calls create to build a fresh copy holding the same captured values and the
 * new continuation, then runs invokeSuspend on the copy. For kind 2, create also stores the scope
 * argument as receiver, which the body then reads.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.alnedex.android.direct.service.bean.trade.UserTradeResp;
import com.alnedex.android.direct.service.bean.trade.UserTradeWayResp;

import java.util.List;

import org.slf4j.Logger;

public final class PayWaySuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Kinds 0 and 1 come from the first constructor and 2 from the second; any kind other than 0
     * and 1 takes the pay-session path.
     */
    public final int kind;
    public final Object response;
    public final Object selection;
    public final Object callback;
    /**
     * Holds the dialog for kinds 0 and 1, and for kind 2 the coroutine scope, which only create
     * sets after construction.
     */
    public Object receiver;

    public PayWaySuspendLambda(
    AlertDialog2 dialog,
    UserTradeResp userTradeResp,
    MultiTypeAdapter multiTypeAdapter,
    Function1 function1,
    Continuation completion,
    int kind) {
        super(2, completion);
        this.kind = kind;
        this.receiver = dialog;

        this.response = userTradeResp;
        this.selection = multiTypeAdapter;
        this.callback = function1;
    }

    public PayWaySuspendLambda(
    PaySession paySession,
    PayRequest payRequest,
    PayCallbackState callbackState,
    Continuation completion) {
        super(2, completion);
        // Leaves receiver null; only the copy made by create gets the scope.
        this.kind = 2;

        this.response = paySession;
        this.selection = payRequest;
        this.callback = callbackState;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new PayWaySuspendLambda(
                  (AlertDialog2)this.receiver,
                  (UserTradeResp)this.response,
                  (MultiTypeAdapter)this.selection,
                  (Function1)this.callback,
                        completion, 0);
            // callback is cast to BuyActionHandler here, so kind 1 needs that type even though the
            // constructor accepts any Function1.
            case 1:
                return new PayWaySuspendLambda(
                  (AlertDialog2)this.receiver,
                  (UserTradeResp)this.response,
                  (MultiTypeAdapter)this.selection,
                  (BuyActionHandler)this.callback,
                        completion, 1);
            default: {
                PayWaySuspendLambda paySessionLambda = new PayWaySuspendLambda((PaySession)this.response, (PayRequest)this.selection,
                        (PayCallbackState)this.callback,
                        completion);

                paySessionLambda.receiver = value;
                return paySessionLambda;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ContentSourceProvider coroutineScope = (ContentSourceProvider) scope;
        Continuation continuation = (Continuation) completion;
        switch (this.kind) {
            case 0: {
                // Each call runs a fresh copy with Unit as the result. None of the bodies passes a
                // continuation to a call, so each finishes before invoke returns Unit.
                PayWaySuspendLambda lambda = (PayWaySuspendLambda) this.create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            case 1: {
                PayWaySuspendLambda lambda = (PayWaySuspendLambda) this.create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                PayWaySuspendLambda lambda = (PayWaySuspendLambda) this.create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                lambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.kind) {
            case 0: {
                ResultHelpers.throwOnFailure(result);
                ((AlertDialog2)this.receiver).dismiss();
                Logger logger = TradeDialogHelperHolder.logger;
                UserTradeResp trade = (UserTradeResp)this.response;
                List<UserTradeWayResp> buy = trade.getBuy();
                MultiTypeAdapter adapter = (MultiTypeAdapter)this.selection;
                // selectedIndex is read twice, for the log and for the callback, and must be a
                // valid index into the buy list, or get throws IndexOutOfBoundsException.
                StringFormatUtils.logConcat("Pay Way ", buy.get(adapter.selectedIndex).getTitle(), logger);
                ((Function1)this.callback).invoke(trade.getBuy().get(adapter.selectedIndex));
                return Unit.INSTANCE;
            }
            case 1: {
                ResultHelpers.throwOnFailure(result);
                ((AlertDialog2)this.receiver).dismiss();
                Logger logger = LoggerHolder2.logger;
                UserTradeResp trade = (UserTradeResp)this.response;
                List<UserTradeWayResp> buy = trade.getBuy();
                MultiTypeAdapter adapter = (MultiTypeAdapter)this.selection;
                StringFormatUtils.logConcat("Pay Way ", buy.get(adapter.selectedIndex).getTitle(), logger);
                ((BuyActionHandler)this.callback).invoke(trade.getBuy().get(adapter.selectedIndex));
                return Unit.INSTANCE;
            }
            default: {
                ResultHelpers.throwOnFailure(result);
                ContentSourceProvider scope = (ContentSourceProvider)this.receiver;
                PaySession session = (PaySession)this.response;
                // The first task gets the pay request and the second gets the callback state; both
                // share the session and the scope.
                CoroutineLauncher.launch(scope, null, new LaunchPayTask(
                        session, (PayRequest)this.selection, null, 0), 1);
                CoroutineLauncher.launch(scope, null, new PayTask2(
                        session, (PayCallbackState)this.callback, null, 11), 1);
                return Unit.INSTANCE;
            }
        }
    }
}
