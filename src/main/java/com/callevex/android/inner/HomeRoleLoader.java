/*
 * Drives a home-page preview of one 3D role, from an empty surface to a role playing random
 * actions. load() bumps requestId, then starts the renderer with setupRenderer and fetches album
 * 433 with loadAlbumDetail side by side. onAlbumDetail picks the role and downloads it, and
 * applyPendingRole shows it only once both that download and the first rendered frame have
 * arrived. When the model appears, onRoleShown reports Ready, queues one of the role's own anims
 * and starts the playRandomAction, onRandomActionList, playAction chain for a downloaded action.
 * requestId acts as a generation: async callbacks check isCurrentRequest, so release() or a fresh
 * load turns older callbacks into no-ops.
 */
package com.callevex.android.inner;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.alnedex.android.direct.service.api.APIContext;
import com.alnedex.android.direct.service.api.material.ThreeDimenAlbumDetailInfoResp;
import com.alnedex.android.direct.service.api.material.ThreeDimenMaterialInfoResp;
import com.selvinor.three.dimen.J3OLoadingResult;
import com.selvinor.three.dimen.MaterialDataPrepareProxy;
import com.brinotia.pieces.template.player.three.dimen.ui.player.ShowPieces3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.OnRendererInit;
import com.brinotia.pieces.template.player.three.dimen.ui.player.base.Pieces3DSurfaceView;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Normal3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.J3oRes;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.Role3D;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.ThreeDimenMaterial;
import com.brinotia.pieces.template.player.three.dimen.ui.player.model.anim.Anim;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionHost;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Stage3DSessionPolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import com.jme3.app.LegacyApplication;
import com.jme3.system.AppSettings;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 首页角色预览加载器。
 * <p>
 * 负责角色素材请求、Renderer 装配以及随机动作播放。
 */
public final class HomeRoleLoader {
    public static final HomeRoleLoaderCompanion Companion = new HomeRoleLoaderCompanion();
    public static final Logger logger = LoggerFactory.getLogger(HomeRoleLoader.class);
    /** The role of album 433 the home page shows. */
    public static final String HOME_ROLE_NAME = "\u76ae\u4e8c";

    /**
     * When it is finishing, load() does nothing and no request counts as current.
     */
    public final FragmentActivity activity;
    /** Gives the surface view the role is drawn on (null before the view exists). */
    public final Function0<Pieces3DSurfaceView> viewHost;
    /**
     * Told Loading, Failed or Ready as the load moves on; Ready can come from both
     * applyPendingRole and onRoleShown.
     */
    public final Function1<HomeRoleState, Unit> stateListener;
    /**
     * Downloads role and action materials; its results are posted through SchedulerCompanion
     * before any field is touched.
     */
    public final MaterialDataPrepareProxy materialPrepareProxy;
    public final Random random;
    /**
     * True only after the session host started without throwing; release() clears it.
     */
    public boolean rendererStarted;
    /**
     * Set by the first onRenderCompletion of the live request; until then a downloaded role waits
     * in the pending fields.
     */
    public boolean rendererReady;
    /**
     * Blocks a second load while one is under way; cleared on failure, on Ready and by release().
     */
    public boolean loading;
    /**
     * Set by release() and cleared by a fresh load(); while true, no request counts as current.
     */
    public boolean destroyed;
    /**
     * Id of the role being downloaded, or -1 for none; a download result for any other id is
     * ignored.
     */
    public long pendingRoleId;
    /**
     * Role id that cachedMaterials belongs to, or -1 for none.
     */
    public long currentRoleId;
    /**
     * Allows at most one random action lookup or download in flight; the paths that finish one
     * clear it.
     */
    public boolean randomActionPending;
    /**
     * Generation counter, raised by each fresh load() and by release(); every callback carries the
     * value it started with.
     */
    public int requestId;
    public ShowPieces3D showPieces;
    public Stage3DSessionHost sessionHost;
    public Role3D role;

    /**
     * Role material and its download result, held together until the renderer is ready and then
     * consumed by applyPendingRole.
     */
    public ThreeDimenMaterialInfoResp pendingMaterial;
    public J3OLoadingResult pendingLoadingResult;
    /**
     * Holds the action list of currentRoleId as a List of ThreeDimenMaterialInfoResp, so a second
     * fetch can be skipped; starts as, and resets to, an empty list.
     */
    public Object cachedMaterials;

