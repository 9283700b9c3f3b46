/*
 * Builds a Draft3D from a JSON array string. generate stamps the draft version and parses the
 * array, then steps through its indices without reading any element, so the returned draft carries
 * only the version code. The private helpers follow the same per-lens steps as the conversation
 * builder: scene and camera choice, role placement, and body and expression animation.
 * generateCinemaLens, generateRoles3D and generateSubtitles each return an empty collection.
 */
package com.brinotia.pieces.template.player.three.dimen.ai;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAICinemaInfoResp;
import com.jme3.math.FastMath;
import com.jme3.math.Quaternion;
import com.jme3.math.Transform;
import com.jme3.math.Vector3f;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CameraData;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.CinemaLens;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Draft3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Scene3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.SubTitles;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffect;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.camera.CameraEffectType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AiGenerateDraft3D {
    private static final Logger log = LoggerFactory.getLogger(AiGenerateDraft3D.class);
    private static final int AI3D_DRAFT_VERSION = 7; //草稿保存版本号


    public static Draft3D generate(String draftJson){
        Draft3D draft3D = new Draft3D();
        draft3D.setVersionCode(AI3D_DRAFT_VERSION);

        // Input that is not a JSON array makes parseArray throw; afterwards only the array's size
        // is used, to bound the loop.
        JSONArray aiRsp = JSON.parseArray(draftJson);

        for (int i = 0; i < aiRsp.size(); i++){
        }

        return draft3D;
    }


    /**
     * Gives a role one body animation lasting the whole lens, looked up by role name, with an
     * optional expression of the same length nested inside. role3D must not be null, because its
     * name is read straight away.
     */
    private static void generateAnim(CinemaLens cinemaLens, Role3D role3D, Map<String/*字幕关联角色名*/,  ThreeDimenMaterialInfoResp> expressionAnimMap, Map<String, ThreeDimenMaterialInfoResp> bodyAnims){
        if (bodyAnims==null)return;
        ThreeDimenMaterialInfoResp bodyAnim = bodyAnims.get(role3D.getRoleName());
        if (bodyAnim==null)return;

        List<Anim> addedAnims = new ArrayList<>(1);
        Anim animMain = new Anim(
                bodyAnim.getName(),
                cinemaLens.getTotalTime(),
                0,
                false);
        animMain.setmPack(JSON.toJSONString(bodyAnim));
        animMain.setJ3oPath(bodyAnim.getJ3oUrl()); //设置动画的下载路径
        animMain.setId(bodyAnim.getId());
        animMain.setExpression(false);
        addedAnims.add(animMain);
        log.info("角色名字："+ role3D.getRoleName() + " 生成 basic anim time："+animMain.getAnimTime()+ "  cinemaLens time:"+cinemaLens.getTotalTime());


        //添加表情动画
        do {
            if(expressionAnimMap==null)break;
            // Roles with bodyType 0 never get an expression animation.
            if (role3D.getBodyType()==0)break;
            if (!expressionAnimMap.containsKey(role3D.getRoleName()))break;

            ThreeDimenMaterialInfoResp expressionAnim = expressionAnimMap.get(role3D.getRoleName());
            if (expressionAnim==null)break;
            Anim animExpression = new Anim(
                    expressionAnim.getName(),
                    animMain.getAnimTime(),
                    0,
                    false);

            animExpression.setmPack(JSON.toJSONString(expressionAnim));
            animExpression.setJ3oPath(expressionAnim.getJ3oUrl()); //设置动画的下载路径
            animExpression.setId(expressionAnim.getId());
            animExpression.setExpression(true);
            animMain.setAnimExpression(animExpression);
            log.info("角色名字："+ role3D.getRoleName() + " 生成 expression anim："+JSON.toJSONString(animExpression));

        }while (false);

        role3D.setAddedAnims(addedAnims);
    }

    /**
     * Builds a one-second SCALE effect starting with the subtitle; the lens camera data is only
     * read, for logging.
     */
    private static CameraEffect generateCameraEffect(CinemaLens cinemaLens, SubTitles subTitles, Vector3f pos, int index){
        CameraEffect cameraEffect = new CameraEffect();
        cameraEffect.setCameraEffectType(CameraEffectType.SCALE);
        cameraEffect.setTime(1);
        cameraEffect.setStartTime(subTitles.getStartTime());

        cinemaLens.getCameraData();

        log.info(" cameraEffect: "+ JSON.toJSONString(cameraEffect));
        log.info(" getCameraData: "+ JSON.toJSONString(cinemaLens.getCameraData()));

        return cameraEffect;
    }


    //生成镜头

    private static List<CinemaLens> generateCinemaLens(List<ThreeDimenAICinemaInfoResp> rsps, Map<String, Role3D> role3DMap, Draft3D draft3D, Vector randomSceneCamId){
        // Returns an empty list, and because currTime stays 0, it sets the draft total time to
        // ceil(0) = 0.
        List<CinemaLens> result = new ArrayList<>();

        float currTime = 0;

        float needSaveMaxTime = (float)Math.ceil(currTime);
        draft3D.setTotalTime(needSaveMaxTime);

        return result;
    }


    //生成角色位置信息
    private static void generateRoleTransform(Map<String, Role3D> role3D, CameraData cameraData){
        // A null or empty role map returns without touching anything.
        if (role3D==null||role3D.size()<=0)return;
        if (cameraData != null) {
            List<Transform> roleTransformListUser = cameraData.getTransformListUser();
            if (roleTransformListUser != null && roleTransformListUser.size() > 0) {
                // Every role takes the first marked transform, so all roles share one point with
                // no spread, and later marked transforms are not read.
                Transform roleTransform = roleTransformListUser.get(0);
                log.info(" 标记了角色位置：" + roleTransform);

                for (Role3D role : role3D.values()) {
                    Quaternion roleRotation = roleTransform.getRotation().clone();
                    // Roles with version 0 or less get an extra quarter turn about X composed onto
                    // the marked rotation.
                    if (role.getVersion() <= 0) {
                        Quaternion modelRotation = new Quaternion();
                        modelRotation.fromAngles(
                                FastMath.HALF_PI, 0, 0);
                        roleRotation.multLocal(modelRotation);
                    }
                    // Only translation and rotation are written, so each role's user scale is
                    // kept.
                    role.getUserTransform().setTranslation(roleTransform.getTranslation()).setRotation(roleRotation);
                }
            } else {
                // Without marked transforms, every role stands at the camera focus projected to y
                // = 0, and the new Transform replaces its user transform, which resets its scale
                // to 1.
                for (Normal3D role:role3D.values()) {
                    Vector3f rolePos = new Vector3f(cameraData.getFocus().x, 0, cameraData.getFocus().z);
                    role.setUserTransform(new Transform()
                            .setTranslation(rolePos));
                }
            }
        } else {
            log.error("没有标记过的场景");
        }
    }


    private static Map<String, Role3D> generateRoles3D(List<ThreeDimenMaterialInfoResp> roles){
        // Returns an empty map presized to the role count; no Role3D is created.
        Map<String, Role3D> result = new HashMap<>(roles.size());
        return result;
    }





    private static Scene3D generateScene(CinemaLens cinemaLens, ThreeDimenMaterialInfoResp sceneInfo, int index){
        // A null scene returns null and leaves the lens without a scene or camera data.
        if (sceneInfo==null)return null;
        // The scene is stored on the lens. When its position info parses to cameras, the camera at
        // index becomes the lens camera and gets the lens index, so index must be below the camera
        // count.
        Scene3D scene3D = new Scene3D(sceneInfo.getId(),sceneInfo.getName(),sceneInfo.getJ3oUrl());
        scene3D.setmPack(JSON.toJSONString(sceneInfo));


        //相机
        List<CameraData> sceneCamArray = CameraData.parseSceneCameraDataList(sceneInfo.getPosInfo());
        if (sceneCamArray !=null&& sceneCamArray.size()>0){
            scene3D.setSceneCameraDataList(sceneCamArray);
            CameraData sceneCam = sceneCamArray.get(index);
            sceneCam.setCinemaIndex(cinemaLens.getIndex());

            cinemaLens.setCameraData(sceneCam);
        }

        cinemaLens.setScene3D(scene3D);

        return scene3D;
    }

    private static List<SubTitles> generateSubtitles(CinemaLens cinemaLens, Map<String, Role3D> role3DMap, ThreeDimenAICinemaInfoResp cinemaInfo){
        // The subtitle list is read but not converted: an empty list is returned, and nothing is
        // set on the lens.
        cinemaInfo.getSubTitle();
        List<SubTitles> subTitlesList = new ArrayList<>();

        return subTitlesList;
    }




    //生成不重复的随机数
    public static Vector randomNumberNoRepeat(int count, int max){
        // Rejection sampling from [0, max) until count distinct values are held, in draw order;
        // count must not exceed max, or the loop cannot finish, and max must be positive for
        // nextInt.
        Random rm = new Random();
        Vector list = new Vector<Integer>();
        int num=0;
        while (num<count){
            int num1 = rm.nextInt(max);  //num1是随机生成的数。
            if (!list.contains(num1)) {
                list.add(num1);
                num++;
            }
        }
        return list;
    }
}
