package com.callevex.android.inner;

import java.util.List;
import java.util.Set;

/**
 * Captures every argument of screenContent so the screen can be composed again with the same
 * values. The trailing flags constructor argument is not stored.
 */
public final class ScreenStateHandler implements Function2 {
    public final Navigator selectionState;
    public final List items;
    public final int maxSelection;
    public final boolean multiple;
    public final List options;
    public final Set selectedIds;
    public final SelectionState layout;
    public final Producer onSelect;
    public final Producer onCancel;
    public final Producer onConfirm;
    public final Producer onCategoryChange;
    public final Producer onItemClick;
    public final Producer onSearch;
    public final Function1 onModeChange;
    public final Producer onShowLoading;
    public final Function1 onSearchChange;
    public final Function1 onPreviewChange;
    public final Producer onHide;

    public ScreenStateHandler(Navigator selectionState, List items, int maxSelection, boolean multiple, List options, Set selectedIds, SelectionState layout, Producer onSelect, Producer onCancel, Producer onConfirm, Producer onCategoryChange, Producer onItemClick, Producer onSearch, Function1 onModeChange, Producer onShowLoading, Function1 onSearchChange, Function1 onPreviewChange, Producer onHide, int flags) {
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
        // The changed flags always come from the constant 1, and changedObject is ignored.
        int changedFlags = IntUtils.updateChangedFlags(1);
        SharedHelpers.screenContent(this.selectionState, items, this.maxSelection, multiple, options, selectedIds, layout, onSelect, onCancel, onConfirm, onCategoryChange, onItemClick, onSearch, onModeChange, this.onShowLoading, onSearchChange, onPreviewChange, onHide, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
