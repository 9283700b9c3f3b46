package com.brinotia.pieces.template.player.three.dimen.ui.player.utils;

import com.alnedex.android.basics.service.persistence.AppPersistRepository;
import com.jme3.asset.AssetManager;
import com.jme3.asset.plugins.FileLocator;
import com.jme3.audio.AudioData;
import com.jme3.scene.Spatial;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Loads models and audio for the players. Downloaded materials are stored under the persist
 * folder "3dmaterial" and named relative to it (type/name.j3o).
 */
public class ModelLoadUtil {

    private static final Logger log = LoggerFactory.getLogger(ModelLoadUtil.class);

    /** Lets the asset manager find the downloaded materials by their relative names. */
    public static void init(AssetManager assetManager) {
        String root = AppPersistRepository.getInstance2().ensureDir("3dmaterial").getAbsolutePath();
        assetManager.registerLocator(root, FileLocator.class);
        // Pictures the editors download (backgrounds, stickers: SimpleFileWorker's "custom") are named by their file name alone.
        assetManager.registerLocator(AppPersistRepository.getInstance2().ensureDir("3dmaterial" + java.io.File.separator + "custom").getAbsolutePath(), FileLocator.class);
        log.info("3d material root:" + root);
    }

    /** The model at path, or null when it cannot be found or read. */
    public static Spatial loadRole(AssetManager assetManager, String path) {
        try {
            return assetManager.loadModel(path);
        } catch (Exception e) {
            log.error("load model failed:" + path, e);
            return null;
        }
    }

    /** The decoded audio; throws AssetNotFoundException when the file is missing. */
    public static AudioData loadAudio(AssetManager assetManager, String name) {
        return assetManager.loadAudio(name);
    }
}
