/*
 * Wires a group of app screens into the shared router and starts the feature modules they rely on.
 * The install entry point first binds each route path string to an activity class through
 * RouterHolder.ROUTER. It then hands the Context to the video-processing, stage-page and user-page
 * initializers in that order, and finally fetches the novice-guide service once. Every
 * registration here is a plain path-to-class call with no conditions, so adding a screen means
 * adding one more register line with its own path.
 */
package com.alnedex.android.page.group

import android.content.Context

import com.alnedex.android.magic.pen.SketchActivity
import com.alnedex.android.page.main.SquareActivity
import com.alnedex.android.page.main.play.script.PlayScriptActivity
import com.alnedex.android.page.main.spine.SpineFileActivity
import com.alnedex.android.page.main.ui.discovery3.more.WatchMoreActivity
import com.alnedex.android.page.main.ui.setting.DebugSettingActivity
import com.alnedex.android.page.main.web.InnerH5WebActivity
import com.alnedex.android.page.stage.StagePageModule
import com.alnedex.android.page.stage.ui.bone.action.edit.BoneFrameEditActivity
import com.alnedex.android.page.stage.ui.bone.action.preview.BonePreviewActivity
import com.alnedex.android.page.stage.ui.bone.skin.make.SkinMakeActivity
import com.alnedex.android.page.stage.ui.create.ai.BlessPlayerActivity
import com.alnedex.android.page.stage.ui.create.ai.BlessPlayerPageActivity
import com.alnedex.android.page.stage.ui.create.ai.start.AICreateStartActivity
import com.alnedex.android.page.stage.ui.create.talk.player.TalkPlayerPageActivity
import com.alnedex.android.page.stage.ui.create.talk.start.TalkCreateActivity
import com.alnedex.android.page.stage.ui.main.StageActivity
import com.alnedex.android.page.stage.ui.script.PhoneImageSelectActivity
import com.alnedex.android.page.stage.ui.script.PhoneTypeSelectActivity
import com.alnedex.android.page.stage.ui.script.WorkShareActivity
import com.alnedex.android.page.user.UserPageModule
import com.alnedex.android.page.user.ui.about.AboutActivity
import com.alnedex.android.page.user.ui.about.ProtoclActivity
import com.alnedex.android.page.user.ui.login.UserInfoActivity
import com.alnedex.android.page.user.ui.message.MessageActivity
import com.alnedex.android.page.videodetail.VideoDetailPlayActivity
import com.alnedex.android.style.ui.ClipImageActivity
import com.alnedex.android.style.ui.ClipMoveImageActivity
import com.brinotia.android.direct.ui.page.gif.GifPlayerActivity
import com.brinotia.android.media.video.process.VideoProcessModules
import com.brinotia.android.user.novice.guide.service.NoviceGuideServiceHolder
import com.callevex.android.inner.CamerafaceActivity
import com.callevex.android.library.router.RouterHolder

class PageGroupModule {
    companion object {
        /**
         * Each call runs every registration and every initializer again, since nothing here
         * records that install has already run.
         */
        fun install(context: Context) {
            // Paths are literal strings with a leading slash; the router receives each one
            // unchanged, together with the activity class to open for it.
            RouterHolder.ROUTER.register("/debug/setting", DebugSettingActivity::class.java)
            RouterHolder.ROUTER.register("/clip/image", ClipImageActivity::class.java)
            RouterHolder.ROUTER.register("/clip_move/image", ClipMoveImageActivity::class.java)

            // The stage editing screens share the "/stage" prefix, but "/stage" itself is a
            // separate key bound to StageActivity, and "/spine" sits among them without that
            // prefix.
            RouterHolder.ROUTER.register("/stage", StageActivity::class.java)
            RouterHolder.ROUTER.register("/spine", SpineFileActivity::class.java)
            RouterHolder.ROUTER.register("/stage/skin/make", SkinMakeActivity::class.java)
            RouterHolder.ROUTER.register("/stage/bone/action/edit", BoneFrameEditActivity::class.java)
            RouterHolder.ROUTER.register("/stage/bone/preview", BonePreviewActivity::class.java)

            RouterHolder.ROUTER.register("/inner/web", InnerH5WebActivity::class.java)
            RouterHolder.ROUTER.register("/play_script", PlayScriptActivity::class.java)


            RouterHolder.ROUTER.register("/user/edit", UserInfoActivity::class.java)
            RouterHolder.ROUTER.register("/user/about", AboutActivity::class.java)
            RouterHolder.ROUTER.register("/user/message", MessageActivity::class.java)
            RouterHolder.ROUTER.register("/user/protocol", ProtoclActivity::class.java)
            // Not every path follows its group's prefix: the video detail, work share and square
            // screens use their own top-level paths.
            RouterHolder.ROUTER.register("/video/detail", VideoDetailPlayActivity::class.java)
            RouterHolder.ROUTER.register("/work/share", WorkShareActivity::class.java)
            RouterHolder.ROUTER.register("/square", SquareActivity::class.java)

            RouterHolder.ROUTER.register("/magic/pen", SketchActivity::class.java)
            RouterHolder.ROUTER.register("/face/create", CamerafaceActivity::class.java)
            RouterHolder.ROUTER.register("/player/gif", GifPlayerActivity::class.java)

            // Both phone selection screens share the "/phone" prefix and differ only in the last
            // segment.
            RouterHolder.ROUTER.register("/phone/type/select", PhoneTypeSelectActivity::class.java)
            RouterHolder.ROUTER.register("/phone/image/select", PhoneImageSelectActivity::class.java)

            //AI创作
            RouterHolder.ROUTER.register("/create/ai/blessing/start", AICreateStartActivity::class.java)
            RouterHolder.ROUTER.register("/create/ai/talk/start", TalkCreateActivity::class.java)
            // The blessing play route and its "/single" extension are two distinct strings mapped
            // to two different activities.
            RouterHolder.ROUTER.register("/create/ai/blessing/play", BlessPlayerPageActivity::class.java)
            RouterHolder.ROUTER.register("/create/ai/blessing/play/single", BlessPlayerActivity::class.java)
            //聊天AI
            RouterHolder.ROUTER.register("/create/chat/play", TalkPlayerPageActivity::class.java)


            RouterHolder.ROUTER.register("/watch/more", WatchMoreActivity::class.java)

            // No registration above uses the Context; it is passed only to these three
            // initializers, which run after every route path has been bound.
            VideoProcessModules.init(context)
            StagePageModule.install(context)
            UserPageModule.install(context)

            //hold 一次,确保加载
            NoviceGuideServiceHolder.getService()
        }
        fun prepareGoMotionCapture(context: Context, readyCallBack: Runnable) {
            // Intentionally does nothing.
        }
    }
}
