/*
 * Extends the base input state so that, in scene-build mode, a press first tries to pick a
 * subtitle of the current lens and only falls back to the base role and prop handling when none is
 * hit. A picked subtitle becomes the current one, and later drags move its root node to the point
 * where the touch ray meets the surface. Roles marked for dragging by the base class move the same
 * way. The select box is kept in step with whatever is selected: it is placed over the world
 * bounds of the selection, or hidden when nothing is selected.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.EditModel;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleStyleController;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleTextStyle;
import com.jme3.bounding.BoundingBox;
import com.jme3.bounding.BoundingVolume;
import com.jme3.collision.CollisionResults;
import com.jme3.math.Ray;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.Spatial.CullHint;

import java.util.List;

/**
 * Touch editing of a 2D lens: pictures of roles and props are picked and dragged over the
 * background plane, subtitles are picked, dragged and restyled. The selected item is framed by
 * the select box.
 */
public class InputAppState2d extends InputAppState {

    /**
     * May be null, in which case frame does nothing and selection shows no outline.
     */
    private final Geometry selectBox;
    private final List<SubTitles> subTitlesList;
    private final Node textRootNode;
    private SubTitles currentSubtitles;
    /**
     * Set by a press that picks a subtitle and cleared on release; while true, drags move the
     * subtitle instead of a role.
     */
    private boolean draggingSubtitle;
    /**
     * Time of the last subtitle pick, used to tell a double tap from a single one.
     */
    private long lastSubtitleTapMs;

    public InputAppState2d(Draft3D draft, Node rootNode, EditOnActionListener editOnActionListener,
                           Geometry background, Node roleRootNode, Node propRootNode, Geometry selectBox,
                           List<SubTitles> subTitlesList, Node textRootNode) {
        super(draft, rootNode, editOnActionListener, background, roleRootNode, propRootNode);
        this.selectBox = selectBox;
        this.subTitlesList = subTitlesList;
        this.textRootNode = textRootNode;
        if (selectBox != null) {
            // Attached once here, so frame only has to move, scale and show or hide it.
            rootNode.attachChild(selectBox);
        }
    }

    private List<SubTitles> subtitles() {
        CinemaLens lens = getCurrentCinemaLens();
        // Prefers the current lens's list and falls back to the list given at construction when
        // there is no lens or the lens has no list.
        return lens != null && lens.getSubTitlesList() != null ? lens.getSubTitlesList() : subTitlesList;
    }

    public SubTitles getCurrentSubtitles() {
        return currentSubtitles;
    }

    public void setCurrentSelectSubTitle(SubTitles subTitles) {
        currentSubtitles = subTitles;
        frame(subTitles == null ? null : subTitles.getNodeSubTitleRoot());
    }

    /** After a subtitle is added the newest one of the lens is the one edited. */
    public void resetSubtitleToEdit() {
        List<SubTitles> list = subtitles();
        // The last entry is the newest, so it is the one that gets selected.
        setCurrentSelectSubTitle(list == null || list.isEmpty() ? null : list.get(list.size() - 1));
    }

    /** The lens has dropped the selected subtitle; nothing is selected any more. */
    public void deleteSelectSubtitle() {
        setCurrentSelectSubTitle(null);
    }

    public void updateTextColor(Integer color) {
        SubtitleStyleController.updateFillColor(currentSubtitles, color);
    }

    public void updateTextStyle(SubtitleTextStyle style) {
        SubtitleStyleController.applyStyle(currentSubtitles, style);
    }

    @Override
    public void preview() {
        super.preview();
        // Leaving edit for preview drops the subtitle selection and hides the box.
        currentSubtitles = null;
        frame(null);
    }

