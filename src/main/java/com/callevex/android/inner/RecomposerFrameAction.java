/*
 * Runs one frame of a recomposer loop, taking the frame time as a Number. Under the recomposer's b
 * lock it asks u() whether frame work exists; if so, it advances recomposer.a with the frame time
 * inside an animation trace section. It then drains the pending list h into pendingRecompose and
 * loops inside a recompose trace section. Each pass recomposes pending compositions into
 * pendingApplies, pulls in newly invalidated ones and resolves pendingDerived. Once both lists are
 * empty it applies changes, visits invalidated and forgotten scopes, resets the observers and
 * exits. Any stage that throws reports through z and hands every shared collection to qz5.a before
 * leaving the loop.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import android.os.Trace;

import java.util.List;
import java.util.Set;

/**
 * 每帧回调:先推进动画帧,再执行重组,并依次应用、延迟应用和完成变更。
 */
public final class RecomposerFrameAction extends oq3 implements yn2 {
    /**
     * Receives the collections shared by all stages; invoke mutates them in place, so the same
     * instances carry state across passes of its loop.
     */
    public RecomposerFrameAction(rz5 recomposer, xq4 composeObserver, xq4 applyObserver, List pendingRecompose, List pendingDerived, xq4 invalidatedScopes, List pendingApplies, xq4 forgottenScopes, Set scopeFilter) {
        super(1);
        this.recomposer = recomposer;
        this.composeObserver = composeObserver;
        this.applyObserver = applyObserver;
        this.pendingRecompose = pendingRecompose;
        this.pendingDerived = pendingDerived;
        this.invalidatedScopes = invalidatedScopes;
        this.pendingApplies = pendingApplies;
        this.forgottenScopes = forgottenScopes;
        this.scopeFilter = scopeFilter;
    }

