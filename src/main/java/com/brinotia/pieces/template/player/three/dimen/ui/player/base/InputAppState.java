/*
 * Turns touch and mouse input into editing of one lens of a draft. A press casts a ray from the
 * camera and picks the nearest registered role or prop. Moves find where the finger meets the drag
 * surface: in SceneBuild they slide the picked model over it, and in AnimEdit they add path
 * points. A release either saves the moved model or clears the selection. The edit mode decides
 * which of these run. Preview blocks all touches, and leaving AnimEdit drops any unconfirmed path.
 * The state listens only while enabled.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.base;

import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.EditModel;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.jme3.app.Application;
import com.jme3.app.state.BaseAppState;
import com.jme3.collision.CollisionResult;
import com.jme3.collision.CollisionResults;
import com.jme3.input.InputManager;
import com.jme3.input.RawInputListener;
import com.jme3.input.event.JoyAxisEvent;
import com.jme3.input.event.JoyButtonEvent;
import com.jme3.input.event.KeyInputEvent;
import com.jme3.input.event.MouseButtonEvent;
import com.jme3.input.event.MouseMotionEvent;
import com.jme3.input.event.TouchEvent;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Ray;
import com.jme3.math.Transform;
import com.jme3.math.Vector2f;
import com.jme3.math.Vector3f;
import com.jme3.renderer.Camera;
import com.jme3.scene.Geometry;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.jme3.scene.shape.Sphere;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Touch editing of a 3D lens. A tap picks the role or prop under the finger (or nothing); in
 * scene building a picked one is dragged over the floor and keeps its new place. In path editing
 * the finger draws the selected anim's walking path over the floor.
 */
public class InputAppState extends BaseAppState implements RawInputListener {

    private static final Logger log = LoggerFactory.getLogger(InputAppState.class);
    /** Path points closer than this to the previous one are skipped. */
    private static final float PATH_STEP = 0.3f;

    protected final Draft3D draft3D;
    protected final Node rootNode;
    protected final EditOnActionListener editOnActionListener;
    /** The surface picks are moved over. */
    protected final Geometry dragSurface;
    protected final Node roleRootNode;
    protected final Node propRootNode;

    /**
     * Only models in this list can be picked; the add methods skip null and models already listed.
     */
    protected final List<Normal3D> canEditList = new ArrayList<>();
    protected CinemaLens currentCinemaLens;
    /**
     * Holds either a role or a prop; setCurrentSelectRole and setCurrentSelectProp both write it.
     */
    protected Normal3D currentSelectRole;
    protected Anim currentSelectAnim;
    protected LevelOne currentLevel = LevelOne.ANIM;
    protected EditModel editModel = EditModel.SceneBuild;

    protected Camera cam;
    protected InputManager inputManager;
    /**
     * True from a press until its release. MOVE and UP events arriving without a press are
     * ignored, and onDisable clears the flag.
     */
    private boolean pressed;
    /**
     * Set by any drag point that reached the surface; on release it tells a drag from a tap.
     */
    protected boolean moved;
    /**
     * True when the press landed on an editable model; only then does a drag move the selection.
     */
    protected boolean dragSelected;
    /**
     * Holds the path markers; it hangs on rootNode only while a path is being drawn.
     */
    private final Node pathNode = new Node("animPath");
    private Material pathMaterial;
    /**
     * Points of the path being drawn; the first is the model's position when drawing began.
     */
    private final List<Transform> editingPath = new ArrayList<>();

    public InputAppState(Draft3D draft3D, Node rootNode, EditOnActionListener editOnActionListener,
                         Geometry dragSurface, Node roleRootNode, Node propRootNode) {
        this.draft3D = draft3D;
        this.rootNode = rootNode;
        this.editOnActionListener = editOnActionListener;
        this.dragSurface = dragSurface;
        this.roleRootNode = roleRootNode;
        this.propRootNode = propRootNode;
        // Editing starts on the draft's first lens; with no draft there is no lens.
        this.currentCinemaLens = draft3D == null ? null : draft3D.getFirstCinemaLens();
    }

    @Override
    protected void initialize(Application app) {
        cam = app.getCamera();
        inputManager = app.getInputManager();
        // One material is shared by all path markers.
        pathMaterial = new Material(app.getAssetManager(), "Common/MatDefs/Misc/Unshaded.j3md");
        pathMaterial.setColor("Color", ColorRGBA.Orange);
    }

