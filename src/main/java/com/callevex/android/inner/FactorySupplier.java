/*
 * Supplies one value per integer kind through invoke, so a single Function0 class covers thirty
 * branches. Most kinds forward to a static creator elsewhere. Kinds 23 to 25 build the vertex,
 * index and texture-coordinate buffers of a screen quad, and kind 26 builds an EGL holder with no
 * handles set. Kinds 23 to 26 build a fresh object on each call; the others return whatever their
 * creator returns.
 */
package com.callevex.android.inner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.opengl.EGL14;

import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.CameraDataDto;
import com.brinotia.pieces.template.player.three.dimen.ui.player.persist.CinemaLensDto;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.Ai3dCinematicPreviewCoordinator;
import com.brinotia.pieces.template.player.three.dimen.ui.player.session.CinematicRendererProgressPublisher;
import com.brinotia.threedimen.AlbumShowActivity;
import com.brinotia.threedimen.DiyNewRoleActivity$initSurfaceView$onRendererInit$1;
import com.brinotia.threedimen.DiyPandaActivity;
import com.brinotia.threedimen.DiyPandaActivity$initSurfaceView$onRendererInit$1;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment;
import com.brinotia.threedimen.fragment.diy.DiyNewRoleBodyPartFragment$initPartElementUi$2;
import com.brinotia.threedimen.fragment.role.DiyRoleTypeFragment$onViewCreated$1;
import com.brinotia.threedimen.holder.AlbumMaterialHolder;
import com.brinotia.threedimen.proxy.AI3DBuyProxy;
import com.brinotia.threedimen.proxy.AlbumBuyProxy;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import kotlinx.serialization.json.JsonElementSerializer;

public final class FactorySupplier implements Function0 {
    /**
     * Fixed at construction, so one instance always yields values from the same branch.
     */
    public final int kind;

    public FactorySupplier(int kind) {
        this.kind = kind;
    }

    /**
     * The settings argument is not read; this constructor only fixes kind 26, the EGL holder
     * branch.
     */
    public FactorySupplier(EglSettings settings) {
        this.kind = 26;
    }

    // Each kind produces a different lazily created value
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AI3DBuyProxy.createState();
            case 1:
                return AI3DBuyProxy.createDefaultState();
            case 2:
                // Reading the static Companion field forces AIOwnTypeFragment's class
                // initialization; the branch itself yields only Unit.
                AIOwnTypeFragmentCompanion companion = AIOwnTypeFragment.Companion;
                return Unit.INSTANCE;
            case 3:
                return Ai3dCinematicPreviewCoordinator.createProgressStore();
            case 4:
                return Ai3dCinematicPreviewCoordinator.createLauncherStore();
            case 5:
                return AlbumBuyProxy.createState();
            case 6:
                return AlbumBuyProxy.createDefaultState();
            case 7:
                return AlbumBuyProxy.createPayState();
            case 8:
                return AlbumBuyProxy.createOrderState();
            case 9:
                return AlbumMaterialHolder.createAdapter();
            case 10:
                return AlbumShowActivity.createAdapter();
            case 11:
                return CameraDataDto.createSerializer();
            case 12:
                return CinemaLensDto.createSerializer();
            case 13:
                return CinemaLensDto.createListSerializer();
            case 14:
                return CinematicRendererProgressPublisher.createProgressFlow();
            case 15:
                return DiyNewRoleActivity$initSurfaceView$onRendererInit$1.createRenderer();
            case 16:
                return DiyNewRoleBodyPartFragment.createAdapter();
            case 17:
                return DiyNewRoleBodyPartFragment.createElementAdapter();
            case 18:
                return DiyNewRoleBodyPartFragment$initPartElementUi$2.createElement();
            case 19:
                return DiyPandaActivity.createPhotoWindow();
            case 20:
                return DiyPandaActivity.createPhotoCallback();
            case 21:
                return DiyPandaActivity$initSurfaceView$onRendererInit$1.createRenderer();
            case 22:
                return DiyRoleTypeFragment$onViewCreated$1.createAdapter();
            case 23:
                // Four x, y, z corners in normalized device coordinates, in the order top-left,
                // bottom-left, bottom-right, top-right, spanning the whole -1 to 1 viewport.
                FloatBuffer vertexBuffer = MatrixUtils.createFloatBuffer(new float[]
                            {-1f, 1f, 0.0f, -1f, -1f, 0f, 1f, -1f, 0f, 1f, 1f, 0f});
                // Rewinding makes readers start at the first vertex, whatever position the helper
                // left.
                vertexBuffer.position(0);
                return vertexBuffer;
            case 24:
                // Two triangles, 0-1-2 and 0-3-2, share the diagonal from top-left to bottom-right
                // and together cover the quad.
                IntBuffer IDX_ALB_WRAPPER = IntBuffer.allocate(6)
                        .put(new int[]{0, 1, 2, 0, 3, 2});
                // put advanced the position to 6, so without this rewind a reader would see no
                // remaining indices.
                IDX_ALB_WRAPPER.position(0);
                return IDX_ALB_WRAPPER;
            case 25:
                // Texture coordinate i pairs with vertex i, so the top-left vertex samples (0,0)
                // and the bottom-left vertex samples (0,1).
                FloatBuffer floatBuffer = MatrixUtils.createFloatBuffer(
                        new float[]{0.0f, 0.0f,
                                0.0f, 1.0f,
                                1.0f, 1.0f,
                                1f, 0f});
                floatBuffer.position(0);
                return floatBuffer;
            case 26:
                EglContextHolder eglContextHolder = new EglContextHolder();
                // Each handle starts at its EGL14 "no" constant rather than null, so comparisons
                // against those constants hold before any setup.
                eglContextHolder.display = EGL14.EGL_NO_DISPLAY;
                eglContextHolder.context = EGL14.EGL_NO_CONTEXT;
                eglContextHolder.surface = EGL14.EGL_NO_SURFACE;
                return eglContextHolder;
            case 27:
                return JsonElementSerializer.b();
            case 28:
                return JsonElementSerializer.c();
            // Kind 29 and any unlisted kind, negative ones included, land here.
            default:
                return JsonElementSerializer.d();
        }
    }
}
