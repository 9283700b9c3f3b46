/*
 * Prepares a MeshDrawValue for bitmap mesh drawing from parsed mesh data. It builds a Paint whose
 * shader is the bitmap, clamped at its edges, and converts the mesh's normalized UVs into pixel
 * texture coordinates. The vertex buffer starts as a copy of those coordinates, and
 * MeshComputeUtil later overwrites it each frame.
 */
package com.alnedex.android.play.stage.draw.huochairen.support

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Paint
import android.graphics.Shader

import com.alnedex.android.play.stage.draw.bitmap.BitmapVerticesParam
import com.alnedex.android.play.stage.draw.huochairen.bean.MeshDrawValue
import com.alnovik.piecesbone.entity.MeshData
import com.alnovik.piecesbone.utils.bean.MeshUtil

class MeshDrawValueInstaller {

    companion object {

        // 安装Mesh数据, 核发图片区域作为Paint, 准备attachment必要数据
        fun install(meshDrawValue: MeshDrawValue, meshData: MeshData, bitmap: Bitmap) {

            // uv(0/1), triangles index, width, height,
            val temMesh = MeshUtil.parseMesh(meshData)

            val targetPaint = Paint()
            val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)

            targetPaint.setShader(shader)
            meshDrawValue.paint = targetPaint

            // uv -> texture
            val param = BitmapVerticesParam()
            val texs = FloatArray(temMesh.uvs.size)
            // UVs are interleaved u,v pairs scaled by the mesh size. For example, uv (0.5, 0.25)
            // on a 200x100 mesh becomes texture (100, 25).
            for (i in 0 until temMesh.uvs.size / 2) {
                texs[i * 2] = temMesh.uvs[i * 2] * temMesh.width
                texs[i * 2 + 1] = temMesh.uvs[i * 2 + 1] * temMesh.height
            }
            param.texs = texs
            param.texOffset = 0
            // verts is a separate copy, so the per-frame vertex writes in MeshComputeUtil never
            // alter texs.
            param.verts = texs.copyOf(texs.size)
            param.vertOffset = 0
            // vertexCount is the float count of verts, not the number of vertices.
            param.vertexCount = param.verts.size
            param.indices = temMesh.triangles
            param.indexOffset = 0
            param.indexCount = temMesh.triangles.size

            meshDrawValue.param = param
            meshDrawValue.mesh = temMesh
        }
    }

}
