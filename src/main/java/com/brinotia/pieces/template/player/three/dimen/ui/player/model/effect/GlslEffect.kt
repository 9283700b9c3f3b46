/*
 * Draws a full-view shader effect on a single quad and schedules it in a PiecesCinematic.
 * initAssets sizes the quad to the camera's aspect ratio, picks a material definition from
 * effectType and places the quad in front of the view. initEvent then wraps the same geometry in a
 * GlslEffectEvent, which attaches it on play, detaches it on stop and feeds the material a
 * progress value. refreshEvent re-times that event, while cleanEvent and cleanUp undo the
 * scheduling and the scene attachment.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect

import com.jme3.material.Material
import com.jme3.math.Vector2f
import com.jme3.renderer.Camera
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import com.jme3.scene.shape.Quad
import com.jme3.texture.Texture
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.StringUtils
import com.jme3.scene.Spatial.BatchHint
import com.jme3.renderer.queue.RenderQueue.Bucket
import com.jme3.asset.AssetManager
import org.slf4j.LoggerFactory

class GlslEffect : Effect() {
    companion object {
        private val logger = LoggerFactory.getLogger(GlslEffect::class.java)
    }

    /**
     * Only initEvent creates this. cleanEvent checks that it is initialized, but refreshEvent
     * reads it directly. So refreshEvent needs initEvent to have run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var glslEffectEvent: GlslEffectEvent

    /**
     * There is one geometry per effect, and the event holds the same object. initAssets gives it a
     * mesh and a material, and the event attaches and detaches this instance.
     */
    private val geometry: Geometry = Geometry("GlslGeometry")

    init {
        type = 2
    }

    override fun cleanEvent(animation: PiecesCinematic?) {
        // Does nothing when no cinematic is given or when initEvent never ran.
        if (animation != null && ::glslEffectEvent.isInitialized) {
            animation.removeEvent(glslEffectEvent)
        }
    }

    override fun cleanUp(animation: PiecesCinematic?) {
        // Detaches the quad whether or not it is attached. Removing the scheduled event is left to
        // cleanEvent.
        geometry.removeFromParent()
    }

    override fun cloneNoModels(): Effect {
        // Returns a new instance that carries only what its constructor and init block set. No
        // field of this one is copied.
        return GlslEffect()
    }

    override fun initAssets(camera: Camera, assetManager: AssetManager?) {
        // Multiplying by 1.0f forces float division of the integer camera size. A 1920x1080 camera
        // gives about 1.778.
        val ration: Float = camera.width / (camera.height * 1.0f)
        // The quad is 16 units tall and ration times 16 wide. For 1920x1080 that is about 28.44 by
        // 16, which matches the view's aspect.
        val mesh = Quad(ration * 16f, 16f)
        geometry.mesh = mesh
        // Every branch except Paint_streams sets direction to (-0.1, 0) and start to (0.05, 0).
        // SNOW, SOLAR_WIND, Universe_Within and CAMERA_01 also set speed and density to 1.
        // Paint_streams sets only speed plus two textures.
        val material: Material =
            when (effectType) {
                Effect.EffectType.FLIGHT -> {
                    Material(
                        assetManager,
                        "Shaders/effect/openning/openning_01.j3md"
                    ).apply {
                        val direction = Vector2f(-0.1f, 0f)
                        val start = Vector2f(0.05f, 0f)
                        setVector2("direction", direction)
                        setVector2("start", start)
                        // The material name gets a suffix from StringUtils.getRandomString(5), and
                        // every branch repeats this naming.
                        name = "piecesEffect${StringUtils.getRandomString(5)}"
                    }
                }
                Effect.EffectType.RAIN -> {
                    Material(
                        assetManager,
                        "Shaders/effect/openning/Lightshow.j3md"
                    ).apply {
                        val direction = Vector2f(-0.1f, 0f)
                        val start = Vector2f(0.05f, 0f)
                        setVector2("direction", direction)
                        setVector2("start", start)
                        name = "piecesEffect${StringUtils.getRandomString(5)}"
                    }

                }
                Effect.EffectType.SNOW -> {
                    Material(
                        assetManager,
                        "Shaders/effect/openning/snow01.j3md"
                    ).apply {
                        val direction = Vector2f(-0.1f, 0f)
                        val start = Vector2f(0.05f, 0f)
                        setVector2("direction", direction)
                        setVector2("start", start)
                        setFloat("speed", 1.0f)
                        setFloat("density", 1.0f)
                        name = "piecesEffect${StringUtils.getRandomString(5)}"
                    }
                }
                Effect.EffectType.SOLAR_WIND -> {
                    Material(
                        assetManager,
                        "Shaders/effect/openning/solarwind.j3md"
                    ).apply {
                        val direction = Vector2f(-0.1f, 0f)
                        val start = Vector2f(0.05f, 0f)
                        setVector2("direction", direction)
                        setVector2("start", start)
                        setFloat("speed", 1.0f)
                        setFloat("density", 1.0f)
                        name = "piecesEffect${StringUtils.getRandomString(5)}"
                    }
                }
                Effect.EffectType.Universe_Within -> {
                    Material(
                        assetManager,
                        "Shaders/effect/xiuxian/words_effect.j3md"
                    ).apply {
                        val direction = Vector2f(-0.1f, 0f)
                        val start = Vector2f(0.05f, 0f)
                        setVector2("direction", direction)
                        setVector2("start", start)
                        setFloat("speed", 1.0f)
                        setFloat("density", 1.0f)

                        // A non-null manager that is not a AssetManager throws
                        // ClassCastException here. A null manager leaves the texture null, and
                        // that null is still passed to setTexture.
                        val textureWord = (assetManager as AssetManager?)?.loadTexture(
                            "Shaders/effect/xiuxian/words.jpg"
                        )
                        // Repeat wrap lets the shader sample outside 0..1 and tile the image. The
                        // ?. skips the call when loading gave no texture.
                        textureWord?.setWrap(Texture.WrapMode.Repeat)
                        setTexture("Texture", textureWord)
                        name = "piecesEffect${StringUtils.getRandomString(5)}"
                    }
                }
                Effect.EffectType.CAMERA_01 -> {
                    Material(
                        assetManager,
                        "Shaders/effect/camera_effect/desert_canyon.j3md"
                    ).apply {
                        val direction = Vector2f(-0.1f, 0f)
                        val start = Vector2f(0.05f, 0f)
                        setVector2("direction", direction)
                        setVector2("start", start)
                        setFloat("speed", 1.0f)
                        setFloat("density", 1.0f)

                        val textureWord = (assetManager as AssetManager?)?.loadTexture(
                            "Shaders/effect/camera_effect/01.png"
                        )

                        // The second texture uses the same cast and null handling as the first.
                        // The two images go to the Texture and Texture_2 parameters.
                        val texture2Word = (assetManager as AssetManager?)?.loadTexture(
                            "Shaders/effect/camera_effect/02.jpg"
                        )

                        textureWord?.setWrap(Texture.WrapMode.Repeat)
                        texture2Word?.setWrap(Texture.WrapMode.Repeat)
                        setTexture("Texture", textureWord)
                        setTexture("Texture_2", texture2Word)

                        name = "piecesEffect${StringUtils.getRandomString(5)}"
                    }
                }
                Effect.EffectType.Paint_streams -> {
                    Material(
                        assetManager,
                        "Shaders/effect/color/paint_streams.j3md"
                    ).apply {
                        setFloat("speed", 1.0f)
                        val textureWord = (assetManager as AssetManager?)?.loadTexture(
                            "Shaders/effect/camera_effect/01.png"
                        )

                        // Uses 01.png from the camera_effect folder as the first texture and pairs
                        // it with a noise image as Texture_2.
                        val texture2Word = (assetManager as AssetManager?)?.loadTexture(
                            "Shaders/effect/camera_effect/noise-x3-512.png"
                        )

                        textureWord?.setWrap(Texture.WrapMode.Repeat)
                        texture2Word?.setWrap(Texture.WrapMode.Repeat)
                        setTexture("Texture", textureWord)
                        setTexture("Texture_2", texture2Word)
                        name = "piecesEffect${StringUtils.getRandomString(5)}"
                    }
                }
                else -> {
                    // Any other effect type returns before a material, bucket or position is set.
                    // The geometry is left with only its mesh.
                    return
                }

            }
        geometry.apply {
            setMaterial(material)
            // The Translucent bucket puts the quad in jME's translucent render queue.
            // BatchHint.Never keeps batching from merging it into other geometry, so it stays a
            // separate spatial that the event can attach and detach.
            setQueueBucket(Bucket.Translucent)
            setBatchHint(BatchHint.Never)
            // A jME Quad starts at its lower-left corner. Shifting it by half its width and by -8
            // (half its 16-unit height) centers it on the origin in x and y. For 1920x1080, horX
            // is about -14.22. The z of -8 moves it eight units along negative z.
            val horX: Float = ration * 16f / -2f
            setLocalTranslation(horX, -8f, -8f)
        }
    }

    override fun initEvent(rootNode: Node?, animation: PiecesCinematic?, cinemaLens: CinemaLens) {
        // Needs initAssets to have run so the geometry has its material. The event lasts this
        // effect's totalTime, and the quad joins rootNode only when the event plays.
        glslEffectEvent = GlslEffectEvent(totalTime, geometry, rootNode)
        // The start time is relative to the lens. A lens starting at 10 with an effect startTime
        // of 2 schedules the event at 12.
        animation?.addEvent(glslEffectEvent, cinemaLens.startTime + startTime)
    }

    override fun refreshEvent(animation: PiecesCinematic?, cinemaLens: CinemaLens?) {
        // Clamps the duration to the lens length. A lens of 5 with an effect of 8 gives 5, while a
        // lens of 10 keeps 8. A null lens throws at the !!.
        if (cinemaLens!!.totalTime <= totalTime) {
            totalTime = cinemaLens.totalTime
        }
        // The event is removed, given the clamped duration, then added back at the lens-relative
        // start time.
        animation?.removeEvent(glslEffectEvent)
        glslEffectEvent.initialDuration = totalTime
        animation?.addEvent(glslEffectEvent, cinemaLens.startTime + startTime)
    }
}