    /** Shows the select box round the spatial's bounds, or hides it. */
    private void frame(Spatial spatial) {
        if (selectBox == null) {
            return;
        }
        BoundingVolume bound = spatial == null ? null : spatial.getWorldBound();
        // instanceof is false for null, so a null spatial and a non-box bound both hide the box.
        if (!(bound instanceof BoundingBox)) {
            selectBox.setCullHint(CullHint.Always);
            return;
        }
        BoundingBox box = (BoundingBox) bound;
        selectBox.setLocalTranslation(box.getCenter());
        // The box mesh is one unit wide.
        selectBox.setLocalScale(Math.max(box.getXExtent() * 2, 0.01f), Math.max(box.getYExtent() * 2, 0.01f), 1f);
        selectBox.setCullHint(CullHint.Never);
    }

    private SubTitles pickSubtitle(Ray ray) {
        List<SubTitles> list = subtitles();
        if (list == null) {
            return null;
        }
        for (SubTitles subTitles : list) {
            Node node = subTitles.getNodeSubTitleRoot();
            // Detached nodes are skipped, so subtitles that are not in the scene cannot be picked.
            // The first hit in list order wins, not the nearest one.
            if (node != null && node.getParent() != null) {
                CollisionResults results = new CollisionResults();
                node.collideWith(ray, results);
                if (results.size() > 0) {
                    return subTitles;
                }
            }
        }
        return null;
    }

    @Override
    protected void onPress(float x, float y) {
        draggingSubtitle = false;
        if (editModel == EditModel.SceneBuild) {
            SubTitles picked = pickSubtitle(rayAt(x, y));
            if (picked != null) {
                long now = System.currentTimeMillis();
                // The old tap time is compared before it is overwritten. For example, taps on the
                // same subtitle at 1000 and 1300 ms differ by 300 ms, which is under 400, so the
                // second tap counts as a double select.
                boolean again = picked == currentSubtitles && now - lastSubtitleTapMs < 400;
                lastSubtitleTapMs = now;
                setCurrentSelectSubTitle(picked);
                draggingSubtitle = true;
                if (editOnActionListener != null) {
                    if (again) {
                        editOnActionListener.onSelectSubTitleDouble(picked);
                    } else {
                        editOnActionListener.onSelectSubTitle(picked);
                    }
                }
                // Skips the base press, so the role selection stays as it was.
                return;
            }
        }
        super.onPress(x, y);
        Normal3D selected = getCurrentSelectRole();
        frame(selected == null ? null : selected.getSpatial());
    }

    @Override
    protected void onDrag(float x, float y) {
        if (editModel != EditModel.SceneBuild) {
            super.onDrag(x, y);
            return;
        }
        // A null point means the ray hit no surface, so the drag is ignored and moved stays
        // unchanged.
        Vector3f point = surfacePoint(rayAt(x, y));
        if (point == null) {
            return;
        }
        moved = true;
        // The pictures stand on the background plane: they move in x and y.
        if (draggingSubtitle && currentSubtitles != null && currentSubtitles.getNodeSubTitleRoot() != null) {
            Node node = currentSubtitles.getNodeSubTitleRoot();
            // The current z is kept so that only x and y change and the depth order stays put.
            node.setLocalTranslation(point.x, point.y, node.getLocalTranslation().z);
            // Stores a copy, so later changes to the node's translation do not alter the saved
            // location.
            currentSubtitles.setLocation(node.getLocalTranslation().clone());
            frame(node);
        } else if (dragSelected && getCurrentSelectRole() != null
                && getCurrentSelectRole().getSpatial() != null) {
            Spatial spatial = getCurrentSelectRole().getSpatial();
            spatial.setLocalTranslation(point.x, point.y, spatial.getLocalTranslation().z);
            frame(spatial);
        }
    }

    @Override
    protected void onRelease(float x, float y) {
        // A subtitle drag ends here with a change report, and the base release is skipped.
        if (draggingSubtitle) {
            draggingSubtitle = false;
            if (editOnActionListener != null) {
                editOnActionListener.onSubTitleChange();
            }
            return;
        }
        super.onRelease(x, y);
        Normal3D selected = getCurrentSelectRole();
        // Refreshes the box after the base release may have changed the selected role.
        frame(selected == null ? null : selected.getSpatial());
    }
}
