/*
 * Turns one two-argument callback interface into many separate callbacks: each instance keeps the
 * index given at construction, and every invoke call switches on it to run exactly one branch.
 * Most branches unbox an Integer code from the first argument, cast the second to a message string
 * or an assemble state, and return whatever a static handler on a screen, fragment, holder or
 * proxy returns. A few branches instead log a failure, build a key string, fold context elements
 * or join element names, and indexes with no matching case return Unit.INSTANCE.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.direct.service.api.material.WorkBaseInfoResp;
import com.alnedex.android.page.main.DirectorMainActivity;
import com.selvinor.three.worker.ThreeDimenAssembleState;
import com.brinotia.threedimen.DiyNewRoleActivity;
import com.brinotia.threedimen.DiyPandaActivity;
import com.brinotia.threedimen.DiyRoleSuccessActivity;
import com.brinotia.threedimen.fragment.caption.CaptionBubbleFragment;
import com.brinotia.threedimen.fragment.caption.CaptionFontFragment;
import com.brinotia.threedimen.fragment.diy.DiyCategoryPropFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment$initPartElementUi$2;
import com.brinotia.threedimen.holder.DiyRoleMaterialHolder;
import com.brinotia.threedimen.proxy.diy.DiyUploadProxy;

public final class ActionDispatcher2 implements TwoArgInvoker {
    /**
     * Fixed for the object's lifetime and read on every invoke, so instances with different
     * indexes act as unrelated callbacks while sharing one class.
     */
    public final int caseIndex;

    public ActionDispatcher2(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * Arguments are cast with no type checks: a value of the wrong type throws ClassCastException,
     * and a null first argument throws NullPointerException wherever it is unboxed. Branches that
     * only cause side effects return Unit.INSTANCE.
     */
    @Override
    public Object invoke(Object p1, Object p2) {
        switch (caseIndex) {
            case 28:
                // Both arguments arrive boxed as Long and are unboxed before the call, so neither
                // may be null on this path.
                return DiyUploadProxy.onProgress(((Long) p1).longValue(), ((Long) p2).longValue());
            case 27:
                // The code is unboxed and boxed again with Integer.valueOf, so the handler gets an
                // Integer equal to the incoming one; the same pattern repeats in every
                // code-and-message branch.
                int code27 = ((Integer) p1).intValue();
                String message27 = (String) p2;
                return DiyRoleSuccessActivity.onCodeMessage(Integer.valueOf(code27), message27);
            case 26:
                int code26 = ((Integer) p1).intValue();
                String message26 = (String) p2;
                return DiyRoleMaterialHolder.onCodeMessage(Integer.valueOf(code26), message26);
            case 25:
                int code25 = ((Integer) p1).intValue();
                String message25 = (String) p2;
                return DiyPandaActivity.onResultMessage(Integer.valueOf(code25), message25);
            case 24:
                int code24 = ((Integer) p1).intValue();
                String message24 = (String) p2;
                return DiyPandaActivity.onStatusMessage(Integer.valueOf(code24), message24);
            case 23:
                int code23 = ((Integer) p1).intValue();
                String message23 = (String) p2;
                return DiyPandaActivity.onCodeMessage(Integer.valueOf(code23), message23);
            case 22:
                int code22 = ((Integer) p1).intValue();
                String message22 = (String) p2;
                return DiyNewRoleBodyPartFragment$initPartElementUi$2.onCodeMessage(Integer.valueOf(code22), message22);
            case 21:
                int code21 = ((Integer) p1).intValue();
                // Indexes 21, 15, 13, 12 and 1 expect an assemble state rather than a string as
                // the second argument; passing a message here throws ClassCastException.
                ThreeDimenAssembleState state21 = (ThreeDimenAssembleState) p2;
                return DiyNewRoleBodyPartFragment.onAssembleState(Integer.valueOf(code21), state21);
            case 20:
                int code20 = ((Integer) p1).intValue();
                String message20 = (String) p2;
                return DiyNewRoleBodyPartFragment.onResultMessage(Integer.valueOf(code20), message20);
            case 19:
                int code19 = ((Integer) p1).intValue();
                String message19 = (String) p2;
                return DiyNewRoleBodyPartFragment.onStatusMessage(Integer.valueOf(code19), message19);
            case 18:
                int code18 = ((Integer) p1).intValue();
                String message18 = (String) p2;
                return DiyNewRoleBodyPartFragment.onCodeMessage(Integer.valueOf(code18), message18);
            case 17:
                int code17 = ((Integer) p1).intValue();
                String message17 = (String) p2;
                return DiyNewRoleActivity.onResultMessage(Integer.valueOf(code17), message17);
            case 16:
                int code16 = ((Integer) p1).intValue();
                String message16 = (String) p2;
                return DiyNewRoleActivity.onStatusMessage(Integer.valueOf(code16), message16);
            case 15:
                int code15 = ((Integer) p1).intValue();
                ThreeDimenAssembleState state15 = (ThreeDimenAssembleState) p2;
                return DiyNewRoleActivity.onAssembleState(Integer.valueOf(code15), state15);
            case 14:
                int code14 = ((Integer) p1).intValue();
                String message14 = (String) p2;
                return DiyNewRoleActivity.onCodeMessage(Integer.valueOf(code14), message14);
            case 13:
                int code13 = ((Integer) p1).intValue();
                ThreeDimenAssembleState state13 = (ThreeDimenAssembleState) p2;
                // Takes the same arguments as case 12 but calls onAssembleResult instead of
                // onAssembleState, so these two indexes are not interchangeable.
                return DiyCategoryPropFragment.onAssembleResult(Integer.valueOf(code13), state13);
            case 12:
                int code12 = ((Integer) p1).intValue();
                ThreeDimenAssembleState state12 = (ThreeDimenAssembleState) p2;
                return DiyCategoryPropFragment.onAssembleState(Integer.valueOf(code12), state12);
            case 11:
                int code11 = ((Integer) p1).intValue();
                String message11 = (String) p2;
                return DiyCategoryPropFragment.onCodeMessage(Integer.valueOf(code11), message11);
            case 10:
                int code10 = ((Integer) p1).intValue();
                String message10 = (String) p2;
                // Logs the failure only. The caller receives Unit.INSTANCE.
                ErrorLogger.log("loadBanners onFail code:", code10, ", message:", message10, ListState.logger);
                return Unit.INSTANCE;
            case 9:
                // The first argument is ignored; only the work item decides the key.
                WorkBaseInfoResp item9 = (WorkBaseInfoResp) p2;
                // A positive id keys the item by that id with the prefix; an id of 0 or below
                // falls back to the hash of the image URL, so id 42 is keyed on 42 and id 0 on the
                // URL hash, and a null URL in that case throws NullPointerException.
                if (item9.getWorkId() > 0L) {
                    return TextBinder.concatWithLong(item9.getWorkId(), "work-");
                } else {
                    return StringFormatUtils.appendInt(item9.getImageUrl().hashCode(), "work-");
                }
            case 8:
                int code8 = ((Integer) p1).intValue();
                String message8 = (String) p2;
                // Like case 10 this only logs and yields Unit, but writes to the main activity's
                // logger under its own label.
                ErrorLogger.log("vipActivity onFail code:", code8, ",message:", message8, DirectorMainActivity.logger);
                return Unit.INSTANCE;
            // Indexes 5, 6 and 7 ignore both arguments and have no side effect.
            case 7:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 4:
                // 合并上下文元素，并让拦截器元素保持在最外层
                EmptyContext2 acc = (EmptyContext2) p1;
                ScopedOperation element = (ScopedOperation) p2;
                // Kept as the result when the accumulator's then call with this element's key
                // gives the shared empty context: the element then stands alone.
                EmptyContext2 combined = element;
                EmptyContext2 semanticsMods = acc.then(element.getKey());
                NoContext empty = NoContext.instance;
                if (semanticsMods != empty) {
                    ModifierKeys interceptorKey = ModifierKeys.KEY;
                    ContextInterceptor interceptor = (ContextInterceptor) semanticsMods.toNodeElement(interceptorKey);
                    // No interceptor in the remainder, so the element is simply paired with it.
                    if (interceptor == null) {
                        combined = new ContextPair(element, semanticsMods);
                    } else {
                        // With an interceptor present, the remainder is reduced once more by the
                        // interceptor key before rebuilding: if that leaves the empty context the
                        // result is pair(interceptor, element), otherwise, with left holding A, it
                        // is pair(interceptor, pair(element, A)).
                        EmptyContext2 left = semanticsMods.then(interceptorKey);
                        if (left == empty) {
                            combined = new ContextPair(interceptor, combined);
                        } else {
                            combined = new ContextPair(interceptor, new ContextPair(element, left));
                        }
                    }
                }
                return combined;
            case 3:
                String acc02 = (String) p1;
                ScopedOperation element4 = (ScopedOperation) p2;
                // Joins names with a comma and space but no leading separator: folding A then B
                // from an empty accumulator gives A, then A, B.
                return acc02.length() == 0 ? element4.toString() : acc02 + ", " + element4;
            case 2:
                int code021 = ((Integer) p1).intValue();
                String message2 = (String) p2;
                return CaptionFontFragment.onCodeMessage(Integer.valueOf(code021), message2);
            case 1:
                int code01 = ((Integer) p1).intValue();
                ThreeDimenAssembleState state1 = (ThreeDimenAssembleState) p2;
                return CaptionFontFragment.onAssembleState(Integer.valueOf(code01), state1);
            case 0:
                int code0 = ((Integer) p1).intValue();
                String message0 = (String) p2;
                return CaptionBubbleFragment.onCodeMessage(Integer.valueOf(code0), message0);
            // Any index without a case silently yields Unit.INSTANCE instead of failing.
            default:
                return Unit.INSTANCE;
        }
    }
}
