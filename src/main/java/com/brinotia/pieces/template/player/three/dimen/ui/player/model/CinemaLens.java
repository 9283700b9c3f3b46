/*
 * Holds one shot on a 3D cinematic timeline: its scene, roles, props, camera, lights, effects and
 * subtitles, placed at startTime and lasting totalTime, with child items timed from the shot's own
 * start. initEvent registers every part's events on a PiecesCinematic. refreshAllEvent
 * re-registers them after times change and trims parts that run past totalTime. cleanUpEvent only
 * removes events, while cleanup also releases the parts and empties their collections. The add
 * methods place each new item after the last existing one and clamp it to the time left, and
 * effects sit in rows whose time windows do not overlap.
 */
package com.brinotia.pieces.template.player.three.dimen.ui.player.model;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.jme3.math.Transform;
import com.jme3.renderer.Camera;
import com.jme3.scene.Node;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.AnimBase;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.CinemaLensEvent;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.PiecesCinematic;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.Effect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.GlslEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.MaskEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.effect.ParticleEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.utils.OverLapUtil;
import com.callevex.android.inner.ListUtil;
import com.jme3.asset.AssetManager;
import com.callevex.android.inner.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 一个镜头：包含类型（正常/转场）、场景、角色、道具、相机、灯光、特效和字幕，
 * 各元素按时间轴（startTime、totalTime）排布。
 */

public class CinemaLens {
	/**
	 * Lens length used by the two constructors that take no duration; addCameraEffect reads its
	 * times in the same unit, capping follow-on effects at 5 seconds.
	 */
	public static final float DEFAULT_TIMES = 3f;
	private static final Logger log = LoggerFactory.getLogger("CinemaLens");

	/**
	 * Both kinds get camera, effect and lens events in initEvent; only Normal lenses also register
	 * role, prop, subtitle and scene background events there.
	 */
	public enum TYPE {
		Normal,  // 正常动画视频
		Transition // 转场镜头
	}

	/**
	 * Not set by any constructor or clone method shown, so new and cloned lenses start as Normal.
	 */
	private TYPE type = TYPE.Normal;

	/**
	 * 添加角色、添加道具
	 */
	private Map<String,Role3D> addedRoleMap;// 所有角色模型数据
	/**
	 * Both maps are keyed by getRoleName() of the added object, so adding another object under the
	 * same name replaces the earlier entry.
	 */
	private Map<String,Prop3D> addedPropMap;// 所有道具模型数据

	/**
	 * 镜头的场景背景
	 */
	private Scene3D scene3D;

	/**
	 * 转场的时候，左边的镜头和右边镜头
	 */
	private Transition transition;
    /**
     * 灯光配置
     */
    private LightData lightData;
    /**
     * 相机配置，有镜头特效时不使用它的默认相机事件
     */
    private CameraData cameraData;


	/**
	 * 镜头特效
	 */
	private List<CameraEffect> cameraEffectList;

	/**
	 * 特效按行存放，同一行内的特效时间不重叠
	 */
	private List<List<Effect>> effectListNew;

    /**
     * ---------------不需要保存本地------------------------
     */
	@JSONField(serialize = false,deserialize = false)
	private CinemaLensEvent cinemaLensEvent;
	/**
	 * Runtime-only objects kept out of fastjson; cinemaLensEvent is created once in initEvent,
	 * re-added by refreshCinemaLensEvent and set to null by cleanup.
	 */
	@JSONField(serialize = false,deserialize = false)
	private Node cinemaLensRootNode;


	/**
	 * Passed to CameraData when it is built and on every cameraData.refreshEvent call.
	 */
	private int index; // 镜头的索引
	private float totalTime;// 时间轴 总时间长度
	/**
	 * The lens's place on the whole cinematic; roles' animations, subtitles and camera effects are
	 * timed from 0 inside the lens and checked against totalTime.
	 */
	private float startTime;// 时间轴 起始时间

	/**
	 * Kept in play order: addSubTitle starts each new subtitle at the previous one's end time.
	 */
	private List<SubTitles> subTitlesList; // 字幕集合
	private String voiceType; // 声音类型
	/**
	 * 构造一个默认的 CinemaLens
	 */
	public CinemaLens() {
		// Leaves index 0 and the role map, prop map and subtitle list null. They stay null until
		// set, or until addRole, addProp or addSubTitle create them.
		lightData = new LightData();
		// index still holds its default 0 here, so the camera data is built for index 0.
		cameraData=new CameraData(index);
	}

	public CinemaLens(int index, float startTime){
		// Shadow mapping is turned on by default.
		this(index, DEFAULT_TIMES,startTime,true);
	}
	public CinemaLens(int index, float startTime,boolean shadowMappingOn){
		this(index, DEFAULT_TIMES,startTime,shadowMappingOn);
	}
	/**
	 * Only this constructor fills all collections and sets the light's shadow flag; the shorter
	 * ones route here.
	 */
	public CinemaLens(int index,float totalTime,float startTime,boolean shadowMappingOn){
		this.index=index;
		this.totalTime=totalTime;
		this.startTime=startTime;
		cameraData=new CameraData(index);
		lightData = new LightData();
		lightData.setShadowOn(shadowMappingOn);
		addedRoleMap=new HashMap<>();
		addedPropMap=new HashMap<>();
		subTitlesList=new ArrayList<>();
	}

	public Scene3D getScene3D() {
		return scene3D;
	}

	public void setScene3D(Scene3D scene3D) {
		this.scene3D = scene3D;
	}

	public LightData getLightData() {
		return lightData;
	}

	public void setLightData(LightData lightData) {
		this.lightData = lightData;
	}

	public CameraData getCameraData() {
		return cameraData;
	}

	public void setCameraData(CameraData cameraData) {
		this.cameraData = cameraData;
	}

	public List<CameraEffect> getCameraEffectList() {
		return cameraEffectList;
	}

	public void setCameraEffectList(List<CameraEffect> cameraEffectList) {
		this.cameraEffectList = cameraEffectList;
	}

	public Map<String,Role3D> getAddedRoleMap() {
		return addedRoleMap;
	}

	public void setAddedRoleMap(Map<String,Role3D> addedRoleMap) {
		this.addedRoleMap = addedRoleMap;
	}

	public Map<String,Prop3D> getAddedPropMap() {
		return addedPropMap;
	}

