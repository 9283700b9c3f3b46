/*
 * Packs up to five captured values and a kind code into one two-argument callback, and invoke
 * branches on the kind to decide how to read those values and the two call arguments. Kind 0 fills
 * a choose-dialog view and wires its close and confirm clicks. Kind 3 sends a chosen entry to one
 * of three handlers by the item's subtype and then clears a state. Kind 1, kind 2 and every other
 * kind pass the five values plus a Composer to a render call. The constructor used fixes the kind,
 * and the casts in invoke assume each field holds the type that kind's constructor stored.
 */
package com.callevex.android.inner;

import kotlin.Function;
import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brinotia.pieces.R;

import java.util.ArrayList;

public final class ChooseDialogAction implements TwoArgInvoker {
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;
    public final Object arg5;
    /**
     * Selects the invoke branch; any value other than 0 to 3 falls to the default branch.
     */
    public final int kind;

    /**
     * Kind 0 form: the context argument is not stored, the adapter goes to arg4 and the confirm
     * callback to arg5.
     */
    public ChooseDialogAction(String title, String confirm, String desc, Context context, MultiTypeAdapter adapter, TaskCallback onConfirm) {
        this.kind = 0;
        this.arg1 = title;
        this.arg2 = confirm;
        this.arg3 = desc;
        this.arg4 = adapter;
        this.arg5 = onConfirm;
    }

    public ChooseDialogAction(SelectionItem selection, TwoArgInvoker onPlain, TwoArgInvoker onEdit, Function3 onIndexed, MutableState state) {
        this.kind = 3;
        this.arg1 = selection;
        this.arg2 = onPlain;
        this.arg3 = onEdit;
        this.arg4 = onIndexed;
        this.arg5 = state;
    }

    /**
     * Lets the caller choose the kind; the extra int argument is not stored anywhere.
     */
    public ChooseDialogAction(Object first, Object second, Function third, Function fourth, Function0 fifth, int extra, int kind) {
        this.kind = kind;
        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.arg4 = fourth;
        this.arg5 = fifth;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                String title = (String) this.arg1;
                String confirm = (String) this.arg2;
                String desc = (String) this.arg3;
                MultiTypeAdapter adapter = (MultiTypeAdapter) this.arg4;
                TaskCallback callback = (TaskCallback) this.arg5;
                // For kind 0, p1 is the dialog's root view and p2 the dialog that owns it.
                View root = (View) p1;
                AlertDialog2 dialog = (AlertDialog2) p2;
                TextView titleTv = (TextView) root.findViewById(R.id.dg_title_tv);
                TextView choose_confirm = (TextView) root.findViewById(R.id.dg_choose_confirm);
                TextView desc_tv = (TextView) root.findViewById(R.id.dg_desc_tv);
                ImageView close = (ImageView) root.findViewById(R.id.dg_close);
                RecyclerView choose_rv = (RecyclerView) root.findViewById(R.id.dg_choose_rv);
                View confirm_ll = root.findViewById(R.id.dg_choose_confirm_ll);
                // Each findViewById may return null when the layout lacks that id, so every use
                // below is guarded.
                if (titleTv != null) {
                    titleTv.setText(title);
                }
                if (choose_confirm != null) {
                    choose_confirm.setText(confirm);
                }
                if (desc_tv != null) {
                    desc_tv.setText(desc);
                }
                LinearLayoutManager layoutManager = new LinearLayoutManager(root.getContext());
                // Orientation 1 is LinearLayoutManager.VERTICAL, so the choices stack top to
                // bottom.
                layoutManager.setOrientation(1);
                if (choose_rv != null) {
                    choose_rv.setLayoutManager(layoutManager);
                }
                if (choose_rv != null) {
                    choose_rv.setAdapter(adapter);
                }
                if (close != null) {
                    close.setOnClickListener(new DialogClickListener(dialog, 1));
                }
                if (confirm_ll != null) {
                    confirm_ll.setOnClickListener(new CallbackClickListener(callback, 4, dialog));
                }
                return Unit.INSTANCE;
            case 1:
                ArrayList firstList = (ArrayList) this.arg1;
                ArrayList secondList = (ArrayList) this.arg2;
                Function1 onFirst = (Function1) this.arg3;
                Function1 onSecond = (Function1) this.arg4;
                Function0 modifier = (Function0) this.arg5;
                // For the render kinds, p2 is only touched through getClass(), which throws
                // NullPointerException if it is null; the mask passed on is built from a fixed
                // constant.
                Composer listComposer = (Composer) p1;
                ((Integer) p2).getClass();
                UiUtils.ResolutionPicker(firstList, secondList, onFirst, onSecond, modifier, listComposer, IntUtils.changedMask(24577));
                return Unit.INSTANCE;
            case 2:
                SheetData simpleBottomSheetModel = (SheetData) this.arg1;
                Function0 select = (Function0) this.arg2;
                Function0 lazyListState = (Function0) this.arg3;
                Function1 onItem = (Function1) this.arg4;
                Function0 toast = (Function0) this.arg5;
                Composer sheetComposer = (Composer) p1;
                ((Integer) p2).getClass();
                BaseFragment3.show(simpleBottomSheetModel, select, lazyListState, onItem, toast, sheetComposer, IntUtils.changedMask(1));
                return Unit.INSTANCE;
            case 3:
                SelectionItem sheetItem = (SelectionItem) this.arg1;
                TwoArgInvoker onPlain = (TwoArgInvoker) this.arg2;
                TwoArgInvoker onEdit = (TwoArgInvoker) this.arg3;
                Function3 onIndexed = (Function3) this.arg4;
                MutableState state = (MutableState) this.arg5;
                // For kind 3, p1 is the chosen index and p2 its label; intValue() throws if the
                // index is null.
                Integer num = (Integer) p1;
                num.intValue();
                String label = (String) p2;
                // A plain item reports the index, an edit-text item reports its own key instead,
                // and an indexed item reports its key with the index; any other subtype throws.
                if (sheetItem instanceof PlainItem) {
                    onPlain.invoke(num, label);
                } else if (sheetItem instanceof EditTextItem) {
                    onEdit.invoke(((EditTextItem) sheetItem).key, label);
                } else if (sheetItem instanceof IndexedItem) {
                    onIndexed.invoke(((IndexedItem) sheetItem).key, num, label);
                } else {
                    throw new IllegalBranchException(0);
                }
                // Reached only after a handler returned normally, so a throwing handler leaves the
                // state unchanged.
                state.setValue(null);
                return Unit.INSTANCE;
            // Every kind other than 0 to 3 ends here.
            default:
                String cameraView = (String) this.arg1;
                Bitmap cap = (Bitmap) this.arg2;
                Function1 createAction = (Function1) this.arg3;
                Function0 onClick = (Function0) this.arg4;
                Function0 time = (Function0) this.arg5;
                Composer imageComposer = (Composer) p1;
                ((Integer) p2).getClass();
                EnumEntriesFactory.create(cameraView, cap, createAction, onClick, time, imageComposer, IntUtils.changedMask(1));
                return Unit.INSTANCE;
        }
    }
}
