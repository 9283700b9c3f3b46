/*
 * Forwards a two-argument invoke to one of two BackgroundTypeFragmentKt render functions, adding
 * the StickerPartElementCardState and position captured at construction.
 */
package com.brinotia.threedimen.fragment.background;

import com.callevex.android.inner.a41;
import com.callevex.android.inner.jo2;

public final class BackgroundTypeCallback implements jo2 {
    public final int mode;
    public final StickerPartElementCardState state;
    public final int position;

    public BackgroundTypeCallback(StickerPartElementCardState state, int position, int mode) {
        this.mode = mode;
        this.state = state;
        this.position = position;
    }

    // Shared lambda class: mode selects which lambda body runs.
    @Override
    public final Object invoke(Object composer, Object obj) {
        // Mode 0 renders the card and any other mode renders the thumb. The composer must be an
        // a41 and obj an Integer, or the casts throw ClassCastException.
        switch (mode) {
            case 0:
                return BackgroundTypeFragmentKt.renderStickerPartElementCard(this.state, this.position, (a41) composer, (Integer) obj);
            default:
                return BackgroundTypeFragmentKt.renderStickerPartElementThumb(this.state, this.position, (a41) composer, (Integer) obj);
        }
    }
}