	public void setAddedPropMap(Map<String,Prop3D> addedPropMap) {
		this.addedPropMap = addedPropMap;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public float getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(float totalTime) {
		this.totalTime = totalTime;
	}

	public float getStartTime() {
		return startTime;
	}

	public void setStartTime(float startTime) {
		this.startTime = startTime;
	}

	/**
	 * Derived and not stored, so it stays out of JSON; for example startTime 6 and totalTime 3
	 * give 9.
	 */
	@JSONField(serialize = false,deserialize = false)
	public float getEndTime() {
		return startTime+totalTime;
	}

	public List<SubTitles> getSubTitlesList() {
		return subTitlesList;
	}

	public void setSubTitlesList(List<SubTitles> subTitlesList) {
		this.subTitlesList = subTitlesList;
	}

	public Transition getTransition() {
		return transition;
	}

	public void setTransition(Transition transition) {
		this.transition = transition;
	}

	public void setVoiceType(String voiceType) {
		this.voiceType = voiceType;
	}

	public String getVoiceType() {
		return voiceType;
	}

	public List<List<Effect>> getEffectListNew() {
		return effectListNew;
	}

	public void setEffectListNew(List<List<Effect>> effectListNew) {
		this.effectListNew = effectListNew;
	}

	public TYPE getType() {
		return type;
	}

	public void setType(TYPE type) {
		this.type = type;
	}

    /**
     * In 3D mode, camera effects, when there are any, drive the camera instead of cameraData's
     * default event. Effects are then attached under the draft's effect root. The lens event is
     * created only on the first call, and only when a scene or a transition exists. Roles, props,
     * subtitles and scene backgrounds follow for Normal lenses.
     */
    public void initEvent(PiecesCinematic mCinematic, Draft3D draft) {
		//相机效果自动化播放 MapCameraEffect
        if (!mCinematic.isIs2d()) {
            // An empty list counts the same as null here, so the default camera event takes over.
            if (cameraEffectList != null && cameraEffectList.size()>0) {
                for (CameraEffect cameraEffect : cameraEffectList) {
                    cameraEffect.initEvent(mCinematic, this, this.addedRoleMap);
                }
            } else {
                cameraData.initEvent(mCinematic, startTime, totalTime);
            }
        }
        if (effectListNew != null) {
            for (List<Effect> effectList:effectListNew) {
                for (Effect effect:effectList) {
                    if (effect==null)continue;
                    effect.initEvent(draft.getEffectRootNode(), mCinematic, this);
                }
            }
        }

        // The null check stops a second call from adding a second lens event; the event spans
        // totalTime from the lens start.
        if(null==cinemaLensEvent && (scene3D!=null||this.transition!=null)) {
			cinemaLensEvent = new CinemaLensEvent(type, scene3D, this.transition, lightData, draft.getSkyDomeControl(), draft.getAmbientLight(), draft.getSun(), draft.getSceneRootNode());
			cinemaLensEvent.setInitialDuration(totalTime);
			float startTime = this.startTime == 0 ? 0 : this.startTime;
			mCinematic.addEvent(cinemaLensEvent, startTime);
		}

        // Transition lenses end here, so their roles, props, subtitles and backgrounds get no
        // events from this method.
        if (TYPE.Normal == type) {
			//遍历role并初始化 auto animation
			if (addedRoleMap != null) {
				for (String key : addedRoleMap.keySet()) {
                    addedRoleMap.get(key).initEvent(mCinematic, draft, this);
                }
			}
			if (addedPropMap != null) {
				for (String key : addedPropMap.keySet()) {
					addedPropMap.get(key).initEvent(mCinematic, draft, this);
				}
			}
            if (subTitlesList != null && subTitlesList.size()>0) {
                for (SubTitles subTitles : subTitlesList) {
                    subTitles.initEvent(mCinematic, this, draft.getTextRootNode());
                }
            }

            // The scene registers events only when it has at least one background.
            if (scene3D != null && scene3D.getBgList() != null && scene3D.getBgList().size()>0) {
                scene3D.initEvent(mCinematic, draft, this);
            }
        }
    }

	/**
	 * Only forwards to the prop; this lens's own fields are not used.
	 */
	public void addAnimToProp(PiecesCinematic mCinematic, Prop3D mProp3D, AnimBase in, AnimBase out, CinemaLens mCurrentCinemaLens) {
		mProp3D.addAnim(mCinematic, in, out, mCurrentCinemaLens);
	}

    /**
     * The first effect covers the whole lens from 0. Each later one starts at the previous
     * effect's end and lasts the time left, capped at 5. Example: totalTime 8 and previous end 5
     * give time 3 starting at 5. Previous end 8 leaves 0, so the method returns false and adds
     * nothing.
     */
    public boolean addCameraEffect(CameraEffect effect, PiecesCinematic mCinematic) {
        if (cameraEffectList == null) {
            cameraEffectList = new ArrayList<>();
        }

	    if (cameraEffectList.size() > 0) {
		    CameraEffect preEffect = (CameraEffect) ListUtil.getFromEnd(1, cameraEffectList);
		    float totalTime = this.getTotalTime() - preEffect.getEndTime();
		    if (totalTime > 0f) {
			    effect.setTime(Math.min(totalTime,5));//默认5秒
		    } else {
			    return false;
		    }
		    effect.setStartTime(preEffect.getEndTime());
	    } else {
		    // This is the field totalTime, the full lens length; the local of the same name exists
		    // only inside the other branch.
		    effect.setTime(totalTime);
		    effect.setStartTime(0);
	    }

        // The event is registered before the effect joins the list.
        effect.addCameraEvent(mCinematic, this);
        cameraEffectList.add(effect);
		// Once any camera effect exists, the default camera change event is disabled so it does
		// not also drive the camera.
		if (cameraData.getChangeCameraEvent()!=null) {
			cameraData.getChangeCameraEvent().setEnable(false);//置为无效
		}
        return true;
    }

    /**
     * 按类型添加遮罩、粒子或 GLSL 特效，插入到时间不重叠的特效行
     */
    public void addEffect(Effect.EffectType type, Camera bg, AssetManager loader, Draft3D draft, String currentAESPackPath, float currentEffectTime) {
        // Rows are created on first use; a row accepts the new effect only if its 2-second window
        // fits the row's free gaps.
        if (effectListNew == null) {
            effectListNew = new ArrayList<>();
        }
        int insertLine = -1; //-1 表示需要新建一行
        // For each row, the free gaps run from each effect's end to the next effect's start, and
        // from the last effect's end to getEndTime(). OverLapUtil.canInsert decides whether the
        // window fits them, and the first row that passes is used.
        for (int i = 0; i < effectListNew.size(); i++) {
            List<Effect> list = effectListNew.get(i);
            List<OverLapUtil.Area> otherAreas = new ArrayList<>() ;
            for (int j = 0; j < list.size(); j++) {
                Effect effect = list.get(j);
                if (j == list.size() - 1) {
                    otherAreas.add( new OverLapUtil.Area(effect.getEndTime(), getEndTime()));
                } else {
                    otherAreas.add( new OverLapUtil.Area(effect.getEndTime(),  list.get(j + 1).getStartTime()));
                }
            }
            // The window is fixed at 2 seconds, matching the 2.0 total time given to particle and
            // GLSL effects below.
            boolean canInsert = OverLapUtil.canInsert( new OverLapUtil.Area(currentEffectTime, currentEffectTime + 2), otherAreas);
            if (canInsert) {
                insertLine = i;
                break;
            }
        }
        // No row accepted the window, so an empty row is appended and its position becomes the
        // target.
        if (insertLine == -1) {//新建一行
            List<Effect> effects = new ArrayList<>();
            insertLine = effectListNew.size();
            effectListNew.add(effects);
        }

		// A window running past getEndTime() is moved to start at 0; for example, an end time of 9
		// and a time of 8 give 10 > 9, so the start becomes 0.
		if(currentEffectTime+2>getEndTime())
			currentEffectTime=0;
        if(insertLine>=effectListNew.size()) {
        	log.error("插入特效索引出错，insertLine:{},特效集合行数为：{}", insertLine, effectListNew.size());
		}
		List<Effect> effectList = effectListNew.get(insertLine);
        // Mask types are built by MaskEffect.buildMaskEffect, the particle and GLSL types are
        // built here with a 2-second length, and any other type falls to default and adds nothing.
        switch (type) {
            case LEFT_RIGHT_IN:
            case UP_DOWN_IN:
            case LEFT_RIGHT_OUT:
            case UP_DOWN_OUT:
                MaskEffect maskEffect = MaskEffect.buildMaskEffect(type, bg, loader, this);
                maskEffect.setStartTime(currentEffectTime);
                maskEffect.setName(currentAESPackPath);
                maskEffect.initEvent(draft.getEffectRootNode(), draft.getPiecesCinematic(), this);
                effectList.add(maskEffect);
                break;
            case FLOWERS_FALL:
            case FLOWERS_UP:
            case FIRE:
            case FLASH:
                ParticleEffect effect = new ParticleEffect();
                effect.setStartTime(currentEffectTime);
                effect.setEffectType(type);
                effect.setTotalTime(2.0F);
                effect.setName(currentAESPackPath);
                effect.initAssets( bg, loader);
                // In 2D mode the effect hangs under the scene's 2D root instead of the effect
                // root, so scene3D must be set in that mode.
                if (draft.getPiecesCinematic().isIs2d()) {

                    effect.initEvent(scene3D.getSceneRootNode2D(), draft.getPiecesCinematic(), this);
                } else {
                    effect.initEvent(draft.getEffectRootNode(), draft.getPiecesCinematic(), this);
                }
                effectList.add(effect);
                break;
            case SNOW:
            case RAIN:
            case SOLAR_WIND:
            case Universe_Within:
            case FLIGHT:
            case CAMERA_01:
            case Paint_streams:
                GlslEffect mGlslEffect = new GlslEffect();
                mGlslEffect.setStartTime(currentEffectTime);
                mGlslEffect.setEffectType(type);

                mGlslEffect.setTotalTime(2.0F);
                mGlslEffect.setName(currentAESPackPath);

                mGlslEffect.initAssets(bg,  loader);
                if (draft.getPiecesCinematic().isIs2d()) {
                    mGlslEffect.initEvent(scene3D.getSceneRootNode2D(), draft.getPiecesCinematic(), this);
                } else {
                    mGlslEffect.initEvent(draft.getEffectRootNode(), draft.getPiecesCinematic(), this);
                }
                effectList.add(mGlslEffect);
                break;
            default:
        }
        // Keeps the row in Effect's natural order, which the gap building above relies on when it
        // pairs each effect's end with the next entry's start.
        Collections.sort(effectList);//排序

    }

	/**
	 * Returns the attr of the first non-null role met while iterating the HashMap, whose order is
	 * not defined. A role without attr has its mPack JSON parsed into ThreeDimenMaterialInfoResp,
	 * and the result is cached on the role. With no roles, the result is null.
	 */
	@JSONField(serialize = false, deserialize = false)
    public String getSoundRoleAttr() {
	    // 声音 获取 第一个 role 的attr
	    if (addedRoleMap !=null && addedRoleMap.size() >0) {
		    for (Role3D role : addedRoleMap.values()) {
			    if (role !=null) {
				    if (role.getAttr() != null) {
					    return role.getAttr();
				    } else {
					    ThreeDimenMaterialInfoResp proData = JSON.parseObject(role.mPack, ThreeDimenMaterialInfoResp.class);
					    role.setAttr( proData.getAttr());
					    return proData.getAttr();
				    }
			    }
		    }
	    }
		return null;
	}

    /**
     * 给角色追加一个动作，接在已有动作之后
     */
    public boolean addAnimToRoleNew(PiecesCinematic mCinematic, Role3D role, Anim anim, Node loader) {
		// Expression animations are refused here, and the role's list is left unchanged.
		if(anim.isExpression()){
			//表情动作不在这里添加
			return false;
		}
        // The new animation starts after the role's last one and is cut to the time left in the
        // lens. Example: totalTime 6, last end 4 and original time 3 give available 2, so the
        // animation runs for 2 and starts at 4. A last end of 6 returns false.
        List<Anim> addedAnims = role.getAddedAnims();
        float startTime = 0;
        if (addedAnims == null) {
            addedAnims = new ArrayList();
            role.setAddedAnims(addedAnims);

            if (anim.getOriginalTime() > totalTime) {
                anim.setAnimTime(totalTime);
            }
        } else {
            if (addedAnims.size() > 0) {
                Anim instance = (Anim) ListUtil.getFromEnd(1, addedAnims);
                // The previous animation now hands over directly to the new one, so it must not be
                // removed when it stops.
                instance.setRemoveOnStop(false);//取消上一个动作为移除
                float availabTime = getTotalTime() - instance.getEndTime();
                if (availabTime <= 0) {
                    return false;
                }
                if (anim.getOriginalTime() > availabTime) {
                    anim.setAnimTime(availabTime);
                }
                startTime = instance.getEndTime();
            } else {
                if (anim.getOriginalTime() > totalTime) {
                    anim.setAnimTime(totalTime);
                }
            }
        }

        anim.setAnimStartTime(startTime);//设置开始时间

        // With no path given, the animation starts from the last transform of the previous
        // animation, or from the role's current world transform, so the role does not jump.
        if (anim.getTransformList() == null) {
	        log.info("添加动作加一个默认路径动作：" + anim.getAnimName());
	        List<Transform> list = new ArrayList<>();
            if (addedAnims.size() > 0) {
                Anim lastAnim = (Anim) ListUtil.getFromEnd(1, addedAnims);
                List<Transform> transforms = lastAnim.getTransformList();
                if (transforms != null && transforms.size() > 0) {
                    list.add(((Transform) ListUtil.getFromEnd(1, transforms)).clone());
                } else {
                    list.add(role.getSpatial().getWorldTransform().clone());
                }
            } else {
                list.add(role.getSpatial().getWorldTransform().clone());
            }
            anim.setTransformList(list);
        }
        addedAnims.add(anim);
        // replaceAnim passes the old animation's getRemoveOnStop() in this final slot, so a newly
        // appended last animation registers with true.
        anim.initEvent(role.getAnimComposer(), mCinematic, this, role, loader,true);
	    log.info(" addedAnims size:" + addedAnims.size());
	    return true;
    }

	/**
	 * The lens event is re-placed first, then camera, effects, scene, subtitles, roles and props.
	 * Camera effects and subtitles longer than totalTime are shortened to it before their events
	 * are refreshed.
	 */
	public void refreshAllEvent(PiecesCinematic mCinematic, Draft3D draft) {
		refreshCinemaLensEvent(mCinematic);

		if (cameraEffectList != null && cameraEffectList.size()>0) {
			for (CameraEffect cameraEffect : cameraEffectList) {
				if (cameraEffect.getTime() > getTotalTime()) {
					cameraEffect.setTime(getTotalTime());
				}
				cameraEffect.refreshEvent(mCinematic, this);
			}
		} else {
			// Default camera data is refreshed only when no camera effects exist, matching the
			// choice made in initEvent.
			if (cameraData != null) {
				cameraData.refreshEvent(mCinematic, index, totalTime, startTime);
			}
		}

		if (effectListNew != null) {
			for (List<Effect> effectList : effectListNew) {
				for (Effect effect : effectList) {
					if (effect==null)continue;
					effect.refreshEvent(mCinematic, this);
				}
			}

		}
		if (scene3D != null) {
			scene3D.refreshEvent(mCinematic, this);
		}
		if (subTitlesList != null) {
			for (SubTitles subTitles : subTitlesList) {
				if (subTitles.getTime() > totalTime) {
					subTitles.setTime(totalTime);
				}
				subTitles.modifyEvent(mCinematic, this, subTitles.getTime());
			}
		}

		if (addedRoleMap != null) {
			for (String roleName : addedRoleMap.keySet()) {
				Role3D role3D = addedRoleMap.get(roleName);
				if (role3D != null) {
					role3D.modifyAllEvent(mCinematic, draft, this);
				}
			}
		}

		if (addedPropMap != null) {
			// 遍历副本，循环中可能删除道具
			for (String propName : new ArrayList<>(addedPropMap.keySet())) {
				Prop3D prop3D = addedPropMap.get(propName);

				// An exit animation ending past the lens is shortened to end at totalTime, and
				// removed if no time is left. Example: totalTime 5 with start 4 gives 1; a start
				// of 5 gives 0, so it is removed.
				AnimBase propAnimBaseOut = prop3D.getAnimBaseOut();
				if (propAnimBaseOut != null) {
					if (getTotalTime() < propAnimBaseOut.getEndTime()) {// 大于当前镜头总时间
						float outTime = getTotalTime() - propAnimBaseOut.getStartTime();

						if (outTime > 1) {
							propAnimBaseOut.setTotalTime(outTime);
						} else if (outTime > 0) {
							propAnimBaseOut.setTotalTime(outTime);
						} else {
							prop3D.removeAnimBaseOut(mCinematic);
						}
                    }
                }
				// The entry animation gets the same trim-or-remove rule as the exit animation.
				AnimBase propAnimBaseIn = prop3D.getAnimBaseIn();
                if (propAnimBaseIn != null) {
	                if (getTotalTime() < propAnimBaseIn.getEndTime()) {// 大于当前镜头总时间
		                float remainingTime = getTotalTime() - propAnimBaseIn.getStartTime();
		                if (remainingTime > 1) {
			                propAnimBaseIn.setTotalTime(remainingTime);
		                } else if (remainingTime >0f) {
			                propAnimBaseIn.setTotalTime(remainingTime);
		                } else {
			                prop3D.removeAnimBaseIn(mCinematic);
		                }
	                }
                }
                // A prop outlasting the lens is shortened to totalTime minus its add time. When
                // nothing remains, it is deleted through the prop branch of deleteRole and its
                // spatial is detached, and the per-prop refresh below is skipped.
                if (getTotalTime() < prop3D.getEndTime()) {// 大于当前镜头总时间
	                float remainingTime = getTotalTime() - prop3D.getAddTime();
	                if (remainingTime > 0) {
		                prop3D.setTotalTime(remainingTime);
	                } else {
		                deleteRole(mCinematic, prop3D.getRoleName(), Boolean.FALSE);
		                if (prop3D.getSpatial() != null) {
			                prop3D.getSpatial().removeFromParent();
		                }
		                continue;
	                }
                }

                // Runs after the trims above so that the stay timing and the add/remove events use
                // the shortened lengths.
                prop3D.refreshAllAnimTimeByStay(this);
                prop3D.modifyAllAnimBaseEvent(mCinematic, this);
				//重新刷新
				prop3D.modifyAddRemoveEvent(mCinematic,draft.getPropRootNode(),this);

            }
        }
    }

	/**
	 * Releases every part and its events. Role and prop maps and the camera effect and subtitle
	 * lists are emptied, and scene3D and cinemaLensEvent become null. cameraData, lightData,
	 * transition and the effect rows stay referenced.
	 */
	public void cleanup(PiecesCinematic mCinematic) {
		if (this.addedRoleMap != null) {
			for (Role3D role : addedRoleMap.values()) {
				role.cleanUp(mCinematic);
			}
            this.addedRoleMap.clear();
        }
		if (this.addedPropMap != null) {
			for (Prop3D prop3D : this.addedPropMap.values()) {
				prop3D.cleanUp(mCinematic);
			}
			this.addedPropMap.clear();
		}

        if (cameraData != null) {
            cameraData.cleanup( mCinematic);
        }

        if (scene3D != null) {
            scene3D.cleanUp(mCinematic);
            scene3D = null;
        }
        // The event is removed from the cinematic before it is cleaned up, and then dropped so a
        // later initEvent can build a new one.
        if (cinemaLensEvent != null) {
            mCinematic.removeEvent(cinemaLensEvent);
            cinemaLensEvent.cleanup();
            cinemaLensEvent = null;
        }
        if (cameraEffectList != null) {
            for (CameraEffect effect : cameraEffectList) {
                effect.cleanup(mCinematic);
            }
            cameraEffectList.clear();
        }
		if (subTitlesList != null) {
			for (SubTitles subs : subTitlesList) {
				subs.removeEvent(mCinematic);
				subs.cleanUp();
			}
			subTitlesList.clear();
		}

		if (effectListNew != null) {
			for (List<Effect> effectList : effectListNew) {
				for (Effect effect : effectList) {
					if(effect!=null) {
					effect.cleanEvent(mCinematic);
					effect.cleanUp(mCinematic);
					}
				}
			}
		}
		if (transition!=null) {
			transition.cleanUp();
		}
    }

	/**
	 * 只移除事件，不释放数据
	 */
	public void cleanUpEvent(PiecesCinematic mCinematic) {
		if (this.addedRoleMap != null) {
			for (Role3D role : addedRoleMap.values()) {
				role.cleanUpEvent(mCinematic);
			}
		}
		if (this.addedPropMap != null) {
			for (Prop3D prop3D : this.addedPropMap.values()) {
				prop3D.cleanEvent(mCinematic);
			}
		}

		if (cameraData != null) {
			cameraData.cleanup(mCinematic);
		}

		if (cinemaLensEvent != null) {
			mCinematic.removeEvent(cinemaLensEvent);
		}
		if (cameraEffectList != null) {
			for (CameraEffect effect : cameraEffectList) {
				effect.cleanUpEvent(mCinematic);
			}
		}
		if (subTitlesList != null) {
			for (SubTitles subs : subTitlesList) {
				subs.removeEvent(mCinematic);
			}
		}
		if (scene3D != null) {
			scene3D.cleanUpEvent(mCinematic);
		}
		if (effectListNew != null) {
			for (List<Effect> effectList : effectListNew) {
				for (Effect effect : effectList) {
					if(effect!=null)
					effect.cleanEvent(mCinematic);
				}
			}
		}
	}

	/**
	 * Does nothing before initEvent has created the event. Otherwise it removes the event, gives
	 * it the current scene, transition and totalTime, and adds it back at startTime, so changed
	 * times take effect.
	 */
	public void refreshCinemaLensEvent(PiecesCinematic mCinematic) {

		if(cinemaLensEvent!=null) {
			mCinematic.removeEvent(cinemaLensEvent);

			cinemaLensEvent.setScene3D(scene3D);
			cinemaLensEvent.setTransition(transition);

			cinemaLensEvent.setInitialDuration(totalTime);

			float startTime = this.startTime == 0 ? 0 : this.startTime;
			mCinematic.addEvent(cinemaLensEvent, startTime);
			log.info(" refreshCinemaLensEvent cinemaLensEvent index:"+index+" startTime:"+this.startTime+" totalTime:"+totalTime+" roles:");

		}
	}

	/**
	 * 仅刷新相机事件
	 */
	public void refreshCameraEvent(PiecesCinematic mCinematic) {
		if (cameraData != null) {
			cameraData.refreshEvent(mCinematic, index, totalTime, startTime);
		}
	}

	/**
	 * id is a list position here. addSubTitle stores the list size after insertion as the id, one
	 * higher than the position. The method returns false when the list is null or id is past its
	 * end.
	 */
	public boolean modifySubTitleEvent(PiecesCinematic mCinematic, int id, float time) {
		log.info("modifySubTitleEvent time: " + time);
		if (subTitlesList == null) {
			return false;
		} else if (id >= subTitlesList.size()) {
			return false;
		}
		SubTitles subTitles = subTitlesList.get(id);
		subTitles.setTime(time);
		return subTitles.modifyEvent(mCinematic, time);
	}

	/**
	 * Unlike the two-argument overload, this one also moves the subtitle's start and passes the
	 * lens to modifyEvent.
	 */
	public void modifySubTitleEvent(PiecesCinematic mCinematic, int id, float time, float newStartTime) {
		log.info("modifySubTitleEvent time:" + time + " newStartTime:" + newStartTime);
		if (subTitlesList == null || id >= subTitlesList.size()) {
			return;
		}
		SubTitles subTitles = subTitlesList.get(id);
		subTitles.setTime(time);
		subTitles.setStartTime(newStartTime);
		subTitles.modifyEvent(mCinematic, this, time);
	}

	/**
	 * isRole picks the map, so props are deleted through this method too, for example by
	 * refreshAllEvent. The method returns false when the name is not in the chosen map.
	 */
	public boolean deleteRole(PiecesCinematic mPieceCinematic, String name,Boolean isRole) {
		if(isRole) {
			Role3D role3D = addedRoleMap.remove(name);
			if (role3D != null) {
				log.info(" deleteRole:" + name);
				role3D.cleanUp(mPieceCinematic);
				return true;
			}
		}else{
			Prop3D prop3D = addedPropMap.remove(name);
			if (prop3D != null) {
			 	log.info(" deleteProp:" + name);
			 	prop3D.cleanUp(mPieceCinematic);
				return true;
			}
		}
		return false;
	}

	/**
	 * The row is range-checked here; the effect keeps its place in the row while its timing
	 * changes and its event is refreshed.
	 */
	public void modifyEffect(PiecesCinematic mCinematic, int distanceLine, int index, float startTime, float totalTime) {
		if (effectListNew != null && distanceLine >= 0 && distanceLine < effectListNew.size()) {
			List<Effect> effectList = effectListNew.get(distanceLine);
			Effect effect = effectList.get(index);
			if (effect != null) {
				effect.setStartTime(startTime);
				effect.setTotalTime(totalTime);
				effect.refreshEvent(mCinematic, this);
			}
		}

	}

	/**
	 * 修改场景中指定背景的时间
	 */
	public void modifyScene3D(PiecesCinematic mCinematic, int index, float startTime, float totalTime) {
		if (scene3D != null) {
			scene3D.modifyEvent(mCinematic, index, startTime, totalTime);
		}

	}

	@JSONField(serialize = false, deserialize = false)
	public List<SubTitles> getAllSoundSubtitles() {
		return subTitlesList;
	}

	/**
	 * Returns null for a missing or empty list or an index past its end.
	 */
	public Anim findAddedAnimByIndex(Role3D role3D, int index) {
		List<Anim> addedAnims = role3D.getAddedAnims();
		if (addedAnims == null || addedAnims.size() == 0) {
			return null;
		}
		if (index >= addedAnims.size()) {
			return null;
		}
		return addedAnims.get(index);
	}

	public Anim findAddedAnimByIndex(Prop3D prop, int index) {
		List<Anim> addedAnims = prop.getAddedAnimList();
		if (addedAnims == null || addedAnims.size() == 0) {
			return null;
		}
		if (index >= addedAnims.size()) {
			return null;
		}
		return addedAnims.get(index);
	}

	/**
	 * The first animation whose name equals animName wins.
	 */
	public Anim findAddedAnimByName(Role3D role3D, String animName) {
		if (role3D.getAddedAnims() == null) {
			return null;
		}
		List<Anim> addedAnims = role3D.getAddedAnims();
		if (addedAnims != null && addedAnims.size() > 0) {
			for (Anim anim : addedAnims) {
				if (animName.equals(anim.getAnimName())) {
					return anim;
				}
			}
		}

		return null;
	}

	public Effect findEffectByIndex(int distanceLine, int index) {
		if (effectListNew == null || effectListNew.size() == 0) {
			return null;
		} else if (distanceLine >= effectListNew.size()) {
			return null;
		}
		List<Effect> effectList = effectListNew.get(distanceLine);
		if (index >= effectList.size()) {
			return null;
		}
		return effectList.get(index);
	}

	/**
	 * After removal, the role's user transform is reset to the first remaining animation's first
	 * transform. The new last animation is marked to be removed when it stops, and the removed
	 * animation is cleaned up and returned.
	 */
	public Anim deleteAnim(PiecesCinematic mCinematic, Role3D role3D, int animIndex) {
		List<Anim> addedAnims = role3D.getAddedAnims();
		if (addedAnims == null) {
			return null;
		}
		if (addedAnims.size() == 0) {
			return null;
		}
		if (animIndex >= addedAnims.size()) {
			log.error(" animIndex out of bounds" + animIndex);
			return null;
		}
		Anim anim = addedAnims.remove(animIndex);
		if (addedAnims.size() > 0) {
			Transform firstTransform = addedAnims.get(0).getTransformList().get(0);
			role3D.getUserTransform().set(firstTransform);
			addedAnims.get(addedAnims.size() - 1).setRemoveOnStop(true);
		}

		if (anim != null) {
			anim.cleanUp(mCinematic);
		}
		return anim;
	}

	/**
	 * Updates the prop animation's timing, recomputes the prop's in/out timing, re-registers its
	 * add/remove events, and then refreshes this animation's event.
	 */
	public AnimBase modifyAnim(PiecesCinematic mCinematic, Draft3D draft, Prop3D mPropRole3D, int animIndex, float newStartTime, float totalTime) {
		List<AnimBase> addedAnims = mPropRole3D.getAddedAnimPropList();
		if (addedAnims == null) {
			return null;
		}
		AnimBase anim = addedAnims.get(animIndex);
		if (anim == null) {
			log.error("this animId is not correct!,id is:" + animIndex);
		}
		log.info("modifyAnim newStartTime:" + newStartTime + " newToTime:" + totalTime);
		anim.setTotalTime(totalTime);
		anim.setStartTime(newStartTime);

		mPropRole3D.refreshAllAnimTimeByInOrOut(this);
		mPropRole3D.modifyAddRemoveEvent(mCinematic, draft.getPropRootNode(), this);
		anim.modifyAnimEvent(mCinematic, this);

		return anim;

	}

	/**
	 * Updates the animation's timing, then resets removeOnStop on it and its neighbours. A gap
	 * under 0.05 to the next animation keeps the earlier one showing. Example: previous end 3.0
	 * and new start 3.03 give a gap of 0.03, so removeOnStop is false; a start of 3.5 sets it to
	 * true. The last animation is always set to true.
	 */
	public void modifyAnim(PiecesCinematic mCinematic, Draft3D draft, Role3D role3D, int index, float newStartTime, float totalTime) {
		List<Anim> addedAnims = role3D.getAddedAnims();
		if (addedAnims == null) {
			return;
		}
		Anim anim = addedAnims.get(index);
		if (anim == null) {
			throw new IllegalArgumentException(StringUtil.concat(index, "this animId is not correct!,id is:"));
		}
		log.info("modifyAnim newStartTime:" + newStartTime + " newToTime:" + totalTime);
		anim.setAnimTime(totalTime);
		anim.setAnimStartTime(newStartTime);
		anim.modifyStartTime(mCinematic, draft.getRoleRootNode(), this, role3D);

		int preIndex = index - 1;
		if (preIndex >= 0 && preIndex < addedAnims.size()) {
			Anim preAnim = addedAnims.get(preIndex);
			if (anim.getAnimStartTime() - preAnim.getEndTime() < 0.05F) {
				preAnim.setRemoveOnStop(false);
			} else {
				preAnim.setRemoveOnStop(true);
			}
		}
		int nextIndex = index + 1;
		if (nextIndex >= 0 && nextIndex < addedAnims.size()) {
			if (addedAnims.get(nextIndex).getAnimStartTime() - anim.getEndTime() < 0.05F) {
				anim.setRemoveOnStop(false);
			} else {
				anim.setRemoveOnStop(true);
			}

		} else {
			anim.setRemoveOnStop(true);
		}

	}

	/**
	 * The new animation takes over the old one's slot, timing, path, expression and weapons, then
	 * registers with the old animation's removeOnStop flag. The method returns false for an empty
	 * list or an index past its end.
	 */
	public boolean replaceAnim(Draft3D draft, Role3D role3D, Anim anim, int index) {
		List<Anim> addedAnims = role3D.getAddedAnims();
		if (addedAnims == null || addedAnims.size() == 0) {
			return false;
		}
		if (index >= addedAnims.size()) {
			return false;
		}
		Anim oldAnim = addedAnims.remove(index);
		anim.setAnimTime(oldAnim.getAnimTime());
		anim.setAnimStartTime(oldAnim.getAnimStartTime());
		List<Transform> transforms = oldAnim.getTransformList();
		if (transforms != null && transforms.size() > 0) {
			// A new list holding the same Transform objects, so the two animations do not share
			// one list.
			List<Transform> list = new ArrayList<>(transforms.size());
			list.addAll(transforms);
			anim.setTransformList(list);
		} else if (anim.getTransformList() == null) {
			log.info("replaceAnim添加动作加一个默认路径动作：" + anim.getAnimName());
			Transform transform = role3D.getSpatial().getWorldTransform().clone();
			List<Transform> list = new ArrayList<>();
			list.add(transform);
			anim.setTransformList(list);
		}
		Anim animExpression = oldAnim.getAnimExpression();
		if (animExpression != null) {
			anim.setAnimExpression(animExpression);
		}
		anim.setWeapon3DLeft(oldAnim.getWeapon3DLeft());
		anim.setWeapon3DRight(oldAnim.getWeapon3DRight());
		anim.setWeapon3DHead(oldAnim.getWeapon3DHead());
		addedAnims.add(index, anim);
		oldAnim.cleanUp(draft.getPiecesCinematic());
		anim.initEvent(role3D.getAnimComposer(), draft.getPiecesCinematic(), this, role3D, draft.getRoleRootNode(),
				oldAnim.getRemoveOnStop());
		return true;
	}


	/**
	 * Returns the time left after the previous subtitle. A value of 0 or less means nothing was
	 * added. Example: totalTime 6 and previous end 4 give 2, so a subtitle of length 3 is cut to 2
	 * and starts at 4.
	 */
	public float addSubTitle(PiecesCinematic mPieceCinematic, SubTitles subTitle, Node subTitle1) {
		float internalTime = totalTime;
		float startTime;
		if (subTitlesList == null) {
			subTitlesList = new ArrayList<>();
			startTime = 0;
		} else {
			if (subTitlesList.size() > 0) {
				SubTitles preSubs = (SubTitles) ListUtil.getFromEnd(1, subTitlesList);
				startTime = preSubs.getEndTime();
				internalTime = totalTime - preSubs.getEndTime();
				if (internalTime <= 0) {
					return internalTime;
				}
			} else {
				startTime = 0;
			}
		}
		if (internalTime < subTitle.getTime()) {
			subTitle.setTime(internalTime);
		}

		subTitle.setStartTime(startTime);
		subTitle.addSubtitleEvent(mPieceCinematic, this, subTitle1);
		subTitlesList.add(subTitle);
		// The id becomes the list size after adding, so the first subtitle gets 1.
		subTitle.setId(subTitlesList.size());
		return internalTime;
	}

	public SubTitles findSubTitle(int index) {
		if (subTitlesList == null) {
			return null;
		} else if (index >= subTitlesList.size()) {
			return null;
		}
		return subTitlesList.get(index);
	}

	public Role3D findRoleByName(String roleName) {
		if (addedRoleMap!= null) {
			return addedRoleMap.get(roleName);
		}
		return null;
	}

	public Prop3D findPropByName(String roleName) {
		if (addedPropMap!= null) {
			return addedPropMap.get(roleName);
		}
		return null;
	}

	/**
	 * index is a list position; the subtitle's event is removed and its data cleaned up.
	 */
	public boolean deleteSubTitle(PiecesCinematic mCinematic, int index) {
		if (subTitlesList == null) {
			return false;
		} else if (index >= subTitlesList.size()) {
			return false;
		}
		SubTitles subs = subTitlesList.remove(index);
		subs.removeEvent(mCinematic);
		subs.cleanUp();

		return true;
	}

	/**
	 * The event is removed and cleaned up before the list removal. The result reports whether the
	 * list held the subtitle, found by equals.
	 */
	public boolean deleteSubTitle(PiecesCinematic mCinematic, SubTitles subTitle) {
		if (subTitlesList == null) {
			return false;
		}
		if (subTitle == null) {
			return false;
		}
		subTitle.removeEvent(mCinematic);
		subTitle.cleanUp();
		return subTitlesList.remove(subTitle);
	}

	/**
	 * A prop already stored under the same name is replaced without being cleaned up; the same
	 * holds for addRole.
	 */
	public void addProp(Prop3D prop3D) {
		if(addedPropMap==null) addedPropMap=new HashMap<>();
		addedPropMap.put(prop3D.getRoleName(),prop3D);
		log.info(" addedPropMap:" + addedPropMap.size() + " cinemaLensEvent:" + cinemaLensEvent);
	}
	public void addRole(Role3D role3D) {
		if(addedRoleMap==null) addedRoleMap=new HashMap<>();
		addedRoleMap.put(role3D.getRoleName(),role3D);
		log.info(" addedRoleMap:" + addedRoleMap.toString() + " cinemaLensEvent:" + cinemaLensEvent);
	}

	/**
	 * Removing the last camera effect refreshes cameraData's event for this lens's index and
	 * times.
	 */
	public boolean deleteCameraEffect(int effectIndex, PiecesCinematic mCinematic) {
		if (cameraEffectList == null) {
			return false;
		} else if (effectIndex >= cameraEffectList.size()) {
			return false;
		}
		CameraEffect effect = cameraEffectList.remove(effectIndex);
		effect.cleanup(mCinematic);
		if (cameraEffectList.size() == 0) {//删完了 还原到镜头的默认的cameraEvent
			if (cameraData != null) {
				cameraData.refreshEvent(mCinematic, index, totalTime, startTime);
			}
		}
		return true;
	}

	/**
	 * A row left empty is removed, so later rows shift down by one and their distanceLine values
	 * change.
	 */
	public boolean deleteEffectByIndex(PiecesCinematic mPieceCinematic, int distanceLine, int index) {
		if (effectListNew == null || effectListNew.size()==0) {
			return false;
		} else if (distanceLine >= effectListNew.size()) {
			return false;
		}

		List<Effect> effectList = effectListNew.get(distanceLine);
		if (index >= effectList.size()) {
			return false;
		}
		// The result is true only when the removed entry was a non-null effect that was then
		// cleaned up.
		Effect effect = effectList.remove(index);
		if (effectList.size()==0) {
			effectListNew.remove(effectList);
		}
		if(effect!=null) {
			effect.cleanEvent(mPieceCinematic);
			effect.cleanUp(mPieceCinematic);
			return true;
		}
		return false;


	}

	/**
	 * Returns totalTime minus the end of the role's last animation. Example: totalTime 6 and last
	 * end 4 give 2. It returns the full totalTime when there is no role or no animations.
	 */
	public float calculateLeaveRoleAnimTime(Role3D role3D) {
		float internalTime = totalTime;
		if (role3D != null) {
			List<Anim> addedAnims = role3D.getAddedAnims();
			if (addedAnims != null && addedAnims.size() > 0) {
				Anim lastAnim = (Anim) ListUtil.getFromEnd(1, addedAnims);
				//本次的最大位置
				internalTime = getTotalTime() - lastAnim.getEndTime();
			}
		}
		return internalTime;
	}

	/**
	 * Makes a lens at the given index and start with the same totalTime and copies of scene,
	 * camera, light, roles and props. Props use cloneNoModels, and subtitles have their voice time
	 * and voice paths reset. Type, transition, voiceType, camera effects and effect rows are not
	 * carried over.
	 */
	public CinemaLens clone(int index, float startTime) {
        CinemaLens lens = new CinemaLens(index,startTime);

        //深克隆 model
       lens.setScene3D(this.scene3D.clone());
        lens.setCameraData(cameraData.clone());
		lens.setLightData(lightData.clone());

	    if (this.addedRoleMap != null && this.addedRoleMap.size() > 0) {
		    Map<String, Role3D> map = new HashMap<>(addedRoleMap.size());
		    for (Role3D role3D : this.addedRoleMap.values()) {
			    Role3D roleCopy = role3D.clone();
			    map.put(roleCopy.roleName, roleCopy);
		    }
		    lens.setAddedRoleMap(map);
	    }
	    if (this.addedPropMap != null && this.addedPropMap.size() > 0) {
		    Map<String, Prop3D> map = new HashMap<>(addedPropMap.size());
		    for (Prop3D prop3D : this.addedPropMap.values()) {
			    Prop3D propCopy = prop3D.cloneNoModels();
			    map.put(propCopy.roleName, propCopy);
		    }
		    lens.setAddedPropMap(map);
	    }

        if (this.subTitlesList != null && this.subTitlesList.size() > 0) {
            List<SubTitles> subTitlesList = new ArrayList<>(this.subTitlesList.size());
            for (SubTitles subTitles : this.subTitlesList) {
                SubTitles cloneSubtitle = subTitles.clone();
	            cloneSubtitle.setVoiceTime(0);
	            cloneSubtitle.setWordVoicePath("");
	            cloneSubtitle.setAiWordsPath("");
	            cloneSubtitle.setAiWordsPathName("");

                subTitlesList.add(cloneSubtitle);
            }
            lens.setSubTitlesList(subTitlesList);
        }
		lens.setTotalTime(totalTime);
		return lens;
    }

	/**
	 * Keeps this lens's index and startTime and copies each effect row, skipping null entries.
	 * lightData is not copied, so the copy keeps the shadow-on LightData from the constructor, and
	 * camera effects, transition and type are not carried over.
	 */
	public CinemaLens cloneNoModels() {
		CinemaLens lens = new CinemaLens(index, startTime);

		if(this.scene3D!=null) {
			lens.setScene3D(this.scene3D.cloneNoModels());
		}
		lens.setCameraData(cameraData.clone());

		if (this.addedRoleMap != null && this.addedRoleMap.size() > 0) {
			Map<String, Role3D> map = new HashMap<>(addedRoleMap.size());
			for (Role3D role3D : this.addedRoleMap.values()) {
				Role3D roleCopy = role3D.cloneNoModels();
				map.put(roleCopy.roleName, roleCopy);
			}
			lens.setAddedRoleMap(map);
		}
		if (this.addedPropMap != null && this.addedPropMap.size() > 0) {
			Map<String, Prop3D> map = new HashMap<>(addedPropMap.size());
			for (Prop3D prop3D : this.addedPropMap.values()) {
				Prop3D propCopy = prop3D.cloneNoModels();
				map.put(propCopy.roleName, propCopy);
			}
			lens.setAddedPropMap(map);
		}

		if (this.subTitlesList != null && this.subTitlesList.size() > 0) {
			List<SubTitles> subTitlesList = new ArrayList<>(this.subTitlesList.size());
			for (SubTitles subTitles : this.subTitlesList) {
				SubTitles cloneSubtitle = subTitles.cloneNoModels();
				cloneSubtitle.setVoiceTime(0);
				cloneSubtitle.setWordVoicePath("");
				cloneSubtitle.setAiWordsPath("");
				cloneSubtitle.setAiWordsPathName("");

				subTitlesList.add(cloneSubtitle);
			}
			lens.setSubTitlesList(subTitlesList);
		}
		if (effectListNew!=null&&effectListNew.size()>0) {
			List<List<Effect>> effectList = new ArrayList<>(effectListNew.size());
			for (List<Effect> effects : effectListNew) {
				List<Effect> effectsTemp = new ArrayList<>(effects.size());
				for (Effect effect : effects) {
					if(effect==null) continue;
					Effect cloneEffect = effect.cloneNoModels();
					effectsTemp.add(cloneEffect);
				}
				effectList.add(effectsTemp);
			}
			lens.setEffectListNew(effectList);
		}
		lens.setTotalTime(totalTime);
		return lens;
	}

	/**
	 * Only roles are switched; props, effects, subtitles and the lens event are untouched, and
	 * null roles are skipped.
	 */
	@JSONField(serialize = false,deserialize = false)
	public void setEnableEvent(boolean enable){
		if (addedRoleMap != null && addedRoleMap.size() > 0) {
			for (Role3D role : addedRoleMap.values()) {
				if (role !=null) {
					role.setEnableEvent(enable);
				}
			}
		}
	}
}
