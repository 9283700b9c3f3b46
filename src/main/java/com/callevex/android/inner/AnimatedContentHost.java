/*
 * Extends ContentHostBase with a nullable holder callback. When holder is set, applyTo adds a
 * click accessibility action and runUntilCancel passes an extra gesture callback. applyTo writes
 * into the receiver only after casting it to SemanticsConfig. runUntilCancel builds a RunScope
 * from the session, a ContentUpdater and one or two ContentCallback instances, runs it through
 * EnumEntriesFactory.runScope, and returns either the suspension marker or Unit.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
/**
 * 继承 ContentHostBase。
 * 额外字段 holder：非空时 applyTo 会加入点击动作。
 */
public final class AnimatedContentHost extends ContentHostBase {

    // 为空时 applyTo 不加 action
    public Function0 holder;

    public AnimatedContentHost(EventFlow source, IndicationSource indication, boolean enabled,
                               String label, SemanticRole role, Function0 action) {
        super(source, indication, enabled, label, role, action);
    }

    @Override
    public final void applyTo(PropertyReceiver receiver) {
        if (holder != null) {
            HostClickAction action = new HostClickAction(this, 7);
            SemanticsProperty[] EMPTY = SemanticsPropertyList.EMPTY;
            Logger2 clickKey = SemanticsProperties.ClickKey;
            AccessibilityAction accessAction = new AccessibilityAction(null, action);
            ((SemanticsConfig) receiver).set(clickKey, accessAction);
        }
    }

    @Override
    public final Object runUntilCancel(PaySession session, PayTask2 continuation) {
        // The holder callback is passed only when the host is enabled and holder is non-null;
        // otherwise the scope receives null in that slot.
        ContentCallback holderCallback = isEnabled && holder != null ? new ContentCallback(this, 0) : null;
        ContentUpdater updater = new ContentUpdater(this, null, 1);
        ContentCallback callback = new ContentCallback(this, 1);
        PressGestureHandler noPress = TapGestures.NO_PRESS_GESTURE;
        Object result = EnumEntriesFactory.runScope(
                new RunScope(session,
                        updater,
                        holderCallback,
                        null,
                        callback,
                        null),
                continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        // Any result other than the suspension marker is collapsed to Unit. Callers therefore see
        // either COROUTINE_SUSPENDED, meaning the work continues later, or Unit once the scope has
        // finished.
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