    public final rz5 recomposer;
    public final xq4 composeObserver;
    public final xq4 applyObserver;
    public final List pendingRecompose;
    public final List pendingDerived;
    public final xq4 invalidatedScopes;
    public final List pendingApplies;
    public final xq4 forgottenScopes;
    public final Set scopeFilter;

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a Number; it is narrowed to a long frame time.
        long frameTime = ((Number) p1).longValue();
        rz5 recomposer = this.recomposer;
        boolean hasFrameWork;
        // u() is read while holding recomposer.b, the same lock that guards the later uses of h, t
        // and w.
        synchronized (recomposer.b) {
            hasFrameWork = recomposer.u();
        }
        if (hasFrameWork) {
            Trace.beginSection("Recomposer:animation");
            try {
                recomposer.a.c(frameTime);
                hw6.g();
            } finally {
                Trace.endSection();
            }
        }
        final xq4 composeObserver = this.composeObserver;
        final xq4 applyObserver = this.applyObserver;
        final List pendingRecompose = this.pendingRecompose;
        final List pendingDerived = this.pendingDerived;
        final xq4 invalidatedScopes = this.invalidatedScopes;
        final List pendingApplies = this.pendingApplies;
        final xq4 forgottenScopes = this.forgottenScopes;
        final Set scopeFilter = this.scopeFilter;
        Trace.beginSection("Recomposer:recompose");
        try {
            rz5.q(recomposer);
            // Copies the first c entries of h's array into pendingRecompose and clears h while
            // holding the lock; the do-while runs only when c is positive.
            synchronized (recomposer.b) {
                gr4 pendingChanges = recomposer.h;
                int count = pendingChanges.c;
                if (count > 0) {
                    Object[] content = pendingChanges.a;
                    int index = 0;
                    do {
                        pendingRecompose.add((z41) content[index]);
                    } while (++index < count);
                }
                recomposer.h.g();
            }
            composeObserver.b();
            applyObserver.b();
            // Each pass recomposes, gathers new work or resolves derived state; the exit branch
            // runs only once pendingRecompose and pendingDerived are both empty.
            while (true) {
                if (pendingRecompose.isEmpty() && pendingDerived.isEmpty()) {
                    // Every pending apply is first added to forgottenScopes, and only then is d()
                    // called on each. The finally clears pendingApplies even when d() throws.
                    if (!pendingApplies.isEmpty()) {
                        try {
                            int size = pendingApplies.size();
                            for (int index = 0; index < size; index++) {
                                forgottenScopes.a((z41) pendingApplies.get(index));
                            }
                            int applySize = pendingApplies.size();
                            for (int index = 0; index < applySize; index++) {
                                ((z41) pendingApplies.get(index)).d();
                            }
                        } catch (Exception e) {
                            // On failure, z reports the exception and qz5.a receives every shared
                            // collection before the loop ends; the same pair follows each stage
                            // below.
                            recomposer.z(e, null);
                            qz5.a(recomposer, pendingRecompose, pendingDerived, pendingApplies, invalidatedScopes, forgottenScopes, composeObserver, applyObserver);
                            break;
                        } finally {
                            pendingApplies.clear();
                        }
                    }
                    if (invalidatedScopes.h()) {
                        try {
                            // forgottenScopes.i receives invalidatedScopes before f() is called on
                            // invalidatedScopes' own entries.
                            forgottenScopes.i(invalidatedScopes);
                            // Each metadata long packs eight one-byte control entries for eight
                            // element slots. A byte below 128 marks a slot whose element is
                            // visited at index group * 8 + offset, so group 1, offset 2 reads
                            // element 10.
                            Object[] elements = invalidatedScopes.b;
                            long[] metadata = invalidatedScopes.a;
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int group = 0;
                                while (true) {
                                    long slot = metadata[group];
                                    // A whole group of eight is skipped when the masked test
                                    // equals the constant, which is the same 0x8080808080808080
                                    // mask written as a signed decimal.
                                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Gives 8 for every group before lastIndex and 7 for the
                                        // group at lastIndex. With metadata of length 3, lastIndex
                                        // is 1, so group 0 scans 8 slots and group 1 scans 7; a
                                        // short group ends the scan.
                                        int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                        for (int offset = 0; offset < slotCount; offset++) {
                                            if ((slot & 0xffL) < 128L) {
                                                ((z41) elements[(group << 3) + offset]).f();
                                            }
                                            // Shifting right brings the next slot's control byte
                                            // into the low eight bits.
                                            slot >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } catch (Exception e) {
                            recomposer.z(e, null);
                            qz5.a(recomposer, pendingRecompose, pendingDerived, pendingApplies, invalidatedScopes, forgottenScopes, composeObserver, applyObserver);
                            break;
                        } finally {
                            invalidatedScopes.b();
                        }
                    }
                    // Uses the same scan as above, calling g() on each occupied slot of
                    // forgottenScopes; the finally runs b() on the set whether or not a call
                    // throws.
                    if (forgottenScopes.h()) {
                        try {
                            Object[] elements = forgottenScopes.b;
                            long[] metadata = forgottenScopes.a;
                            int lastIndex = metadata.length - 2;
                            if (lastIndex >= 0) {
                                int group = 0;
                                while (true) {
                                    long slot = metadata[group];
                                    if ((~slot << 7 & slot & 0x8080808080808080L) != -9187201950435737472L) {
                                        int slotCount = 8 - (~(group - lastIndex) >>> 31);
                                        for (int offset = 0; offset < slotCount; offset++) {
                                            if ((slot & 0xffL) < 128L) {
                                                ((z41) elements[(group << 3) + offset]).g();
                                            }
                                            slot >>= 8;
                                        }
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == lastIndex) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                        } catch (Exception e) {
                            recomposer.z(e, null);
                            qz5.a(recomposer, pendingRecompose, pendingDerived, pendingApplies, invalidatedScopes, forgottenScopes, composeObserver, applyObserver);
                            break;
                        } finally {
                            forgottenScopes.b();
                        }
                    }
                    // Reached only when every apply stage finished without throwing; n is reset to
                    // null here and not in this method's failure branches.
                    synchronized (recomposer.b) {
                        recomposer.t();
                    }
                    ow6.j().m();
                    applyObserver.b();
                    composeObserver.b();
                    recomposer.n = null;
                    break;
                }
                // Recomposes each pending composition with rz5.p and queues a non-null result for
                // applying. Every composition, applied or not, is recorded in applyObserver so
                // later gathering skips it; the finally clears the list either way.
                try {
                    int size = pendingRecompose.size();
                    for (int index = 0; index < size; index++) {
                        z41 composition = (z41) pendingRecompose.get(index);
                        z41 applied = rz5.p(recomposer, composition, composeObserver);
                        if (applied != null) {
                            pendingApplies.add(applied);
                        }
                        applyObserver.a(composition);
                    }
                } catch (Exception e) {
                    recomposer.z(e, null);
                    qz5.a(recomposer, pendingRecompose, pendingDerived, pendingApplies, invalidatedScopes, forgottenScopes, composeObserver, applyObserver);
                    break;
                } finally {
                    pendingRecompose.clear();
                }
                // New work is gathered only when composeObserver reports entries through h() or
                // the pending list h reports l() true.
                if (composeObserver.h() || recomposer.h.l()) {
                    synchronized (recomposer.b) {
                        // Adds each known composition that is not yet recorded in applyObserver
                        // and whose s(scopeFilter) returns true.
                        List known = recomposer.w();
                        int size = known.size();
                        for (int index = 0; index < size; index++) {
                            z41 composition = (z41) known.get(index);
                            if (!applyObserver.c(composition) && composition.s(scopeFilter)) {
                                pendingRecompose.add(composition);
                            }
                        }
                        // 将待处理变更移入重组列表,其余元素前移压缩
                        gr4 pendingChanges = recomposer.h;
                        int count = pendingChanges.c;
                        int removed = 0;
                        // Take entries [A, B, C] where A and C are new and B is already recorded.
                        // A and C go to pendingRecompose, B moves to index 0, f10.s0 is given the
                        // range 1 to 3, and c ends at 1.
                        for (int index = 0; index < count; index++) {
                            z41 composition = (z41) pendingChanges.a[index];
                            if (!applyObserver.c(composition) && !pendingRecompose.contains(composition)) {
                                pendingRecompose.add(composition);
                                removed++;
                            } else if (removed > 0) {
                                Object[] content = pendingChanges.a;
                                content[index - removed] = content[index];
                            }
                        }
                        Object[] content = pendingChanges.a;
                        int newSize = count - removed;
                        f10.s0(content, newSize, count);
                        pendingChanges.c = newSize;
                    }
                }
                // Derived work runs only after a pass that queued no new recompositions. qz5.g is
                // called before the first y call and after each one, and every item y returns is
                // stored in invalidatedScopes at the slot that d(item) gives.
                if (pendingRecompose.isEmpty()) {
                    try {
                        qz5.g(pendingDerived, recomposer);
                        while (!pendingDerived.isEmpty()) {
                            Iterable inserted = recomposer.y(pendingDerived, composeObserver);
                            invalidatedScopes.getClass();
                            for (Object item : inserted) {
                                int slotIndex = invalidatedScopes.d(item);
                                invalidatedScopes.b[slotIndex] = item;
                            }
                            qz5.g(pendingDerived, recomposer);
                        }
                    } catch (Exception e) {
                        recomposer.z(e, null);
                        qz5.a(recomposer, pendingRecompose, pendingDerived, pendingApplies, invalidatedScopes, forgottenScopes, composeObserver, applyObserver);
                        break;
                    }
                }
            }
        } finally {
            Trace.endSection();
        }
        return Unit.INSTANCE;
    }

}
