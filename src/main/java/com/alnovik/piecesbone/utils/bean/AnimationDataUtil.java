/*
 * Turns animation JSON text into AnimationData and back, and wraps it in Animation, PlayAnimation
 * or AnimationForMotionMapping objects. Every string loader goes through createAnimationData,
 * which reads the header fields and bone timelines. It then adds IK, slot, draw order and deform
 * timelines only when those sections are present and non-empty. When a wrapper also gets a
 * PlayAnimation, both hold the same AnimationData object, so a change made through either one is
 * seen by the other. saveToString writes only the AnimationData.
 */
package com.alnovik.piecesbone.utils.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alnovik.piecesbone.entity.Animation;
import com.alnovik.piecesbone.entity.AnimationData;
import com.alnovik.piecesbone.entity.AnimationForMotionMapping;
import com.alnovik.piecesbone.entity.BendConstraint;
import com.alnovik.piecesbone.entity.PlayAnimation;
import com.alnovik.piecesbone.entity.Skeleton;
import com.alnovik.piecesbone.entity.SkeletonRuntimeData;
import com.alnovik.piecesbone.entity.timeline.BoneTimline;
import com.alnovik.piecesbone.entity.timeline.DeformFrameData;
import com.alnovik.piecesbone.entity.timeline.DeformTimeline;
import com.alnovik.piecesbone.entity.timeline.DrawOrderTimeline;
import com.alnovik.piecesbone.entity.timeline.IkConstraintTimeline;
import com.alnovik.piecesbone.entity.timeline.RotateTimeline;
import com.alnovik.piecesbone.entity.timeline.ScaleTimeline;
import com.alnovik.piecesbone.entity.timeline.ShearTimeline;
import com.alnovik.piecesbone.entity.timeline.SlotTimeline;
import com.alnovik.piecesbone.entity.timeline.TranslateTimeline;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AnimationDataUtil
{
	private static final Logger logger = LoggerFactory.getLogger(AnimationDataUtil.class);

	/**
	 * Sets only the AnimationData and attaches no PlayAnimation; use the WithPlay variant when
	 * playback is needed.
	 */
	public static Animation createEditAnimationFromString(String animDataStr, Skeleton skeleton)
	{
		AnimationData animationData = createAnimationData(animDataStr, skeleton);
		Animation animation = new Animation();
		animation.setAnimationData(animationData);
		return animation;
	}

	/**
	 * Passes the same AnimationData reference to the new PlayAnimation instead of parsing the
	 * string a second time.
	 */
	public static Animation createEditAnimationFromStringWithPlay(String animDataStr, Skeleton skeleton)
	{
		Animation animation = createEditAnimationFromString(animDataStr, skeleton);
		PlayAnimation playAnimation = new PlayAnimation();
		playAnimation.setAnimationData(animation.getAnimationData());
		animation.setPlayAnimation(playAnimation);
		return animation;
	}

	/**
	 * NotWriteDefaultValue leaves out fields that hold their default value, such as a zero float.
	 * The loader reads a missing duration or version back as zero.
	 */
	public static String saveToString(Animation animation)
	{
		return JSON.toJSONString(animation.getAnimationData(), SerializerFeature.NotWriteDefaultValue);
	}

	public static String saveToString(AnimationForMotionMapping animation)
	{
		return JSON.toJSONString(animation.getAnimationData(), SerializerFeature.NotWriteDefaultValue);
	}

	public static PlayAnimation createPlayAnimationFromString(String animDataStr, Skeleton skeleton)
	{
		AnimationData animationData = createAnimationData(animDataStr, skeleton);
		PlayAnimation playAnimation = new PlayAnimation();
		playAnimation.setAnimationData(animationData);
		return playAnimation;
	}

	/**
	 * The skeleton is read only when a non-empty drawOrder array is present, where its runtime
	 * data is used to resolve the draw order.
	 */
	private static AnimationData createAnimationData(String animDataStr, Skeleton skeleton)
	{
		if (animDataStr == null) throw new IllegalArgumentException("animData cannot be null.");

		// A missing name gives null, and a missing d or version gives 0 through getFloatValue. The
		// text must hold a bones object, because getBoneAnimationMap iterates over its keys
		// directly.
		JSONObject jsonObject = JSON.parseObject(animDataStr);
		// 读取名字
		String name = jsonObject.getString("name");
		// 读取动画长度
		float d = jsonObject.getFloatValue("d");
		// 读取版本号
		float version = jsonObject.getFloatValue("version");
		// 读取骨骼动画
		Map<String, Map<String, BoneTimline>> boneMap = getBoneAnimationMap(jsonObject);
		// 读取弯曲约束
		Map<String, List<BendConstraint>> bends = new HashMap<>();
		// When bends is absent, the field is still set, to an empty map rather than null.
		if (jsonObject.containsKey("bends")) bends = JSON.parseObject(jsonObject.getString("bends"), new TypeReference<Map<String, List<BendConstraint>>>(){});
		PlayAnimation playAnimation = new PlayAnimation();
		AnimationData animationData = new AnimationData();
		animationData.setName(name);
		animationData.setBones(boneMap);
		animationData.setBends(bends);
		animationData.setDuration(d);
		animationData.setVersion(version);

		// edit开始
		if (jsonObject.get("ik") != null)
		{
			// The four optional sections follow one rule: a missing or empty section skips its
			// setter, so that AnimationData field keeps whatever value construction gave it.
			JSONObject ikJobject = jsonObject.getJSONObject("ik");
			if (!ikJobject.isEmpty())
			{
				Map<String, IkConstraintTimeline> ikMap = getIkMap(ikJobject);
				animationData.setIkConstraintTimelines(ikMap);
			}
		}
		if (jsonObject.get("slots") != null)
		{
			JSONObject slotsJson = jsonObject.getJSONObject("slots");
			if (!slotsJson.isEmpty())
			{
				Map<String, SlotTimeline> slotsAnimationMap = getSlotMap(slotsJson);
				animationData.setSlotTimelineMap(slotsAnimationMap);
			}
		}
		if (jsonObject.get(PiecesAnimationTypeKeys.DRAW_ORDER) != null)
		{
			JSONArray drawOrderJArray = jsonObject.getJSONArray(PiecesAnimationTypeKeys.DRAW_ORDER);
			if (!drawOrderJArray.isEmpty())
			{
				DrawOrderTimeline drawOrderTimeline = getDrawOrder(drawOrderJArray, skeleton.getSkeletonRuntimeData());
				animationData.setDrawOrderTimeline(drawOrderTimeline);
			}
		}
		if (jsonObject.get(PiecesAnimationTypeKeys.DEFORMS) != null)
		{
			JSONObject deformsJson = jsonObject.getJSONObject(PiecesAnimationTypeKeys.DEFORMS);
			if (!deformsJson.isEmpty())
			{
				DeformTimeline deformTimeline = getDeformTimeline(deformsJson);
				animationData.setDeformTimeline(deformTimeline);
			}
		}
		// edit结束
		return animationData;
	}

	/**
	 * Reads only the default entry of the deforms object. If that entry is missing, this returns
	 * null and the caller stores null as the deform timeline.
	 */
	private static DeformTimeline getDeformTimeline(JSONObject deformJson) {
		JSONObject defaultJson = deformJson.getJSONObject("default");
		if (defaultJson == null) return null;
		DeformTimeline deformTimeline = new DeformTimeline();
		// Round-trips the object through a JSON string so fastjson can bind it to a two-level
		// string-keyed map whose leaves are lists of DeformFrameData.
		Map<String, Map<String, List<DeformFrameData>>> deformData = JSON.parseObject(defaultJson.toJSONString(), new TypeReference<Map<String, Map<String, List<DeformFrameData>> >>(){});
		deformTimeline.setDeformData(deformData);
		// Runs only after setDeformData has stored the parsed data.
		deformTimeline.installRuntimeData();
		return deformTimeline;
	}

	private static DrawOrderTimeline getDrawOrder(JSONArray jArray, SkeletonRuntimeData skeletonData)
	{
		return DrawOrderTimeline.parse(jArray, skeletonData);
	}

	/**
	 * A slot is kept only if its value is an object with a non-empty attachment array; any other
	 * keys in the slot object are not read.
	 */
	private static Map<String, SlotTimeline> getSlotMap(JSONObject slotsJson)
	{
		Map<String, SlotTimeline> map = new HashMap<>();
		for (String key : slotsJson.keySet())
		{
			JSONObject slotJson = slotsJson.getJSONObject(key);
			if (slotJson == null) continue;

			JSONArray attachmentJa = slotJson.getJSONArray("attachment");
			if (attachmentJa != null && !attachmentJa.isEmpty())
			{
				SlotTimeline parse = SlotTimeline.parse(attachmentJa);
				map.put(key, parse);
			}
		}
		return map;
	}

	/**
	 * Each IK entry must be an object; its l string goes to IkConstraintTimeline.parse, and the
	 * entry key is kept as the map key.
	 */
	private static Map<String, IkConstraintTimeline> getIkMap(JSONObject ikJobject)
	{
		Map<String, IkConstraintTimeline> ikMap = new HashMap<>();
		for (String key : ikJobject.keySet())
		{
			IkConstraintTimeline ikTimeline = IkConstraintTimeline.parse(ikJobject.getJSONObject(key).getString("l"));
			ikMap.put(key, ikTimeline);
		}
		return ikMap;
	}

	/**
	 * Maps each bone name to its timelines under the keys r, s, t or sh, each parsed from the
	 * entry's l string. Other keys are skipped, but the bone still gets a map, possibly an empty
	 * one. For example, arm with keys r and x yields arm mapped to a map holding only r.
	 */
	private static Map<String, Map<String, BoneTimline>> getBoneAnimationMap(JSONObject jsonObject)
	{
		JSONObject bonesJson = jsonObject.getJSONObject("bones");
		Map<String, Map<String, BoneTimline>> boneMap = new HashMap<>();
		for (String key : bonesJson.keySet())
		{
			JSONObject boneJson = bonesJson.getJSONObject(key);
			Map<String, BoneTimline> boneTimlineMap = new HashMap<>();
			for (String key2 : boneJson.keySet())
			{
				if ("r".equals(key2))
					boneTimlineMap.put(key2, RotateTimeline.parse(boneJson.getJSONObject(key2).getString("l")));
				else if ("s".equals(key2))
					boneTimlineMap.put(key2, ScaleTimeline.parse(boneJson.getJSONObject(key2).getString("l")));
				else if ("t".equals(key2))
					boneTimlineMap.put(key2, TranslateTimeline.parse(boneJson.getJSONObject(key2).getString("l")));
				else if ("sh".equals(key2))
					boneTimlineMap.put(key2, ShearTimeline.parse(boneJson.getJSONObject(key2).getString("l")));
			}
			boneMap.put(key, boneTimlineMap);
		}
		return boneMap;
	}

	/**
	 * Sets only the name and empty bone and IK maps; duration, version and the other timelines are
	 * not set.
	 */
	public static Animation createEmptyAnimation(String name) {
		AnimationData animationData = new AnimationData();
		animationData.setName(name);
		animationData.setBones(new HashMap<>());
		animationData.setIkConstraintTimelines(new HashMap<>());
		Animation animation = new Animation();
		animation.setAnimationData(animationData);
		return animation;
	}

	/**
	 * The PlayAnimation shares this Animation's AnimationData object.
	 */
	public static Animation createEmptyAnimationWithPlay(String name) {
		Animation animation = createEmptyAnimation(name);
		PlayAnimation playAnimation = new PlayAnimation();
		playAnimation.setAnimationData(animation.getAnimationData());
		animation.setPlayAnimation(playAnimation);
		return animation;
	}

	/**
	 * Repeats createEmptyAnimation's setup for the motion-mapping wrapper, then attaches a
	 * PlayAnimation that shares the same AnimationData.
	 */
	public static AnimationForMotionMapping createEmptyAnimationForMotionMappingAnimationWithPlay(String animationName) {
		AnimationData animationData = new AnimationData();
		animationData.setName(animationName);
		animationData.setBones(new HashMap<>());
		animationData.setIkConstraintTimelines(new HashMap<>());
		AnimationForMotionMapping animation = new AnimationForMotionMapping();
		animation.setAnimationData(animationData);
		PlayAnimation playAnimation = new PlayAnimation();
		playAnimation.setAnimationData(animation.getAnimationData());
		animation.setPlayAnimation(playAnimation);
		return animation;
	}
}
