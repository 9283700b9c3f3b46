/*
 * Describes a rectangle of pixels inside a texture image and turns its edges into normalized
 * texture coordinates by dividing by the image size, which is read from texture.o on every call.
 */
package com.callevex.android.inner;

public abstract class AtlasRegion extends CursorState {

    public final int regionHeight;
    public final int regionWidth;
    public final int regionX;
    public final int regionY;
    public final rt7 texture;

    public int offsetX;
    public int offsetY;

    public AtlasRegion(rt7 texture, int id, int x, int y, int width, int height) {
        super(id);

        this.texture = texture;
        this.regionX = x;
        this.regionY = y;

        // For id 32 both dimensions come from texture.k, and the width and height arguments are
        // ignored.
        if (id == 32) {
            this.regionHeight = texture.k;
            this.regionWidth = texture.k;
            return;
        }
        this.regionWidth = width;
        this.regionHeight = height;
    }

    public final float getV() {
        return ((float) this.regionY) / texture.o.getImage().getHeight();
    }

    /**
     * Example: regionX 64 on a 256-pixel-wide image gives 0.25; with regionWidth 32, getU2 gives
     * 96/256 = 0.375.
     */
    public final float getU() {
        return ((float) this.regionX) / texture.o.getImage().getWidth();
    }

    public final float getU2() {
        return ((float) (this.regionX + this.regionWidth)) / texture.o.getImage().getWidth();
    }

    public final float getV2() {
        return ((float) (this.regionY + this.regionHeight)) / texture.o.getImage().getHeight();
    }
}
