/*
 * Finds animated spatials in a jME scene graph and copies animation clips onto another model's
 * skeleton. The finders walk the tree depth-first, checking each spatial before its children in
 * child order, and return the first spatial that carries an AnimComposer. findAnimNode skips
 * spatials named "Armature" and findAnimRoot does not; most of the public lookups are thin
 * wrappers over one of these two. Both retargetClip overloads locate the target's anim root with
 * findAnimRoot. They rebuild each transform track against the target's joints and each morph track
 * against the model's "HEAD" geometry, then return a new clip with the source clip's name.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.utils;

import com.jme3.anim.AnimClip;
import com.jme3.anim.AnimComposer;
import com.jme3.anim.AnimTrack;
import com.jme3.anim.Joint;
import com.jme3.anim.MorphControl;
import com.jme3.anim.MorphTrack;
import com.jme3.anim.SkinningControl;
import com.jme3.anim.TransformTrack;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.util.SafeArrayList;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimUtils {
    private static final Logger logger = LoggerFactory.getLogger(AnimUtils.class);
    /**
     * Searches the children of this spatial for an AnimComposer, starting
     * with the current Spatial
     *
     * @param spatial the node from which to start scanning
     * @return the composer
     */
    public static AnimComposer findAnimComposerChild(Spatial spatial) {
        // Goes through findAnimNode, so a composer on a spatial named "Armature" is passed over in
        // favour of one further down the tree.
        Spatial animNode = findAnimNode(spatial);
        if (animNode == null)
            return null;

        return animNode.getControl(AnimComposer.class);
    }

    /**
     * The name test applies to the given spatial only; its children are searched with
     * findAnimNode, which ignores rootName. For example, a root "Body" without a composer, whose
     * child "Armature" has a composer and whose grandchild "Mesh" has one too, returns "Mesh".
     * rootName must not be null.
     */
    public static Spatial getAnimRoot(Spatial spatial,String rootName) {
        if (spatial.getControl(AnimComposer.class) != null && rootName.equals(spatial.getName())) {
            return spatial;
        }

        if (spatial instanceof Node) {
            for (Spatial child : ((Node) spatial).getChildren()) {
                Spatial animNode = findAnimNode(child);
                if (animNode != null)
                    return animNode;
            }
        }

        return null;

    }
    /**
     * Re-targets a clip onto the armature of the given model.
     *
     * @param clip the source clip
     * @return the re-targeted clip, or null if the model has no usable anim root or head
     */
    public static AnimClip retargetClip(AnimClip clip, Spatial model,String  rootName,String karnName1,String karnName2,String karnName3,float scale) {
        logger.error("retargetClip normal");

        // findAnimRoot may return a spatial named "Armature", unlike findAnimNode.
        Spatial rootSpatial = AnimUtils.getAnimRoot(model);

        if(rootSpatial == null){
            logger.error("Anim root is null!");
            return null;
        }

        // The SkinningControl is read from the same spatial that holds the AnimComposer; the joint
        // lookups below need it to be there.
        SkinningControl skinningControl = rootSpatial.getControl(SkinningControl.class);

        SafeArrayList<AnimTrack> newTracks = new SafeArrayList<>(AnimTrack.class);
        AnimTrack[] oldTracks = clip.getTracks();
        // Only transform and morph tracks are carried over; tracks of any other type are dropped
        // from the new clip.
        for (AnimTrack track : oldTracks) {

            if (track instanceof TransformTrack) {
                TransformTrack transformTrack = (TransformTrack) track;

                Joint sourceJoint = (Joint) transformTrack.getTarget();

                // Joints are matched by identical name; a source joint missing from the target
                // armature drops its whole track.
                Joint joint = skinningControl.getArmature().getJoint(sourceJoint.getName());
                if (joint == null) {

                    logger.info("Joint with name " + sourceJoint.getName() + " not fount on target");
                } else {
                    TransformTrack newTrack = null;
                    // Only the three named joints keep translations and scales; every other new
                    // track carries rotations alone.
                    if (joint.getName().equals(karnName1) || joint.getName().equals(karnName2) || joint.getName().equals(karnName3)) {
                        newTrack = new TransformTrack(joint, transformTrack.getTimes(), transformTrack.getTranslations(), transformTrack.getRotations(), transformTrack.getScales());
                    } else {
                        newTrack = new TransformTrack(joint, transformTrack.getTimes(), null, transformTrack.getRotations(), null);
                    }

                    newTrack.setTarget(joint);
                    // The root joint's translations are rebuilt even when it is not one of the
                    // named joints, so it gets motion whenever the source track has translations.
                    if (joint.getName().equals(rootName)) {
                        logger.info("Transferring root motion...");
                        // Modify local translations
                        if (transformTrack.getTranslations() != null) {
                            // The array is sized by the key-time count while the loop runs over
                            // the translation count; the two must match for every slot to be
                            // filled.
                            Vector3f[] newTranslations = new Vector3f[transformTrack.getTimes().length];
                            logger.info("Modify translations to fit in target rig:");
                            for (int i = 0; i < transformTrack.getTranslations().length; i++) {
                                // Each key becomes its offset from the source joint's local
                                // translation, multiplied by scale. With local (0,1,0), key
                                // (0,1.5,2) and scale 0.5, the result is (0,0.25,1). subtract and
                                // mult return new vectors, so the source clip's keys stay
                                // unchanged.
                                Vector3f translationOffset = transformTrack.getTranslations()[i].subtract(sourceJoint.getLocalTranslation());
                                Vector3f newTranslationOffset = new Vector3f(0,0,0);
                                newTranslationOffset.addLocal(translationOffset);
                                newTranslations[i] = newTranslationOffset.mult(scale);
                            }
                            newTrack.setKeyframesTranslation(newTranslations);
                        }
                    }
                    newTracks.add(newTrack);
                }
            } else if (track instanceof MorphTrack) {
                logger.info("Transferring MorphTrack...");
                MorphTrack morphTrack = (MorphTrack) track;
                // Every morph track is bound to the model's descendant named "HEAD", so the model
                // must be a Node and that descendant a Geometry.
                Geometry geom = (Geometry) ((Node)model).getChild("HEAD");
                // A missing head, or a head without a MorphControl, abandons the whole clip and
                // returns null, discarding the tracks already built.
                if (geom == null) {
                    logger.error("head null");
                    return null;
                }
                if (geom.getControl(MorphControl.class) == null) {
                    logger.error("head null");
                    return null;
                }
                MorphTrack newTrack = new MorphTrack(geom, morphTrack.getTimes(), morphTrack.getWeights(), morphTrack.getNbMorphTargets());
                newTracks.add(newTrack);
            }


        }


        // The new clip keeps the source name and holds the surviving tracks in their source order.
        AnimClip newClip = new AnimClip(clip.getName());
        newClip.setTracks(newTracks.toArray(new AnimTrack[0]));
        return newClip;
    }

    /**
     * Searches the given spatial for an AnimComposer with a matching name,
     * then its children.
     *
     * @param spatial the spatial to start scanning at
     * @return the composer
     */
    public static AnimComposer findAnimComposerChild(Spatial spatial,String rootName) {
        // Narrows the search with getAnimRoot(spatial, rootName) before reading the AnimComposer.
        Spatial animNode = getAnimRoot(spatial,rootName);
        if (animNode == null)
            return null;

        return animNode.getControl(AnimComposer.class);
    }


    /**
     * Searches the children of the given spatial for an AnimComposer, starting
     * with the spatial itself.
     *
     * @param spatial the spatial to start scanning at
     * @return the composer
     */
    public static AnimComposer findAnimComposer(Spatial spatial) {
        // Uses findAnimRoot, so unlike findAnimComposerChild(Spatial), it accepts a composer on a
        // spatial named "Armature".
        Spatial animNode = getAnimRoot(spatial);
        if (animNode == null)
            return null;

        return animNode.getControl(AnimComposer.class);
    }



    public static Spatial getAnimRoot(Spatial spatial) {
        return findAnimRoot(spatial);
    }

    /**
     * Pre-order depth-first search in which the first match in child order wins. For example,
     * children [A without a composer but with a child B that has one, then C with one] yield B,
     * not C.
     */
    public static Spatial findAnimNode(Spatial spatial) {
        if (spatial.getControl(AnimComposer.class) != null && !"Armature".equals(spatial.getName())) {
            return spatial;
        }
        if (spatial instanceof Node) {
            for (Spatial child : ((Node) spatial).getChildren()) {
                Spatial animNode = findAnimNode(child);
                if (animNode != null)
                    return animNode;
            }
        }
        return null;
    }

    /**
     * Same walk as findAnimNode, but without the "Armature" exclusion.
     */
    public static Spatial findAnimRoot(Spatial spatial) {
        if (spatial.getControl(AnimComposer.class) != null) {
            return spatial;
        }
        if (spatial instanceof Node) {
            for (Spatial child : ((Node) spatial).getChildren()) {
                Spatial animNode = findAnimRoot(child);
                if (animNode != null)
                    return animNode;
            }
        }
        return null;
    }

    /**
     * Reads the SkinningControl only from the first spatial with an AnimComposer; if skinning sits
     * on a different spatial, the result is null.
     */
    public static SkinningControl findSkinningControl(Spatial spatial) {
        Spatial animNode = getAnimRoot(spatial);
        if (animNode == null)
            return null;

        return animNode.getControl(SkinningControl.class);

    }

    /**
     * Re-targets a clip onto the armature of the given model, mapping joint names.
     *
     * @param clip the source clip
     * @param boneMap source joint names mapped to target joint names
     * @param model the target model
     * @return the re-targeted clip, or null if the model has no usable anim root or head
     */
    public static AnimClip retargetClip(AnimClip clip,Map<String, String> boneMap, Spatial model,String  rootName,String karnName1,String karnName2,String karnName3,float scale) {
        // Differs from the other overload in three ways: transform tracks whose target is not a
        // Joint are skipped, target joints are found through boneMap rather than by the source
        // name, and a head without a MorphControl does not abort.
        logger.error("retargetClip boneMap scale："+scale);

        Spatial rootSpatial = AnimUtils.getAnimRoot(model);

        if(rootSpatial == null){
            logger.error("Anim root is null!");
            return null;
        }

        SkinningControl skinningControl = rootSpatial.getControl(SkinningControl.class);

        SafeArrayList<AnimTrack> newTracks = new SafeArrayList<>(AnimTrack.class);
        AnimTrack[] oldTracks = clip.getTracks();
        for (AnimTrack track : oldTracks) {
            if (track instanceof TransformTrack) {
                TransformTrack transformTrack = (TransformTrack) track;
                if (!(transformTrack.getTarget() instanceof Joint)) {
                    logger.error(" sourceTrack.getTarget() ："+transformTrack.getTarget());
                    continue;
                }
                Joint sourceJoint = (Joint) transformTrack.getTarget();

                // A source name whose mapped name finds no target joint drops the track; the
                // named-joint and root tests below compare the mapped target name, not the source
                // name.
                String name = boneMap.get(sourceJoint.getName());
                Joint joint = skinningControl.getArmature().getJoint(name);
                if (joint == null) {

                    logger.info("Joint with name " + sourceJoint.getName() + " not fount on target");
                } else {
                    TransformTrack newTrack = null;

                    if (joint.getName().equals(karnName1) || joint.getName().equals(karnName2) || joint.getName().equals(karnName3)) {
                        Vector3f[] scales = transformTrack.getScales();
                        newTrack = new TransformTrack(joint, transformTrack.getTimes(), transformTrack.getTranslations(), transformTrack.getRotations(), scales);
                    } else {

                        newTrack = new TransformTrack(joint, transformTrack.getTimes(), null, transformTrack.getRotations(), null);
                    }
                    newTrack.setTarget(joint);
                    if (joint.getName().equals(rootName)) {
                        logger.info("Transferring root motion...");
                        // Modify local translations
                        if (transformTrack.getTranslations() != null) {
                            Vector3f[] newTranslations = new Vector3f[transformTrack.getTimes().length];
                            logger.info("Modify translations to fit in target rig:");
                            for (int i = 0; i < transformTrack.getTranslations().length; i++) {
                                Vector3f translationOffset = transformTrack.getTranslations()[i].subtract(sourceJoint.getLocalTranslation());
                                Vector3f newTranslationOffset = new Vector3f(0,0,0);
                                newTranslationOffset.addLocal(translationOffset);
                                newTranslations[i] = newTranslationOffset.mult(scale);
                            }
                            newTrack.setKeyframesTranslation(newTranslations);
                        }
                    }
                    newTracks.add(newTrack);
                }
            } else if (track instanceof MorphTrack) {
                logger.info("Transferring MorphTrack...");
                MorphTrack morphTrack = (MorphTrack) track;
                Geometry geom = (Geometry) ((Node)model).getChild("HEAD");
                // Only a missing "HEAD" aborts the clip here; the head's MorphControl is not
                // checked.
                if (geom == null) {
                    return null;
                }

                MorphTrack newTrack = new MorphTrack(geom, morphTrack.getTimes(), morphTrack.getWeights(), morphTrack.getNbMorphTargets());
                newTracks.add(newTrack);
            }


        }


        AnimClip newClip = new AnimClip(clip.getName());
        newClip.setTracks(newTracks.toArray(new AnimTrack[0]));
        return newClip;
    }
}