    @Override
    protected void cleanup(Application app) {
        pathNode.removeFromParent();
    }

    @Override
    protected void onEnable() {
        // The listener is added only when the application has an input manager; initialize has
        // already run, so the field is set.
        if (inputManager != null) {
            inputManager.addRawInputListener(this);
        }
    }

    @Override
    protected void onDisable() {
        if (inputManager != null) {
            inputManager.removeRawInputListener(this);
        }
        pressed = false;
    }

    // ---- selection ----

    public void addCanEditRole(Role3D role3D) {
        // Equal models are listed once.
        if (role3D != null && !canEditList.contains(role3D)) {
            canEditList.add(role3D);
        }
    }

    public void addCanEditProp(Prop3D prop3D) {
        if (prop3D != null && !canEditList.contains(prop3D)) {
            canEditList.add(prop3D);
        }
    }

    public Normal3D getCurrentSelectRole() {
        return currentSelectRole;
    }

    public void setCurrentSelectRole(Role3D role3D) {
        currentSelectRole = role3D;
    }

    public void setCurrentSelectProp(Prop3D prop3D) {
        currentSelectRole = prop3D;
    }

    public Anim getCurrentSelectAnim() {
        return currentSelectAnim;
    }

    /**
     * Sets the anim without telling the editor screen.
     */
    public void setCurrentSelectAnim(Anim anim, LevelOne levelOne) {
        currentSelectAnim = anim;
        currentLevel = levelOne;
    }

    /** Selects the anim; with notify the editor screen hears of it. */
    public void setCurrentSelectAnim(Anim anim, LevelOne levelOne, boolean notify) {
        setCurrentSelectAnim(anim, levelOne);
        // A null anim clears the selection silently, even with notify.
        if (notify && anim != null && editOnActionListener != null) {
            editOnActionListener.onSelectAnim(anim, levelOne);
        }
    }

    public CinemaLens getCurrentCinemaLens() {
        return currentCinemaLens;
    }

    /** Another lens is edited from now on; the selection and any path editing end. */
    public void changeCinemaLens(CinemaLens cinemaLens) {
        // reset ends path editing, clears role and anim, and returns to SceneBuild before the lens
        // is swapped.
        reset();
        currentCinemaLens = cinemaLens;
    }

    public void changeEditModel(EditModel editModel) {
        // Leaving AnimEdit drops an unconfirmed path together with its markers.
        if (this.editModel == EditModel.AnimEdit && editModel != EditModel.AnimEdit) {
            animEditPathExit();
        }
        this.editModel = editModel;
    }

    /** Clears the selection and leaves path editing. */
    public void reset() {
        animEditPathExit();
        currentSelectRole = null;
        currentSelectAnim = null;
        // The mode always returns to SceneBuild; preview sets Preview only after this.
        editModel = EditModel.SceneBuild;
    }

    /** Playback: nothing is selected and touches do nothing until editing goes on. */
    public void preview() {
        reset();
        // onTouchEvent and onMouseButtonEvent ignore every event while the mode is Preview.
        editModel = EditModel.Preview;
    }

    /** Playback has stopped; touches edit again. */
    public void stopPreview() {
        // From Preview, changeEditModel finds no AnimEdit to leave and only sets SceneBuild.
        changeEditModel(EditModel.SceneBuild);
    }

    // ---- path editing ----

    /** Starts drawing the selected anim's path; needs a selected role and anim. */
    public void animEditPath() {
        // Without a selected model, an anim and a loaded spatial, the mode stays as it was.
        if (currentSelectRole == null || currentSelectAnim == null || currentSelectRole.getSpatial() == null) {
            log.info("animEditPath without selection");
            return;
        }
        editModel = EditModel.AnimEdit;
        editingPath.clear();
        pathNode.detachAllChildren();
        // The path starts at the model's current world position, with a marker there.
        addPathPoint(currentSelectRole.getSpatial().getWorldTranslation().clone());
        rootNode.attachChild(pathNode);
    }

    public void animEditPathExit() {
        pathNode.detachAllChildren();
        pathNode.removeFromParent();
        editingPath.clear();
        // Only AnimEdit falls back to SceneBuild. When reset runs for preview, Preview is not yet
        // set, and any other mode stays as it is.
        if (editModel == EditModel.AnimEdit) {
            editModel = EditModel.SceneBuild;
        }
    }

