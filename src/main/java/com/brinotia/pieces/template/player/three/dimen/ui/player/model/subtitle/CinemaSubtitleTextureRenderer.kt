/*
 * Turns Android bitmaps into a textured jME quad and keeps that one quad and its unshaded material
 * across calls, swapping only the texture and mesh on each render. render creates the material and
 * geometry on first use and then attaches the geometry to the node last given to attachTo. hide
 * culls the quad while it stays in the scene graph, detach removes it from its parent, and cleanup
 * also drops the cached geometry and material so the next render builds new ones.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle

import android.graphics.Bitmap

import com.jme3.material.Material
import com.jme3.math.Vector3f
import com.jme3.scene.Geometry
import com.jme3.scene.Node
import com.jme3.scene.shape.Quad
import com.jme3.texture.Image
import com.jme3.texture.Texture
import com.jme3.texture.Texture2D
import com.jme3.texture.image.ColorSpace
import com.jme3.material.RenderState.BlendMode
import com.jme3.util.BufferUtils
import com.jme3.scene.Spatial.CullHint
import com.jme3.renderer.queue.RenderQueue.Bucket
import com.jme3.asset.AssetManager

import java.nio.Buffer

internal class CinemaSubtitleTextureRenderer(
    private val assetManager: AssetManager,
    private val geometryName: String,
) {
    private var geometry: Geometry? = null
    private var material: Material? = null
    /**
     * Node from attachTo; render reattaches the quad to it after every upload, and a null node
     * leaves the quad where it is.
     */
    private var parentNode: Node? = null

    fun attachTo(root: Node?) {
        parentNode = root
        geometry?.let { currentGeometry ->
            if (root != null && currentGeometry.parent !== root) {
                currentGeometry.removeFromParent()
                root.attachChild(currentGeometry)
            }
        }
    }

    fun cleanup() {
        detach()
        geometry = null
        material = null
        parentNode = null
    }

    fun detach() {
        geometry?.removeFromParent()
    }

    /**
     * The geometry stays attached. render sets CullHint.Never to show it again.
     */
    fun hide() {
        geometry?.cullHint = CullHint.Always
    }

    fun render(
        bitmap: Bitmap,
        bucket: Bucket,
        localTranslation: Vector3f,
    ): Geometry {
        val texture = createTextureFromBitmap(bitmap)
        // Built once: alpha blending lets transparent bitmap pixels show the scene, and with depth
        // test and depth write off, scene geometry never hides the text and the text writes no
        // depth.
        val currentMaterial = material ?: Material(
            assetManager,
            "Common/MatDefs/Misc/Unshaded.j3md"
        ).also { createdMaterial ->
            createdMaterial.additionalRenderState.blendMode = BlendMode.Alpha
            createdMaterial.additionalRenderState.setDepthTest(false)
            createdMaterial.additionalRenderState.setDepthWrite(false)
            material = createdMaterial
        }
        currentMaterial.setTexture("ColorMap", texture)

        val currentGeometry = geometry ?: Geometry(
            geometryName,
            Quad(bitmap.width.toFloat(), bitmap.height.toFloat()),
        ).also { createdGeometry ->
            createdGeometry.material = currentMaterial
            geometry = createdGeometry
        }
        // The mesh is rebuilt each call because the bitmap size can change; a jME quad spans
        // 0..width and 0..height from its local origin, so localTranslation places its bottom-left
        // corner.
        currentGeometry.setMesh(Quad(bitmap.width.toFloat(), bitmap.height.toFloat()))
        currentGeometry.material = currentMaterial
        currentGeometry.queueBucket = bucket
        // Undoes hide.
        currentGeometry.cullHint = CullHint.Never
        currentGeometry.localTranslation = localTranslation
        // Refreshes the bounds after the mesh and position change so culling uses the new size.
        currentGeometry.updateModelBound()

        attachTo(parentNode)
        return currentGeometry
    }

    /**
     * Moves an existing quad without a new texture; does nothing before the first render.
     */
    fun updateLocalTranslation(localTranslation: Vector3f) {
        geometry?.let { currentGeometry ->
            currentGeometry.localTranslation = localTranslation
            currentGeometry.updateModelBound()
        }
    }

    companion object {
        fun createTextureFromBitmap(bitmap: Bitmap): Texture2D {
            // Four bytes per pixel for RGBA8; a 1613x68 bitmap needs 438736 bytes.
            val buffer = BufferUtils.createByteBuffer(
                bitmap.width * bitmap.height * 4
            )
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)

            // Rows are written bottom-up and ARGB pixels are repacked as RGBA.
            for (y in bitmap.height - 1 downTo 0) {
                // Bottom-up because jME textures put the first row at the bottom, which keeps the
                // text upright on the quad.
                val rowOffset = y * bitmap.width
                for (x in 0 until bitmap.width) {
                    val pixel = pixels[rowOffset + x]
                    buffer.put(((pixel shr 16) and 0xFF).toByte())
                    buffer.put(((pixel shr 8) and 0xFF).toByte())
                    buffer.put((pixel and 0xFF).toByte())
                    buffer.put(((pixel shr 24) and 0xFF).toByte())
                }
            }

            (buffer as Buffer).flip()
            // The flip above sets the limit to the bytes written and rewinds, so the image reads
            // the whole buffer from the start.
            val textureImage = Image(
                Image.Format.RGBA8,
                bitmap.width,
                bitmap.height,
                buffer,
                ColorSpace.sRGB,
            )
            // Bilinear filtering without mipmaps, so no mip chain is needed for this texture.
            return Texture2D(textureImage).apply {
                minFilter = Texture.MinFilter.BilinearNoMipMaps
                magFilter = Texture.MagFilter.Bilinear
            }
        }
    }
}
