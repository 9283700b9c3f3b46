/*
 * Loads the bundled missing-texture image. The given AssetProvider must actually be an
 * AssetLoader, or the cast throws.
 */
package com.callevex.android.inner;

import com.jme3.texture.Image;

public abstract class MissingTextureLoader {
  public static Image loadMissingTexture(AssetProvider contentManager) {
    return ((AssetLoader) contentManager)
        .loadTexture("Common/Textures/MissingTexture.png")
        .getImage();
  }
}
