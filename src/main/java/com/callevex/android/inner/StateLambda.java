/*
 * Runs one of five unrelated callbacks chosen by kind, casting its four untyped fields to whatever
 * that branch expects. The typed constructor fixes kind 4, and any kind outside 0 to 3 falls to
 * the default branch. A field holding the wrong type for its kind throws ClassCastException when
 * invoked.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

public final class StateLambda extends ComposableLambdaBase implements yn2 {
    public final int kind;
    public final Object flag;
    public final Object state;
    public final Object holder;
    public final Object extra;

    /**
     * Maps handled to flag, handler to state, handle to holder and bundle to extra, which is how
     * the default branch reads them.
     */
    public StateLambda(BooleanHolder handled, Handler2 handler, Handle handle, Bundle bundle) {
        super(1);
        this.kind = 4;
        this.flag = handled;
        this.state = handler;
        this.holder = handle;
        this.extra = bundle;
    }

    /**
     * Arguments land out of field order: obj goes to state, obj2 to holder, obj3 to extra and obj4
     * to flag, so callers must pass them in that order for the kind they choose.
     */
    public StateLambda(Object obj, Object obj2, Object obj3, Object obj4, int kind) {
        super(1);
        this.kind = kind;
        this.state = obj;
        this.holder = obj2;
        this.extra = obj3;
        this.flag = obj4;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                PendingAnimation animation = (PendingAnimation) obj;
                yn2 block = (yn2) this.extra;
                StateFlowObserver observer = (StateFlowObserver) this.state;
                LuckDrawContent.syncState(animation, observer.animationState);
                ObservableValue current = animation.valueState;
                Object clamped = StateFlowObserver.clampValue(observer, current.getValue());
                // When clamping leaves the value equal, nothing is written and only block runs.
                if (!Intrinsics.areEqual(clamped, current.getValue())) {
                    // The value was clamped, so publish it and stop the animation.
                    observer.animationState.valueState.setValue(clamped);
                    ((TargetState) this.holder).valueState.setValue(clamped);
                    // block runs after both states hold the clamped value, so it sees the
                    // corrected value; the flag is set only on this path.
                    if (block != null) {
                        block.invoke(observer);
                    }
                    animation.cancel();
                    ((BooleanHolder) this.flag).value = true;
                } else if (block != null) {
                    block.invoke(observer);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                DisposableScope scope = (DisposableScope) obj;
                FlowObserverHost host = (FlowObserverHost) this.state;
                // When the host is inactive nothing is started, yet a DisposeResult is still
                // returned.
                if (host.isActive()) {
                    CollectStrategyCompanion companion = CollectStrategy.Companion;
                    ActivityHolder target = (ActivityHolder) this.holder;
                    DataSource source = (DataSource) this.extra;
                    EventDispatcher dispatcher = host.dispatcher;
                    CollectAction action = (CollectAction) this.flag;
                    TextFieldLambda onStart = host.onStart;
                    TextFieldLambda onCompletion = host.onCompletion;
                    companion.getClass();
                    z16 collectionRef = new z16();
                    // onCancel captures collectionRef before its field is assigned; the collection
                    // is stored into it only after start returns.
                    DispatchLambda7 onCancel = new DispatchLambda7(dispatcher, onStart, collectionRef, 15);
                    SourceCollector collector = target.collector;
                    // start runs before the ActiveCollection exists, so the collection is recorded
                    // in target.current, collectionRef and host.subscription afterwards, in that
                    // order.
                    collector.start(source, action, onCancel, onCompletion);
                    ActiveCollection collection = new ActiveCollection(target, collector);
                    target.current.set(collection);
                    collectionRef.a = collection;
                    host.subscription = collection;
                }
                return new DisposeResult(1);
            }
            case 2: {
                long longValue = ((Number) obj).longValue();
                ContentSourceProvider contentSource = (ContentSourceProvider) this.flag;
                w16 durationScale = (w16) this.extra;
                StateFlowCollector animator = (StateFlowCollector) this.holder;
                l47 frameTime = (l47) ((br4) this.state).getValue();
                // A frame time from the state overrides the argument when present, while the start
                // time below is still taken from the argument itself.
                long longValue2 = frameTime != null ? ((Number) frameTime.getValue()).longValue() : longValue;
                long startTime = animator.startTime;
                gr4 animations = animator.animations;
                int i4 = 0;
                // Restart all animations on the first frame or when the duration scale changed.
                if (startTime == Long.MIN_VALUE || durationScale.a != LuckDrawContent.durationScale(contentSource.getContentSource())) {
                    // Flagging every provider makes each one rebase its time offset on its next
                    // update, so the new start time applies to all of them.
                    animator.startTime = longValue;
                    int i = animations.c;
                    // The > 0 check is needed because a do-while runs its body once before
                    // testing.
                    if (i > 0) {
                        Object[] objArr = animations.a;
                        int i2 = 0;
                        do {
                            ((FloatStateProvider) objArr[i2]).resetPending = true;
                        } while (++i2 < i);
                    }
                    durationScale.a = LuckDrawContent.durationScale(contentSource.getContentSource());
                }
                float scale = durationScale.a;
                // A zero scale would divide by zero below, so every provider is snapped to its
                // initial value and left pending a reset; runningState is not touched.
                if (scale == 0.0f) {
                    int i3 = animations.c;
                    if (i3 > 0) {
                        Object[] objArr2 = animations.a;
                        do {
                            FloatStateProvider provider = (FloatStateProvider) objArr2[i4];
                            Object initialValue = provider.animation.initialValue;
                            provider.valueState.setValue(initialValue);
                            provider.resetPending = true;
                        } while (++i4 < i3);
                    }
                } else {
                    // Example: start 1,000,000, frame 3,000,000 and scale 2.0 give playTime
                    // 2,000,000 / 2.0 = 1,000,000.
                    long playTime = (long) ((longValue2 - animator.startTime) / scale);
                    int i5 = animations.c;
                    boolean allFinished;
                    if (i5 > 0) {
                        Object[] objArr3 = animations.a;
                        int i6 = 0;
                        allFinished = true;
                        do {
                            FloatStateProvider provider = (FloatStateProvider) objArr3[i6];
                            // A finished provider is skipped entirely, so setting resetPending
                            // alone does not resume it.
                            if (!provider.finished) {
                                provider.owner.pendingState.setValue(Boolean.FALSE);
                                // The first update after a reset sets timeOffset to playTime, so
                                // elapsed starts at 0 for that provider.
                                if (provider.resetPending) {
                                    provider.resetPending = false;
                                    provider.timeOffset = playTime;
                                }
                                long elapsed = playTime - provider.timeOffset;
                                Object value = provider.animation.valueAt(elapsed);
                                provider.valueState.setValue(value);
                                provider.finished = provider.animation.isFinishedAt(elapsed);
                            }
                            if (!provider.finished) {
                                allFinished = false;
                            }
                        } while (++i6 < i5);
                    } else {
                        allFinished = true;
                    }
                    // runningState becomes true if any provider is unfinished, and false when all
                    // are finished or there are none.
                    boolean z = !allFinished;
                    animator.runningState.setValue(z);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                DisposableScope scope = (DisposableScope) obj;
                ItemOwner owner = (ItemOwner) this.state;
                // Replaces any previous scheduler on the owner, then returns a DisposeCallback
                // bound to that owner.
                owner.scheduler = new ViewHolderState((ContentHost) this.holder, (ContentConfig) this.extra, (FrameScheduler) this.flag, 10);
                return new DisposeCallback(owner, 5);
            }
            default: {
                InitClientResponse it = (InitClientResponse) obj;
                // A null response throws before the flag is set; the flag is set before dispatch,
                // so it stays true even if dispatch throws.
                Intrinsics.checkNotNullParameter(it, "it");
                ((BooleanHolder) this.flag).value = true;
                ((Handler2) this.state).dispatch((Handle) this.holder, (Bundle) this.extra, it, c42.a);
                return Unit.INSTANCE;
            }
        }
    }
}
