package com.alnedex.android.magic.pen

import android.app.Activity
import android.os.SystemClock
import android.view.MotionEvent
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.SpecBoneMaterialElement
import com.alnedex.android.magic.pen.pens.SprayPen
import com.alnedex.android.magic.pen.sketch.Mode
import com.alnedex.android.magic.pen.widget.SketchBoardView
import com.alnedex.android.page.stage.ui.main.operate.bar.content.action.bone.skin.util.MagicBrushRouteHelper
import com.alnedex.android.page.stage.util.BoneDescUtil
import com.alnedex.android.page.stage.util.BoneSkinCreateUtil
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDesc
import com.alnedex.android.play.stage.core.draw.common.element.bone.skin.SkinContentDescCreator
import com.brinotia.pieces.testing.StandInBackend
import com.brinotia.pieces.testing.StandInBackend.await
import com.brinotia.pieces.testing.StandInBackend.nextStarted
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 66 under the app's MainApplication: the magic pen opened with a role's bone and skin shows the skin's picture to draw over. */
@RunWith(RobolectricTestRunner::class)
// An own sandbox for MainApplication: its onTerminate, which Robolectric calls after each test, shuts an executor other tests share.
@Config(instrumentedPackages = ["com.callevex.android.every.director.deeplink"])
class MagicPenSkinTest {

    @get:Rule val backend = StandInBackend.rule()

    @Test
    fun job66TheRolesSkinPictureIsTheModelTheUserDrawsOver() {
        var roles: List<SpecBoneMaterialElement>? = null
        APIContext.material().queryBoneListBySkinCat(21).onSuccess { roles = it }.execute()
        await { roles != null }
        val role = roles!!.first()
        // the role's skin as the stage loads it
        var skin: SkinContentDesc? = null
        BoneSkinCreateUtil.createSkinContentByMaterial(role.skin_spec).onSuccess { skin = it }.execute()
        await { skin != null }

        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MagicBrushRouteHelper.routeToBrushPage(BoneDescUtil.createByMaterial(role), SkinContentDescCreator.toRouter(skin!!), host)
        val pen = StandInBackend.start(nextStarted(host)!!)
        val board = pen.findViewById<SketchBoardView>(R.id.palette)
        // the skin's picture part is the model, fitted to the board where the user's strokes go over it
        await { board.modelDrawer.getModelBitmap() != null }
        assertTrue(board.modelDrawer.rect.width() in 1..board.width)
    }

    @Test
    fun job66TheSprayPenSpraysAtItsNarrowestWidth() {
        var roles: List<SpecBoneMaterialElement>? = null
        APIContext.material().queryBoneListBySkinCat(21).onSuccess { roles = it }.execute()
        await { roles != null }
        var skin: SkinContentDesc? = null
        BoneSkinCreateUtil.createSkinContentByMaterial(roles!!.first().skin_spec).onSuccess { skin = it }.execute()
        await { skin != null }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MagicBrushRouteHelper.routeToBrushPage(BoneDescUtil.createByMaterial(roles!!.first()), SkinContentDescCreator.toRouter(skin!!), host)
        val board = StandInBackend.start(nextStarted(host)!!).findViewById<SketchBoardView>(R.id.palette)
        await { board.modelDrawer.getModelBitmap() != null }
        // the spray pen at width 10 (a radius of 5): a short stroke leaves dots, so it can be undone
        (board.sketchDrawer.updatePen(Mode.SPRAY) as SprayPen).setPenWidth(10f)
        val t = SystemClock.uptimeMillis()
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 104f, MotionEvent.ACTION_UP to 104f)) {
            board.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, 100f, 0))
        }
        assertTrue(board.canUndo())
    }
}
