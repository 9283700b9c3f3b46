/*
 * Runs one of several jobs chosen by an integer kind that is fixed at construction, each reading
 * its input from one untyped payload. execute() casts the payload to the type that kind expects.
 * Most kinds then start a task chain whose success and fail handlers are bound to this request,
 * and return at once, while kind 0 posts a runnable instead. Kind 4 does its work inline: it
 * blanks path fields throughout a draft JSON object, serializes it, and reports the normalized
 * string through invokeSuccessThisThread. A payload of the wrong type for its kind makes the cast
 * throw ClassCastException.
 */
package com.callevex.android.inner;

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.alnedex.android.basics.service.third.network.HttpUtil;
import com.alnedex.android.basics.ui.app.AppCommonActivity;
import com.alnedex.android.direct.service.bean.user.active.gift.UserGift;
import com.alnedex.android.direct.service.service.user.active.UserActiveService;
import com.brinotia.pieces.R;
import com.callevex.android.library.util.ActivityResultProcessorManager;

import java.util.Collection;
import java.util.Iterator;

public final class ApiRequest extends BaseStatefulCallBack {
    /**
     * Input for execute(). Its runtime type must match what the branch for kind casts it to: a
     * String for 0, a JSONObject for 4, a UserGift for 6, and a UserActiveService for any value
     * outside 0 to 6.
     */
    public final Object payload;
    /**
     * Selects the branch in execute(). Values 0 to 6 have their own cases, and every other value
     * falls through to the default.
     */
    public final int kind;

