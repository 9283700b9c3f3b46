/*
 * Holds a material's asset path, technique, and maps of defines and parameters. getParam looks up
 * one parameter by key and yields null when the key is absent.
 */
package com.callevex.android.inner;

import com.jme3.material.MatParam;

import java.util.HashMap;
import java.util.logging.Logger;

public final class MaterialParams {
    public static final Logger log = Logger.getLogger(MaterialParams.class.getName());
    public String assetPath;
    public String techniqueName;
    public MaterialTechnique technique;
    public HashMap defines;
    public HashMap params;

    public final MatParam getParam(String key) {
        return (MatParam) this.params.get(key);
    }
}
