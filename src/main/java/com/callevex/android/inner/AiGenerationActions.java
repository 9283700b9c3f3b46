/*
 * Bundles four actions for an AiGenerationActivity behind one vn2, picked by an index set at
 * construction, and invoke always returns Unit. Index 0 closes the screen. Index 1 checks login
 * and input, then starts script generation. Index 2 hands the generated script back through a
 * static field and closes. Any other index clears the view model's error message.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import com.alnedex.android.direct.service.bean.ConversationScript;
import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.create.ai.generation.AiGenerationActivity;
import com.brinotia.pieces.R;

public final class AiGenerationActions implements vn2 {
    public final int index;
    public final AiGenerationActivity activity;

    public AiGenerationActions(AiGenerationActivity aiGenActivity, int index) {
        this.index = index;
        this.activity = aiGenActivity;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        AiGenerationActivity activity = this.activity;
        switch (index) {
            case 0:
                activity.finish();
                break;
            case 1: {
                int DEFAULT_TAB = AiGenerationActivity.DEFAULT_TAB;
                // Generation requires a signed-in user. Otherwise a short toast is shown and the
                // login route is opened, and no view model state changes.
                boolean loggedIn = UserService.getInstance3().isLoggedIn();
                if (loggedIn) {
                    AiGenerationViewModel viewModel = activity.getViewModel();

                    m95 errorState = viewModel.errorMessage;

                    // Checks run in order: an empty character list is reported before a blank
                    // background. Only one error message is set per click, and nothing is launched
                    // when either check fails.
                    if (viewModel.characters.isEmpty()) {
                        errorState.setValue("请至少添加一个对话人物");
                    } else if (d77.H0((String) viewModel.background.getValue())) {
                        errorState.setValue("请输入对话背景");
                    } else {
                        // Loading is raised and the earlier error and script are cleared before
                        // the task is handed off, so a script from a previous run is not shown
                        // during the new request.
                        viewModel.loading.setValue(Boolean.TRUE);
                        errorState.setValue(null);
                        viewModel.script.setValue(null);
                        // Hands a PlayCoroutineTask built on the view model, with variant 1, to
                        // sx0.R together with mr8.V of the view model.
                        sx0.R(mr8.V(viewModel), null, new PlayCoroutineTask(viewModel, null, 1), 3);
                    }
                } else {
                    ToastHandlerCompanion toastHelperDefault = ToastHandler.Companion;
                    ResourceHelper.Companion.getClass();
                    String text = ResourceUtils2.getString2(R.string.please_login_first);

                    toastHelperDefault.getClass();
                    ToastHandlerCompanion.showShortToast(activity, text);
                    RouteNavigator router = RouterCompanion.router;
                    router.navigate(activity, "/user/login");
                }
                break;
            }
            case 2: {
                int DEFAULT_TAB = AiGenerationActivity.DEFAULT_TAB;

                // When no script has been generated yet the value is null, and the click does
                // nothing; the screen stays open.
                ConversationScript conversationData = (ConversationScript) activity.getViewModel().script.getValue();
                if (conversationData != null) {
                    // Publishes the script through the static field or8.j, which outlives this
                    // activity once finish runs.
                    or8.j = conversationData;

                    ToastHandlerCompanion toastHelperDefault = ToastHandler.Companion;
                    String text = "已回填对话";

                    toastHelperDefault.getClass();
                    ToastHandlerCompanion.showToast(activity, text);

                    activity.finish();
                    break;
                }
                break;
            }
            default: {
                int DEFAULT_TAB = AiGenerationActivity.DEFAULT_TAB;
                // Clearing to null removes any validation message set by index 1.
                m95 errorState = activity.getViewModel().errorMessage;
                errorState.setValue(null);
                break;
            }
        }
        return unit;
    }
}
