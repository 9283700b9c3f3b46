// Stand-in for the BVH retargeting SkeletonMapping (not served): bone mappings looked up by the
// name of their target joint.
package com.jme3.scene.plugins.bvh;

import java.util.LinkedHashMap;
import java.util.Map;

public class SkeletonMapping {
    private final Map<String, BoneMapping> byTarget = new LinkedHashMap<>();

    /** A later mapping for the same target joint replaces the earlier one. */
    public void addMapping(BoneMapping mapping) {
        byTarget.put(mapping.getTargetName(), mapping);
    }

    /** The mapping whose target joint has this name, or null. */
    public BoneMapping get(String targetName) {
        return byTarget.get(targetName);
    }
}
