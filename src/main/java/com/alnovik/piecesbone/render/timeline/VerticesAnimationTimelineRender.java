package com.alnovik.piecesbone.render.timeline;

import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.Mesh;
import com.alnovik.piecesbone.entity.RuntimeSlot;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.render.timeline.bean.RuntimeDeformFrameDataPair;
import com.alnovik.piecesbone.render.timeline.compute.DeformTimelineComputeUtil;
import com.alnovik.piecesbone.utils.ArrayUtil;
import com.alnovik.piecesbone.utils.SpineUtils;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VerticesAnimationTimelineRender {

    private static final Logger logger = LoggerFactory.getLogger(VerticesAnimationTimelineRender.class);


    /**
     * computes the world vertices of a mesh, including deform animation
     *
     * @param mesh         mesh  in binary
     * @param worldVertex  the result vertex data
     * @param boneMap      Map<String,Bone>
     * @param slotBone     the bone which the slot belongs to
     * @param mainAnimName timeline name
     * @param skeleton     skeleton
     * @param step         result vertex data index=local vertexData index *step
     * @param parentScaleX parent scale x
     * @param parentScaleY parent scale y
     * @param runtimeSlot  slot holding the deform frame data
     */
    public static void compute(Mesh mesh, float[] worldVertex,
                               Map<String, Bone> boneMap,
                               Bone slotBone,
                               String mainAnimName,
                               Skeleton skeleton, int step, float parentScaleX, float parentScaleY, RuntimeSlot runtimeSlot) {
        //bone local vertex data
        float[] vertices = mesh.getVertices();
        // Weighted meshes store, per vertex, a bone count followed by that many bone indices.
        // Vertices then hold x, y, weight for each of those influences.
        int[] weights = mesh.getBones();
        //deform data if has
        float[] doform = null;
        RuntimeDeformFrameDataPair runtimeDeformFrameDataPair = runtimeSlot.queryDeformFrameData(mainAnimName);
        if (runtimeDeformFrameDataPair == null) {
            doform = null;
        } else {
            // This call is what fills the pair's deform, so it must run before getDeform is read.
            DeformTimelineComputeUtil.compute(runtimeDeformFrameDataPair, mesh);
            doform = runtimeDeformFrameDataPair.getDeform();
        }
        // No bone weights means every vertex follows the slot bone alone. Deform values are then
        // absolute positions that replace the mesh vertices.
        if (ArrayUtil.isEmpty(weights)) {
            if (ArrayUtil.isNotEmpty(doform)) {
                computeForBindBone(doform, mesh, worldVertex, slotBone, skeleton, step, parentScaleX, parentScaleY);
            } else {
                computeForBindBone(vertices, mesh, worldVertex, slotBone, skeleton, step, parentScaleX, parentScaleY);
            }
        } else {
            // Example: worldVerticesLength 8 gives 4 vertices. With step 5, point is 20 and x
            // lands at 0, 5, 10, 15, with y in the slot after each.
            int sCount = mesh.getWorldVerticesLength() >> 1;
            int point = step * sCount;
            int v = 0;
            int b = 0;
            int f = 0;
            int outIndex = 0;
            //mul bone matrix
            if (ArrayUtil.isEmpty(doform)) {
                while (outIndex < point) {
                    // Example: weights {2, 3, 7, ...} means this vertex is driven by bones 3 and
                    // 7, and b ends on the next vertex's count.
                    int wn = weights[b++];
                    int nn = wn + b;
                    float wx = 0;
                    float wy = 0;

                    for (; b < nn; b++) {
                        // Bones are keyed by their index as a string. A missing key gives null,
                        // and the next bone call throws.
                        Bone bone = boneMap.get(String.valueOf(weights[b]));
                        // x,y,weight
                        float vx = vertices[v], vy = vertices[v + 1], weight = vertices[v + 2];
                        v += 3;
                        //bone transform. one formula with 4*bone*4 length martix is:
                        //vox=(matrix[1]*vx+matrix[3]*vy+matrix[5])
                        //voy=(matrix[2]*vx+matrix[4]*vy+matrix[6])
                        float wAngle = bone.getWorldAngle();
                        float bsx = bone.getwScaleX();
                        float bsy = bone.getwScaleY();
                        // The y axis is the x axis turned 90 degrees, and each axis takes its own
                        // shear, so shear skews the axes apart.
                        float ybAngle = wAngle + 90 + bone.getShearY();
                        float m1 = 1 * parentScaleX * SpineUtils.cosDeg(wAngle + bone.getShearX()) * bsx;
                        float m2 = 1 * parentScaleY * SpineUtils.cosDeg(ybAngle) * bsy;
                        float m4 = 1 * parentScaleX * SpineUtils.sinDeg(wAngle + bone.getShearX()) * bsx;
                        float m5 = 1 * parentScaleY * SpineUtils.sinDeg(ybAngle) * bsy;
                        float m6 = bone.getWorldx();
                        float m7 = bone.getWorldy();
                        // Each influence adds its transformed point scaled by its weight,
                        // translation included, so the result is a weighted blend over the bones.
                        wx += (m1 * vx + m2 * vy + m6) * weight;
                        wy += (m4 * vx + m5 * vy + m7) * weight;
                    }
                    //worldVertex is continuous
                    worldVertex[outIndex] = wx;
                    worldVertex[outIndex + 1] = wy;
                    // worldVertex is strided by step, so it needs at least point - step + 2
                    // entries. Example: point 20, step 5 needs 17.
                    outIndex += step;
                }
            } else {
                while (outIndex < point) {
                    int wn = weights[b++];
                    int nn = wn + b;
                    float wx = 0;
                    float wy = 0;
                    for (; b < nn; b++) {
                        Bone bone = boneMap.get(String.valueOf(weights[b]));
                        // The deform has two entries per influence, so f advances by 2 while v
                        // advances by 3. Offsets are added before the bone transform.
                        float vx = vertices[v] + doform[f];
                        float vy = vertices[v + 1] + doform[f + 1];
                        float weight = vertices[v + 2];
                        v += 3;
                        f += 2;
                        float wAngle = bone.getWorldAngle();
                        float bsx = bone.getwScaleX();
                        float bsy = bone.getwScaleY();
                        float ybAngle = wAngle + 90 + bone.getShearY();
                        float m1 = 1 * parentScaleX * SpineUtils.cosDeg(wAngle + bone.getShearX()) * bsx;
                        float m2 = 1 * parentScaleY * SpineUtils.cosDeg(ybAngle) * bsy;
                        float m4 = 1 * parentScaleX * SpineUtils.sinDeg(wAngle + bone.getShearX()) * bsx;
                        float m5 = 1 * parentScaleY * SpineUtils.sinDeg(ybAngle) * bsy;
                        float m6 = bone.getWorldx();
                        float m7 = bone.getWorldy();
                        wx += (m1 * vx + m2 * vy + m6) * weight;
                        wy += (m4 * vx + m5 * vy + m7) * weight;
                    }
                    worldVertex[outIndex] = wx;
                    worldVertex[outIndex + 1] = wy;
                    outIndex += step;
                }
            }

        }
    }

    /**
     * compute for bone binded slot
     *
     * @param outVertex    local vertex value
     * @param mesh         mesh
     * @param worldVertex  out vertex
     * @param slotBone     slot belong bone
     * @param skeleton     skeleton
     * @param step         result vertex index=local vertex index *step
     * @param parentScaleX parent scale x
     * @param parentScaleY parent scale y
     */
    private static void computeForBindBone(float[] outVertex, Mesh mesh, float[] worldVertex, Bone slotBone, Skeleton skeleton, int step, float parentScaleX, float parentScaleY) {
        //bone world x
        float wx = slotBone.getWorldx();
        //bone world y
        float wy = slotBone.getWorldy();
        //bone world angle
        float wAngle = slotBone.getWorldAngle();
        //local vertexData size=mesh.getWorldVerticesLength() >> 1
        int sCount = mesh.getWorldVerticesLength() >> 1;
        // Same stride as the weighted path: one x, y pair every step, for sCount vertices.
        int point = sCount * step;
        float bsx = slotBone.getwScaleX();
        float bsy = slotBone.getwScaleY();
        float ybAngle = 90 + wAngle + slotBone.getShearY();
        //matrix of x
        float m1 = 1 * parentScaleX * SpineUtils.cosDeg(slotBone.getShearX() + wAngle) * bsx;
        //matrix of x
        float m2 = 1 * parentScaleY * SpineUtils.cosDeg(ybAngle) * bsy;
        //matrix of y
        float m4 = 1 * parentScaleX * SpineUtils.sinDeg(wAngle + slotBone.getShearX()) * bsx;
        //matrix of y
        float m5 = 1 * parentScaleY * SpineUtils.sinDeg(ybAngle) * bsy;
        //iterator vertexData
        int index = 0;
        //fill the result vertexData
        for (int activeVertexIndex = 0; activeVertexIndex < point; activeVertexIndex += step) {
            // outVertex is read densely, two floats per vertex, so it needs at least 2 * sCount
            // entries.
            float x = outVertex[index], y = outVertex[index + 1];
            index += 2;
            //world pos
            worldVertex[activeVertexIndex] = m1 * x + m2 * y + wx;
            worldVertex[activeVertexIndex + 1] = m4 * x + m5 * y + wy;
        }
    }
}
