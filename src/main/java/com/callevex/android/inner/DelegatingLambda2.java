/*
 * Packs the arguments of one of four composable calls into a single two-argument invoker, called
 * later with a Composer and an Integer. kind selects the target and fixes how state, callback,
 * index and flags are cast: 0 is a parameter slider row, 1 is BaseFragment3.hostFragment, 2 is
 * ImageViewComposables.ImageViewHost, and 3 or any other value is chip content.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import android.widget.ImageView;

import com.brinotia.threedimen.fragment.change_parameters.ChangeParametersFragmentKt;
import com.brinotia.threedimen.holder.ThreeDimenActionChipState;
import com.brinotia.threedimen.holder.ThreeDimenActionComposeKt;

public final class DelegatingLambda2 implements TwoArgInvoker {

    public final int kind;

    public final int index;

    public final Object state;

    public final Object callback;

    public final int flags;

    /**
     * General form used for kinds 1 and 2; additionalModifiers is stored as index and identifier
     * as flags.
     */
    public DelegatingLambda2(int additionalModifiers, int identifier, int kind, Object state, Object callback) {
        this.kind = kind;
        this.index = additionalModifiers;
        this.state = state;
        this.callback = callback;
        this.flags = identifier;
    }

    // recomposeParameterSliderRow
    public DelegatingLambda2(String inName, int inValue, Function1 inOnValueChange, int changed) {
        this.kind = 0;
        this.state = inName;
        this.index = inValue;
        this.callback = inOnValueChange;
        this.flags = changed;
    }

    // ChipContent
    public DelegatingLambda2(ThreeDimenActionChipState inContent, Function0 inIsSelected, int flags, int changed) {
        this.kind = 3;
        this.state = inContent;
        this.callback = inIsSelected;
        this.index = flags;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object inObject, Object inObject2) {
        switch (this.kind) {
            case 0: {
                String name = (String) this.state;
                Function1 inOnValueChange = (Function1) this.callback;
                Composer composer = (Composer) inObject;
                return ChangeParametersFragmentKt
                        .recomposeParameterSliderRow(name, this.index, inOnValueChange, this.flags, composer,
                                (Integer) inObject2);
            }
            case 1: {
                androidx.fragment.app.FragmentManager state = (androidx.fragment.app.FragmentManager) this.state;
                Function1 layoutSize = (Function1) this.callback;
                Composer composer = (Composer) inObject;
                ((Integer) inObject2).intValue();
                // The Integer argument is only dereferenced, so null throws NullPointerException;
                // the changed flags passed on are the stored flags with bit 0 set, run through
                // updateChangedFlags.
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BaseFragment3.hostFragment(this.index, state, layoutSize, composer, flags);
                // Kinds 1 and 2 return Unit, while kinds 0 and 3 return whatever their target
                // returns.
                return Unit.INSTANCE;
            }
            case 2: {
                Modifier modifier = (Modifier) this.state;
                ImageView.ScaleType contentScale = (ImageView.ScaleType) this.callback;
                Composer composer = (Composer) inObject;
                ((Integer) inObject2).getClass();
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ImageViewComposables.ImageViewHost(this.index, modifier, contentScale, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                ThreeDimenActionChipState inContent = (ThreeDimenActionChipState) this.state;
                Function0 inIsSelected = (Function0) this.callback;
                Composer composer = (Composer) inObject;
                // Unlike kinds 1 and 2, the incoming Integer is passed through unchanged.
                int integer = (Integer) inObject2;
                return ThreeDimenActionComposeKt
                        .chipContentLambda(inContent, inIsSelected, this.index, this.flags, composer, integer);
            }
        }
    }

}
