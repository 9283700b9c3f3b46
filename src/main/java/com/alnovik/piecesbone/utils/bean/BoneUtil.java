/*
 * Creates a new Bone from another bone's id, parent id and length, plus the position, scale, angle
 * and transform mode held in its BoneData.
 */
package com.alnovik.piecesbone.utils.bean;

import com.alnovik.piecesbone.entity.Bone;
import com.alnovik.piecesbone.entity.BoneData;

public class BoneUtil
{

	public static Bone copyRefresh(Bone otherBone) {
		BoneData otherBoneData = otherBone.boneData;
		return new Bone(otherBone.getId(), otherBone.getParentId(), otherBoneData.x, otherBoneData.y, otherBoneData.scaleX,
				otherBoneData.scaleY, otherBoneData.angle, otherBone.getLength(), otherBoneData.getTransformMode());
	}
}