    /** Hands the drawn path to the anim, which builds its motion event, and reports it. */
    public void confirmAnimPath() {
        // At least two points are needed: the start and one drawn point at least PATH_STEP away.
        // Otherwise nothing is reported and the path is simply dropped.
        if (currentSelectAnim != null && currentSelectRole != null && editingPath.size() > 1) {
            // The list is copied, so clearing editingPath in animEditPathExit does not empty the
            // anim's list; the Transform objects themselves are shared.
            currentSelectAnim.setTransformList(new ArrayList<>(editingPath));
            currentSelectAnim.confirmMotionPath(draft3D.getPiecesCinematic(), currentCinemaLens, currentSelectRole,
                    draft3D.getPiecesCinematic().isIs2d());
            if (editOnActionListener != null) {
                editOnActionListener.onConfirmAnimPath(currentSelectRole instanceof Role3D);
            }
        }
        // Path editing ends whether or not the path was accepted.
        animEditPathExit();
    }

    private void addPathPoint(Vector3f point) {
        // Example: with the last point at (0,0,0), a touch at (0.2,0,0.1) lies about 0.22 away and
        // is skipped. A touch at (0.3,0,0) lies exactly 0.3 away and is kept, since only distances
        // below the step are dropped.
        if (!editingPath.isEmpty()) {
            Vector3f previous = editingPath.get(editingPath.size() - 1).getTranslation();
            if (previous.distance(point) < PATH_STEP) {
                return;
            }
        }
        Transform transform = new Transform(point);
        // Each point copies the model's local rotation and scale at the time it is added. The
        // clones keep later changes to the model out of the path.
        if (currentSelectRole != null && currentSelectRole.getSpatial() != null) {
            transform.setRotation(currentSelectRole.getSpatial().getLocalRotation().clone());
            transform.setScale(currentSelectRole.getSpatial().getLocalScale().clone());
        }
        editingPath.add(transform);
        // A small sphere of radius 0.08, with 6 by 6 samples, marks each kept point.
        Geometry marker = new Geometry("pathPoint", new Sphere(6, 6, 0.08f));
        marker.setMaterial(pathMaterial);
        marker.setLocalTranslation(point);
        pathNode.attachChild(marker);
    }

    // ---- touch handling ----

    /** The ray from the camera through the screen point. */
    protected Ray rayAt(float x, float y) {
        // Screen depth 0 gives the point on the near plane and depth 1 the point on the far plane;
        // their normalized difference is the ray direction.
        Vector2f screen = new Vector2f(x, y);
        Vector3f near = cam.getWorldCoordinates(screen, 0f);
        Vector3f far = cam.getWorldCoordinates(screen, 1f);
        return new Ray(near, far.subtractLocal(near).normalizeLocal());
    }

    /** The editable role or prop whose model was hit first, or null. */
    protected Normal3D pick(Ray ray) {
        // Role and prop hits are gathered in one result set. Iterating CollisionResults sorts the
        // hits by distance, so the nearest hit is tried first.
        CollisionResults results = new CollisionResults();
        if (roleRootNode != null) {
            roleRootNode.collideWith(ray, results);
        }
        if (propRootNode != null) {
            propRootNode.collideWith(ray, results);
        }
        for (CollisionResult result : results) {
            // The hit geometry and each of its parents are compared with the registered models'
            // spatials, so a hit on any mesh inside a model picks that model. A hit on anything
            // unregistered falls through to the next hit.
            for (Spatial spatial = result.getGeometry(); spatial != null; spatial = spatial.getParent()) {
                for (Normal3D normal3D : canEditList) {
                    if (normal3D.getSpatial() == spatial) {
                        return normal3D;
                    }
                }
            }
        }
        return null;
    }

    /** Where the ray meets the drag surface, or null. */
    protected Vector3f surfacePoint(Ray ray) {
        if (dragSurface == null) {
            return null;
        }
        CollisionResults results = new CollisionResults();
        dragSurface.collideWith(ray, results);
        // The contact point of the nearest hit on the surface.
        return results.size() == 0 ? null : results.getClosestCollision().getContactPoint();
    }

