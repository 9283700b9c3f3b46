/*
 * Handles clicks for several controls of an AISkitTextActivity, with the $id given at construction
 * choosing the action. The segment actions share the activity's tagItems and inputText. With no
 * segments they first call loadSegments with a callback; otherwise they use the existing segments
 * through proceed(), applyText() or handleSegments(). Other ids open a role-save dialog, show a
 * toast or drop down one of two popups, and every branch returns after its one action.
 */
package com.callevex.android.inner;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.alnedex.android.direct.service.service.user.UserService;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;
import com.brinotia.pieces.R;

import java.util.ArrayList;
import java.util.Iterator;

public final class AISkitClickListener implements View.OnClickListener {
    /**
     * Ids 0 to 5 have their own branches, and any other value takes the secondary-popup branch.
     */
    public final int $id;
    public final AISkitTextActivity activity;

    public AISkitClickListener(AISkitTextActivity activity, int i) {
        this.$id = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        AISkitTextActivity aISkitTextActivity = this.activity;
        switch (i) {
            case 0:
                // Without a login the user gets a short please_login_first toast and is routed to
                // /user/login, and no layout is swapped.
                if (UserService.getInstance3().isLoggedIn()) {
                    ((LinearLayout) aISkitTextActivity.getBinding().inputLayout).setVisibility(View.GONE);
                    aISkitTextActivity.getBinding().resultContainer.setVisibility(View.VISIBLE);
                    // With no segments, the edit field's current text is segmented using callback
                    // id 1; otherwise proceed() works on the existing segments.
                    if (aISkitTextActivity.tagItems.size() < 1) {
                        String obj = ((EditText) aISkitTextActivity.getBinding().inputEditText).getText().toString();
                        aISkitTextActivity.loadSegments(obj, new AISkitTextCallback(aISkitTextActivity, 1));
                        return;
                    }
                    aISkitTextActivity.proceed();
                    return;
                }
                ToastHandlerCompanion toastHandlerCompanion = ToastHandler.Companion;
                String string2 = ResourceUtils2.getString2(R.string.please_login_first);
                toastHandlerCompanion.getClass();
                ToastHandlerCompanion.showShortToast(aISkitTextActivity, string2);
                RouterCompanion.router.navigate(aISkitTextActivity, "/user/login");
                return;
            case 1:
                ArrayList arrayList = aISkitTextActivity.tagItems;
                StringBuilder sb = new StringBuilder();
                // Text with no segments loads them, handing TypeListTask the still empty builder
                // sb. Existing segments are joined at once, and with neither text nor segments
                // nothing happens.
                if (aISkitTextActivity.inputText.length() <= 0 || !arrayList.isEmpty()) {
                    if (!arrayList.isEmpty()) {
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            // Each segment's text goes through StringUtils2.trim and is appended
                            // with no separator, and the joined string goes to applyText().
                            sb.append(StringUtils2.trim(((TagItem) it.next()).text).toString());
                        }
                        String obj2 = sb.toString();
                        aISkitTextActivity.applyText(obj2);
                        return;
                    }
                    return;
                }
                String str = aISkitTextActivity.inputText;
                aISkitTextActivity.loadSegments(str, new TypeListTask(aISkitTextActivity, 3, sb));
                return;
            case 2:
                ArrayList arrayList2 = aISkitTextActivity.tagItems;
                // With no segments yet and some input text, loads them with a callback and returns.
                if (arrayList2.size() < 1 && aISkitTextActivity.inputText != null && aISkitTextActivity.inputText.length() > 0) {
                    aISkitTextActivity.loadSegments(aISkitTextActivity.inputText, new AISkitTextCallback(aISkitTextActivity, 0));
                    return;
                }
                // This point is reached only when segments exist or inputText is null or empty;
                // with neither there is nothing to do.
                if (arrayList2.size() < 1) {
                    String str2 = aISkitTextActivity.inputText;
                    if (str2 == null || str2.length() == 0) {
                        return;
                    }
                }
                if (aISkitTextActivity.inputText.length() > 0 && arrayList2.size() < 1) {
                    aISkitTextActivity.loadSegments(aISkitTextActivity.inputText, new AISkitTextCallback(aISkitTextActivity, 0));
                } else if (!arrayList2.isEmpty()) {
                    aISkitTextActivity.handleSegments();
                }
                return;
            case 3:
                DialogHelperCompanion dialogHelperCompanion = DialogHelper.Companion;
                RoleSaveCallback roleSaveCallback = new RoleSaveCallback(aISkitTextActivity);
                dialogHelperCompanion.getClass();
                // Shows a cancelable dialog from general_dialog_role_save, then wires its save and
                // select buttons to RoleSaveClickListener ids 0 and 1. Both listeners share the
                // text field, one RoleSaveCallback and the dialog. Any Throwable here is printed,
                // not rethrown.
                try {
                    View inflate = View.inflate(aISkitTextActivity, R.layout.general_dialog_role_save, null);
                    AlertDialog2 create = new AlertDialogBuilder(aISkitTextActivity, R.style.AppMaterialDialogTheme).setView(inflate).setCancelable(true).create();
                    View findViewById = inflate.findViewById(R.id.content_et);
                    EditText editText = (EditText) findViewById;
                    create.show();
                    View findViewById2 = inflate.findViewById(R.id.save);
                    findViewById2.setOnClickListener(new RoleSaveClickListener(editText, aISkitTextActivity, roleSaveCallback, create, 0));
                    View findViewById3 = inflate.findViewById(R.id.select);
                    findViewById3.setOnClickListener(new RoleSaveClickListener(editText, aISkitTextActivity, roleSaveCallback, create, 1));
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            // Shows only a long ai_skit_coming_soon toast.
            case 4:
                ToastHandlerCompanion toastHandlerCompanion2 = ToastHandler.Companion;
                String string3 = aISkitTextActivity.getString(R.string.ai_skit_coming_soon);
                toastHandlerCompanion2.getClass();
                ToastHandlerCompanion.showLongToast(aISkitTextActivity, string3);
                return;
            case 5:
                // Drops the primary popup under the clicked view with x offset -10, y offset 10
                // and gravity 8388613 (Gravity.END). A null popup makes the click do nothing.
                PopupWindow popupWindow = aISkitTextActivity.primaryPopup;
                if (popupWindow != null) {
                    popupWindow.showAsDropDown(view, -10, 10, 8388613);
                    return;
                }
                return;
            // Logs the click, then shows the secondary popup the same way as case 5, skipping it
            // when that popup is null.
            default:
                AISkitTextActivity.logger.info("secondary operation clicked");
                PopupWindow popupWindow2 = aISkitTextActivity.secondaryPopup;
                if (popupWindow2 != null) {
                    popupWindow2.showAsDropDown(view, -10, 10, 8388613);
                    return;
                }
                return;
        }
    }
}
