/*
 * Runs a jMonkeyEngine application that loads a puppet model with a physics-driven animation
 * control, then builds a rope from a generated eight-joint armature and a tube mesh, and simulates
 * it with rigid-body links. simpleInitApp sets up lighting, Bullet physics and the camera, then
 * creates the puppet and the rope and registers input mappings. The rope's DynamicAnimControl is
 * kept in latestDac, and simpleUpdate polls it each frame until it reports ready, then pins the
 * rope's end cap to the world exactly once, using the dacReadyInitDone flag. Horizontal mouse
 * motion yaws the puppet, and nextWindVelocity makes the rope control's torso subtree dynamic.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player;

import com.jme3.anim.AnimComposer;
import com.jme3.anim.Armature;
import com.jme3.anim.Joint;
import com.jme3.anim.SkinningControl;
import com.jme3.anim.tween.action.Action;
import com.jme3.anim.util.AnimMigrationUtils;
import com.jme3.bounding.BoundingBox;
import com.jme3.bullet.CollisionSpace;
import com.jme3.bullet.PhysicsSpace;
import com.jme3.bullet.animation.DacLinks;
import com.jme3.bullet.animation.DynamicAnimControl;
import com.jme3.bullet.animation.LinkConfig;
import com.jme3.bullet.animation.PhysicsLink;
import com.jme3.bullet.animation.RangeOfMotion;
import com.jme3.bullet.animation.TorsoLink;
import com.jme3.bullet.control.SoftBodyControl;
import com.jme3.bullet.objects.PhysicsRigidBody;
import com.jme3.bullet.objects.PhysicsSoftBody;
import com.jme3.bullet.objects.infos.SoftBodyConfig;
import com.jme3.bullet.objects.infos.SoftBodyMaterial;
import com.jme3.light.AmbientLight;
import com.jme3.light.DirectionalLight;
import com.jme3.light.Light;
import com.jme3.material.Material;
import com.jme3.math.ColorRGBA;
import com.jme3.math.Vector3f;
import com.jme3.scene.Geometry;
import com.jme3.scene.Mesh;
import com.jme3.scene.Node;
import com.jme3.scene.Spatial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.AxisAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.CameraAppState;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.control.PuppetControl;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.video.create.TubeTreeMesh;
import com.callevex.android.inner.b68;
import com.jme3.bullet.animation.CenterHeuristic;
import com.jme3.bullet.animation.ShapeHeuristic;
import com.callevex.android.inner.es4;
import com.callevex.android.inner.ex5;
import com.jme3.bullet.animation.MassHeuristic;
import com.callevex.android.inner.hs4;
import com.jme3.input.controls.Trigger;
import com.jme3.input.controls.TouchTrigger;
import com.jme3.app.SimpleApplication;
import com.jme3.scene.Spatial.CullHint;
import com.jme3.bullet.objects.infos.Sbcp;
import com.jme3.asset.AssetManager;
import com.callevex.android.inner.oa2;
import com.jme3.bullet.BulletAppState;
import com.callevex.android.inner.sr4;
import com.callevex.android.inner.tr4;
import com.jme3.input.controls.AnalogListener;
import com.jme3.input.controls.MouseAxisTrigger;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import jme3utilities.NameGenerator;
import jme3utilities.mesh.ClothGrid;
import jme3utilities.mesh.DividedLine;

public class ClothSystem3D extends SimpleApplication implements AnalogListener {
	/**
	 * physics space
	 */
	private PhysicsSpace physicsSpace;
	private BulletAppState bulletAppState;
	private final static Logger log = Logger.getLogger(ClothSystem3D.class.getName());

    public ClothSystem3D(OnRendererInit onRendererInit) {
        // The AxisAppState instance goes to SimpleApplication's constructor as an initial app
        // state, which replaces the default state set.
        super(new AxisAppState(false));
        this.onRendererInit = onRendererInit;
    }
    private Spatial cgModel;
    private final Node meshesNode = new Node("meshes node");
    /**
     * Holds the control of the most recently built rope; addRopeSpatial sets it and resets
     * dacReadyInitDone, so the next ready frame pins that rope.
     */
    DynamicAnimControl latestDac;
    /**
     * names for added input mappings
     */
    private String[] inputs = {"move_down", "move_up", "move_left", "move_right", "roleTouch"};

    /**
     * Link settings for rope joints that have children: a two-sphere shape stretched 2.5 times
     * along local Z.
     */
    private final static LinkConfig res2;
    /**
     * Link settings for leaf joints: a vertex-hull shape shrunk to 84 percent on every axis.
     */
    private final static LinkConfig res;
    /**
     * With MassHeuristic.Mass this value is the link mass itself, so every rope link weighs 1e-6.
     */
    private final static float linkMass = 1e-6f;
    /**
     * Axis 1 is mouse Y and axis 0 is mouse X, and the boolean selects the negative direction;
     * only the X triggers get mappings in addInputs.
     */
    private Trigger MOVE_DOWN_TRI = new MouseAxisTrigger(1, true);
    private Trigger MOVE_UP_TRI = new MouseAxisTrigger(1, false);
    private Trigger MOVE_LEFT_TRI = new MouseAxisTrigger(0, true);
    private Trigger MOVE_RIGHT_TRI = new MouseAxisTrigger(0, false);
    private Trigger TOUCH_TRI = new TouchTrigger(0, 7);
    private final NameGenerator geometryNamer = new NameGenerator();
    private OnRendererInit onRendererInit;

    /**
     * loops per segment of the slackline tube
     */
    final private static int loopsPerSegment = 3;

    /**
     * samples per loop around the slackline tube
     */
    final private static int samplesPerLoop = 12;

    final private static float minCurlRadius = 1.6f;

    /**
     * Step length
     */
    final private static float stepLength = 3.04f;

    /**
     * radius of the slackline tube
     */
    final private static float ropeRadius = 0.4f;

    static {
        final java.util.logging.Logger logger
                = LinkConfig.logger;
        Vector3f leafScale = new Vector3f(0.84f, 0.84f, 0.84f);
        res = new LinkConfig(linkMass, MassHeuristic.Mass, ShapeHeuristic.VertexHull,
                             leafScale, CenterHeuristic.Mean);
        Vector3f ropeScale = new Vector3f(1f, 1f, 2.5f);
        res2 = new LinkConfig(linkMass, MassHeuristic.Mass, ShapeHeuristic.TwoSphere,
                              ropeScale, CenterHeuristic.Mean);

    }

    /**
     * mesh vertices around the waist of the puppet
     */
    final private static int[] waistlineVertices;

    static {
        // Vertex indices in the puppet mesh named in puppetVSpec; valid indices for puppetVSpec
        // run from 0 to 7.
        waistlineVertices = new int[]{2396, 2394, 569, 545, 553, 554, 562, 2401};
    }

    public void nextWindVelocity() {
        // Wind is not modeled: the call only makes the rope's torso subtree dynamic.
        goLimp();
    }

    @Override
    public void onAnalog(String name, float value, float tpf) {
        // Scales raw axis input into radians of yaw: an analog value of 0.01 turns the model by
        // 0.05 rad about Y. Names other than the two horizontal moves, such as roleTouch, are
        // ignored.
        float amount = value * 5;
        if (name.equals("move_left")) {
            cgModel.rotate(0f, -amount, 0f);
        } else if (name.equals("move_right")) {
            cgModel.rotate(0f, amount, 0f);
        }
    }

    @Override
    public void simpleInitApp() {
        addLighting(rootNode, false);
        /* Initialize the Bullet physics. */
        bulletAppState = new BulletAppState();
        stateManager.a(bulletAppState);
        physicsSpace = bulletAppState.d.b;
        physicsSpace.r.a();
        /* Position the camera. */
        CameraData cameraData = new CameraData();
        cameraData.setFocus(new Vector3f(0.8265267f, 0.0f, -0.077772826f));
        cameraData.setDistance(30f);
        cameraData.setHorizontalRotation(0.21f);
        cameraData.setVerticalRotation(0.18f);
        stateManager.a(new CameraAppState(cameraData));

        // meshesNode is attached before the rope is built, so the rope spatial added under it in
        // addRopeSpatial is part of the scene at once.
        rootNode.attachChild(meshesNode);

        // The input mappings are added after the model exists, because onAnalog rotates cgModel,
        // which is only set by addPuppet.
        addPoleAndFlag();
        addInputs();
    }

    @Override
    public void simpleUpdate(float tpf) {
        super.simpleUpdate(tpf);
        // The rope control only becomes ready after it has been added to the physics space, so
        // pinning is retried every frame until isReady holds, then skipped from then on.
        if (!dacReadyInitDone) {
            if (latestDac != null && latestDac.isReady()) {
                // Branch 0 is the only branch makeArmature builds for the rope.
                pinEnd(0, latestDac);
                dacReadyInitDone = true;
            }
        }
    }

    // *************************************************************************
    // private methods

    /**
     * Add the puppet and a slackline.
     */
    private void addPoleAndFlag() {
        // The returned control is used here only to look up the rigid body at the first waistline
        // vertex; the rope is built independently afterwards.
        DynamicAnimControl puppet = addPuppet();

        /*
         * scratch vertex locations
         */
        Vector3f[] vLast = new Vector3f[51];
        // Each of the 51 entries needs its own instance, because later code writes into them in
        // place.
        for (int i = 0; i < vLast.length; ++i) {
            vLast[i] = new Vector3f();
        }
        /*
         * Find the puppet rigid body
         */
        PhysicsLink puppetLink = puppet.findManagerForVertex(puppetVSpec(0), null, null);
        PhysicsRigidBody puppetRB = puppetLink.getRigidBody();

        addRopeSlackline();
    }

    private DynamicAnimControl addPuppet() {
        String assetPath = "Models/shadiao/Puppet.j3o";
        // Legacy animation data is migrated to the newer animation system so that a
        // SkinningControl can be found on the model.
        cgModel = ((AssetManager) assetManager).loadModel(assetPath);
        AnimMigrationUtils.migrate(cgModel);
        rootNode.attachChild(cgModel);
        Spatial skeletonNode = ((SkinningControl) ex5.c(cgModel)).getSpatial();
        PuppetControl puppetControl = new PuppetControl();
        // PuppetControl must be a DynamicAnimControl, since it is returned as one; it is attached
        // to the spatial that owns the skinning control.
        skeletonNode.addControl(puppetControl);

        puppetControl.setPhysicsSpace(physicsSpace);
        return puppetControl;
    }

    /**
     * Add a line to be animated by soft-body physics.
     */
    private PhysicsSoftBody addLine() {
        /*
         * Define the vertex locations.
         */
        Vector3f start = new Vector3f(0, 4, 0);
        Vector3f end = new Vector3f(2, 4, 2);
        // 15 segments give 16 vertices between the endpoints, each about 0.189 apart (sqrt(8)/15).
        int segments = 15;
        DividedLine line = new DividedLine(start, end, segments);
        /*
         * Create a geometry from the line Mesh.
         */
        Geometry lineGeometry = new Geometry("line", line);
        Material material = tr4.d(assetManager, ColorRGBA.Yellow);
        lineGeometry.setMaterial(material);
        rootNode.attachChild(lineGeometry);
        /*
         * Animate the Geometry using soft-body physics.
         */
        SoftBodyControl sbc = new SoftBodyControl();
        lineGeometry.addControl(sbc);
        PhysicsSoftBody softBody = sbc.getBody();
        softBody.setMargin(0.1f);
        softBody.setMass(0.02f);
        /*
         * Configure the soft body.
         */
        SoftBodyConfig config = softBody.getSoftConfig();
        // Anchor and kinetic hardness at 1 make anchors and kinetic contacts act at full strength,
        // and 6 position iterations tighten constraint solving.
        config.set(Sbcp.AnchorHardness, 1f);
        config.set(Sbcp.KineticHardness, 1f);
        config.setPositionIterations(6);
        /*
         * Set the stiffness of the soft-body material.
         */
        SoftBodyMaterial mat = softBody.getSoftMaterial();
        // Zero angular stiffness lets the line bend freely, while linear stiffness 0.5 keeps
        // segments half-stiff against stretching.
        mat.setAngularStiffness(0f);
        mat.setLinearStiffness(0.5f);

        return softBody;
    }

    private void addRopeSlackline() {
        /*
         * One branch of 8 joints, each offset by the step length.
         */
        Vector3f bonePosition = new Vector3f(0f, 0f, stepLength);
        Vector3f[] rootPositions = new Vector3f[]{bonePosition};
        int[] boneCounts = new int[]{8};
        // One branch of 8 joints under a root joint; the tip joint sits 8 × 3.04 = 24.32 units
        // along Z in the bind pose.
        Armature armature = makeArmature(boneCounts, rootPositions);

        float radius = ropeRadius;
        float tubeFinalLength = 0.32000002f;
        // The tube has radius 0.4, 3 loops per segment and 12 samples per loop; the final-length
        // argument is passed as given.
        Mesh mesh = new TubeTreeMesh(armature, radius,
                tubeFinalLength, loopsPerSegment, samplesPerLoop);
        // pinEnd later finds this mesh under the literal name "slackline.1", so that name has to
        // be the one generated here.
        String geometryName = geometryNamer.unique("slackline");
        Spatial spatial = new Geometry(geometryName, mesh);

        addRopeSpatial(armature, spatial);
    }

    private void addRopeSpatial(Armature armature, Spatial spatial) {
        spatial.setCullHint(CullHint.Never);
        Material mat = tr4.b(assetManager, ColorRGBA.Yellow);
        spatial.setMaterial(mat);
        SkinningControl sc = new SkinningControl(armature);
        spatial.addControl(sc);
        // Software skinning keeps the deformed vertices in the mesh buffers on the CPU, which the
        // vertex lookups in pinEnd rely on after pinEnd calls render.
        sc.setHardwareSkinningPreferred(false);

        float constraintAngle = oa2.b(0.95f);
        // The single-argument RangeOfMotion applies the same maximum deviation about every axis,
        // and that one instance is shared by every linked joint.
        RangeOfMotion joint = new RangeOfMotion(constraintAngle);
        /*
         * Create rigid-body physics for the rope.
         */
        DynamicAnimControl dac = new DynamicAnimControl();

        Vector3f unit = es4.a;
        {
            int numJoints = armature.getJointCount();
            ArrayList<Joint> flatList = new ArrayList<>(numJoints);
            /*
             * Collect the joints of each root's tree in a flat list.
             */
            Joint[] rootJoints = armature.getRoots();
            for (Joint rootJoint : rootJoints) {
                es4.b(rootJoint, flatList);
            }
            /*
             * Link every joint that has a parent.
             */
            for (Joint joint2 : flatList) {
                Joint parentJoint = joint2.getParent();
                if (parentJoint != null) {
                    String name = joint2.getName();
                    List<Joint> children = joint2.getChildren();
                    LinkConfig linkConfig = children.isEmpty() ? res : res2;
                    dac.link(name, linkConfig, joint);
                }
            }
        }
        // The empty link name addresses the torso, which takes the res2 settings.
        dac.setConfig("", res2);

        float damping = 0.3f;
        dac.setDamping(damping);

        Vector3f gravity = new Vector3f(0f, -120f, 0f);
        // Gravity of -120 on Y is far stronger than the usual -9.81, so the rope hangs and settles
        // quickly.
        dac.setGravity(gravity);

        spatial.addControl(dac);
        PhysicsSpace physSpace = (PhysicsSpace) CollisionSpace.h.get();
        dac.setPhysicsSpace(physSpace);

        meshesNode.attachChild(spatial);
        latestDac = dac;
        // Clearing the flag makes simpleUpdate pin this new rope once its control becomes ready.
        dacReadyInitDone = false;
    }

    private String[] capSpecs(
            int index, DynamicAnimControl control, String meshName) {
        // Three vertex specifications at fixed offsets from the first cap vertex: if v0 is 400,
        // they are "400/slackline.1", "407/slackline.1" and "419/slackline.1".
        int v0 = capVertex0(index, control);
        String spec1 = String.format("%d/%s", v0, meshName);
        String spec2 = String.format("%d/%s", v0 + 7, meshName);
        String spec3 = String.format("%d/%s", v0 + 19, meshName);
        String[] result = new String[]{spec1, spec2, spec3};

        return result;
    }

    private int capVertex0(int index, DynamicAnimControl control) {
        Armature armature = control.getArmature();
        // The step count finds the last joint of the branch: for the 8-joint rope it is 8, giving
        // joint name "branch0.bone7".
        int numSteps = countSteps(armature, index);
        String jointName = jointName(index, numSteps - 1);
        Spatial spatial = control.getSpatial();
        Mesh mesh = ((Geometry) spatial).getMesh();
        TubeTreeMesh ropeMesh = (TubeTreeMesh) mesh;
        BitSet cap = ropeMesh.listCapVertices(jointName);
        // The lowest set bit is the first cap vertex; BitSet.nextSetBit returns -1 if the cap set
        // is empty.
        int v0 = cap.nextSetBit(0);

        return v0;
    }

    private int countSteps(Armature armature, int index) {
        int numSteps = 0;

        // Probes consecutive joint names until one is missing, so the result counts bones from
        // bone0 upward with no gaps; it is 0 if bone0 of the branch is missing.
        while (true) {
            String jointName = jointName(index, numSteps);
            Joint joint = armature.getJoint(jointName);
            if (joint == null) {
                break;
            }
            ++numSteps;
        }

        return numSteps;
    }

    private void addInputs() {
        inputManager.b("move_left", MOVE_LEFT_TRI);
        inputManager.b("move_right", MOVE_RIGHT_TRI);
        inputManager.b("roleTouch", TOUCH_TRI);
        inputManager.a(this, inputs);
    }

    private void addLighting(Spatial spatial, boolean shadow) {
        // The direction (1, -2, -2) has length 3, so normalizing gives (1/3, -2/3, -2/3).
        ColorRGBA skyColor = new ColorRGBA(0.1f, 0.2f, 0.4f, 1f);
        viewPort.d(skyColor);

        ColorRGBA ambientColor = new ColorRGBA(0.1f, 0.1f, 0.1f, 1f);
        Light ambient = new AmbientLight(ambientColor);
        spatial.addLight(ambient);
        ambient.setName("ambient");

        ColorRGBA directColor = new ColorRGBA(0.7f, 0.7f, 0.7f, 1f);
        Vector3f direction = new Vector3f(1f, -2f, -2f).normalizeLocal();
        Light direct = new DirectionalLight(direction, directColor);
        spatial.addLight(direct);
        direct.setName("sun");


    }

    private Mesh createSkirtMesh(
            DynamicAnimControl puppetControl, int segSampleCount,
            float l, Vector3f[] vLast) {
        // The caller's array fixes the number of ring vertices along the waist; each element is
        // overwritten in place.
        final int size = vLast.length;
        int skirtVertexCount = waistlineVertices.length;
        // Sampled waist points are pushed 0.02 farther from the center so the skirt starts just
        // outside the body.
        final float gap = 0.02f;
        /*
         * clear the array
         */
        for (Vector3f v : vLast) {
            v.zero();
        }
        // Only the first waistline vertex is looked up here, with both output vectors null, so
        // nothing is stored.
        puppetControl.findManagerForVertex(puppetVSpec(0), null, null);
        /*
         * Fill every segSampleCount-th element with a waistline vertex location.
         */
        for (int vSegIndex = 0; vSegIndex < size; vSegIndex += segSampleCount) {
            // Waistline vertices are reused cyclically: with segSampleCount 5 and size 51, samples
            // land at 0, 5, …, 50 and read waistline indices 0..7, then 0, 1, 2.
            int i = (vSegIndex / segSampleCount) % skirtVertexCount;
            String vSpec = puppetVSpec(i);
            Vector3f vertexLocation = vLast[vSegIndex];
            // The third argument receives the vertex location in mesh coordinates, written
            // directly into the array element.
            puppetControl.findManagerForVertex(vSpec, null, vertexLocation);
            /*
             * Apply a slight offset.
             */
            vertexLocation.z -= 0.04f;
        }
        Logger logger = sr4.a;
        b68.i("array", vLast);
        /*
         * Find the center of the bounding box of the array.
         */
        {
            // minL starts at +infinity and maxL at -infinity, the starting values for a running
            // minimum and maximum, so the first vector sets both.
            final float ma = Float.POSITIVE_INFINITY;
            final float mi = Float.NEGATIVE_INFINITY;
            Vector3f maxL = new Vector3f(mi, mi, mi);
            Vector3f minL = new Vector3f(ma, ma, ma);
            for (Vector3f v : vLast) {
                if (!Vector3f.isValidVector(v)) {
                    logger.log(Level.WARNING, "Invalid vector {0} in array", v);
                }
                hs4.b(minL, v);
                hs4.a(maxL, v);
            }
            BoundingBox box = new BoundingBox(minL, maxL);
            Vector3f center = box.getCenter();
            // The center is moved 0.5 toward -Z before the radial offsets are measured from it.
            center.z -= 0.5f;
        /*
         * Move the sampled vertices away from the center by the gap.
         */
            float rMax = 0f;
            for (int vSegIndex = 0; vSegIndex < size; vSegIndex += segSampleCount) {
                float oldR = vLast[vSegIndex].distance(center);
                // If a point is 1.0 from the center, factor is 1.02, and scaling about the center
                // moves it out to 1.02.
                float newR = oldR + gap;
                float factor = newR / oldR;
                vLast[vSegIndex].subtractLocal(center).multLocal(factor).addLocal(center);
                rMax = Math.max(newR, rMax);
            }
            /*
             * Fill in the vertices between the known positions
             * by linear interpolation.
             */
            float totalDistance = 0f;
            // Only complete intervals between two samples are filled; any entries after the last
            // sample keep the zero they got when the array was cleared.
            for (int vSegIndex = segSampleCount;
                 vSegIndex < size; vSegIndex += segSampleCount) {
                int baseIndex = vSegIndex - segSampleCount;
                totalDistance += vLast[vSegIndex].distance(vLast[baseIndex]);
                for (int k = baseIndex + 1; k < vSegIndex; ++k) {
                    // With segSampleCount 5, the four in-between entries get fractions 0.2, 0.4,
                    // 0.6 and 0.8.
                    float fraction = (k - baseIndex) / (float) segSampleCount;
                    hs4.i(fraction, vLast[baseIndex],
                            vLast[vSegIndex], vLast[k]);
                }
            }

            // Average spacing along the waist ring, used as the tile length in both directions.
            float tileLs = totalDistance / (size - 1);
            // Row count across the skirt: with l = 2 and a spacing of 0.1, round(0.6 / 0.1) gives
            // 6 rows.
            int tileLw = Math.round(l * 0.30f / tileLs);
            ClothGrid clothGrid = new ClothGrid(size, tileLw, tileLs);
            /*
             * Project each vertex radially outward from the center,
             * to a distance of rMax + l.
             */
            float ringRadius = rMax + l;
            Vector3f norm = new Vector3f();
            Vector3f newLocation = new Vector3f();
            Vector3f displacement = new Vector3f();
            for (int vSegIndex = 0; vSegIndex < size; vSegIndex++) {
                vLast[vSegIndex].subtract(center, norm);
                // Scales the offset from the center to length rMax + l, so every outer edge lies
                // on one circle-like ring around the center.
                norm.multLocal(ringRadius / norm.length());
                norm.add(center, newLocation);
                /*
                 * Linearly interpolate between the original vertex
                 * and the projected one to fill the grid.
                 */
                for (int wIndex = 0; wIndex < tileLw; ++wIndex) {
                    // Row fractions run from 0 at the waist to 1 at the outer ring: with 6 rows
                    // they are 0, 0.2, 0.4, 0.6, 0.8 and 1.
                    float fraction = wIndex / (float) (tileLw - 1);
                    hs4.i(fraction, vLast[vSegIndex],
                            newLocation, displacement);
                    clothGrid.reposition(wIndex, vSegIndex, displacement);
                }
            }
            // The ClothGrid is returned as the finished Mesh, with each vertex placed at grid
            // position (row, waist index).
            return clothGrid;
        }
    }

    /**
     * Make the torso's subtree dynamic, using the control's gravity.
     */
    private void goLimp() {
        // Does nothing until the rope control is ready, the same condition simpleUpdate waits for.
        if (latestDac != null && latestDac.isReady()) {
            TorsoLink torso = latestDac.getTorsoLink();
            Vector3f bias = latestDac.gravity(null);
            // The control's gravity serves as the bias, and false leaves the subtree's joints
            // unlocked.
            latestDac.setDynamicSubtree(torso, bias, false);
        }
    }

    /**
     * Generate a joint name for the specified indices.
     *
     * @param index  branch index
     * @param number joint index within the branch
     * @return a new string
     */
    private String jointName(int index, int number) {
        // Branch 0, joint 3 gives "branch0.bone3", the same pattern that countSteps and capVertex0
        // search for.
        String result = String.format("branch%d.bone%d", index, number);
        return result;
    }

    /**
     * Generate an armature with the specified branches.
     *
     * @param counts    number of joints in each branch
     * @param rootPoses local offset of the joints in each branch
     * @return a new armature with its bind pose saved
     */
    private Armature makeArmature(int[] counts, Vector3f[] rootPoses) {
        /*
         * calculate the total number of joints and allocate memory
         */
        int totalJoints = 1;
        // One extra slot holds the shared root joint: counts {8} give 9 joints.
        for (int count : counts) {
            totalJoints += count;
        }
        Joint[] joints = new Joint[totalJoints];
        /*
         * Create a root joint as an ancestor to all other joints.
         */
        joints[0] = new Joint("root joint");
        /*
         * Create each branch in turn.
         */
        int numBranches = counts.length;
        int jointIndex = 1;
        for (int branchI = 0; branchI < numBranches; ++branchI) {
            Vector3f boneOffset = rootPoses[branchI];
            int numSteps = counts[branchI];
            // Each branch restarts from the root joint, and every new joint becomes the parent of
            // the next, so a branch is a single chain.
            Joint parentJoint = joints[0];
            for (int stepI = 0; stepI < numSteps; ++stepI) {
                String jointName = jointName(branchI, stepI);
                Joint newJoint = new Joint(jointName);
                // The same offset is used as every joint's local translation, so joints are evenly
                // spaced along the chain.
                newJoint.setLocalTranslation(boneOffset);
                joints[jointIndex] = newJoint;
                parentJoint.addChild(newJoint);

                parentJoint = newJoint;
                ++jointIndex;
            }
        }
        /*
         * Instantiate the armature using the newly-configured joints
         * and save its bind pose.
         */
        Armature result = new Armature(joints);
        // The bind pose is saved so that skinning and the physics links have a reference pose.
        result.saveBindPose();

        return result;
    }

    private void nextPuppetAnimation() {
        SkinningControl control = (SkinningControl) ex5.c(rootNode);
        Spatial animatedSpatial = control.getSpatial();
        AnimComposer composer = animatedSpatial.getControl(AnimComposer.class);
        Action actionJog = composer.action("jog");
        Action actionWalk = composer.action("walk");
        Action actionCurrent = composer.getCurrentAction();

        // Toggles between jog and walk; if neither starts, jog begins, and any other current
        // action is left unchanged.
        if (actionCurrent == null) {
            composer.setCurrentAction("jog");
        } else if (actionCurrent == actionJog) {
            composer.setCurrentAction("walk");
        } else if (actionCurrent == actionWalk) {
            composer.setCurrentAction("jog");
        }
    }

    /**
     * Pin the end of a rope to the center of its end cap.
     *
     * @param index which branch
     * @param dac   the rope's control
     */
    private void pinEnd(int index, DynamicAnimControl dac) {
        Spatial spatial = dac.getSpatial();
        SkinningControl sc = spatial.getControl(SkinningControl.class);
        // Rendering the skinning control first brings the software-skinned vertex positions up to
        // date before they are read.
        sc.render(renderManager, viewPort);
        String[] specs = capSpecs(index, dac, "slackline.1");

        Vector3f vertex1 = new Vector3f();
        // The second argument receives the vertex's world location; the link that manages the
        // first vertex is the one pinned.
        PhysicsLink link = dac.findManagerForVertex(specs[0], vertex1, null);
        Vector3f vertex2 = new Vector3f();
        dac.findManagerForVertex(specs[1], vertex2, null);
        vertex1.addLocal(vertex2);

        Vector3f vertex3 = new Vector3f();
        dac.findManagerForVertex(specs[2], vertex3, null);
        vertex1.addLocal(vertex3);

        // The pivot is the mean of the three cap vertices: (v1 + v2 + v3) / 3.
        Vector3f worldPivot = vertex1.divide(3f);
        dac.pinToWorld(link, worldPivot);
    }

    /**
     * Generate a vertex specification for one of the puppet's waist vertices.
     *
     * @param index which waistline location
     * @return a new descriptive string
     */
    private static String puppetVSpec(int index) {
        // Index 3 gives "545/Mesh.009_0", a vertex index followed by the mesh name.
        String result = String.format("%d/Mesh.009_0",
                waistlineVertices[index]);
        return result;
    }

    /**
     * Set true once the current rope has been pinned, and reset to false whenever a new rope is
     * built.
     */
    private boolean dacReadyInitDone = false;

}