    public HomeRoleLoader(FragmentActivity fragmentActivity, Function0<Pieces3DSurfaceView> viewHost, Function1<HomeRoleState, Unit> surfaceCallback) {

        this.cachedMaterials = Collections.emptyList();

        this.activity = fragmentActivity;
        this.viewHost = viewHost;
        this.stateListener = surfaceCallback;
        this.materialPrepareProxy = new MaterialDataPrepareProxy();
        this.random = new Random();
        // Starting at -1 means no cache or download matches before the first load.
        this.pendingRoleId = -1L;
        this.currentRoleId = -1L;
    }

    /**
     * Asks for album 433's detail under the given request id. Success goes to onAlbumDetail, which
     * checks the id itself; a failure is posted and reported only if the request is still current.
     */
    public final void loadAlbumDetail(int requestId) {
        logger.info("load home role album detail album:\u76ae\u76ae\u65e5\u8bb0 albumId:433 role:\u76ae\u4e8c");
        APIContext.Companion.material3Dimen().get3DPropAlbumDetail(433, true, false)
                .onSuccess(detail -> {
                    onAlbumDetail(requestId, detail);
                    return Unit.INSTANCE;
                })
                .onFail((code, message) -> {
                    logger.error("load home role album detail failed code:" + code + " message:" + message);
                    SchedulerCompanion.post(() -> {
                        if (isCurrentRequest(requestId)) {
                            notifyFailed();
                        }
                    });
                    return Unit.INSTANCE;
                })
                .execute();
    }

    /**
     * Does nothing while the activity is finishing or there is no surface view. A started renderer
     * is resumed, and asks for the role again if none arrived.
     */
    public final void load() {
        if (this.activity.isFinishing() || this.viewHost.invoke() == null) {
            return;
        }
        if (this.rendererStarted) {
            resume();
            // A role that failed to arrive is requested again on the running renderer.
            if (!this.loading && this.role == null) {
                this.loading = true;
                this.stateListener.invoke(HomeRoleState.Loading);
                // Reuses the current requestId, so callbacks of the running renderer stay valid.
                loadAlbumDetail(this.requestId);
            }
        } else {
            if (this.loading) {
                return;
            }
            this.loading = true;
            // Cleared here because release() leaves it set, and isCurrentRequest would otherwise
            // reject every callback.
            this.destroyed = false;
            // A new generation, e.g. from 4 to 5, makes any callback still carrying 4 stale; both
            // the renderer and the album request get 5.
            int nextRequestId = this.requestId + 1;
            this.requestId = nextRequestId;
            this.stateListener.invoke(HomeRoleState.Loading);
            setupRenderer(nextRequestId);
            loadAlbumDetail(nextRequestId);
        }
    }

    public final void playRandomAction(Role3D role3D, int requestId) {
        // Only one action at a time, and only for the live request.
        if (this.randomActionPending || !isCurrentRequest(requestId)) {
            return;
        }
        long cachedRoleId = this.currentRoleId;
        Object list = this.cachedMaterials;
        long id = role3D.getId();
        // The cache counts only for the role it was built for and only when non-empty; otherwise a
        // new fetch follows.
        if (cachedRoleId != id || ((Collection) list).isEmpty()) {
            list = null;
        }
        if (list != null) {
            ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp = (ThreeDimenMaterialInfoResp) ((List) list)
                    .get(this.random.nextInt(((List) list).size()));
            // Set before scheduling; playAction clears it when its download returns.
            this.randomActionPending = true;

            AppScheduling.Companion
                    .schedule(() -> playAction(threeDimenMaterialInfoResp, requestId, role3D));

            return;
        }
        this.randomActionPending = true;
        // A non-positive body type falls back to 1: getBodyType() of 0 gives 1, while 3 stays 3.
        Integer positiveBodyType = Integer.valueOf(role3D.getBodyType());
        if (positiveBodyType.intValue() <= 0) {
            positiveBodyType = null;
        }
        int bodyType = positiveBodyType != null ? positiveBodyType.intValue() : 1;
        logger.info("load home role random action roleId:" + role3D.getId() + " bodyType:" + bodyType);
        APIContext.Companion.material3Dimen().get3DAnimeList(role3D.getId(), 8, bodyType)
                .onSuccess(actionList -> {
                    onRandomActionList(requestId, role3D, actionList);
                    return Unit.INSTANCE;
                })
                .onFail((code, message) -> {
                    // Clearing the flag lets a later shown role ask again.
                    randomActionPending = false;
                    logger.error("load home role random action failed roleId:" + role3D.getId() + " code:" + code + " message:" + message);
                    return Unit.INSTANCE;
                })
                .execute();
    }

