/*
 * Resolves the deform array a mesh uses at the current time from a pair of keyframes.
 * installIfNeed first gives each frame a full-length deform, built once and cached on the frame;
 * compute then copies the single present frame, or blends both linearly, into the pair's own
 * buffer. Weighted meshes (non-empty bones) store x, y and weight per vertex, so their deform
 * keeps two-thirds of the vertex length and holds offsets only, while unweighted deforms hold
 * absolute positions.
 */
package com.alnovik.piecesbone.render.timeline.compute;

import com.alnovik.piecesbone.entity.Mesh;
import com.alnovik.piecesbone.render.timeline.bean.RuntimeDeformFrameData;
import com.alnovik.piecesbone.render.timeline.bean.RuntimeDeformFrameDataPair;
import com.alnovik.piecesbone.utils.ArrayUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DeformTimelineComputeUtil.compute the current deform data
 */
public class DeformTimelineComputeUtil {

	private static final Logger logger = LoggerFactory.getLogger(DeformTimelineComputeUtil.class);


	public static void compute(RuntimeDeformFrameDataPair frameDataPair, Mesh mesh) {
		// Both frames must carry a deform before any of them is read below.
		if (frameDataPair.getFrom() != null) {
			installIfNeed(frameDataPair.getFrom(), mesh);
		}
		if (frameDataPair.getTo() != null) {
			installIfNeed(frameDataPair.getTo(), mesh);
		}
		//weighted meshes store x,y,weight per vertex, the deform keeps only x,y
		int[] mbones = mesh.getBones();
		boolean hasBone = ArrayUtil.isNotEmpty(mbones);
		float[] mverts = mesh.getVertices();
		int verLen = mverts.length;
		// A weighted mesh with 4 vertices has 12 floats, giving 12 / 3 * 2 = 8 deform values.
		if (hasBone) {
			verLen = verLen / 3 * 2;
		}
		float[] deform = null;
		// The buffer is created on the first call and reused afterwards;
		// VerticesAnimationTimelineRender reads it back through getDeform.
		if (frameDataPair.getDeform() == null) {
			deform = new float[verLen];
			frameDataPair.setDeform(deform);
		} else {
			deform = frameDataPair.getDeform();
		}
		//linear interpolation
		if (frameDataPair.getFrom() == null) {
			// With both frames null the buffer is left unchanged, all zeros on the first call.
			if (frameDataPair.getTo() != null) {
				//to
				float[] dfd = frameDataPair.getTo().getDeform();
				for (int i = 0; i < verLen; i++) {
					deform[i] = dfd[i];
				}
			}
		} else if (frameDataPair.getTo() == null) {
			//from
			RuntimeDeformFrameData from = frameDataPair.getFrom();
			if (from != null) {
				float[] dfd = from.getDeform();
				for (int i = 0; i < verLen; i++) {
					deform[i] = dfd[i];
				}
			}
		} else {
			RuntimeDeformFrameData from = frameDataPair.getFrom();
			RuntimeDeformFrameData to = frameDataPair.getTo();
			float[] dfdFrom = from.getDeform();
			float[] dfdTo = to.getDeform();
			//line interpolation
			float rate = (frameDataPair.getRelativeTime() - from.getTime()) / (to.getTime() - from.getTime());
			// Unweighted frame deforms hold absolute positions, so the mesh vertices are
			// subtracted to turn the blend into an offset.
			if (!hasBone) {
				float[] mVertices = mesh.getVertices();
				for (int i = 0; i < verLen; i++) {
					float vfrom = dfdFrom[i];
					float vertv = vfrom + (dfdTo[i] - vfrom) * rate - mVertices[i];
					deform[i] = deform[i] + vertv;
				}
			} else {
				for (int i = 0; i < verLen; i++) {
					float vfrom = dfdFrom[i];
					deform[i] = deform[i] + vfrom + (dfdTo[i] - vfrom) * rate;
				}
			}

			// With from at time 0.2, to at 0.6 and relative time 0.3, rate = 0.1 / 0.4 = 0.25, so
			// each value is a quarter of the way from the from value to the to value.
			for (int i = 0; i < verLen; i++) {
				float vfrom = dfdFrom[i];
				deform[i] = vfrom + (dfdTo[i] - vfrom) * rate;
			}
		}
	}


	/**
	 * initDeformData RuntimeDeformFrameData
	 *
	 * @param d    RuntimeDeformFrameData
	 * @param mesh mesh which take the deform
	 */
	private static void installIfNeed(RuntimeDeformFrameData d, Mesh mesh) {
		// Runs only once per frame; later calls reuse the cached deform.
		if (d.getDeform() == null) {
			boolean hasBone = ArrayUtil.isNotEmpty(mesh.getBones());
			float[] mVertices = mesh.getVertices();
			int dVerLen = 0;
			if (hasBone) {
				dVerLen = mVertices.length / 3 * 2;
			} else {
				dVerLen = mVertices.length;
			}
			int fVerLen = ArrayUtil.lengthOf(d.getVertices());
			float[] itslf;
			// A frame without vertices leaves the mesh shape unchanged; the unweighted case shares
			// the mesh's own vertex array instead of copying it.
			if (fVerLen == 0) {
				//no deform data,this datePair do not change the default vertex data.
				if (hasBone) {
					//weighted meshes get a zero offset
					itslf = new float[dVerLen];
				} else {
					//unweighted meshes use the mesh vertices themselves
					itslf = mVertices;
				}
			} else {

				//copy the frame vertices to their offset
				float[] ftrv = d.getVertices();
				itslf = new float[dVerLen];
				// Frame values start at the frame offset, so offset 2 with 4 values fills indexes
				// 2 to 5; offset plus length must not exceed dVerLen.
				for (int i = d.getOffset(), frameIndex = 0, end = i + fVerLen; i < end; i++, frameIndex++) {
					itslf[i] = ftrv[frameIndex];
				}
				// Only unweighted deforms get the mesh vertices added, since computeForBindBone
				// uses them directly as local positions, whereas weighted deforms are added to the
				// vertex x, y later.
				if (!hasBone) {
					for (int i = 0; i < dVerLen; i++) {
						itslf[i] += mVertices[i];
					}
				}
			}
			d.setDeform(itslf);
		}
	}
}
