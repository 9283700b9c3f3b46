/*
 * Builds a playable Draft3D from an AI material response. Roles are built once into a name-keyed
 * map. Each cinema lens then gets a scene and camera, timed subtitles, per-lens role copies,
 * positions and animations. The draft's total time is the rounded-up sum of lens times. All lenses
 * share two distinct camera indexes drawn from 0–2: even lenses take the first, odd lenses the
 * second. Within a lens the order matters: generateScene must set camera data before
 * generateSubtitles places roles from it, and the lens time must be set before animations copy it
 * as their length.
 */
package com.brinotia.pieces.template.player.three.dimen.ai;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAICinemaInfoResp;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAIMaterialInfoResp;
import com.alnedex.android.direct.service.bean.material.ThreeDimenAiSubTitleInfoBean;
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
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.subtitle.SubtitleTextStyle;
import com.jme3.util.TempVars;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AiConversationDraft3D {
    private static final Logger log = LoggerFactory.getLogger(AiConversationDraft3D.class);

    private static final int AI3D_DRAFT_VERSION = 7; //草稿保存版本号


    public static Draft3D generate(ThreeDimenAIMaterialInfoResp rsp){

        Draft3D draft3D = new Draft3D();
        draft3D.setVersionCode(AI3D_DRAFT_VERSION);

        // Draws two different indexes below 3, and lens i uses element i % 2; for example [2, 0]
        // gives lenses 0, 1 and 2 the cameras 2, 0 and 2.
        Vector randomSceneCamId = randomNumberNoRepeat(2,3);

        //生成角色列表
        Map<String, Role3D> roleMap = generateRoles3D(rsp.getRoles());

        //创建3d场景
        List<CinemaLens> cinemaLensList = generateCinemaLens(rsp.getCinemaLen(), roleMap, draft3D, randomSceneCamId);

        draft3D.setCinemaLensList(cinemaLensList);

        // Names are collected in response order with duplicates kept, while roleMap holds only the
        // last role for each name.
        List<String> roles = new ArrayList<>(rsp.getRoles().size());

        for (ThreeDimenMaterialInfoResp infoResp: rsp.getRoles()) {
            roles.add(infoResp.getName());
        }

        draft3D.setAllRole3dNumList(roles);

        return draft3D;
    }


    /**
     * Gives a role one body animation, looked up by role name in bodyAnims, and may nest an
     * expression animation inside it. A null role, null bodyAnims or missing body entry returns
     * early and leaves the role's animations as they were. Otherwise setAddedAnims replaces the
     * role's list with this single-entry list.
     */
    private static void generateAnim(CinemaLens cinemaLens, Role3D role3D, Map<String/*字幕关联角色名*/,  ThreeDimenMaterialInfoResp> expressionAnimMap, Map<String, ThreeDimenMaterialInfoResp> bodyAnims){
        if (role3D == null||bodyAnims==null)return;
        ThreeDimenMaterialInfoResp bodyAnim = bodyAnims.get(role3D.getRoleName());
        if (bodyAnim==null)return;

        List<Anim> addedAnims = new ArrayList<>(1);
        // The length is the lens total time, so generateSubtitles must set that before calling
        // here; mPack stores the whole response entry as JSON.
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
            // Roles with bodyType 0 never get an expression; DIY_ROLE_ADVANCE roles without a
            // bodyType in their desc are given 2 in generateRoles3D.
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
     * Builds a one-second SCALE effect starting with the given subtitle; the lens camera data is
     * only read, for logging.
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
        List<CinemaLens> result = new ArrayList<>();

        // Lenses are laid end to end: each starts at the running sum of earlier lens lengths, so
        // lengths 2.4 and 3.1 give starts 0 and 2.4.
        float currTime = 0;
        float needSaveMaxTime = 0;

        for (int i = 0; i < rsps.size(); i++) {
            ThreeDimenAICinemaInfoResp rsp = rsps.get(i);
            CinemaLens cinemaLens = new CinemaLens(i, currTime, false);

            // Alternates between the two drawn camera indexes by lens parity, so neighbouring
            // lenses use different cameras.
            int useSceneCamId = (int) randomSceneCamId.get(i%2);

            // The scene must come first, because generateSubtitles reads the camera it sets to
            // place roles; a null scene leaves the lens without camera data, and its roles are
            // then left unplaced with an error logged.
            generateScene(cinemaLens, rsp.getScene(), useSceneCamId);
            generateSubtitles(cinemaLens, role3DMap, rsp);
            result.add(cinemaLens);
            currTime = currTime +cinemaLens.getTotalTime();
            needSaveMaxTime = needSaveMaxTime +cinemaLens.getTotalTime();
        }

        // The draft total is the ceiling of the summed lens times, so 5.5 seconds becomes 6 and
        // the total can exceed the last lens end.
        needSaveMaxTime = (float)Math.ceil(needSaveMaxTime);
        draft3D.setTotalTime(needSaveMaxTime);

        return result;
    }


    //生成角色位置信息
    private static void generateRoleTransform(Map<String, Role3D> role3D, CameraData cameraData, List<String> sceneRoleNameArray){
        // A null or empty role map returns without touching anything.
        if (role3D==null||role3D.size()<=0)return;
        // Roles are placed in the order their names first spoke in the lens; names without a map
        // entry are skipped, and if none match, every role in the map is used instead.
        List<Role3D> sceneRoleArray = new ArrayList<>(role3D.size());
        for (String name: sceneRoleNameArray) {
            Role3D role3D1 = role3D.get(name);
            if (role3D1 !=null){
                sceneRoleArray.add(role3D1);
            }
        }

        if (sceneRoleArray.isEmpty()){
            sceneRoleArray.addAll(role3D.values());
        }

        // A null camera only logs an error and leaves every role transform as it was.
        if (cameraData != null) {
            List<Transform> roleTransformListUser = cameraData.getTransformListUser();
            if (roleTransformListUser != null && roleTransformListUser.size() > 0) {
                for (int i = 0; i < sceneRoleArray.size(); i++) {
                    Role3D role = sceneRoleArray.get(i);
                    // Role i takes marked transform i, and roles beyond the marked count all reuse
                    // the last one.
                    Transform roleTransform = roleTransformListUser.get(Math.min(i, roleTransformListUser.size() - 1));
                    Vector3f roleTrans = roleTransform.getTranslation().clone();
                    Quaternion roleRotation = roleTransform.getRotation().clone();

                    // With several roles but a single marked point, roles are spread along X 2.5
                    // units apart and centred on it: three roles shift by -2.5, 0 and 2.5, two by
                    // -1.25 and 1.25.
                    if (sceneRoleArray.size() > 1 && roleTransformListUser.size() == 1) {
                        roleTrans.addLocal((i - (sceneRoleArray.size() -1) / 2.0f) * 2.5f, 0, 0);
                    }
                    log.info(" 标记了角色位置：" + roleTransform);
                    // Roles with version 0 or less get an extra quarter turn about X composed onto
                    // the marked rotation.
                    if (role.getVersion() <= 0) {
                        roleRotation.multLocal(new Quaternion().fromAngles(
                                FastMath.HALF_PI, 0, 0));
                    }
                    // Only translation and rotation are written into the existing user transform,
                    // so the role's user scale is kept.
                    role.getUserTransform().setTranslation(roleTrans).setRotation(roleRotation);
                }
            } else {
                // Without marked transforms, each role stands on the camera focus projected to y =
                // 0, with the same 2.5-unit X spread. The new Transform replaces the user
                // transform, so any scale set from userScale or userTransform goes back to 1.
                for (int i = 0; i < sceneRoleArray.size(); i++) {
                    Normal3D role = (Normal3D) sceneRoleArray.get(i);
                    Vector3f rolePos = new Vector3f(cameraData.getFocus().x, 0, cameraData.getFocus().z);
                    if (sceneRoleArray.size() > 1) {
                        rolePos.addLocal((i - (sceneRoleArray.size() -1) / 2.0f) * 2.5f, 0, 0);
                    }
                    role.setUserTransform(new Transform()
                            .setTranslation(rolePos));
                }
            }
        } else {
            log.error("没有标记过的场景");
        }
    }


    /**
     * Creates one Role3D per response entry keyed by name, so a repeated name keeps only the last
     * entry; rDesc JSON, when present, picks the role type and sizing.
     */
    private static Map<String, Role3D> generateRoles3D(List<ThreeDimenMaterialInfoResp> roles){
        Map<String, Role3D> result = new HashMap<>(roles.size());

        for (ThreeDimenMaterialInfoResp role:roles) {
            //创建角色
            Role3D role3D = new Role3D(role.getId(),role.getName(),"");
            role3D.setmPack(JSON.toJSONString(role));
            role3D.setRevision(role.getRatio());
            role3D.setVersion(role.getVersion());
            String roleInfoStr = role.getRDesc();
            if (roleInfoStr!=null&&!roleInfoStr.isEmpty()){
                JSONObject roleInfoObj = JSON.parseObject(roleInfoStr,JSONObject.class);
                // A non-empty rDesc must carry role_type, since switching on a null String throws
                // NullPointerException; unknown types keep the constructor defaults.
                switch (roleInfoObj.getString("role_type")){
                    case "NORMAL":
                    case "DIY_ROLE":
                        // NORMAL is treated exactly like DIY_ROLE, with a fixed width of 2.6425
                        // and unit scale.
                        role3D.setWidthX(2.6425f);
                        role3D.setScale(1);
                        role3D.setRole_type(Role3D.ROLE_TYPE.DIY_ROLE);
                        break;
                    case "DIY_ROLE_ADVANCE":
                        if (roleInfoObj.containsKey("widthX")){
                            role3D.setWidthX(roleInfoObj.getFloat("widthX"));
                        }
                        role3D.setScale(roleInfoObj.getFloat("scale"));
                        role3D.setRole_type(Role3D.ROLE_TYPE.DIY_ROLE_ADVANCE);

                        // The desc's version overrides the one copied from the response above, and
                        // it decides whether generateRoleTransform adds the extra quarter turn.
                        role3D.setVersion(roleInfoObj.getInteger("version"));
                        if (roleInfoObj.containsKey("bodyType")){
                            role3D.setBodyType(roleInfoObj.getInteger("bodyType"));
                        }else {
                            role3D.setBodyType(2);
                        }

                        if (roleInfoObj.containsKey("pandaHeadId")){
                            role3D.setPandaHeadId(roleInfoObj.getLongValue("pandaHeadId"));
                        }

                        // userTransform is applied after userScale, and Transform.set copies scale
                        // too, so when both are present the scale from userTransform wins.
                        Vector3f userVector3 = JSON.parseObject(roleInfoObj.getString("userScale"),Vector3f.class);
                        if (userVector3 != null){
                            role3D.getUserTransform().setScale(userVector3);
                        }
                        Transform userTrans = JSON.parseObject(roleInfoObj.getString("userTransform"),Transform.class);
                        if (userTrans != null){
                            role3D.getUserTransform().set(userTrans);
                        }

                        log.info(" DIY_ROLE_ADVANCE:" + roleInfoObj);
                        break;
                    default:
                        break;
                }
            }
            result.put(role3D.getRoleName(),role3D);
        }
        return result;
    }





    /**
     * Wraps the scene entry in a Scene3D on the lens. When its position info parses to cameras, it
     * picks the camera at index and stamps the lens index on it. The index comes from generate and
     * is 0 to 2, so the scene needs more cameras than that index or get throws
     * IndexOutOfBoundsException.
     */
    private static Scene3D generateScene(CinemaLens cinemaLens, ThreeDimenMaterialInfoResp sceneInfo, int index){
        if (sceneInfo==null)return null;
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

    /**
     * Turns each subtitle into a back-to-back SubTitles entry and collects the speaking role
     * names. It then sets the lens time, places the roles and attaches their animations, in that
     * order.
     */
    private static List<SubTitles> generateSubtitles(CinemaLens cinemaLens, Map<String, Role3D> role3DMap, ThreeDimenAICinemaInfoResp cinemaInfo){
        List<ThreeDimenAiSubTitleInfoBean> subTitlesInfo = cinemaInfo.getSubTitle();
        List<SubTitles> subTitlesList = new ArrayList<>();
        List<String> sceneRoleArray = new ArrayList<>();

        float needMinTime = 0;
        float needMaxTime = 0;


        for (int i = 0; i < subTitlesInfo.size();i++){
            ThreeDimenAiSubTitleInfoBean subTitleInfo = subTitlesInfo.get(i);

            SubTitles subTitles = new SubTitles();
            subTitles.setText(subTitleInfo.getText()); //字幕
            // A zero duration is logged, but the entry is still added with zero length.
            if (subTitleInfo.getDuration()==0){
                log.error("语音的时长为0！！_:"+subTitleInfo.getText());
            }
            // Durations arrive in milliseconds: 1500 and 2000 give times of 1.5 and 2.0 seconds,
            // start times of 0 and 1.5, and a lens total of 3.5 seconds.
            subTitles.setTime(subTitleInfo.getDuration()/1000.f); //字幕呈现时长

            subTitles.setVoiceTime(subTitleInfo.getDuration()/1000.f); //配音时长
            subTitles.setStartTime(needMinTime); //字幕起始时间

            subTitles.setAiWordsPath(""); //字幕配音


            subTitles.setWordVoicePath(subTitleInfo.getLinkUrl());
            subTitles.setTextAnimType(SubTitles.TextAnimType.TYPING); //打字机
            subTitles.applyTextStyle(SubtitleTextStyle.dialogueDefault()); //对白字幕
            subTitlesList.add(subTitles);

            // needMinTime becomes the next subtitle's start; needMaxTime grows by the same amount,
            // so both end as the sum of all subtitle times.
            needMinTime = needMinTime + subTitles.getTime();
            needMaxTime = needMaxTime + subTitles.getTime();

            String roleName = subTitleInfo.getRoleName();

            //获取镜头中已添加的角色
            Map<String, Role3D> roles = cinemaLens.getAddedRoleMap();
            // Names are kept in first-appearance order without duplicates, and this order drives
            // placement and animation.
            if (roleName!=null&&!roleName.isEmpty()&&!sceneRoleArray.contains(roleName)){
                sceneRoleArray.add(roleName);
            }

            // The lens map receives cloneNoModels of the shared role rather than the shared
            // instance, and later placement and animation act on that entry. Names missing from
            // role3DMap are listed but never added, and generateAnim returns early for them.
            if (roleName!=null&&!roleName.isEmpty()&&!roles.containsKey(roleName)){
                //最好Copy一份
                Role3D role3D = role3DMap.get(roleName);
                if (role3D !=null){
                    roles.put(roleName,role3D.cloneNoModels()); //先copy一份
                }
            }
        }

        // The lens length equals the summed subtitle times and must be set before generateAnim
        // reads it as the animation length.
        cinemaLens.setTotalTime(needMaxTime);
        cinemaLens.setSubTitlesList(subTitlesList);

        //存储角色位置信息
        generateRoleTransform(cinemaLens.getAddedRoleMap(), cinemaLens.getCameraData(), sceneRoleArray);

        //添加动作
        for (String roleName: sceneRoleArray){
            Role3D role3D = cinemaLens.getAddedRoleMap().get(roleName);
            generateAnim(cinemaLens, role3D, cinemaInfo.getAnimMap(), cinemaInfo.getBodyAnim());
        }


        return subTitlesList;
    }




    /**
     * Builds a camera rotation from a vertical rotation about -X and a horizontal rotation about
     * Y; temp2.multLocal(result) forms horizontal × vertical, so the pitch is applied first and
     * the yaw after it.
     */
    private static Quaternion mathCameraQuaternion(CameraData cameraData){
        float vectical = cameraData.getVerticalRotation();
        float horizontal = cameraData.getHorizontalRotation();
        //根据原地垂直旋转和水平旋转计算出四元数
        Quaternion result;
        TempVars tempVectorPool = TempVars.get();
        result = tempVectorPool.quat1;
        Quaternion temp2 = tempVectorPool.quat2;

        result.fromAngleNormalAxis(vectical, new Vector3f(-1, 0, 0)); //绕着x轴旋转了几度；（水平线）
        temp2.fromAngleNormalAxis(horizontal, new Vector3f(0, 1, 0)); //绕着Y轴旋转了几度
        temp2.multLocal(result);

        tempVectorPool.release();

        return temp2;
    }


    //生成不重复的随机数
    public  static Vector randomNumberNoRepeat(int count, int max){
        // Rejection sampling: draws from [0, max) until count distinct values are held, in draw
        // order. count must not exceed max, since the loop only ends once count distinct values
        // are found, and max must be positive for nextInt.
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