    public ApiRequest(Object payload, int kind) {
        super();
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                // Kind 0: the String payload goes into a runnable posted through AppScheduling, so
                // the work runs after this call returns; the runnable also holds this request.
                AppScheduling.Companion.post(new DispatchRunnable2((String) payload, 2, this));
                return;
            case 1:
                Object dataLoader = TemplateDataLoader.Companion;
                // Kind 1: the payload is a SceneDraftBuilder whose playbackState seeds a
                // TemplateDataLoader, which runs inside an ActionTask2; the builder itself is
                // carried into the success handler.
                SceneDraftBuilder builder = (SceneDraftBuilder) this.payload;
                PlaybackState state = builder.playbackState;
                if (state != null) {
                    TemplateDataLoader loader = new TemplateDataLoader(state);
                    new ActionTask2("", 0, loader)
                            .onSuccess(new CallbackDispatcher6(builder, 2, this))
                            .onFail(new LoaderFailCallback(this, 0))
                            .execute();
                    return;
                }
                // A null playbackState starts no task. The request instead throws
                // UninitializedPropertyAccessException naming templateDataReq.
                Intrinsics.throwUninitializedPropertyAccessException("templateDataReq");
                throw null;
            case 2:
                ((ChainedTask) this.payload).onSuccess(new CallbackAdapter(this, 2)).onFail(new CallbackDispatcher3(this, 21)).execute();
                return;
            case 3:
                // Kind 3: the holder's owner must be an AppCommonActivity and its payload an
                // ActivityResultProcessorManager; both go to the image picker along with the
                // localized choose_image title.
                TypedHolder holder = (TypedHolder) this.payload;
                ImagePickerHelper picker = ImagePickerCompanion.Companion;
                AppCommonActivity activity = (AppCommonActivity) holder.owner;
                ResourceUtils2 resources = ResourceHelper.Companion;
                String title = ResourceUtils2.getString(R.string.choose_image);
                ActivityResultProcessorManager manager = (ActivityResultProcessorManager) holder.payload;
                picker.getClass();
                ImagePickerHelper.pickImage(activity, title, true, manager).onSuccess(new CallbackAdapter(this, 12)).onFail(new CallbackDispatcher3(this, 27)).execute();
                return;
            case 4:
                JSONObject terminal;
                // Kind 4: the payload JSONObject is mutated in place, so the caller's object also
                // loses these path values.
                JSONObject object = (JSONObject) this.payload;
                JSONObject bgmElement = object.getJSONObject("bgmElement");
                // A null or empty bgmElement is left alone. Without a net_url the whole element is
                // dropped; with one, only the two local path keys are blanked. Example:
                // {net_url:"", src_path:"a"} is removed, while {net_url:"n", src_path:"a"} becomes
                // {net_url:"n", src_path:"", local_path:""}.
                if (bgmElement != null && !bgmElement.isEmpty()) {
                    String netUrl = bgmElement.getString("net_url");
                    if (TextUtils.isEmpty(netUrl)) {
                        object.remove("bgmElement");
                    } else {
                        bgmElement.put("src_path", "");
                        bgmElement.put("local_path", "");
                    }
                }

                // Each role entry keeps its keys but gets an empty modelPath. Every value must be
                // a JSON object, because a null entry makes checkNotNull throw and ends the whole
                // request.
                JSONObject role3DMap = object.getJSONObject("role3DMap");
                if (role3DMap != null && !role3DMap.isEmpty()) {
                    Object keys = role3DMap.keySet();
                    Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                    Iterator iterator = ((Collection) keys).iterator();
                    while (iterator.hasNext()) {
                        terminal = role3DMap.getJSONObject((String) iterator.next());
                        Intrinsics.checkNotNull(terminal);
                        terminal.put("modelPath", "");
                    }
                }

                // Props get the same treatment as roles above, under the same rule that every
                // entry must be an object.
                JSONObject prop3DMap = object.getJSONObject("prop3DMap");
                if (prop3DMap != null && !prop3DMap.isEmpty()) {
                    Object keys = prop3DMap.keySet();
                    Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                    Iterator iterator = ((Collection) keys).iterator();
                    while (iterator.hasNext()) {
                        terminal = prop3DMap.getJSONObject((String) iterator.next());
                        Intrinsics.checkNotNull(terminal);
                        terminal.put("modelPath", "");
                    }
                }

                // Each lens is cleaned on its own. A lens that lacks one of the nested keys below
                // skips only that part.
                JSONArray cinemaLensList = object.getJSONArray("cinemaLensList");
                if (cinemaLensList != null && !cinemaLensList.isEmpty()) {
                    int sceneSize = cinemaLensList.size();
                    for (int sceneIndex = 0; sceneIndex < sceneSize; ++sceneIndex) {
                        JSONObject scene = cinemaLensList.getJSONObject(sceneIndex);

                        // Each role key maps to a list of animation objects, and each object gets
                        // an empty j3oPath; null or empty lists are skipped.
                        JSONObject rolesAddedAnim = scene.getJSONObject("rolesAddedAnim");
                        if (rolesAddedAnim != null && !rolesAddedAnim.isEmpty()) {
                            Object keys = rolesAddedAnim.keySet();
                            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                            Iterator iterator = ((Collection) keys).iterator();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                JSONArray animList = rolesAddedAnim.getJSONArray(key);
                                if (animList != null && !animList.isEmpty()) {
                                    int animCount = animList.size();
                                    for (int j = 0; j < animCount; ++j) {
                                        JSONObject animObj = animList.getJSONObject(j);
                                        Intrinsics.checkNotNullExpressionValue(animObj, "getJSONObject(...)");
                                        animObj.put("j3oPath", "");
                                    }
                                }
                            }
                        }

                        // Expression animations use the same layout as rolesAddedAnim and get the
                        // same j3oPath blanking.
                        JSONObject rolesAddedExpressionAnim = scene.getJSONObject("rolesAddedExpressionAnim");
                        if (rolesAddedExpressionAnim != null && !rolesAddedExpressionAnim.isEmpty()) {
                            Object keys = rolesAddedExpressionAnim.keySet();
                            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                            Iterator iterator = ((Collection) keys).iterator();
                            while (iterator.hasNext()) {
                                String key = (String) iterator.next();
                                JSONArray animList = rolesAddedExpressionAnim.getJSONArray(key);
                                if (animList != null && !animList.isEmpty()) {
                                    int expressionCount = animList.size();
                                    for (int j = 0; j < expressionCount; ++j) {
                                        JSONObject expressionObj = animList.getJSONObject(j);
                                        Intrinsics.checkNotNullExpressionValue(expressionObj, "getJSONObject(...)");
                                        expressionObj.put("j3oPath", "");
                                    }
                                }
                            }
                        }

                        // scene3D is only null-checked, so an empty scene3D still receives both
                        // blank keys, unlike the maps above, which are skipped when empty.
                        JSONObject scene3D = scene.getJSONObject("scene3D");
                        if (scene3D != null) {
                            scene3D.put("modelPath", "");
                            scene3D.put("backGroundTexPath", "");
                        }

                        // Each subtitle object has three path fields blanked, and it is read again
                        // by index before each put.
                        JSONArray subTitlesList = scene.getJSONArray("subTitlesList");
                        if (subTitlesList != null) {
                            int subTitleCount = subTitlesList.size();
                            for (int j = 0; j < subTitleCount; ++j) {
                                JSONObject subTitleObj = subTitlesList.getJSONObject(j);
                                Intrinsics.checkNotNullExpressionValue(subTitleObj, "getJSONObject(...)");
                                subTitleObj.put("aiWordsPath", "");
                                subTitleObj = subTitlesList.getJSONObject(j);
                                Intrinsics.checkNotNullExpressionValue(subTitleObj, "getJSONObject(...)");
                                subTitleObj.put("aiWordsPathName", "");
                                subTitleObj = subTitlesList.getJSONObject(j);
                                Intrinsics.checkNotNullExpressionValue(subTitleObj, "getJSONObject(...)");
                                subTitleObj.put("fontStylePath", "");
                            }
                        }

                        // Each added role gets an empty modelPath, and then its addedAnims and
                        // addedAnimExpressions lists are walked; either list may be absent.
                        JSONObject addedRoleMap = scene.getJSONObject("addedRoleMap");
                        if (addedRoleMap != null) {
                            Object keys = addedRoleMap.keySet();
                            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                            if (!((Collection) keys).isEmpty()) {
                                keys = addedRoleMap.keySet();
                                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                                Iterator iterator = ((Collection) keys).iterator();
                                while (iterator.hasNext()) {
                                    String roleKey = (String) iterator.next();
                                    terminal = addedRoleMap.getJSONObject(roleKey);
                                    Intrinsics.checkNotNull(terminal);
                                    terminal.put("modelPath", "");

                                    JSONArray addedAnims = terminal.getJSONArray("addedAnims");
                                    if (addedAnims != null) {
                                        int animCount = addedAnims.size();
                                        for (int j = 0; j < animCount; ++j) {
                                            JSONObject animObj = addedAnims.getJSONObject(j);
                                            Intrinsics.checkNotNullExpressionValue(animObj, "getJSONObject(...)");
                                            animObj.put("j3oPath", "");

                                            // A nested animExpression is cleared only when it is
                                            // present and non-empty.
                                            if (addedAnims.getJSONObject(j).getJSONObject("animExpression") != null) {
                                                JSONObject animExpression = addedAnims.getJSONObject(j).getJSONObject("animExpression");
                                                Intrinsics.checkNotNullExpressionValue(animExpression, "getJSONObject(...)");
                                                if (!animExpression.isEmpty()) {
                                                    animExpression = addedAnims.getJSONObject(j).getJSONObject("animExpression");
                                                    Intrinsics.checkNotNullExpressionValue(animExpression, "getJSONObject(...)");
                                                    animExpression.put("j3oPath", "");
                                                }
                                            }

                                            // A weapon slot is cleared only when its key exists,
                                            // it holds an object, and that object's mPack is
                                            // non-empty. An empty mPack keeps its modelPath, and a
                                            // missing mPack makes the not-null check throw. The
                                            // right and head slots below follow the same rule.
                                            if (animObj.containsKey("weapon3DLeft") && addedAnims.getJSONObject(j).getJSONObject("weapon3DLeft") != null) {
                                                JSONObject weapon3D = addedAnims.getJSONObject(j).getJSONObject("weapon3DLeft");
                                                String mPack = weapon3D.getString("mPack");
                                                Intrinsics.checkNotNullExpressionValue(mPack, "getString(...)");
                                                if (mPack.length() > 0) {
                                                    weapon3D.put("modelPath", "");
                                                }
                                            }

                                            if (animObj.containsKey("weapon3DRight") && addedAnims.getJSONObject(j).getJSONObject("weapon3DRight") != null) {
                                                JSONObject weapon3D = addedAnims.getJSONObject(j).getJSONObject("weapon3DRight");
                                                String mPack = weapon3D.getString("mPack");
                                                Intrinsics.checkNotNullExpressionValue(mPack, "getString(...)");
                                                if (mPack.length() > 0) {
                                                    weapon3D.put("modelPath", "");
                                                }
                                            }

                                            if (animObj.containsKey("weapon3DHead") && addedAnims.getJSONObject(j).getJSONObject("weapon3DHead") != null) {
                                                JSONObject weapon3D = addedAnims.getJSONObject(j).getJSONObject("weapon3DHead");
                                                String mPack = weapon3D.getString("mPack");
                                                Intrinsics.checkNotNullExpressionValue(mPack, "getString(...)");
                                                if (mPack.length() > 0) {
                                                    weapon3D.put("modelPath", "");
                                                }
                                            }
                                        }
                                    }

                                    // This list sits under addedAnimExpressions on the role
                                    // itself, which is a different key from the per-lens
                                    // rolesAddedExpressionAnim map handled earlier.
                                    JSONArray addedExpressionAnims = terminal.getJSONArray("addedAnimExpressions");
                                    if (addedExpressionAnims != null) {
                                        int expressionCount = addedExpressionAnims.size();
                                        for (int j = 0; j < expressionCount; ++j) {
                                            JSONObject expressionObj = addedExpressionAnims.getJSONObject(j);
                                            Intrinsics.checkNotNullExpressionValue(expressionObj, "getJSONObject(...)");
                                            expressionObj.put("j3oPath", "");
                                        }
                                    }
                                }
                            }
                        }

                        // Props clear both modelPath and img2dName, whereas added roles clear only
                        // modelPath.
                        JSONObject addedPropMap = scene.getJSONObject("addedPropMap");
                        if (addedPropMap != null) {
                            Object keys = addedPropMap.keySet();
                            Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                            if (!((Collection) keys).isEmpty()) {
                                keys = addedPropMap.keySet();
                                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                                Iterator iterator = ((Collection) keys).iterator();
                                while (iterator.hasNext()) {
                                    String propKey = (String) iterator.next();
                                    terminal = addedPropMap.getJSONObject(propKey);
                                    Intrinsics.checkNotNull(terminal);
                                    terminal.put("modelPath", "");
                                    terminal.put("img2dName", "");
                                }
                            }
                        }
                    }
                }

