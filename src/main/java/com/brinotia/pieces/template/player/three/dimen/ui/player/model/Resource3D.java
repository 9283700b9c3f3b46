/*
 * Holds one local path string; the setter returns the same instance so calls can be chained.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

public class Resource3D {

    private String localPaths;

    public String getLocalPaths() {
        return localPaths;
    }

    public Resource3D setLocalPaths(
            String localPaths) {
        this.localPaths = localPaths;
        return this;
    }
}
