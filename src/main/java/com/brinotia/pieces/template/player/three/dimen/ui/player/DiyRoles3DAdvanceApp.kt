/*
 * Runs a jMonkeyEngine scene for editing a DIY role. pieces3dCanvasInit sets up lights and the
 * camera and loads the body. It records the body's original geometries and color textures, then
 * drains the calls queued so far. Each editing call goes through whenReady, which enqueues onto
 * the render thread and holds the call in pending while role is null. Each change also updates the
 * path maps and resPack. getDIyRoleDesc and getUpLoadResPack turn these into the saved description
 * and the upload list, and saveDiyRoleJ3o and saveDiyRoleData write the role to disk.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.CameraAppState
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3dApplication
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.ScreenshotAppState
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.DiyRole3DAdvance
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Prop3D
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.GifExpression
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.ModelLoadUtil
import com.callevex.android.inner.ValueConsumer
import com.jme3.asset.TextureKey
import com.jme3.asset.plugins.FileLocator
import com.jme3.bounding.BoundingBox
import com.jme3.export.binary.BinaryExporter
import com.jme3.light.AmbientLight
import com.jme3.light.DirectionalLight
import com.jme3.material.Material
import com.jme3.math.ColorRGBA
import com.jme3.math.Transform
import com.jme3.math.Vector3f
import com.jme3.renderer.RenderManager
import com.jme3.renderer.ViewPort
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import com.jme3.scene.Spatial
import com.jme3.scene.control.AbstractControl
import com.jme3.texture.Texture
import jme3utilities.MySpatial
import org.slf4j.LoggerFactory
import java.io.File

/**
 * The DIY role editor: a base body (j3oFil, relative to the downloaded materials) whose body
 * parts, part textures, hand or head props and face GIF can be swapped, then photographed and
 * saved as a j3o of its own. Calls made before the body is loaded wait and run once it is.
 */