    protected void onPress(float x, float y) {
        // Each gesture starts as an unmoved press that is not dragging anything.
        moved = false;
        dragSelected = false;
        // Only scene building picks on press; in AnimEdit the press picks nothing and the
        // following moves add path points.
        if (editModel == EditModel.SceneBuild) {
            Normal3D picked = pick(rayAt(x, y));
            // Pressing the already selected model sends no new selection event but still lets it
            // be dragged.
            if (picked != null && picked != currentSelectRole) {
                select(picked);
            }
            dragSelected = picked != null;
        }
    }

    protected void onDrag(float x, float y) {
        Vector3f point = surfacePoint(rayAt(x, y));
        // A drag point off the surface is ignored and does not count as movement.
        if (point == null) {
            return;
        }
        moved = true;
        if (editModel == EditModel.AnimEdit) {
            addPathPoint(point);
        } else if (editModel == EditModel.SceneBuild && dragSelected && currentSelectRole != null
                && currentSelectRole.getSpatial() != null) {
            Spatial spatial = currentSelectRole.getSpatial();
            // Only x and z follow the finger, so the model slides at its own height. Example: a
            // model at (1,0.5,2) dragged to the surface point (3,0,-1) ends at (3,0.5,-1).
            Vector3f translation = spatial.getLocalTranslation().clone();
            translation.x = point.x;
            translation.z = point.z;
            spatial.setLocalTranslation(translation);
        }
    }

    protected void onRelease(float x, float y) {
        if (editModel == EditModel.SceneBuild) {
            // After any drag in scene building the selected model's new place is saved through
            // saveUseTransform.
            if (moved && currentSelectRole != null) {
                currentSelectRole.saveUseTransform();
            } else if (!moved && pick(rayAt(x, y)) == null) {
                currentSelectRole = null;
                currentSelectAnim = null;
                if (editOnActionListener != null) {
                    editOnActionListener.onSelectNull();
                }
            }
        }
    }

    protected void select(Normal3D picked) {
        currentSelectRole = picked;
        // An anim chosen for the previous model does not carry over.
        currentSelectAnim = null;
        if (editOnActionListener == null) {
            return;
        }
        // A picked model that is neither a Role3D nor a Prop3D is selected without a callback.
        if (picked instanceof Role3D) {
            editOnActionListener.onSelectRole((Role3D) picked);
        } else if (picked instanceof Prop3D) {
            editOnActionListener.onSelectProp((Prop3D) picked);
        }
    }

    @Override
    public void onTouchEvent(TouchEvent evt) {
        // Touch events are dropped while the state is disabled or in Preview.
        if (!isEnabled() || editModel == EditModel.Preview) {
            return;
        }
        switch (evt.getType()) {
            case DOWN:
                // Only a DOWN arms MOVE and UP; a release without its press is ignored.
                pressed = true;
                onPress(evt.getX(), evt.getY());
                break;
            case MOVE:
                if (pressed) {
                    onDrag(evt.getX(), evt.getY());
                }
                break;
            case UP:
                if (pressed) {
                    pressed = false;
                    onRelease(evt.getX(), evt.getY());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMouseButtonEvent(MouseButtonEvent evt) {
        // On touch screens the mouse events only repeat the touches.
        if (!isEnabled() || editModel == EditModel.Preview || inputManager.isSimulateMouse()) {
            return;
        }
        // Any mouse button acts as a press, and the release of any button ends it.
        if (evt.isPressed()) {
            pressed = true;
            onPress(evt.getX(), evt.getY());
        } else if (pressed) {
            pressed = false;
            onRelease(evt.getX(), evt.getY());
        }
    }

    @Override
    public void onMouseMotionEvent(MouseMotionEvent evt) {
        // Mouse moves count only while a mouse press is held.
        if (pressed && isEnabled() && !inputManager.isSimulateMouse()) {
            onDrag(evt.getX(), evt.getY());
        }
    }

    /**
     * Keys, joysticks and input batches are not used; these empty methods only complete
     * RawInputListener.
     */
    @Override
    public void beginInput() {
    }

    @Override
    public void endInput() {
    }

    @Override
    public void onJoyAxisEvent(JoyAxisEvent evt) {
    }

    @Override
    public void onJoyButtonEvent(JoyButtonEvent evt) {
    }

    @Override
    public void onKeyEvent(KeyInputEvent evt) {
    }
}
