/*
 * Provides the composable content of the AI talk start screen. Mode 1 wraps a new mode-0 instance
 * for the same activity with ViewExtensions.S and hands it to BaseFragment3.l. Mode 0 reads the
 * activity's roles, material info, talk items and loading flag, and keeps one remembered callback
 * for each screen action. All of these go to BaseFragment3.k. Every callback is built from the
 * same activity, so they act on the state that activity holds.
 */
package com.callevex.android.inner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Composer;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.page.stage.ui.create.talk.start.ThreeDimenAITalkStartActivity;

public final class TalkStartContent implements TwoArgInvoker {
    /**
     * 0 renders the screen body. Any other value renders the outer wrapper.
     */
    public final int mode;
    public final ThreeDimenAITalkStartActivity activity;

    public TalkStartContent(ThreeDimenAITalkStartActivity threeDimenAITalkStartActivity, int i) {
        this.mode = i;
        this.activity = threeDimenAITalkStartActivity;
    }

    @Override // com.callevex.android.inner.TwoArgInvoker
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // The body is skipped, and N() called, only when the flags' low bits equal 2 and
                // z() holds. Otherwise everything below runs again.
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer).z()) {
                    ThreeDimenAITalkStartActivity threeDimenAITalkStartActivity = this.activity;
                    final StateList roles = threeDimenAITalkStartActivity.roles;
                    // Material info and loading are read once per composition. Only these values,
                    // not their holders, are passed down.
                    ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp = (ThreeDimenMaterialInfoResp) threeDimenAITalkStartActivity.materialInfo.getValue();
                    final StateList talkItems = threeDimenAITalkStartActivity.talkItems;
                    // The cast and unboxing throw if the loading holder contains a non-Boolean or
                    // null.
                    boolean booleanValue = ((Boolean) threeDimenAITalkStartActivity.loading.getValue()).booleanValue();
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // Each callback is remembered and only recreated when the activity changed or nothing is cached yet.
                    composerImpl.S(5004770);
                    boolean finishChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object finishRef = composerImpl.I();
                    // Each value from I() is compared by reference against this default.
                    DefaultSegment private_main_branch_executor = SharedDefaults.defaultDispatcher;
                    if (finishChanged || finishRef == private_main_branch_executor) {
                        // A bound reference to finish(). It is stored with c0, so later
                        // compositions get the same object back through I().
                        ScreenActionFunction screenActionFunction = new ScreenActionFunction(0, threeDimenAITalkStartActivity, ThreeDimenAITalkStartActivity.class, "finish", "finish()V", 0, 4);
                        composerImpl.c0(screenActionFunction);
                        finishRef = screenActionFunction;
                    }
                    // Every S(5004770) must be matched by q(false) before the next one. Eleven
                    // such groups follow in a fixed order, and dropping or reordering one shifts
                    // every remembered slot after it.
                    composerImpl.q(false);
                    final Function0 producer = (Function0) ((ReflectedFunction) finishRef);
                    composerImpl.S(5004770);
                    boolean generateChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object generateRef = composerImpl.I();
                    if (generateChanged || generateRef == private_main_branch_executor) {
                        ScreenActionFunction generateFunction = new ScreenActionFunction(0, threeDimenAITalkStartActivity, ThreeDimenAITalkStartActivity.class, "handleGenerate", "handleGenerate()V", 0, 5);
                        composerImpl.c0(generateFunction);
                        generateRef = generateFunction;
                    }
                    composerImpl.q(false);
                    final Function0 producer2 = (Function0) ((ReflectedFunction) generateRef);
                    composerImpl.S(5004770);
                    boolean firstActionChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object firstActionRef = composerImpl.I();
                    if (firstActionChanged || firstActionRef == private_main_branch_executor) {
                        // TalkStartAction is not a function reference, so it is cast straight to
                        // Function0. Mode 1 picks its behavior.
                        firstActionRef = new TalkStartAction(threeDimenAITalkStartActivity, 1);
                        composerImpl.c0(firstActionRef);
                    }
                    // Here the cast happens before q(false). This is harmless, because the group
                    // is still closed before the next S.
                    Function0 producer3 = (Function0) firstActionRef;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean secondActionChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object secondActionRef = composerImpl.I();
                    if (secondActionChanged || secondActionRef == private_main_branch_executor) {
                        // The same action class, with mode 2, for the second action.
                        secondActionRef = new TalkStartAction(threeDimenAITalkStartActivity, 2);
                        composerImpl.c0(secondActionRef);
                    }
                    Function0 producer4 = (Function0) secondActionRef;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean sceneChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object sceneRef = composerImpl.I();
                    if (sceneChanged || sceneRef == private_main_branch_executor) {
                        // A bound reference to showSceneSelectFragment(), remembered like the
                        // others.
                        ScreenActionFunction sceneFunction = new ScreenActionFunction(0, threeDimenAITalkStartActivity, ThreeDimenAITalkStartActivity.class, "showSceneSelectFragment", "showSceneSelectFragment()V", 0, 6);
                        composerImpl.c0(sceneFunction);
                        sceneRef = sceneFunction;
                    }
                    composerImpl.q(false);
                    final Function0 producer5 = (Function0) ((ReflectedFunction) sceneRef);
                    composerImpl.S(5004770);
                    boolean callbackChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object callbackRef = composerImpl.I();
                    if (callbackChanged || callbackRef == private_main_branch_executor) {
                        // A single-argument callback from TalkStartCallback with mode 1.
                        callbackRef = new TalkStartCallback(threeDimenAITalkStartActivity, 1);
                        composerImpl.c0(callbackRef);
                    }
                    final Function1 function1 = (Function1) callbackRef;
                    composerImpl.q(false);
                    composerImpl.S(5004770);
                    boolean addChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object addRef = composerImpl.I();
                    if (addChanged || addRef == private_main_branch_executor) {
                        // A two-argument reference to addTalkLine(int, String).
                        TwoArgFunctionReference addFunction = new TwoArgFunctionReference(2, threeDimenAITalkStartActivity, ThreeDimenAITalkStartActivity.class, "addTalkLine", "addTalkLine(ILjava/lang/String;)V", 0, 4);
                        composerImpl.c0(addFunction);
                        addRef = addFunction;
                    }
                    composerImpl.q(false);
                    final TwoArgInvoker twoArgInvoker = (TwoArgInvoker) ((ReflectedFunction) addRef);
                    composerImpl.S(5004770);
                    boolean updateChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object updateRef = composerImpl.I();
                    if (updateChanged || updateRef == private_main_branch_executor) {
                        // The same shape as the add reference, but bound to updateTalkLine(int,
                        // String).
                        TwoArgFunctionReference updateFunction = new TwoArgFunctionReference(2, threeDimenAITalkStartActivity, ThreeDimenAITalkStartActivity.class, "updateTalkLine", "updateTalkLine(ILjava/lang/String;)V", 0, 5);
                        composerImpl.c0(updateFunction);
                        updateRef = updateFunction;
                    }
                    composerImpl.q(false);
                    final TwoArgInvoker twoArgInvoker2 = (TwoArgInvoker) ((ReflectedFunction) updateRef);
                    composerImpl.S(5004770);
                    boolean deleteChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object deleteRef = composerImpl.I();
                    if (deleteChanged || deleteRef == private_main_branch_executor) {
                        // A one-argument reference to deleteTalkLine(int).
                        FunctionRefAdapter functionRefAdapter = new FunctionRefAdapter(1, threeDimenAITalkStartActivity, ThreeDimenAITalkStartActivity.class, "deleteTalkLine", "deleteTalkLine(I)V", 0, 21);
                        composerImpl.c0(functionRefAdapter);
                        deleteRef = functionRefAdapter;
                    }
                    composerImpl.q(false);
                    final Function1 function12 = (Function1) ((ReflectedFunction) deleteRef);
                    composerImpl.S(5004770);
                    boolean insertChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object insertRef = composerImpl.I();
                    if (insertChanged || insertRef == private_main_branch_executor) {
                        // The three-argument reference takes its constructor arguments in a
                        // different order: arity, 0, class, receiver, then name and signature for
                        // insertTalkLine(int, int, String).
                        ThreeArgFunctionReference insertFunction = new ThreeArgFunctionReference(3, 0, ThreeDimenAITalkStartActivity.class, threeDimenAITalkStartActivity, "insertTalkLine", "insertTalkLine(IILjava/lang/String;)V");
                        composerImpl.c0(insertFunction);
                        insertRef = insertFunction;
                    }
                    composerImpl.q(false);
                    final Function3 function3 = (Function3) ((ReflectedFunction) insertRef);
                    composerImpl.S(5004770);
                    boolean copyChanged = composerImpl.h(threeDimenAITalkStartActivity);
                    Object copyRef = composerImpl.I();
                    if (copyChanged || copyRef == private_main_branch_executor) {
                        // A one-argument reference to copyLineToClipboard(String).
                        FunctionRefAdapter functionRefAdapter2 = new FunctionRefAdapter(1, threeDimenAITalkStartActivity, ThreeDimenAITalkStartActivity.class, "copyLineToClipboard", "copyLineToClipboard(Ljava/lang/String;)V", 0, 20);
                        composerImpl.c0(functionRefAdapter2);
                        copyRef = functionRefAdapter2;
                    }
                    composerImpl.q(false);
                    // Arguments are positional: the four state values, then the five Function0s
                    // (finish, generate, action 1, action 2, scene), then the callback, add,
                    // update, delete, insert and copy, with 0 as the flags. Swapping any two would
                    // wire a UI action to the wrong activity method.
                    BaseFragment3.k(roles, threeDimenMaterialInfoResp, talkItems, booleanValue, producer, producer2, producer3, producer4, producer5, function1, twoArgInvoker, twoArgInvoker2, function12, function3, (Function1) ((ReflectedFunction) copyRef), composerImpl, 0);
                } else {
                    ((ComposerImpl) composer).N();
                }
                // Both branches return Unit, whether the body ran or was skipped.
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !((ComposerImpl) composer2).z()) {
                    // Any mode other than 0 builds a composable lambda keyed 377076760 around a
                    // fresh mode-0 instance, and passes it to BaseFragment3.l with flags 6.
                    BaseFragment3.l(ViewExtensions.S(377076760, new TalkStartContent(this.activity, 0), composer2), composer2, 6);
                } else {
                    ((ComposerImpl) composer2).N();
                }
                return Unit.INSTANCE;
        }
    }
}
