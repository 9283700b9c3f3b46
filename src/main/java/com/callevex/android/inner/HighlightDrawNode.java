/*
 * Draws a translucent black overlay over a node's content depending on its pressed, hovered and
 * focused flags. onAttach launches a coroutine on the node's scope (ContinuationCoroutine with tag
 * 1), and onResult reads the three booleans when drawing.
 */
package com.callevex.android.inner;

public final class HighlightDrawNode extends BaseEntry implements StateListener {
    public final EventFlow eventFlow;
    public boolean pressed;
    public boolean hovered;
    public boolean focused;

    public HighlightDrawNode(EventFlow eventFlow) {
        this.eventFlow = eventFlow;
    }

    @Override
    public final void onAttach() {
        // The launch passes no extra context and option value 3.
        CoroutineLauncher.launch(getScope(), null, new ContinuationCoroutine(this, null, 1), 3);
    }

    // Draws a darker overlay while pressed and a lighter one while hovered or focused.
    @Override
    public final void onResult(DelegatingDrawScope delegatingDrawScope) {
        // Content is drawn first, so the overlay sits on top of it.
        delegatingDrawScope.drawNodes();
        DrawScopeBase canvas = delegatingDrawScope.canvas;
        if (this.pressed) {
            // Covers the full canvas from offset 0; the pressed check comes first, so a pressed
            // and focused node gets only the 0.3 alpha layer.
            DrawScopeBase.fillRect(delegatingDrawScope, Color2.copyWithAlpha(Color2.Black, 0.3f), 0L, canvas.size(), 0.0f, 122);
        } else if (this.hovered || this.focused) {
            DrawScopeBase.fillRect(delegatingDrawScope, Color2.copyWithAlpha(Color2.Black, 0.1f), 0L, canvas.size(), 0.0f, 122);
        }
    }
}
