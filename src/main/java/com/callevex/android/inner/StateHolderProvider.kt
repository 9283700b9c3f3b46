package com.callevex.android.inner

/**
 * Creates the material square's state holders lazily: kind 2 the tab state, any other kind the
 * album list state.
 */
class StateHolderProvider(private val kind: Int) : () -> Any {
    override fun invoke(): Any = if (kind == 2) SquareTabState() else SquareListState()
}
