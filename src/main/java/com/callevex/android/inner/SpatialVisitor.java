/*
 * Callback applied to one scene-graph Spatial at a time.
 */
package com.callevex.android.inner;

import com.jme3.scene.Spatial;

public interface SpatialVisitor {

    void visit(Spatial spatial);

}
