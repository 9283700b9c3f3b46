/*
 * Runs the background movement panel: it reads the stage's background element, fills the effect
 * list through BgMovementViewProxy, and turns item clicks into changes to an ImageElement's
 * movement parameters. attachTo must run before clicks do anything, because every handler reads
 * the provider and element it stores; detach clears both and stops playback. A plain item click
 * applies the effect and plays the board from time 0. The edit icon applies it without playing,
 * opens a zone chooser, then recomputes and plays. When playback ends, the board is redrawn in
 * real-time mode.
 */
package com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItem
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.bean.BgEffectItemDataProvider
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.listener.BgEffectItemClickListener
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.compute.MovementElementComputeUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.compute.MovementElementDisplayUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.compute.MovementElementTypeUtil
import com.alnedex.android.page.stage.ui.main.operate.bar.content.element.background.action.movement.tools.BgMovementZoneTool
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.display.listener.StageElementPlayListener
import com.alnedex.android.play.stage.core.element.image.ImageElement
import org.slf4j.LoggerFactory

class BgMovementProxy(
    private val hostActivity : FragmentActivity
) : BgEffectItemClickListener , StageElementPlayListener {
    companion object {
        private val logger = LoggerFactory.getLogger(BgMovementProxy::class.java)
    }

    /**
     * The view proxy gets this object as its click listener, so its item and sub-view clicks come
     * back into onClickItem and onClickSubView.
     */
    private val viewProxy = BgMovementViewProxy(this)
    /**
     * Null until attachTo and again after detach; the handlers act only when it holds an
     * ImageElement.
     */
    private var bgElement : StageElement? = null
    private var stageComponentProvider : IStageComponentProvider? = null

    fun onViewCreate(mRootView: View) {
        viewProxy.onViewCreate(mRootView)
    }

    fun attachTo(provider: IStageComponentProvider) {
        this.stageComponentProvider = provider
        val data = provider.provideBoardSurfaceView().controller().getRootElement()?.queryBackgroundElement()
        // Attaching again to the same background keeps the current list and selection and only
        // refreshes the provider; a null element never takes this early return.
        if (this.bgElement != null && this.bgElement == data){
            return
        }
        this.bgElement = data

        val dataList = BgEffectItemDataProvider.queryEffectItemList()
        // The list must contain a "move_none" item, or first throws NoSuchElementException.
        val selectEffectItem = dataList.first { it.action == "move_none" }

        // The edit icon is hidden only for an ImageElement whose repeat is 1; any other element,
        // null included, shows it.
        val showEdit = if (data is ImageElement){
            data.repeat != 1
        }else{
            true
        }
        viewProxy.showDataList(dataList , selectEffectItem , showEdit)
        if (data is ImageElement){
            // The initial "move_none" selection is replaced by the action derived from the image's
            // current parameters; a non-image background keeps "move_none" and gets a toast
            // instead.
            viewProxy.changeSelect(MovementElementTypeUtil.computeBgMovementAction(data))
        }else{
            ToastActor.tipDefault(hostActivity , ResourcesUtil.getString(R.string.bg_move_just_on_image))
        }
    }

    fun detach() {
        // Stop runs before the provider is cleared, since afterwards nothing can reach the
        // controller.
        this.stageComponentProvider?.provideBoardSurfaceView()?.controller()?.stop()
        this.stageComponentProvider = null
        this.bgElement = null

        viewProxy.showDataList(emptyList() , null , false)
    }

    override fun onClickItem(item: BgEffectItem): Boolean {
        // The returned Boolean tells the view proxy whether to mark the clicked item as selected.
        return handleChangeMoveEffect(item , true)
    }

    /**
     * Runs the change through the element's postActionForBoolean and returns its result; a missing
     * or non-image background returns false, so the selection stays.
     */
    private fun handleChangeMoveEffect(item: BgEffectItem , play : Boolean) : Boolean{
        val bg = this.bgElement
        if (bg is ImageElement){
            return bg.postActionForBoolean {
                doHandleChangeMoveEffect(bg , item , play)
            }
        }
        return false
    }

    private fun doHandleChangeMoveEffect(bg : ImageElement , item: BgEffectItem , play : Boolean) : Boolean{

        when(item.action){
            "move_none" -> {
                // Removes the "left" entry, resets fullViewWidthDistance and puts left back at 0,
                // then stops any playback.
                bg.linearAnalogMap.remove("left")
                bg.fullViewWidthDistance = -1000f
                bg.left = 0f
                stageComponentProvider?.provideBoardSurfaceView()?.controller()?.stop()
                return true
            }
            "move_left" , "move_right" -> {
                // When no provider is attached, this branch falls through to return false.
                val provider = stageComponentProvider
                if (provider != null){
                    val boardSize = provider.provideDataWorker().intentBoardSize
                    // Movement needs an image wider than the board: a 1500-wide image on a
                    // 1080-wide board moves, while a 1080-wide one shows the image-too-small toast
                    // and returns false.
                    if (bg.displayWidth > boardSize.width){
                        MovementElementComputeUtil.computeParamToMove(item.action , bg , boardSize)
                        // With play true, playback restarts from time 0. With false, only the
                        // current frame is redrawn in real-time mode; the edit path uses this and
                        // plays later, after a zone is chosen.
                        if (play){
                            playSurfaceView(provider , "handleChangeMoveEffect")
                        }else{
                            provider.provideBoardSurfaceView().controller().prepareDrawRealTime()
                            provider.provideBoardSurfaceView().controller().refreshDraw()
                        }
                        return true
                    }else{
                        ToastActor.tipDefault(hostActivity , ResourcesUtil.getString(R.string.image_is_little))
                    }
                }
            }
        }
        return false
    }

    /**
     * Only edit_iv is handled, and true is returned for every viewId.
     */
    override fun onClickSubView(viewId: Int, item: BgEffectItem): Boolean {
        when(viewId){
            R.id.edit_iv -> {
                val provider = stageComponentProvider
                if (provider != null){
                    provider.provideBoardSurfaceView().controller().stop()
                    val bg = this.bgElement
                    if (bg is ImageElement){

                        // The selection changes and the zone chooser opens only if applying the
                        // effect succeeded.
                        if (handleChangeMoveEffect(item, false)) {
                            viewProxy.changeSelect(item.action)
                            val boardSize = provider.provideDataWorker().intentBoardSize
                            BgMovementZoneTool.chooseImageZone(
                                this.hostActivity, bg, boardSize, provider.provideWorkBench()
                            )
                                .onSuccess {
                                    // Inside postAction the chosen zone is fixed onto the image
                                    // first. The action is then recomputed from the updated image,
                                    // and its parameters from leftPercent and rightPercent, before
                                    // playing.
                                    bg.postAction {
                                        MovementElementDisplayUtil.fixImageZone(bg, it, boardSize)

                                        val animateAction = MovementElementTypeUtil.computeBgMovementAction(bg)
                                        MovementElementComputeUtil.computeParamToMoveWhenRectChange(
                                            animateAction , bg , it.leftPercent , it.rightPercent , boardSize
                                        )
                                        playSurfaceView(provider, "onBackgroundMovementRectChange")

                                    }
                                }.execute()
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * forWhat only labels the log line.
     */
    private fun playSurfaceView(provider: IStageComponentProvider , forWhat : String){
        logger.info("playSurfaceView forWhat:{}" , forWhat)
        // Rewinds to time 0, then plays with this object as listener, so onStageElementPlayEnd is
        // called back here.
        provider.provideBoardSurfaceView().controller().prepareDrawAtTime(0)
        provider.provideBoardSurfaceView().controller().play(this)
    }

    /**
     *画面更新回调
     */
    override fun onStageElementPlayTimeUpdate(nowTime: Long) {

    }

    /**
     *播放开始回调
     */
    override fun onStageElementPlayStart() {

    }

    /**
     *播放结束回调
     */
    override fun onStageElementPlayEnd() {
        // Skipped once detached; otherwise drawing returns to real-time mode and the board is
        // redrawn.
        val provider = this.stageComponentProvider
        if (provider != null){
            val boardSurfaceView = provider.provideBoardSurfaceView()
            boardSurfaceView.controller().prepareDrawRealTime()
            boardSurfaceView.controller().refreshDraw()
        }
    }

}
