/*
 * Plays an effect made of masks that move in or out across the view for a lens. buildMaskEffect
 * turns a lens effect type into two masks with matching move types and a start time, then loads
 * their assets. Calls need an order: initAssets creates the root node, and initEvent attaches that
 * node under the given root and adds each mask to it. refreshEvent and refreshPathByCamera update
 * the masks afterwards, and cleanUp detaches the node and empties the list. Each mask takes this
 * effect's start time and duration on init and refresh.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect;

import com.alibaba.fastjson.annotation.JSONField;
import com.jme3.anim.AnimClip;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.jme3.asset.AssetManager;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MaskEffect extends Effect {
    private static final Logger log = LoggerFactory.getLogger(MaskEffect.class);
    /**
     * Every loop in this class tolerates null, which buildMaskEffect leaves for all types but the
     * six full-view in and out cases.
     */
    private List<PiecesMask> piecesMaskList;
    //蒙版特效根节点
    @JSONField(
            deserialize = false,
            serialize = false
    )
    private Node maskEffectRootNode;

    /**
     * Type code 1 is the one the deserializer maps to a mask effect.
     */
    public MaskEffect() {
        // MASK
        type = 1;
    }

    /**
     * 根据镜头的 {@link EffectType} 构建蒙版特效
     */
    public static MaskEffect buildMaskEffect(EffectType effectType, Camera cam, AssetManager
            quality, CinemaLens cinemaLens) {
        //构建特效
        MaskEffect maskEffect = new MaskEffect();
        //全景蒙版，包含上下或左右的蒙版

        PiecesMask left_up_plane_mask = new PiecesMask();
        PiecesMask right_down_plane_mask = new PiecesMask();
        List<PiecesMask> piecesMaskList = new ArrayList<>(2);

        // IN types open outward starting at 0, so LEFT_RIGHT_IN uses LEFT_OUT and RIGHT_OUT; OUT
        // types close inward over the last second of the lens, so a 5-second lens starts them at
        // 4.
        switch (effectType) {
            case LEFT_RIGHT_IN: {
                //左右幕布入场
                left_up_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.LEFT_OUT);
                right_down_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.RIGHT_OUT);

                piecesMaskList.add(left_up_plane_mask);
                piecesMaskList.add(right_down_plane_mask);

                maskEffect.setPiecesMaskList(piecesMaskList);
                maskEffect.setStartTime(0);
                break;
            }
            case UP_DOWN_IN: {
                //上下幕布入场
                left_up_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.UP_OUT);
                right_down_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.DOWN_OUT);

                piecesMaskList.add(left_up_plane_mask);
                piecesMaskList.add(right_down_plane_mask);

                maskEffect.setPiecesMaskList(piecesMaskList);
                maskEffect.setStartTime(0);
                break;
            }
            case LEFT_RIGHT_OUT: {
                //左右幕布出场
                left_up_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.LEFT_IN);
                right_down_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.RIGHT_IN);

                piecesMaskList.add(left_up_plane_mask);
                piecesMaskList.add(right_down_plane_mask);

                maskEffect.setPiecesMaskList(piecesMaskList);
                // A lens shorter than 1 second gives a negative start here.
                maskEffect.setStartTime(cinemaLens.getTotalTime() - 1);
                break;
            }
            case UP_DOWN_OUT: {
                //上下幕布出场
                left_up_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.UP_IN);
                right_down_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.DOWN_IN);

                piecesMaskList.add(left_up_plane_mask);
                piecesMaskList.add(right_down_plane_mask);

                maskEffect.setPiecesMaskList(piecesMaskList);
                maskEffect.setStartTime(cinemaLens.getTotalTime() - 1);
                break;
            }
            case ROTATE_IN: {
                //包围上下左右其中二面
                left_up_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.ROTATE_OUT_LEFT);
                right_down_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.ROTATE_OUT_RIGHT);

                piecesMaskList.add(left_up_plane_mask);
                piecesMaskList.add(right_down_plane_mask);

                maskEffect.setPiecesMaskList(piecesMaskList);
                maskEffect.setStartTime(0);
                break;
            }
            case ROTATE_OUT: {
                //包围上下左右中的二面
                left_up_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.ROTATE_IN_LEFT);
                right_down_plane_mask.setPiecesMaskMoveType(PiecesMask.PiecesMaskMoveType.ROTATE_IN_RIGHT);

                piecesMaskList.add(left_up_plane_mask);
                piecesMaskList.add(right_down_plane_mask);

                maskEffect.setPiecesMaskList(piecesMaskList);
                maskEffect.setStartTime(cinemaLens.getTotalTime() - 1);
                break;
            }
            // These types and the default set no list and keep the default start of 0, so
            // initAssets and initEvent add no masks.
            case TOP_MOVE_IN:
                break;
            case BOTTOM_MOVE_IN:
                break;
            case LEFT_MOVE_IN:
                break;
            case RIGHT_MOVE_IN:
                break;
            case TOP_MOVE_OUT:
                break;
            case BOTTOM_MOVE_OUT:
                break;
            case LEFT_MOVE_OUT:
                break;
            case RIGHT_MOVE_OUT:
                break;
            case FLOWERS_FALL:
                break;
            case FLOWERS_UP:
                break;
            default:
                break;
        }

        // Each built effect lasts 1 second; refreshEvent may shorten it to the lens length.
        maskEffect.setTotalTime(1);
        // Assets are loaded before returning; another initAssets call would make a new root node
        // and reload every mask.
        maskEffect.initAssets(cam, quality);
        return maskEffect;
    }

    private AnimClip buildMaskEffectAnim() {

        return null;
    }

    @Override
    public void cleanEvent(PiecesCinematic cinematic) {
        // Only removes each mask's events from the cinematic; unlike cleanUp, the root node and
        // the list are kept.
        if (piecesMaskList != null) {
            for (PiecesMask piecesMask : piecesMaskList) {
                piecesMask.cleanEvent(cinematic);
            }
        }
    }

    @Override
    public void cleanUp(PiecesCinematic cinematic) {
        // The null check covers cleanUp before initAssets has made the node.
        if (maskEffectRootNode != null) {
            maskEffectRootNode.detachAllChildren();
            maskEffectRootNode.removeFromParent();
        }
        if (piecesMaskList != null) {
            for (PiecesMask piecesMask : piecesMaskList) {
                piecesMask.cleanUp(cinematic);
            }
            // The list is emptied in place, so a caller holding the list from getPiecesMaskList
            // sees it empty too.
            piecesMaskList.clear();
        }
    }

    @Override
    public void refreshEvent(PiecesCinematic cinematic, CinemaLens cinemaLens) {
        // Caps the duration at the lens length: a 1-second effect on a 0.6-second lens becomes
        // 0.6, while a longer lens leaves it at 1.
        if (cinemaLens.getTotalTime() <= totalTime) {
            totalTime = cinemaLens.getTotalTime();
        }
        if (piecesMaskList != null) {
            for (PiecesMask piecesMask : piecesMaskList) {
                // Timing set on a mask directly is overwritten here and in initEvent.
                piecesMask.setStartTime(this.startTime);
                piecesMask.setTotalTime(this.totalTime);
                piecesMask.refreshEvent(cinematic, cinemaLens);
            }
        }
    }

    @Override
    public Effect cloneNoModels() {
        // The copy keeps only copies of the masks; name, start time, duration and effect type stay
        // at their defaults, and the root node appears only after initAssets.
        MaskEffect me = new MaskEffect();
        if (piecesMaskList != null) {
            List<PiecesMask> tmpPiecesMaskList = new ArrayList<>(piecesMaskList.size());
            for (PiecesMask piecesMask : piecesMaskList) {
                tmpPiecesMaskList.add(piecesMask.cloneNoModels());
            }
            me.setPiecesMaskList(tmpPiecesMaskList);
        }
        return me;
    }

    public List<PiecesMask> getPiecesMaskList() {
        return piecesMaskList;
    }

    public void setPiecesMaskList(List<PiecesMask> piecesMaskList) {
        this.piecesMaskList = piecesMaskList;
    }

    @Override
    public void initAssets(Camera cam, AssetManager quality) {
        log.info(" initAssets");
        // initEvent attaches this node, so initAssets must run first.
        maskEffectRootNode = new Node("maskEffectRootNode");

        if (piecesMaskList != null) {
            for (PiecesMask piecesMask : piecesMaskList) {
                // Masks take the asset manager first and the camera second, the reverse of this
                // method.
                piecesMask.initAssets(quality, cam);
            }
        }
    }

    @Override
    public void initEvent(Node rootNode, PiecesCinematic cinematic, CinemaLens cinemaLens) {
        //添加到pieces根节点
        rootNode.attachChild(maskEffectRootNode);
        //将效果添加到maskEffectRootNode
        if (piecesMaskList != null) {
            // Each mask is attached under maskEffectRootNode rather than the given root, so
            // removing that node in cleanUp removes all masks together.
            for (PiecesMask piecesMask : piecesMaskList) {
                piecesMask.setStartTime(this.startTime);
                piecesMask.setTotalTime(this.totalTime);
                piecesMask.initEvent(maskEffectRootNode, cinematic, cinemaLens);
            }
        }
    }

    /**
     * Re-fits each mask's path to the given camera without rebuilding the effect; with no list it
     * does nothing.
     */
    public void refreshPathByCamera(Camera cam) {
        if (piecesMaskList != null) {
            for (PiecesMask piecesMask : piecesMaskList) {
                //根据相机刷新蒙版路径
                piecesMask.refreshPath(cam);
            }
        }
    }
}
