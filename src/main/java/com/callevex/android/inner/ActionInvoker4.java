/*
 * Bundles an int argument with a mode and, on each two-argument invoke, either renders content
 * through one of three static renderContent calls or builds a string key from a record. The
 * one-argument constructor fixes mode 2, the key path, and the three-argument constructor takes
 * the mode directly. Render modes return Unit, and the key mode returns the key.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.alnedex.android.direct.service.bean.user.mission.PeggRecordBean;

public final class ActionInvoker4 implements TwoArgInvoker {
    public final int arg1;

    public final int mode ;

    public ActionInvoker4(int i) {
        mode = 2 ;
        this.arg1 = i ;
    }


    public ActionInvoker4(int i, int i2,int mode) {
        this.mode = mode ;
        this.arg1 = i;
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {

        // Modes 0 and 1 run identical steps, and any mode outside 0 to 3 takes the default
        // MatrixUtils render.
        switch (mode){

            case 0:
            {
                a41 composer = (a41) obj1;
                ((Integer)obj2).intValue();
                // The flags come from the constant 7, not from the unboxed Integer, which only has
                // to be a non-null Integer.
                int flags = ChangedFlags.updateChangedFlags(7);
                CamerafaceActivity .renderContent(arg1, composer, flags);
             return Unit.INSTANCE;
            }

            case 1:
            {
                a41 composer = (a41) obj1;
                ((Integer)obj2).intValue();
                int flags = ChangedFlags.updateChangedFlags(7);
                CamerafaceActivity .renderContent(arg1, composer, flags);
                return Unit.INSTANCE;
            }

            case 2:
            {
                ((Integer) obj1).intValue();
                PeggRecordBean peggRecordBean = (PeggRecordBean) obj2;
                Intrinsics.checkNotNullParameter(peggRecordBean, "item");
                // With arg1 5, an id of 12 and a time of 300, the key is 5_12_300.
                String sb = (arg1 + "_" + peggRecordBean.getId() + "_" + peggRecordBean.getTime());
                return sb;
            }

            case 3:
            {
                a41 composer = (a41) obj1;
                ((Integer)obj2).intValue();
                int flags = ChangedFlags.updateChangedFlags(1);
                ChangedFlags.renderContent(arg1, composer, flags);
                return Unit.INSTANCE;
            }

            default:
            {
                a41 composer = (a41) obj1;
                ((Integer)obj2).intValue();
                int flags = ChangedFlags.updateChangedFlags(1);
                MatrixUtils.renderContent(arg1, composer, flags);
                return Unit.INSTANCE;
            }

        }
    }
}