    public final boolean enqueueRandomAnim(Role3D role3D, int requestId) {
        // Returns false and queues nothing when there is no renderer or the role has no anims.
        ShowPieces3D showPieces3D = this.showPieces;
        if (showPieces3D == null) {
            return false;
        }
        List<Anim> allAnims = role3D.getAllAnims();
        if (allAnims == null || allAnims.isEmpty()) {
            return false;
        }
        // Uniform pick: with 3 anims the index runs from 0 to 2, and the index and the full list
        // go into the runnable with the anim.
        int animIndex = this.random.nextInt(allAnims.size());
        Anim anim = allAnims.get(animIndex);
        PreviewAnimRunnable preview = new PreviewAnimRunnable(
                this,
                requestId,
                role3D,
                showPieces3D,
                anim,
                animIndex,
                allAnims
        );

        // Runs on the renderer's queue, not on the calling thread.
        showPieces3D.enqueue(preview);
        return true;
    }

    // 请求仍有效：未销毁、页面未结束且请求序号未变
    public final boolean isCurrentRequest(int requestId) {
        return (this.destroyed || this.activity.isFinishing() || requestId != this.requestId) ? false : true;
    }

    public final void notifyFailed() {
        // Clearing loading lets a later load() try again; with a running renderer, that call
        // refetches the album while no role is set.
        this.loading = false;
        this.stateListener.invoke(HomeRoleState.Failed);
    }

