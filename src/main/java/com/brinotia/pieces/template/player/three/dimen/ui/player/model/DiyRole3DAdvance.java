/*
 * Extends Role3D for a customizable role whose props hang from three attachment nodes (left hand,
 * right hand, head) and whose body parts are geometries under an armature node. initParts locates
 * the armature node used by the parts methods and scales the three prop joints. addProp swaps the
 * prop on the nodes for a given slot and records the prop's mesh path under that slot's name.
 * getParts, removeParts and changPartsStyle look up, detach or add part geometries. The nested
 * enum maps integer codes to prop slots.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.Joint;
import com.jme3.math.Quaternion;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import jme3utilities.MySpatial;
import com.jme3.asset.AssetManager;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiyRole3DAdvance extends Role3D {
    /**
     * Set as the version by the three-argument constructor.
     */
    public final static int PIECES_DIY_ROLE_VERSION = 2;

    private static final Logger log = LoggerFactory.getLogger(DiyRole3DAdvance.class);
    /**
     * A rotation of minus 90 degrees about the X axis.
     */
    public final static Quaternion RIGHT_HAND_Q = new Quaternion().fromAngleAxis((float) -Math.PI / 2, Vector3f.UNIT_X);
    @JSONField(serialize = false, deserialize = false)
    private Node armature;
    @JSONField(serialize = false, deserialize = false)
    private String j3oWholePath;
    /**
     * Maps a prop slot name to the mesh path of its prop; left out of JSON.
     */
    @JSONField(serialize = false, deserialize = false)
    private Map<String, String> pathPairMap = new HashMap<>();

    public DiyRole3DAdvance() {
    }

    public DiyRole3DAdvance(long id, String mesh, String textPath) {
        super(id, mesh, textPath);
        this.setVersion(PIECES_DIY_ROLE_VERSION);
    }

    public void addProp(DIY_PROP_TYPE type, Prop3D prop3D, String propMeshPath) {
        Node lefthand = skinningControl.getAttachmentsNode("pieces:prop-lefthand");
        Node righthand = skinningControl.getAttachmentsNode("pieces:prop-righthand");
        Node headHand = skinningControl.getAttachmentsNode("pieces:prop-head");
        // The head node is cleared for every type, so any prop change drops a head prop.
        headHand.detachAllChildren();
        // Recorded before the switch; UNKONW then removes its own entry and all hand entries.
        pathPairMap.put(type.name(), propMeshPath);
        switch (type) {
            // The BOTH types replace only their own hand's prop and keep the other hand's prop,
            // while the single-hand types clear both hands first.
            case LEFT_BOTH:
                lefthand.detachAllChildren();
                lefthand.attachChild(prop3D.spatial);
                break;
            case RIGHT_BOTH:
                righthand.detachAllChildren();
                righthand.attachChild(prop3D.spatial);
                break;
            case LEFT_HAND:
                lefthand.detachAllChildren();
                righthand.detachAllChildren();
                lefthand.attachChild(prop3D.spatial);
                break;
            case RIGHT_HAND:
                lefthand.detachAllChildren();
                righthand.detachAllChildren();
                righthand.attachChild(prop3D.spatial);
                break;
            // Both hands are cleared too, so only the head prop remains.
            case HEAD_TOP:
                lefthand.detachAllChildren();
                righthand.detachAllChildren();
                headHand.attachChild(prop3D.spatial);

                break;
            // Removes both hand props and forgets every hand path, but the HEAD_TOP entry stays in
            // the map.
            case UNKONW:
                lefthand.detachAllChildren();
                righthand.detachAllChildren();

                pathPairMap.remove(type.name());
                pathPairMap.remove(DIY_PROP_TYPE.LEFT_HAND.name());
                pathPairMap.remove(DIY_PROP_TYPE.RIGHT_HAND.name());
                pathPairMap.remove(DIY_PROP_TYPE.LEFT_BOTH.name());
                pathPairMap.remove(DIY_PROP_TYPE.RIGHT_BOTH.name());

                break;
        }
    }

    public void changPartsStyle(Geometry g) {
        // 开启动画运算该模型
        g.getMesh().prepareForAnim(false);
        // Requires initParts to have found the armature node.
        armature.attachChild(g);
    }

    public String getJ3oWholePath() {
        return j3oWholePath;
    }

    /**
     * Searches the armature subtree by name. Returns null when initParts found no armature or no
     * child matches; the cast expects the named child to be a Geometry.
     */
    public Geometry getParts(String type) {
        if (armature == null) {
            return null;
        }
        return (Geometry) MySpatial.findChild(armature, type);
    }

    public void initParts(AssetManager assetManager) {
        // Falls back to a second node name when no node is named Armature.
        armature = (Node) MySpatial.findChild((Node) spatial, "Armature");
        if (armature == null) {
            armature = (Node) MySpatial.findChild((Node) spatial, "三头身");
        }

        Joint lefthandJoint = skinningControl.getArmature().getJoint("pieces:prop-lefthand");
        Joint righthandJoint = skinningControl.getArmature().getJoint("pieces:prop-righthand");
        Joint headJoint = skinningControl.getArmature().getJoint("pieces:prop-head");
        // 手持对象的整体缩放
        Vector3f handScale = new Vector3f(0.292f, 0.292f, 0.292f);
        // All three prop joints get the same uniform scale, so props attached by addProp are drawn
        // at 0.292 of their size.
        lefthandJoint.setLocalScale(handScale);
        righthandJoint.setLocalScale(handScale);
        headJoint.setLocalScale(handScale);
    }

    /**
     * Returns the detached part, or null if none was found, so the caller can reattach it through
     * changPartsStyle.
     */
    public Geometry removeParts(String type) {
        Geometry part = getParts(type);
        if (part != null) {
            part.removeFromParent();
        }
        return part;
    }

    public void setJ3oWholePath(String j3oWholePath) {
        this.j3oWholePath = j3oWholePath;
    }

    public enum DIY_PROP_TYPE {
        UNKONW(0),

        LEFT_HAND(1),

        RIGHT_HAND(2),

        HEAD_TOP(3),

        LEFT_BOTH(4),

        RIGHT_BOTH(5);

        private int type;

        DIY_PROP_TYPE(int type) {
            this.type = type;
        }

        /**
         * Linear search by code; an unknown code such as 9 maps to UNKONW.
         */
        public static DIY_PROP_TYPE propType(int anyType) {
            DIY_PROP_TYPE[] types = values();
            for (int i = 0; i < types.length; i++)
                if (types[i].getType() == anyType) {
                    return types[i];
                }
            return UNKONW;
        }

        public int getType() {
            return type;
        }
    }

}
