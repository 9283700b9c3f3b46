/*
 * Loads a TrueType font asset and turns it into a glyph atlas builder. The key in the load info
 * supplies the style, point size, outline, density, atlas limit, preload characters and
 * fixed-resolution flag. The font is read from the info's stream and then styled and resized. It
 * is handed to GlyphAtlasBuilder together with those settings and the asset manager.
 */
package com.callevex.android.inner;

import com.atr.jme.font.asset.TrueTypeKeyBMP;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FontLoader2 implements ResourceLoader {

    @Override
    public final GlyphAtlasBuilder load(q10 info) throws IOException {
        TrueTypeKeyBMP key = (TrueTypeKeyBMP)info.getKey();
        Font f;
        // Try-with-resources closes the stream whether parsing succeeds or fails.
        try (InputStream in = info.openStream()) {
            f = Font.createFont(Font.TRUETYPE_FONT, in);
        } catch (FontFormatException e) {
            // A malformed font is logged with its cause, then reported to the caller as an
            // IOException.
            Logger.getLogger(this.getClass().getName()).log(Level.WARNING, "Unable to load " + key.getName() + " using system default Sans Serif font instead.", e);
            throw new IOException("Unable to load " + key.getName() + " using system default Sans Serif font instead.");
        } catch (IOException e) {
            throw e;
        }

        // The style's ordinal doubles as the java.awt.Font style constant.
        switch (key.getStyle().ordinal()) {
            // Ordinals outside 0-3 skip deriveFont and keep the 1-point plain font that
            // Font.createFont returns.
            case 0:
                f = f.deriveFont(0, (float) key.getPointSize());
                break;
            case 1:
                f = f.deriveFont(1, (float) key.getPointSize());
                break;
            case 2:
                f = f.deriveFont(2, (float) key.getPointSize());
                break;
            case 3:
                f = f.deriveFont(3, (float) key.getPointSize());
                break;
        }

        u10 assetManager = info.getManager();
        int pointSize = key.getPointSize();
        int outline = key.getOutline();
        int screenDensity = key.getScreenDensity();
        int maxAtlasRes = key.getMaxAtlasRes();
        String preloadCharacters = key.getPreloadCharacters();
        boolean fixedResolution = key.isFixedResolution();

        return new GlyphAtlasBuilder(assetManager,f,pointSize,outline,screenDensity,maxAtlasRes, preloadCharacters, fixedResolution);
    }
}
