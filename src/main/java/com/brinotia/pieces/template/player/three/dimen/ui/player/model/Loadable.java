/*
 * Declares how a scene Spatial is built with a given jME AssetManager.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.jme3.scene.Spatial;
import com.jme3.asset.AssetManager;

/**
 * 可以从 AssetManager 加载模型的接口
 */
public interface Loadable {
    Spatial loadFromPath(AssetManager assetManager2);
}
