/*
 * Builds a small voxel stage under one private node from the layout's block specs, then hangs that
 * node off the caller's root node. attach builds the meshes and materials and marks the scene
 * attached; if anything throws, detach tears the partial scene down. Once the scene is attached,
 * onRoleLoaded moves the contact shadow under the role, onActionPlayed kicks the bouncing blocks
 * and enlarges the shadow, and update shrinks the shadow back each frame. build fills the shadow
 * reference and the control list, and detach clears them, so the event methods do nothing until an
 * attach succeeds.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.showcase.voxel

import com.jme3.material.Material
import com.jme3.math.ColorRGBA
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import com.jme3.scene.Spatial
import com.jme3.scene.shape.Box
import com.jme3.material.RenderState.BlendMode
import com.jme3.renderer.queue.RenderQueue.Bucket
import com.jme3.renderer.queue.RenderQueue.ShadowMode
import com.jme3.app.SimpleApplication
import org.slf4j.LoggerFactory

class IalonVoxelHomeScene(
    private val lowEndMode: Boolean,
) : VoxelShowcaseProvider {
    
    private val logger = LoggerFactory.getLogger(IalonVoxelHomeScene::class.java)
    private val root = Node("ialon-voxel-home-scene")
    /**
     * Holds one control per animated block, in build order; that order decides which blocks get
     * the full kick.
     */
    private val motionControls = ArrayList<BouncyVoxelControl>()
    private var attached = false
    /**
     * Holds the SHADOW block's geometry if the layout has one; if there are several, the last one
     * built wins.
     */
    private var contactShadow: Spatial? = null
    
    override fun attach(app: SimpleApplication, rootNode: Node) {
        if (attached) return
        // Errors from build or attachChild are logged, and detach then resets state so a later
        // attach starts from empty.
        runCatching {
            build(app = app)
            rootNode.attachChild(root)
            attached = true
            logger.info(
                "ialon voxel home scene attached lowEnd:{} children:{} source:{} commit:{}",
                lowEndMode,
                root.children.size,
                "https://git.example/sample/voxel-showcase",
                "b5088fa69fb0143df7d2be92fae34f49e6059c4d",
            )
        }.onFailure { throwable ->
            logger.error("ialon voxel home scene attach failed", throwable)
            detach()
        }
    }
    
    override fun detach() {
        root.removeFromParent()
        // Clearing the children matters because build skips its work while root still has
        // children.
        root.detachAllChildren()
        motionControls.clear()
        contactShadow = null
        attached = false
    }
    
    override fun onRoleLoaded(role: Spatial?) {
        if (role == null || !attached) return
        // Places the shadow 0.36 below the role; clone keeps the role's own vector unchanged.
        contactShadow?.setLocalTranslation(role.localTranslation.clone().addLocal(0f, -0.36f, 0f))
    }
    
    override fun onActionPlayed() {
        // Even-indexed blocks get strength 1 and odd ones 0.65. Each kick adds 0.28 or 0.182 of
        // lift, capped at 0.55.
        motionControls.forEachIndexed { index, control ->
            control.kick(strength = if (index % 2 == 0) 1f else 0.65f)
        }
        // Briefly enlarge the shadow; update() shrinks it back.
        contactShadow?.setLocalScale(1.08f, 1f, 1.08f)
    }
    
    override fun update(tpf: Float) {
        contactShadow?.let { spatial ->
            val scale = spatial.localScale.x
            // A shadow at resting scale 1 is left alone; only an enlarged shadow shrinks.
            if (scale > 1f) {
                // At tpf 0.016, a scale of 1.08 becomes 1.0512, then 1.0224, then is clamped to 1.
                // That is roughly 0.044 s in total.
                val next = (scale - tpf * 1.8f).coerceAtLeast(1f)
                spatial.setLocalScale(next, 1f, next)
            }
        }
    }
    
    private fun build(app: SimpleApplication) {
        if (root.children.isNotEmpty()) return
        // Spreads the stage three times wider on x and z while keeping its height.
        root.setLocalScale(3f, 1f, 3f)
        val materials = createMaterials(app = app)
        IalonVoxelStageLayout.blocks(lowEndMode = lowEndMode).forEach { spec ->
            val geometry = Geometry(spec.name, Box(spec.extent.x, spec.extent.y, spec.extent.z))
            // requireNotNull throws for a kind missing from the map; the failure is then handled
            // by attach.
            geometry.setMaterial(requireNotNull(materials[spec.material]))
            // The position is grid times 0.25 plus offset, so grid (4,0,-2) with a zero offset
            // gives (1,0,-0.5).
            geometry.localTranslation.set(spec.localTranslation())
            // Only floor and grass receive shadows, and no block casts one.
            geometry.setShadowMode(
                if (spec.material == VoxelMaterialKind.FLOOR || spec.material == VoxelMaterialKind.GRASS) {
                    ShadowMode.Receive
                } else {
                    ShadowMode.Off
                }
            )
            // The shadow and water colours have alpha below 1, so the Transparent bucket draws
            // them after opaque geometry.
            if (spec.material == VoxelMaterialKind.SHADOW) {
                geometry.setQueueBucket(Bucket.Transparent)
                contactShadow = geometry
            }
            if (spec.material == VoxelMaterialKind.WATER) {
                geometry.setQueueBucket(Bucket.Transparent)
            }
            // In low-end mode, animated blocks stay still and get no control.
            if (spec.animated && !lowEndMode) {
                val control = BouncyVoxelControl(
                    baseY = spec.localTranslation().y,
                    amplitude = spec.amplitude,
                    speed = spec.speed,
                )
                geometry.addControl(control)
                motionControls += control
            }
            root.attachChild(geometry)
        }
    }
    
    /**
     * Ground, stone, wood and leaf react to lights, while the unshaded kinds keep a flat colour.
     */
    private fun createMaterials(app: SimpleApplication): Map<VoxelMaterialKind, Material> {
        return mapOf(
            VoxelMaterialKind.FLOOR to lit(app = app, color = ColorRGBA(0.62f, 0.72f, 0.70f, 1f)),
            VoxelMaterialKind.GRASS to lit(app = app, color = ColorRGBA(0.55f, 0.76f, 0.57f, 1f)),
            VoxelMaterialKind.DIRT to lit(app = app, color = ColorRGBA(0.46f, 0.55f, 0.43f, 1f)),
            VoxelMaterialKind.ACCENT to unshaded(app = app, color = ColorRGBA(1f, 0.50f, 0.36f, 1f)),
            VoxelMaterialKind.VIOLET to unshaded(app = app, color = ColorRGBA(0.49f, 0.42f, 0.95f, 1f)),
            VoxelMaterialKind.STONE to lit(app = app, color = ColorRGBA(0.66f, 0.72f, 0.78f, 1f)),
            VoxelMaterialKind.WATER to unshaded(app = app, color = ColorRGBA(0.18f, 0.72f, 0.86f, 0.42f)).apply {
                // Alpha blending lets the 0.42 alpha show the blocks behind the water.
                additionalRenderState.blendMode = BlendMode.Alpha
            },
            VoxelMaterialKind.WOOD to lit(app = app, color = ColorRGBA(0.56f, 0.38f, 0.24f, 1f)),
            VoxelMaterialKind.LEAF to lit(app = app, color = ColorRGBA(0.45f, 0.73f, 0.52f, 1f)),
            VoxelMaterialKind.LIGHT to unshaded(app = app, color = ColorRGBA(1f, 0.64f, 0.38f, 1f)),
            VoxelMaterialKind.SHADOW to unshaded(app = app, color = ColorRGBA(0.10f, 0.13f, 0.18f, 0.18f)).apply {
                additionalRenderState.blendMode = BlendMode.Alpha
            },
        )
    }
    
    private fun lit(app: SimpleApplication, color: ColorRGBA): Material {
        return Material(app.assetManager, "Common/MatDefs/Light/Lighting.j3md").apply {
            // Makes Lighting.j3md use the Diffuse, Ambient and Specular colours set below.
            setBoolean("UseMaterialColors", true)
            setColor("Diffuse", color)
            // Ambient is the diffuse colour times 0.55; for grass that gives red 0.3025, green
            // 0.418 and blue 0.3135.
            setColor("Ambient", color.mult(0.55f))
            setColor("Specular", ColorRGBA.White.mult(0.18f))
            setFloat("Shininess", 8f)
        }
    }
    
    private fun unshaded(app: SimpleApplication, color: ColorRGBA): Material {
        return Material(app.assetManager, "Common/MatDefs/Misc/Unshaded.j3md").apply {
            setColor("Color", color)
        }
    }
}