class DiyRoles3DAdvanceApp(
    private val listener: OnRendererInit?,
    private val j3oFil: String,
    private val DIY_ROLE_PROFILE: String,
    private val bodyType: Int,
) : Pieces3dApplication() {

    private val logger = LoggerFactory.getLogger(DiyRoles3DAdvanceApp::class.java)
    private var role: DiyRole3DAdvance? = null
    /**
     * Actions that arrived before role was set; filled by whenReady, drained once by runPending.
     */
    private val pending = mutableListOf<Runnable>()
    /**
     * The body's own geometries and color textures by geometry name, captured once at load so the
     * select-default calls can restore them after swaps.
     */
    private val defaultParts = mutableMapOf<String, Geometry>()
    private val defaultTextures = mutableMapOf<String, Texture>()
    /**
     * Insertion-ordered; partsPath and texturePath hold only parts changed away from their
     * defaults, since the select-default calls remove the key again.
     */
    private val partsPath = linkedMapOf<String, String>()
    private val texturePath = linkedMapOf<String, String>()
    /**
     * Pack per change, keyed by part key, by "key.tex" for textures and by "prop.TYPE" for props,
     * so a part's model and texture packs do not overwrite each other.
     */
    private val resPack = linkedMapOf<String, String>()
    private val propsPath = linkedMapOf<String, String>()
    private var pandaHeadId: Long = 0
    private var cameraAppState: CameraAppState? = null
    private var screenshotAppState: ScreenshotAppState? = null
    /**
     * What previewGifExpression changed, so deleteGifExpressionNow can remove the control and put
     * the head's earlier texture back; all three are null when no preview is shown.
     */
    private var gifGeometry: Geometry? = null
    private var gifTexture: Texture? = null
    private var gifControl: GifControl? = null
    /**
     * Set once the filesystem-root locator is registered, so later absolute paths do not register
     * it again.
     */
    private var rootLocatorRegistered = false

    override fun pieces3dCanvasInit() {
        // The listener gets loadStart here, and later either loadError or loadAssetsFinish(0).
        listener?.loadStart()
        viewPort.backgroundColor = ColorRGBA(0.92f, 0.93f, 0.95f, 1f)
        ModelLoadUtil.init(assetManager)
        applyLight(this, DirectionalLight(Vector3f(-1f, -2f, -3f).normalizeLocal()))
        rootNode.addLight(AmbientLight(ColorRGBA.White.mult(1.2f)))

        // parseObject can give null, for example on empty input; the empty JSONObject fallback
        // then yields id 0 and a null name.
        val profile = JSON.parseObject(DIY_ROLE_PROFILE) ?: JSONObject()
        val diyRole = DiyRole3DAdvance(profile.getLongValue("id"), profile.getString("name"), j3oFil)
        val spatial = diyRole.loadFromPath(assetManager, Vector3f.ZERO)
        // On a failed load the method returns before role is set, so every queued and later
        // editing call stays in pending and never runs.
        if (spatial == null) {
            listener?.loadError("diy role model not loaded:$j3oFil")
            return
        }
        rootNode.attachChild(spatial)
        diyRole.initParts(assetManager)
        // The parts and textures the body comes with, for selectDefaultParts / selectDefaultTex.
        spatial.depthFirstTraversal { child ->
            if (child is Geometry && child.name != null) {
                // A later geometry with the same name replaces an earlier one in both maps.
                defaultParts[child.name] = child
                colorTexture(child.material)?.let { defaultTextures[child.name] = it }
            }
        }
        role = diyRole

        cameraAppState = CameraAppState(CameraData().apply {
            focus = Vector3f(0f, 1f, 0f)
            distance = 5f
            verticalRotation = 0.1f
            horizontalRotation = 1.57f
        }, rootNode).also { stateManager.attach(it) }
        // role is set before this point, so the drained actions find it non-null, and later
        // whenReady calls run directly.
        runPending(this)
        listener?.loadAssetsFinish(0)
        logger.info("diy role ready j3o:{} bodyType:{}", j3oFil, bodyType)
    }

    /** Runs the action on the render thread once the body is loaded. */
    private fun whenReady(action: () -> Unit) {
        enqueue(Runnable {
            // The check runs inside the enqueued runnable, not at call time; actions that land in
            // pending are replayed by runPending in arrival order.
            if (role == null) pending += Runnable(action) else action()
        })
    }

    /**
     * The first of BaseColorMap, DiffuseMap and ColorMap that the material definition declares;
     * null for a null material or when none is declared.
     */
    private fun colorParam(material: Material?): String? = material?.materialDef?.let { def ->
        listOf("BaseColorMap", "DiffuseMap", "ColorMap").firstOrNull { def.getMaterialParam(it) != null }
    }

    /**
     * The texture currently set on that parameter, or null when the parameter has no value.
     */
    private fun colorTexture(material: Material?): Texture? =
        colorParam(material)?.let { material?.getTextureParam(it)?.textureValue }

    /** Loads a texture from a file path (absolute or relative to the downloaded materials). */
    private fun loadTexture(path: String): Texture {
        var name = path
        // Absolute paths are loaded through a FileLocator rooted at "/", with the leading slash
        // dropped so the key is relative to it; for example, /data/x/a.png becomes data/x/a.png.
        if (File(path).isAbsolute) {
            if (!rootLocatorRegistered) {
                assetManager.registerLocator("/", FileLocator::class.java)
                rootLocatorRegistered = true
            }
            name = path.removePrefix("/")
        }
        // The false argument turns off vertical flipping of the image.
        return assetManager.loadTexture(TextureKey(name, false))
    }

    fun changeParts(partsKey: String, themeJ3oPath: String, pack: String) = whenReady {
        // A theme model that fails to load leaves the part and the maps unchanged.
        val theme = ModelLoadUtil.loadRole(assetManager, themeJ3oPath) ?: return@whenReady
        // A theme that is itself a Geometry is used whole; otherwise its child named partsKey is
        // searched, which treats the theme as a Node.
        val part = (if (theme is Geometry) theme else MySpatial.findChild(theme as Node, partsKey)) as? Geometry
        if (part == null) {
            logger.error("part {} not in {}", partsKey, themeJ3oPath)
            return@whenReady
        }
        // The old part is removed first, and the new one is renamed to partsKey so later lookups
        // by that key, such as texture and camera calls, use the same name.
        role!!.removeParts(partsKey)
        part.name = partsKey
        role!!.changPartsStyle(part)
        // The path and pack are recorded only after the swap has gone through.
        partsPath[partsKey] = themeJ3oPath
        resPack[partsKey] = pack
    }

    fun selectDefaultParts(partsKey: String) = whenReady {
        // A key the body did not have at load does nothing.
        val original = defaultParts[partsKey] ?: return@whenReady
        // Identity check: the swap is skipped when the original geometry is already in place, but
        // the maps are cleared either way.
        if (role!!.getParts(partsKey) !== original) {
            role!!.removeParts(partsKey)
            role!!.changPartsStyle(original)
        }
        partsPath.remove(partsKey)
        resPack.remove(partsKey)
    }

    fun changTexture(texTurePath: String, partsKey: String, pack: String) = whenReady {
        val part = role!!.getParts(partsKey) ?: return@whenReady
        // A part whose material declares none of the color parameters is left as is and not
        // recorded.
        val param = colorParam(part.material) ?: return@whenReady
        part.material.setTexture(param, loadTexture(texTurePath))
        texturePath[partsKey] = texTurePath
        // Stored under "key.tex" so it does not replace the part's model pack under the bare key.
        resPack["$partsKey.tex"] = pack
    }

    fun selectDefaultTex(partsKey: String) = whenReady {
        val part = role!!.getParts(partsKey) ?: return@whenReady
        // Only geometries present at load have a default texture; for any other key the method
        // returns here, with its map entries kept.
        val texture = defaultTextures[partsKey] ?: return@whenReady
        colorParam(part.material)?.let { part.material.setTexture(it, texture) }
        texturePath.remove(partsKey)
        resPack.remove("$partsKey.tex")
    }

    /** The panda's head style; kept for the upload. */
    fun changePandaHeadId(propId: Long) {
        // Not deferred, as it only stores the id that getDIyRoleDesc writes as panda_head.
        pandaHeadId = propId
    }

    /**
     * Puts the prop model in the hand or on the head; posInfo may hold the prop's transform as
     * JSON (translation, rotation, scale).
     */
    fun addProp(type: DiyRole3DAdvance.DIY_PROP_TYPE, propPath: String, pack: String, posInfo: String) = whenReady {
        val prop3D = Prop3D(0L, type.name, propPath)
        val spatial = prop3D.loadFromPath(assetManager, Vector3f.ZERO) ?: return@whenReady
        // Transform JSON that fails to parse is ignored, and the prop keeps the transform it
        // loaded with.
        if (posInfo.isNotBlank()) {
            runCatching { JSON.parseObject(posInfo, Transform::class.java) }.getOrNull()?.let { spatial.localTransform = it }
        }
        // propsPath and resPack are keyed by prop type, so a second prop of the same type replaces
        // the recorded path and pack.
        role!!.addProp(type, prop3D, propPath)
        resPack["prop.${type.name}"] = pack
        propsPath[type.name] = propPath
    }

    /** Turns the camera to the part being edited. */
    fun clickPartsType(partsKey: String) = whenReady {
        // A part with no box bound, or no camera state yet, leaves the camera as it is.
        val bound = role!!.getParts(partsKey)?.worldBound as? BoundingBox ?: return@whenReady
        val camera = cameraAppState ?: return@whenReady
        camera.setCameraData(camera.cameraData.apply {
            focus = bound.center.clone()
            // Distance is six times the half-height, at least 2: a yExtent of 0.5 gives 3, and a
            // yExtent of 0.2 gives 2.
            distance = maxOf(2f, bound.yExtent * 6f)
        })
    }

    /** Shows the frames in the folder (an unpacked GIF) on the role's head, looping. */
    fun previewGifExpression(gifFile: File, name: String) = whenReady {
        // Any preview already showing is undone first, with its texture restored, so previews do
        // not stack.
        deleteGifExpressionNow()
        // Frame files play in name order, so frame_10 comes before frame_2; list gives null for a
        // path that is not a directory, and the preview then ends here.
        val frames = gifFile.list()?.sorted() ?: return@whenReady
        val expression = GifExpression()
        expression.geometryName = "HEAD"
        expression.name = name
        expression.texPathList = frames.map { "expression" + File.separator + gifFile.name + File.separator + it }
        expression.loadData(assetManager, false)
        val head = role!!.getParts("HEAD") ?: return@whenReady
        val textures = expression.textureList ?: return@whenReady
        if (textures.isEmpty()) return@whenReady
        // The head's current texture is saved before the control starts swapping, for
        // deleteGifExpressionNow to restore.
        gifGeometry = head
        gifTexture = colorTexture(head.material)
        gifControl = GifControl(textures, expression.interval, colorParam(head.material) ?: return@whenReady)
            .also { head.addControl(it) }
    }

    fun deleteGifExpression() = whenReady { deleteGifExpressionNow() }

    private fun deleteGifExpressionNow() {
        // Nothing to undo when no preview was started.
        val head = gifGeometry ?: return
        gifControl?.let { head.removeControl(it) }
        val param = colorParam(head.material)
        if (param != null && gifTexture != null) head.material.setTexture(param, gifTexture)
        gifGeometry = null
        gifControl = null
        gifTexture = null
    }

    /** Saves the current view as dir/name.jpg; the callback gets the path, or "" on failure. */
    fun takeScreenshot(dir: String, name: String, callback: (String?) -> Unit) = enqueue(Runnable {
        // A previous screenshot state is scheduled for detach first, so only the newest one stays
        // attached.
        releaseScreenshot()
        val state = ScreenshotAppState(name, ValueConsumer<String> { result ->
            callback(if (result != null && File(result).exists()) result else "")
        })
        state.setFilePath(dir + File.separator)
        stateManager.attach(state)
        state.takeScreenshot()
        screenshotAppState = state
    })

    /**
     * The detach runs later on the render thread, while the field is cleared at once on the
     * caller's thread.
     */
    fun releaseScreenshot() {
        screenshotAppState?.let { state -> enqueue(Runnable { stateManager.detach(state) }) }
        screenshotAppState = null
    }

    /** Writes the edited role as a j3o in the DIY folder and returns its path. */
    fun saveDiyRoleJ3o(): String {
        // Throws before any file is created when the body never loaded.
        val spatial = role?.spatial ?: throw java.io.IOException("diy role not loaded")
        // The millisecond timestamp gives each save its own file name.
        val file = AppPersistRepository.getInstance2().ensureFile("3dmaterial/diy", "diy_role_${System.currentTimeMillis()}.j3o")
        BinaryExporter.getInstance().save(spatial, file)
        // The role's path is pointed at the saved copy rather than at j3oFil.
        role?.j3oWholePath = file.absolutePath
        return file.absolutePath
    }

    /** Writes the role's description beside its j3o as name.json. */
    fun saveDiyRoleData(j3oPath: String, name: String) {
        val dir = File(j3oPath).parentFile ?: return
        // For example, name "diy_role_1.j3o" writes diy_role_1.json beside the j3o; a name with no
        // dot keeps its whole text. A path with no parent writes nothing.
        File(dir, name.substringBeforeLast('.') + ".json").writeText(getDIyRoleDesc())
    }

    /** What the role is made of: body, parts, textures, props and panda head. */
    fun getDIyRoleDesc(): String = JSON.toJSONString(linkedMapOf(
        "body" to j3oFil,
        "body_type" to bodyType,
        "parts" to partsPath,
        "textures" to texturePath,
        "props" to propsPath,
        "panda_head" to pandaHeadId,
    ))

    /** The resource packs the role uses, by part (and part.tex, prop.TYPE). */
    fun getUpLoadResPack(): Map<String, String> = LinkedHashMap(resPack)

    /** Cycles the expression frames on the head material. */
    private class GifControl(
        private val textures: List<Texture>,
        private val interval: Float,
        private val param: String,
    ) : AbstractControl() {
        private var elapsed = 0f
        // index starts at -1 so the first update sets a texture whatever frame it computes.
        private var index = -1

        override fun controlUpdate(tpf: Float) {
            elapsed += tpf
            // The frame is floor(elapsed / interval) modulo the count; with interval 0.1 and 4
            // frames, an elapsed of 0.45 gives 4 % 4 = 0, wrapping to the first frame.
            val next = ((elapsed / interval).toInt()) % textures.size
            // The texture is set only when the frame changes, not on every update.
            if (next != index) {
                index = next
                (spatial as? Geometry)?.material?.setTexture(param, textures[next])
            }
        }

        override fun controlRender(rm: RenderManager, vp: ViewPort) {}
    }

    companion object {
        @JvmStatic
        fun applyLight(app: DiyRoles3DAdvanceApp, light: DirectionalLight) {
            app.rootNode.addLight(light)
        }

        /** Runs the calls that came in before the body was loaded. */
        @JvmStatic
        fun runPending(app: DiyRoles3DAdvanceApp) {
            // Copied and cleared first, so pending is empty before any action runs, and a second
            // call does not replay them.
            val actions = app.pending.toList()
            app.pending.clear()
            actions.forEach { it.run() }
        }
    }
}
