/*
 * A two-argument lambda whose behaviour is picked by caseIndex at invoke time, so one class stands
 * for eight different bodies that share the three captured objects. Each case casts the captures
 * and the two call arguments to the types its body needs, so a capture of the wrong type fails
 * with ClassCastException only when invoke runs. Cases 0 to 4 and the default pass a composer on
 * to other functions and return Unit, case 5 returns a wt3 of sizes and positions, and case 6
 * updates a running total held in a w16.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
public final class IndexedComposeLambda extends Lambda implements jo2
{

    public final int caseIndex;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public IndexedComposeLambda(Object first, Object second, Object third, int caseIndex)
    {
        super(2);
        this.caseIndex = caseIndex;
        this.firstArg = first;
        this.secondArg = second;
        this.thirdArg = third;
    }

    /**
     * The flags argument is ignored; only the captures and caseIndex are stored, exactly as in the
     * other constructor.
     */
    public IndexedComposeLambda(Object firstArg, Object secondArg, jo2 thirdArg, int flags, int caseIndex)
    {
        super(2);
        this.caseIndex = caseIndex;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
    }

    @Override
    public final Object invoke(Object a, Object b)
    {

        int index = this.caseIndex;
        Object third = this.thirdArg;
        Object second = this.secondArg;
        Object first = this.firstArg;
        Unit unit = Unit.INSTANCE;

        switch (index) {
            case 0: {
                a41 composer = (a41) a;

                int intValue = ((Number) b).intValue();
                // When the low two bits of the int argument equal 2 and z() holds on the composer,
                // N() is called and the body is skipped; any other bit pattern always runs the
                // body.
                if ((intValue & 3) == 2) {

                    g41 composerImpl = (g41) composer;
                    if (composerImpl.z()) {
                        composerImpl.N();
                        return unit;
                    }

                }

                ComposeViewWrapper wrapper = (ComposeViewWrapper) first;
                lr provider = (lr) second;
                f51.a(wrapper, provider, (jo2) third, composer, 0);
                return unit;
            }
            case 1: {
                a41 composer = (a41) a;

                ((Number) b).intValue();
                jo2 content = (jo2) third;
                lr provider = (lr) second;
                // Cases 1, 2 and 4 ignore the int argument and pass a value from zx7.n0 instead,
                // built here from 1.
                f51.a((y55) first, provider, content, composer, zx7.n0(1));
                return unit;
            }
            case 2: {
                a41 composer = (a41) a;

                ((Number) b).intValue();
                k91 item = (k91) first;
                om4 modifier = (om4) second;
                x91.a(item, modifier, (g21) third, composer, zx7.n0(385));
                return unit;
            }
            case 3: {
                a41 composer = (a41) a;

                int changed = ((Number) b).intValue();
                if ((changed & 3) == 2) {

                    g41 composerImpl = (g41) composer;
                    if (composerImpl.z()) {
                        composerImpl.N();
                        return unit;
                    }

                }

                k91 item = (k91) first;
                om4 modifier = (om4) second;
                // The third capture is wrapped together with item in a w91, which goes through
                // ViewExtensions.S with a fixed key before reaching x91.a as its content.
                x91.a(item, modifier, ViewExtensions.S(1156688164, new w91((ItemProvider) third, 0, item), composer), composer, 384);
                return unit;
            }
            case 4: {
                a41 composer = (a41) a;

                ((Number) b).intValue();
                om4 modifier = (om4) first;
                PayCallbackState state = (PayCallbackState) second;
                SizeModifiers.d(modifier, state, (g21) third, composer, zx7.n0(385));
                return unit;
            }
            case 5: {
                Measurer measurer = (Measurer) a;
                long constraints = ((Size2) b).a;
                ValueProvider2 padding = (ValueProvider2) first;
                // Rejects an unbounded maximum width before any arithmetic, since subtracting
                // padding from Integer.MAX_VALUE would not give a usable width.
                if (Size2.h(constraints) == Integer.MAX_VALUE) {

                    throw new IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.");
                }

                nr3 direction = nr3.Ltr;
                float start = androidx.compose.foundation.layout.a.f(padding, direction);
                float horizontal = androidx.compose.foundation.layout.a.e(padding, direction) + start;
                // Padding is resolved for left-to-right layout only; e.g. a width of 1080 with a0
                // of the summed padding giving 48 leaves 1032 for the cells.
                int width = Size2.h(constraints) - measurer.a0(horizontal);
                lu2 cells = (lu2) second;
                h00 arrangement = (h00) third;
                int[] sizes = ny0.u1(cells.a(measurer, width, measurer.a0(arrangement.b())));
                // positions starts zeroed with one slot per size, and arrangement.B fills it in
                // place from width and sizes.
                int[] positions = new int[sizes.length];
                arrangement.B(measurer, width, sizes, direction, positions);
                return new wt3(sizes, positions);
            }
            case 6: {
                float floatValue = ((Number) a).floatValue();
                ((Number) b).floatValue();
                w16 accumulated = (w16) first;
                // accumulated.a holds the last value seen, so each call works on the difference;
                // e.g. a=10 and floatValue=25 give delta 15, after which a grows by the consumed
                // value that comes back, not necessarily by the full 15.
                float delta = floatValue - accumulated.a;
                ki6 converter = (ki6) second;
                ii6 animation = (ii6) third;
                long packed = converter.g(converter.c(delta));
                ki6 target = animation.a;
                float consumed = converter.c(converter.f(ki6.a(target, target.h, packed, 1)));
                accumulated.a += consumed;
                return unit;
            }
            default: {
                a41 composer = (a41) a;

                int intValue = ((Number) b).intValue();
                if ((intValue & 3) == 2) {

                    g41 composerImpl = (g41) composer;
                    if (composerImpl.z()) {
                        composerImpl.N();
                        return unit;
                    }

                }

                // The "Container" tag is applied before the draw modifier is attached, and
                // compoundKey and localMap are read from the composer before W is called.
                om4 container = androidx.compose.ui.layout.a.c(om4.Companion, "Container");
                ReflectivePropertyRef valueRef = new ReflectivePropertyRef(0, 1, br4.class, (br4) first, "value", "getValue()Ljava/lang/Object;");
                ValueProvider2 provider = (ValueProvider2) second;

                float padding = l55.a_5;
                om4 drawModifier = androidx.compose.ui.draw.a.c(container, new ItemProvider(valueRef, 7, provider));
                jo2 content = (jo2) third;

                TimeResolver.Companion.getClass();
                af4 measurePolicy = BoxLayoutKt.e(AlignmentCompanion.b, true);
                g41 composerImpl = (g41) composer;
                int compoundKey = composerImpl.P;
                ie5 localMap = composerImpl.m();
                om4 materialized = ComposableRead.writeStringItem(composer, drawModifier);

                ComposeConstants.Companion.getClass();
                CompositionLocalDefault2 factory = ComposeNodeFactories.b;
                // These calls must keep their order: W, node creation or f0, the kz7.Q writes of
                // measurePolicy and localMap, key reconciliation, the materialized modifier, then
                // content, so content runs between W and q(true).
                composerImpl.W();

                // a new node is created while inserting, otherwise the existing one is reused
                if (composerImpl.O) {
                    composerImpl.l(factory);
                } else {
                    composerImpl.f0();
                }

                kz7.Q(composer, ComposeNodeFactories.f, measurePolicy);
                kz7.Q(composer, ComposeNodeFactories.e, localMap);
                ViewInteropLambda reconcile = ComposeNodeFactories.g;

                // MiscUtil.q runs when inserting or when the value from I() differs from
                // compoundKey, and is skipped otherwise.
                if (composerImpl.O || !Intrinsics.areEqual(composerImpl.I(), compoundKey)) {
                    MiscUtil.q(compoundKey, composerImpl, compoundKey, reconcile);
                }

                kz7.Q(composer, ComposeNodeFactories.d, materialized);

                content.invoke(composer, 0);
                composerImpl.q(true);
                return unit;
            }
        }
    }
}
