/*
 * Drives a state-based transition. It keeps current and target values in snapshot state, alongside
 * lists of animations and nested child transitions. Composition moves it toward a new target
 * through updateTarget, which records the target and resets every animation. seekTo evaluates each
 * unfinished animation at a given play time and recurses into children. Once everything has
 * settled, it calls finishTransition, which commits the latest target as the visible value and
 * clears the timing state. A transitionStart of Long.MIN_VALUE means no transition has started.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
public final class TransitionState {
    /**
     * Its current entry holds the visible value and its running entry holds the running flag.
     * getCurrentValue, seekTo and finishTransition all go through it.
     */
    public final TypedHolder transitionHolder;

    /**
     * Holds the latest target passed to updateTarget, whatever the name suggests. It differs from
     * getCurrentValue until finishTransition commits it.
     */
    public final MutableState2 currentState;
    /**
     * Holds the (previous target, new target) pair, rewritten on each target change. It starts as
     * (initial, initial).
     */
    public final MutableState2 targetState;

    public final ParcelableMutableLongState startTime;
    /**
     * seekTo stores the first play time here, and finishTransition puts Long.MIN_VALUE back.
     */
    public final ParcelableMutableLongState transitionStart;
    /**
     * Set to true when a target change arrives while no transition has started. seekTo clears it.
     */
    public final MutableState2 isRunning;
    public final ListData animations;
    public final ListData children;

    /**
     * While this is true, updateTarget ignores incoming targets.
     */
    public final MutableState2 isSeeking;

    public TransitionState(StateValue initialState) {
        this.transitionHolder = new TypedHolder(initialState);

        this.currentState = ComposeStateFactory.newState(getCurrentValue(), ViewCompositionStrategies.DEFAULT);
        this.targetState = ComposeStateFactory.newState(new ObjectPair(getCurrentValue(), getCurrentValue()), ViewCompositionStrategies.DEFAULT);
        int i = TransitionConstants.UNSET;
        this.startTime = new ParcelableMutableLongState(0L);
        this.transitionStart = new ParcelableMutableLongState(Long.MIN_VALUE);
        Boolean falseValue = Boolean.FALSE;
        this.isRunning = ComposeStateFactory.newState(falseValue, ViewCompositionStrategies.DEFAULT);
        this.animations = new ListData();
        this.children = new ListData();
        this.isSeeking = ComposeStateFactory.newState(falseValue, ViewCompositionStrategies.DEFAULT);

        ComposeStateFactory.register(new IndexedTask(this, 16));
    }

    /**
     * Composable entry point. It calls N and stops when the masked flags equal 18 and z returns
     * true. Otherwise, unless seeking, it records a changed target. While a transition is still
     * pending, it also remembers a coroutine scope, an ItemProvider block bound to that scope and
     * this transition, and an EffectCallback built from the block. At the end, a RestartLambda
     * carrying this, the target and the flags is handed to the scope returned by s, when there is
     * one.
     */
    public final void updateTarget(StateValue targetState, a41 composer1, int i) {
        g41 composer = (g41) composer1;
        composer.U(-1493585151);
        // f on the target adds 4 or 2 to the flags. For i = 16 with f false, the value is 2 | 16 =
        // 18, and 18 & 19 = 18, so the N path is taken if z is true.
        if ((((composer.f(targetState) ? 4 : 2) | i) & 19) == 18 && composer.z()) {
            composer.N();
        } else {
            if (((Boolean) this.isSeeking.getValue()).booleanValue()) {
                composer.S(1823962587);
                composer.q(false);
            } else {
                composer.S(1822477842);
                MutableState2 state = this.currentState;
                // Before the new target is stored, a visible value that lags the previous target
                // is set to that target. The new transition therefore starts from the previous
                // target.
                if (!Intrinsics.areEqual(state.getValue(), targetState)) {
                    ObjectPair pair2 = new ObjectPair(state.getValue(), targetState);
                    this.targetState.setValue(pair2);
                    if (!Intrinsics.areEqual(getCurrentValue(), state.getValue())) {
                        Object description = state.getValue();
                        ((MutableState2) this.transitionHolder.current).setValue(description);
                    }
                    state.setValue(targetState);
                    // Marks the transition as running only when no seek has already started it.
                    if (((LongStateRecord) SnapshotRegistry.currentRecord(this.transitionStart.firstRecord, this.transitionStart)).value == Long.MIN_VALUE) {
                        this.isRunning.setValue(Boolean.TRUE);
                    }
                    resetAnimations();
                }
                // Nothing is remembered once the target equals the visible value, no transition
                // has started, and none is running.
                if (targetState.equals(getCurrentValue())
                        && ((LongStateRecord) SnapshotRegistry.currentRecord(this.transitionStart.firstRecord, this.transitionStart)).value == Long.MIN_VALUE
                        && !((Boolean) this.isRunning.getValue()).booleanValue()) {
                    composer.S(1823952667);
                    composer.q(false);
                } else {
                    composer.S(1822709133);

                    Object holder = composer.I();
                    CompositionStrategy compositionStrategy = ComposerDefaults.EMPTY;
                    // ComposerDefaults.EMPTY marks an empty remembered slot. The scope holder is
                    // created the first time and reused on later passes.
                    if (holder == compositionStrategy) {
                        holder = new ScopeHolder(ContentRenderer.createScope(composer));
                        composer.c0(holder);
                    }
                    z91 coroutineScope = ((ScopeHolder) holder).scope;
                    boolean changed = composer.h(coroutineScope);
                    Object item = composer.I();

                    // The block is rebuilt on first use, or when h reports that the coroutine
                    // scope changed.
                    if (changed || item == compositionStrategy) {
                        item = new ItemProvider(coroutineScope, 23, this);
                        composer.c0(item);
                    }
                    yn2 block = (yn2) item;
                    boolean changedScope = composer.f(coroutineScope) | composer.f(this);
                    Object effect = composer.I();
                    if (changedScope || effect == compositionStrategy) {
                        effect = new EffectCallback(block);
                        composer.c0(effect);
                    }
                    EffectCallback effectCallback = (EffectCallback) effect;

                    composer.q(false);
                }
                composer.q(false);
            }
        }
        lz5 recomposeScope = composer.s();
        if (recomposeScope != null) {
            recomposeScope.d = new RestartLambda(this, targetState, i, 16);
        }
    }


    /**
     * Returns the largest durationNanos value across this transition's animations and,
     * recursively, its children. It is 0 when both lists are empty. For example, durations 3 and 5
     * plus a child returning 7 give 7.
     */
    public final long getMaxDuration() {
        ListData anims = this.animations;
        int sizeA = anims.size();
        long maxValue = 0;
        for (int i = 0; i < sizeA; i++) {
            ParcelableMutableLongState durationNanos = ((SettledState) anims.get(i)).durationNanos;
            maxValue = Math.max(maxValue, ((LongStateRecord) SnapshotRegistry.currentRecord(durationNanos.firstRecord, durationNanos)).value);
        }
        ListData trans = this.children;
        int sizeB = trans.size();
        for (int i2 = 0; i2 < sizeB; i2++) {
            maxValue = Math.max(maxValue, ((TransitionState) trans.get(i2)).getMaxDuration());
        }
        return maxValue;
    }


    /**
     * Returns the visible value. updateTarget and finishTransition write it here.
     */
    public final Object getCurrentValue() {
        return ((MutableState2) this.transitionHolder.current).getValue();
    }

    public final long getPlayTime() {
        return ((LongStateRecord) SnapshotRegistry.currentRecord(this.startTime.firstRecord, this.startTime)).value;
    }

    /**
     * Marks the transition started and running: the first call stores playTime in transitionStart,
     * and the holder's running flag is set. It then clears isRunning. Each unfinished animation
     * moves to playTime, or to its full duration when isFinished is true, updating its value,
     * velocity and finished flag. Children whose target differs from their visible value are
     * sought recursively. Only when every animation is finished and every child has reached its
     * target does it call finishTransition.
     */
    public final void seekTo(long playTime, boolean isFinished) {
        ParcelableMutableLongState startTime = this.transitionStart;
        if (((LongStateRecord) SnapshotRegistry.currentRecord(startTime.firstRecord, startTime)).value == Long.MIN_VALUE) {
            startTime.setLongValue(playTime);
            ((MutableState2) this.transitionHolder.running).setValue(Boolean.TRUE);
        } else if (!((Boolean) ((MutableState2) this.transitionHolder.running).getValue()).booleanValue()) {
            ((MutableState2) this.transitionHolder.running).setValue(Boolean.TRUE);
        }
        this.isRunning.setValue(Boolean.FALSE);
        ListData anims = this.animations;
        int sizeA = anims.size();
        boolean isAllFinished = true;
        for (int i = 0; i < sizeA; i++) {
            SettledState animation = (SettledState) anims.get(i);
            long value = 0;
            // An animation that is already finished is not evaluated again, so seeking to an
            // earlier time leaves it finished.
            if (!((Boolean) animation.finished.getValue()).booleanValue()) {
                if (isFinished) {
                    value = animation.animation().durationNanos();
                } else {
                    value = playTime;
                }
                animation.valueState.setValue(animation.animation().valueAt(value));
                animation.velocity = animation.animation().velocityAt(value);
                if (animation.animation().isFinishedAt(value)) {
                    animation.finished.setValue(Boolean.TRUE);
                }
            }
            if (!((Boolean) animation.finished.getValue()).booleanValue()) {
                isAllFinished = false;
            }
        }
        ListData stateTrans = this.children;
        int sizeB = stateTrans.size();
        for (int i2 = 0; i2 < sizeB; i2++) {
            TransitionState trans = (TransitionState) stateTrans.get(i2);
            if (!Intrinsics.areEqual(trans.currentState.getValue(), trans.getCurrentValue())) {
                trans.seekTo(playTime, isFinished);
            }
            // Checked again after the recursive seek, because that seek may have committed the
            // child.
            if (!Intrinsics.areEqual(trans.currentState.getValue(), trans.getCurrentValue())) {
                isAllFinished = false;
            }
        }
        if (isAllFinished) {
            finishTransition();
        }
    }

    /**
     * Clears the start marker, commits the latest target as the visible value, resets play time
     * and the running flag, then finishes every child recursively. After this, updateTarget with
     * the same target finds no change.
     */
    public final void finishTransition() {
        this.transitionStart.setLongValue(Long.MIN_VALUE);
        if (this.transitionHolder != null) {
            Object updateValue = this.currentState.getValue();
            ((MutableState2) this.transitionHolder.current).setValue(updateValue);
        }
        this.startTime.setLongValue(0);
        ((MutableState2) this.transitionHolder.running).setValue(Boolean.FALSE);

        ListData children = this.children;
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            ((TransitionState) children.get(i)).finishTransition();
        }
    }

    /**
     * Writes a progress of -2 to every animation, depth first through the child transitions.
     */
    public final void resetAnimations() {
        ListData anims = this.animations;
        int sizeA = anims.size();
        for (int i = 0; i < sizeA; i++) {
            ((SettledState) anims.get(i)).progress.setFloatValue(-2.0f);
        }

        ListData stateTrans = this.children;
        int sizeB = stateTrans.size();
        for (int i = 0; i < sizeB; i++) {
            ((TransitionState) stateTrans.get(i)).resetAnimations();
        }
    }


    @Override
    public final String toString() {
        // Lists only this level's animations, each followed by ", ", so non-empty output ends with
        // a trailing separator. Child transitions are left out.
        StringBuilder sb = new StringBuilder();

        sb.append("Transition animation values: ");
        ListData anims = this.animations;
        int i = anims.size();
        for (int i2 = 0; i2 < i; i2++) {
            SettledState animation = (SettledState) anims.get(i2);
            sb.append(animation + ", ");
        }
        return sb.toString();
    }
}
