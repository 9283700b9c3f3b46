/*
 * Composable lambda that captures screen state, item lists, selection limits and callbacks at
 * construction. On each call with a Composer, it passes every captured value unchanged to
 * SharedHelpers.screenContent. It adds no logic of its own, so behavior changes belong in
 * screenContent.
 */
package com.callevex.android.inner;

import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import java.util.List;
import java.util.Set;

public final class ScreenStateHandler implements Function2 {
    public final Navigator selectionState;
    public final List items;
    public final int maxSelection;
    public final boolean multiple;
    public final List options;
    public final Set selectedIds;
    public final SelectionState layout;
    /**
     * The Function0 callbacks share one type, so only their position in the constructor and in the
     * forwarding call ties each one to its role.
     */
    public final Function0 onSelect;
    public final Function0 onCancel;
    public final Function0 onConfirm;
    public final Function0 onCategoryChange;
    public final Function0 onItemClick;
    public final Function0 onSearch;
    public final Function1 onModeChange;
    public final Function0 onShowLoading;
    public final Function1 onSearchChange;
    public final Function1 onPreviewChange;
    public final Function0 onHide;

    public ScreenStateHandler(Navigator selectionState, List items, int maxSelection, boolean multiple, List options, Set selectedIds, SelectionState layout, Function0 onSelect, Function0 onCancel, Function0 onConfirm, Function0 onCategoryChange, Function0 onItemClick, Function0 onSearch, Function1 onModeChange, Function0 onShowLoading, Function1 onSearchChange, Function1 onPreviewChange, Function0 onHide, int flags) {
        this.selectionState = selectionState;
        this.items = items;
        this.maxSelection = maxSelection;
        this.multiple = multiple;
        this.options = options;
        this.selectedIds = selectedIds;
        this.layout = layout;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.onCategoryChange = onCategoryChange;
        this.onItemClick = onItemClick;
        this.onSearch = onSearch;
        this.onModeChange = onModeChange;
        this.onShowLoading = onShowLoading;
        this.onSearchChange = onSearchChange;
        this.onPreviewChange = onPreviewChange;
        this.onHide = onHide;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        // The changed argument is not read; the flags come from the constant 1 alone, so every
        // call passes the same value.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // Argument order must follow screenContent's parameters exactly, since neighbouring
        // callbacks share types and a swap would still compile but wire the wrong handler.
        SharedHelpers.screenContent(this.selectionState, items, this.maxSelection, multiple, options, selectedIds, layout, onSelect, onCancel, onConfirm, onCategoryChange, onItemClick, onSearch, onModeChange, this.onShowLoading, onSearchChange, onPreviewChange, onHide, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