    public final void resume() {
        // No-op after release() or before the renderer has started.
        if (this.destroyed || !this.rendererStarted) {
            return;
        }
        Object result;
        Stage3DSessionHost stage3DSessionHost = this.sessionHost;
        // Errors from the session are logged and not rethrown; a null host yields a null result,
        // which counts as success.
        try {

            if (stage3DSessionHost != null) {
                stage3DSessionHost.resume();
                result = Unit.INSTANCE;
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        Throwable failure = exceptionOrNull(result);
        if (failure != null) {
            logger.error("resume home role renderer failed", failure);
        }
    }

    public final void setupRenderer(int requestId) {
        Pieces3DSurfaceView surfaceView = this.viewHost.invoke();
        if (surfaceView == null) {
            return;
        }
        // A view that has not been laid out has no size, so setup is retried from a runnable
        // posted on the view, but only while the request is current.
        if (surfaceView.getWidth() <= 0 || surfaceView.getHeight() <= 0) {

            surfaceView.post(() -> {
                if (isCurrentRequest(requestId)) {
                    setupRenderer(requestId);
                }
            });
            return;
        }
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // Non-positive params such as MATCH_PARENT (-1) or WRAP_CONTENT (-2) are pinned to the
        // measured size, e.g. 1080 by 720 pixels.
        if (layoutParams.width <= 0 || layoutParams.height <= 0) {
            layoutParams.width = surfaceView.getWidth();
            layoutParams.height = surfaceView.getHeight();
            surfaceView.setLayoutParams(layoutParams);
        }
        Object result;

        OnRendererInit splitConfig = new OnRendererInit() {
            @Override
            public void loadAssetsFinish(int resultCode) {
            }

            @Override
            public void loadError(String errorMessage) {
                logger.error("home role renderer error:" + errorMessage);
                // Renderer errors are posted before they touch state, and they fail the load only
                // for the live request.
                SchedulerCompanion.post(() -> {
                    if (isCurrentRequest(requestId)) {
                        notifyFailed();
                    }
                });
            }

            @Override
            public void loadStart() {
            }

            @Override
            public void onLoadAssets(int index, int total) {
            }

            @Override
            public void onRenderCompletion(LegacyApplication view, AppSettings settings) {
                // The first frame is drawn: a role that arrived earlier is shown now.
                if (isCurrentRequest(requestId)) {
                    rendererReady = true;
                    applyPendingRole();
                }
            }
        };
        ShowPieces3D showPieces3D = new ShowPieces3D(3, splitConfig);
        showPieces3D.setHomeShowcaseEnabled(true);
        // Each loaded model is posted to onRoleShown with this request id.
        showPieces3D.setModelLoadListener(model -> SchedulerCompanion.post(() -> onRoleShown(requestId, model)));
        // Stored before the session starts, so applyPendingRole can reach it from
        // onRenderCompletion.
        this.showPieces = showPieces3D;
        try {

            surfaceView.setOnRendererCompleted(splitConfig);
            surfaceView.setOnExceptionThrown(e -> {
                logger.error("home role renderer failed", e);
                SchedulerCompanion.post(() -> {
                    if (isCurrentRequest(requestId)) {
                        notifyFailed();
                    }
                });
            });
            surfaceView.setEglSamples(4);
            this.sessionHost = new Stage3DSessionHost(surfaceView, Stage3DSessionPolicy.HomePreview, "home-role-preview");
            ShowPieces3D showPieces3D2 = this.showPieces;
            if (showPieces3D2 == null) {
                throw new IllegalStateException("Required value was null.");
            }
            this.sessionHost.start(showPieces3D2, 200, false);
            // Set only when start returns; a throw leaves it false, and the load is then reported
            // failed below.
            this.rendererStarted = true;
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }

        Throwable failure = exceptionOrNull(result);
        if (failure != null) {
            logger.error("start home role renderer failed", failure);
            notifyFailed();
        }

    }

    /**
     * Called both when the download finishes and when the first frame is drawn; only the later of
     * the two finds every condition met and applies the role.
     */
    public final void applyPendingRole() {
        ThreeDimenMaterialInfoResp threeDimenMaterialInfoResp = this.pendingMaterial;
        if (threeDimenMaterialInfoResp == null) {
            return;
        }
        J3OLoadingResult j3OLoadingResult = this.pendingLoadingResult;
        if (j3OLoadingResult == null) {
            return;
        }
        ShowPieces3D showPieces3D = this.showPieces;
        if (showPieces3D == null) {
            return;
        }
        if (!this.rendererReady) {
            logger.info("home role material pending until renderer ready");
            return;
        }
        // Cleared before changeRole so the same role is not applied twice.
        this.pendingMaterial = null;
        this.pendingLoadingResult = null;
        // The model is built from the downloaded file's local path and name.
        Role3D newRole = showPieces3D.changeRole(new ThreeDimenMaterial(threeDimenMaterialInfoResp, new J3oRes(j3OLoadingResult.getLocalPath(), j3OLoadingResult.getJ3oFileName()), 0, 0));

        this.role = newRole;
        if (newRole != null) {
            logger.info("home role changeRole submitted id:" + threeDimenMaterialInfoResp.getId() + " name:" + threeDimenMaterialInfoResp.getName());
            // A spatial that already exists means Ready now; otherwise onRoleShown reports it when
            // the model load listener fires.
            if (newRole.getSpatial() != null) {
                this.loading = false;
                this.stateListener.invoke(HomeRoleState.Ready);
            }
        }
    }

    /**
     * Picks the album's home role (by name, else the first one with a model) and downloads it;
     * the role is shown once both the download and the renderer are ready.
     */
    public final void onAlbumDetail(int requestId, ThreeDimenAlbumDetailInfoResp detail) {
        if (!isCurrentRequest(requestId)) {
            return;
        }
        ThreeDimenMaterialInfoResp picked = null;
        // Rows with a blank model url are skipped. The first usable row is kept unless a row named
        // HOME_ROLE_NAME follows: [X blank, Y, Z named] picks Y, then Z.
        for (ThreeDimenMaterialInfoResp resp : detail.getProp_list()) {
            if (resp.getJ3oUrl().trim().isEmpty()) {
                continue;
            }
            if (picked == null || HOME_ROLE_NAME.equals(resp.getName())) {
                picked = resp;
            }
        }
        if (picked == null) {
            logger.error("home role album has no role");
            notifyFailed();
            return;
        }
        final ThreeDimenMaterialInfoResp material = picked;
        // Recorded before the download, so a result for an earlier pick is dropped.
        this.pendingRoleId = material.getId();
        this.materialPrepareProxy.invokeThreeDimenMaterialPrepareWork(material, (channel, state) -> Unit.INSTANCE, result -> {
            SchedulerCompanion.post(() -> {
                // Both the generation and the role id must still match.
                if (!isCurrentRequest(requestId) || this.pendingRoleId != material.getId()) {
                    return;
                }
                if (!result.getResult()) {
                    logger.error("home role download failed code:" + result.getCode() + " reason:" + result.getReason());
                    notifyFailed();
                    return;
                }
                this.pendingMaterial = material;
                this.pendingLoadingResult = result;
                applyPendingRole();
            });
            return Unit.INSTANCE;
        }, progress -> { });
    }

    /**
     * The role is on the stage: Ready is reported and a random action is played.
     */
    public final void onRoleShown(int requestId, Normal3D model) {
        // Ignores any model other than the role set by the last changeRole.
        if (!isCurrentRequest(requestId) || !(model instanceof Role3D) || model != this.role) {
            return;
        }
        this.loading = false;
        this.stateListener.invoke(HomeRoleState.Ready);
        // One of the role's own anims plays at once, a downloaded action follows.
        enqueueRandomAnim((Role3D) model, requestId);
        playRandomAction((Role3D) model, requestId);
    }

    /**
     * Keeps the actions that have a model, caches them for the role and plays one at random.
     */
    public final void onRandomActionList(int requestId, Role3D role3D, List<ThreeDimenMaterialInfoResp> actionList) {
        // A response for a request that is no longer current is dropped. Every early exit clears
        // randomActionPending.
        if (!isCurrentRequest(requestId)) {
            this.randomActionPending = false;
            return;
        }
        Normal3D current = this.role;
        // The loaded role must still match the role this request was made for.
        if (current == null || current.getId() != role3D.getId()) {
            this.randomActionPending = false;
            return;
        }
        // Rows with a blank model url are dropped.
        List<ThreeDimenMaterialInfoResp> materials = new ArrayList<>();
        for (ThreeDimenMaterialInfoResp resp : actionList) {
            if (!resp.getJ3oUrl().trim().isEmpty()) {
                materials.add(resp);
            }
        }
        // Cached even when empty; playRandomAction treats an empty cache as none and fetches
        // again.
        this.currentRoleId = role3D.getId();
        this.cachedMaterials = materials;
        if (materials.isEmpty()) {
            this.randomActionPending = false;
            logger.info("home role random action list empty roleId:" + role3D.getId());
            return;
        }
        ThreeDimenMaterialInfoResp action = materials.get(this.random.nextInt(materials.size()));
        logger.info("home role random action selected id:" + action.getId() + " name:" + action.getName());
        this.randomActionPending = true;
        AppScheduling.Companion.schedule(() -> playAction(action, requestId, role3D));
    }

    /**
     * Downloads the action and plays it on the role (a failed download is only logged).
     */
    public final void playAction(ThreeDimenMaterialInfoResp action, int requestId, Role3D role3D) {
        this.materialPrepareProxy.invokeThreeDimenMaterialPrepareWork(action, (channel, state) -> Unit.INSTANCE, result -> {
            SchedulerCompanion.post(() -> {
                // Cleared first, whether or not the result is used, so a later action can be
                // requested.
                this.randomActionPending = false;
                Normal3D current = this.role;
                if (!isCurrentRequest(requestId) || current == null || current.getId() != role3D.getId()) {
                    return;
                }
                logger.info("prepare home role action result:" + result.getResult() + " code:" + result.getCode() + " reason:" + result.getReason() + " j3o:" + result.getJ3oFileName());
                if (!result.getResult()) {
                    logger.error("prepare home role action failed id:" + action.getId() + " code:" + result.getCode() + " reason:" + result.getReason());
                    return;
                }
                ThreeDimenMaterial material = new ThreeDimenMaterial(action, new J3oRes(result.getLocalPath(), result.getJ3oFileName()), 0, 0);
                ShowPieces3D showPieces3D = this.showPieces;
                if (showPieces3D != null) {
                    // The action plays on the renderer's queue.
                    showPieces3D.enqueue(new RoleRandomActionRunnable(this, requestId, role3D, showPieces3D, material, action));
                }
            });
            return Unit.INSTANCE;
        }, progress -> { });
    }

    /**
     * Null or Unit counts as success; only a Kotlin Result failure yields its exception.
     */
    private static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }

    public final void release() {
        Object result;
        // Raising the generation makes every in-flight callback fail isCurrentRequest.
        this.requestId++;
        this.destroyed = true;
        this.rendererReady = false;
        this.role = null;
        this.pendingMaterial = null;
        this.pendingLoadingResult = null;
        this.randomActionPending = false;
        this.pendingRoleId = -1L;
        this.currentRoleId = -1L;
        this.cachedMaterials = Collections.emptyList();
        this.loading = false;
        // The session is released only if it started; errors are logged and not rethrown.
        if (this.rendererStarted) {
            Stage3DSessionHost stage3DSessionHost = this.sessionHost;
            try {

                if (stage3DSessionHost != null) {
                    stage3DSessionHost.release();
                    result = Unit.INSTANCE;
                } else {
                    result = null;
                }
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Throwable failure = exceptionOrNull(result);
            if (failure != null) {
                logger.error("destroy home role renderer failed", failure);
            }
        }
        // Cleared even when releasing failed, so the next load() builds a new renderer.
        this.sessionHost = null;
        this.rendererStarted = false;
        this.showPieces = null;
    }
}