                // DisableCircularReferenceDetect makes fastjson write a repeated sub-object in
                // full at each place it appears, rather than as a $ref reference.
                String json = JSON.toJSONString(
                        object,
                        new SerializerFeature[]{SerializerFeature.DisableCircularReferenceDetect});
                // The serialized string goes through DraftJsonNormalizer.normalize with the fixed
                // argument 7, and the result becomes the success value; no task chain is involved
                // in this kind.
                invokeSuccessThisThread(DraftJsonNormalizer.normalize(7, json));
                return;
            case 5:
                // Kind 5: the host's source value must be a Bitmap. The host and the bitmap go to
                // an upload task, and the host is also bound into both handlers.
                ComponentHost host = (ComponentHost) this.payload;
                Bitmap bitmap = (Bitmap) host.source.value;
                new BitmapUploadTask(host, bitmap)
                        .onSuccess(new CaseDispatcher(host, 9, this))
                        .onFail(new DispatchLambda6(host, 22, this))
                        .execute();
                return;
            case 6:
                // Kind 6: the gift's click URL is passed through UrlDecoder before the GET
                // request, and the gift itself travels to the success handler.
                HttpUtil.INSTANCE.get(UrlDecoder.Companion.decode(((UserGift) this.payload).getClickUrl()))
                        .onSuccess(new CaseDispatcher(this, 17, (UserGift) this.payload))
                        .onFail(new LambdaDispatcher2(this, 23))
                        .execute();
                return;
            default:
                // Any kind other than 0 to 6 lands here, so the payload must be a
                // UserActiveService. It feeds a MissionListTask and is also bound into the success
                // handler.
                UserActiveService service = (UserActiveService) this.payload;
                new MissionListTask(service)
                        .onSuccess(new DispatchingCallback(service, this))
                        .onFail(new LambdaDispatcher2(this, 25))
                        .execute();
        }
    }
}
