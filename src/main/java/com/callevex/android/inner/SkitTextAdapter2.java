/*
 * RecyclerView adapter that works in one of two modes, fixed by which constructor is used. Kind 0
 * shows RolePicture items in RolePictureViewHolder views and gives each one a
 * RechargeDialogListener. Kind 1 shows RoleInfo items in AISkitTextViewHolder views and gives each
 * one a RoleCallback. Both modes share the data list and the activity, and the callback is stored
 * untyped and cast back for each mode. Binding builds a fresh state object from the item at the
 * position and sets it on the holder. The list contents must match the mode, because each bind
 * casts its items to that mode's type.
 */
package com.callevex.android.inner;

import kotlin.jvm.internal.Intrinsics;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alnedex.android.direct.service.bean.tweet.RolePicture;
import com.alnedex.android.page.stage.ui.create.skit.AISkitTextActivity;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class SkitTextAdapter2 extends RecyclerView.Adapter {
    public final List dataList;
    public final AISkitTextActivity activity;
    /**
     * Holds a RechargeDialogListener for kind 0 and a RoleCallback for kind 1; onCreateViewHolder
     * casts it back according to kind.
     */
    public final Object callback;
    public final int kind;
    public final Logger logger;
    /**
     * The last holder created: every onCreateViewHolder call overwrites it and reads it back
     * within the same call.
     */
    public ComposeHolder holder;

    public SkitTextAdapter2(AISkitTextActivity activity, ArrayList list, RechargeDialogListener callback) {
        this.kind = 0;
        // Rejects a null list, naming dataList, before any field is set.
        Intrinsics.checkNotNullParameter(list, "dataList");
        this.activity = activity;
        this.dataList = list;
        this.callback = callback;

        this.logger = LoggerFactory.getLogger(AISkitTextActivity.class);
    }

    public SkitTextAdapter2(AISkitTextActivity activity, ArrayList list, RoleCallback callback) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(list, "dataList");
        this.activity = activity;
        this.dataList = list;
        this.callback = callback;

        this.logger = LoggerFactory.getLogger(AISkitTextActivity.class);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        switch (this.kind) {
            case 0: {
                RolePictureViewHolder pictureHolder = (RolePictureViewHolder) holder;
                Intrinsics.checkNotNullParameter(pictureHolder, "holder");
                List items = this.dataList;
                // The cast assumes a kind 0 list holds only RolePicture items; the icon is read
                // once here and kept in the state alongside the item.
                RolePicture t = (RolePicture) items.get(pos);
                Intrinsics.checkNotNullParameter(t, "t");

                RolePictureState it = new RolePictureState(t, t.getIcon());

                pictureHolder.pictureState.setValue(it);
                return;
            }
            default: {
                AISkitTextViewHolder textHolder = (AISkitTextViewHolder) holder;
                Intrinsics.checkNotNullParameter(textHolder, "holder");
                RoleInfo role = (RoleInfo) this.dataList.get(pos);
                Intrinsics.checkNotNullParameter(role, "t");

                // The state records the position along with the role's name and text; for pos 2,
                // the holder gets index 2 and that row's strings.
                SkitTextState it = new SkitTextState(pos, role.name, role.text);
                textHolder.state.setValue(it);

                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                // Every call makes a new holder, and viewType is ignored because each adapter
                // instance has only one kind of view.
                RolePictureViewHolder created = new RolePictureViewHolder(this.activity);

                this.holder = created;

                RechargeDialogListener listener = (RechargeDialogListener) this.callback;

                // The callback is checked for null only here, so an adapter built with a null
                // callback fails when it creates its first view, not at construction.
                Intrinsics.checkNotNullParameter(listener, "callback");

                created.composeHost = listener;

                RolePictureViewHolder result = (RolePictureViewHolder) this.holder;

                if (result == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sHolder");
                    throw null;
                } else {
                    return result;
                }
            }
            default: {
                Intrinsics.checkNotNullParameter(parent, "parent");
                AISkitTextViewHolder created = new AISkitTextViewHolder(this.activity);

                this.holder = created;

                RoleCallback roleCallback = (RoleCallback) this.callback;

                // As in kind 0, a null RoleCallback is caught only when the first view is created.
                Intrinsics.checkNotNullParameter(roleCallback, "callback");

                created.selection = roleCallback;

                AISkitTextViewHolder result = (AISkitTextViewHolder) this.holder;

                if (result == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("sHolder");
                    throw null;
                } else {
                    return result;
                }
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list, so the item count is its size either way.
        switch (this.kind) {
            case 0: {
                return this.dataList.size();
            }
            default: {
                return this.dataList.size();
            }
        }
    }
}
