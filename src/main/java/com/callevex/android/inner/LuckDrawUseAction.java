/*
 * Click action for a draw. It disables the start button and swaps its image, decrements the shared
 * counter and shows the new count. It then asks the user API to use the activity. A successful
 * result goes to UseActivityCallback, which gets the same context, views, counter, dialog,
 * listener and action id. A failure goes to a separate handler.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnedex.android.direct.service.api.user.UserAPI;
import com.brinotia.pieces.R;

public final class LuckDrawUseAction implements Function1 {
    public final String activityId;
    public final AlertDialog2 callback;
    public final Context context;
    /**
     * Shared with UseActivityCallback. Its value is decremented here before the request is sent,
     * without waiting for the result.
     */
    public final Counter counter;
    public final int actionId;
    public final View infoView;
    public final ActionListener listener;
    public final View rootView;

    public LuckDrawUseAction(View rootView, Counter counter, String activityId, Context context, View infoView, AlertDialog2 callback, ActionListener listener, int actionId) {
        this.rootView = rootView;
        this.counter = counter;
        this.activityId = activityId;
        this.context = context;
        this.infoView = infoView;
        this.callback = callback;
        this.listener = listener;
        this.actionId = actionId;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = this.rootView;
        View startButton = view.findViewById(R.id.start_now_iv);
        Intrinsics.checkNotNullExpressionValue(startButton, "findViewById(...)");
        // Turning off clicks first keeps further taps on this button from reaching the action
        // while the request is outstanding.
        startButton.setClickable(false);
        ((ImageView) view.findViewById(R.id.start_now_iv)).setImageResource(R.mipmap.ic_luck_draw_pressed);
        this.counter.value--;
        ((TextView) view.findViewById(R.id.luck_draw_time_tv)).setText(String.valueOf(this.counter.value));
        UserAPI.Companion.getAPI().useActivity(this.activityId).onSuccess(new UseActivityCallback(this.context, this.infoView, this.counter, this.callback, this.listener, this.actionId, view)).onFail(new DispatchLambda2(2)).execute();
        return Unit.INSTANCE;
    }
}
