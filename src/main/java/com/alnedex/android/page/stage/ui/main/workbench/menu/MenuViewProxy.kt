/*
 * Runs the stage workbench's floating menu. A toggle button expands or collapses a panel of menu
 * buttons with slide and rotate animations. Each menu button either passes an index to the
 * registered click listener or posts a new text material event. The proxy also registers with the
 * board controller, so element selection changes collapse the menu and are passed, on the UI
 * thread, to the edit text bar of the hosting activity when that activity is a component owner.
 * The areButtonsShowing flag is shared by the toggle, the item handlers and hideButton, and
 * uninstall removes the controller registration made in install.
 */
package com.alnedex.android.page.stage.ui.main.workbench.menu

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alnedex.android.basics.service.app.thread.ThreadUtil
import com.alnedex.android.basics.service.event.EventService
import com.alnedex.android.basics.service.third.json.JsonUtil
import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.MaterialElementType
import com.alnedex.android.direct.service.bean.TypedMaterialElement
import com.alnedex.android.direct.service.event.EventContract
import com.alnedex.android.page.stage.R
import com.alnedex.android.page.stage.ui.main.component.IStageComponentOwner
import com.alnedex.android.page.stage.ui.main.component.IStageComponentProvider
import com.alnedex.android.play.stage.board.widget.BoardSurfaceView
import com.alnedex.android.play.stage.board.widget.controller.listener.ElementOperateListener
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.StageElementGroup
import com.callevex.android.library.report.ReportAgent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class MenuViewProxy(
    val activity: Activity, val stageBoardSurfaceView: BoardSurfaceView
) : ElementOperateListener {
    companion object {
        val logger: Logger = LoggerFactory.getLogger(MenuViewProxy::class.java)
    }

    var iMenuItemClickListener: IMenuItemClickListener? = null
    /**
     * Tracks whether the panel is expanded; hideButton only animates while it is true, so it must
     * stay in step with every showButton call.
     */
    private var areButtonsShowing = false

    init {
        // Runs during construction, so the activity's layout must already contain every view id
        // used below, or the chained setOnClickListener calls throw on a null view.
        install(activity)
    }

    fun setOnMenuItemClickListener(menuItemClickListener: IMenuItemClickListener?) {
        iMenuItemClickListener = menuItemClickListener
    }

    protected fun install(activity: Activity) {
        // From here until uninstall, the proxy receives select, unselect and other element
        // callbacks from the board.
        stageBoardSurfaceView.controller().addElementOperateListener(this)

        // Called once, before any show or hide animation below is started.
        MenuAnimations.initOffset(activity)

        activity.findViewById<RelativeLayout>(R.id.composer_buttons_show_hide_button)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Show the buttons panel if the menu is not open; otherwise, close it.
                    requireStageComponentProviderOrNull()?.provideCommonEditTextBar()?.hideEditText()
                    // showButton does not set the flag itself, so it is flipped here after the
                    // call.
                    if (!areButtonsShowing) {
                        showButton()
                        areButtonsShowing = true
                    } else {
                        hideButton()
                        areButtonsShowing = false
                    }
                }
            })

        //背景
        activity.findViewById<ImageButton>(R.id.background_menu_ib).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The listener receives 0 for background, 1 for role and 2 for tool; the text
                    // button never reaches the listener.
                    iMenuItemClickListener?.onClickListener(0)
                    hideButton()
                    areButtonsShowing = false
                }
            }
        )
        //角色
        activity.findViewById<ImageButton>(R.id.role_menu_ib).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                ReportAgent.CLICK_USER_CLICK_MENU_ROLE()
                iMenuItemClickListener?.onClickListener(1)
                hideButton()
                areButtonsShowing = false
            }
        })
        //工具
        activity.findViewById<ImageButton>(R.id.tool_menu_ib).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                iMenuItemClickListener?.onClickListener(2)
                hideButton()
                areButtonsShowing = false
            }
        })
        //文字
        activity.findViewById<ImageButton>(R.id.text_menu_ib).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                hideButton()
                areButtonsShowing = false
                // Builds and posts a text element directly instead of notifying
                // iMenuItemClickListener.
                makeTextElement()
            }
        })

        // One full 360-degree spin of the toggle over 200 ms, played when the menu is installed.
        activity.findViewById<RelativeLayout>(R.id.composer_buttons_show_hide_button)
            .startAnimation(MenuAnimations.getRotateAnimation(0f, 360f, 200))
    }

    private fun requireStageComponentOwnerOrNull(): IStageComponentOwner? {
        // A safe cast that yields null when the activity is not an IStageComponentOwner, so every
        // edit text bar call in this class becomes a no-op.
        return activity as? IStageComponentOwner
    }

    private fun requireStageComponentProviderOrNull(): IStageComponentProvider? {
        return requireStageComponentOwnerOrNull()?.componentProvider
    }

    private fun makeTextElement() {
        val me = MaterialElement()
        // The same id is sent again below as role_id.
        me.id = me.hashCode()
        me.value = activity.resources.getString(R.string.input_text)
        me.type = MaterialElementType.TEXT
        logger.info("makeTextElement id:" + me.id)
        // The JSON payload holds two keys: material_item, which wraps the element with the type
        // tag "text", and role_id, which equals me.id.
        EventService.postWith(
            EventContract.CHOOSE_MATERIAL, JsonUtil.toJson(
                mapOf(
                    "material_item" to TypedMaterialElement("text", me), "role_id" to me.id
                )
            )
        )
    }

    fun uninstall() {
        stageBoardSurfaceView.controller().removeElementOperateListener(this)
    }

    private fun showButton() {
        // Start the expand animation:
        MenuAnimations.startAnimationsIn(
            activity.findViewById<RelativeLayout>(R.id.composer_buttons_wrapper), 300
        )
        activity.findViewById<ImageView>(R.id.composer_buttons_show_hide_button_icon)
            .startAnimation(MenuAnimations.getRotateAnimation(0f, -270f, 300));
    }

    fun hideButton() {
        // This guard makes repeated calls harmless: when the panel is already closed, nothing
        // animates, so selection callbacks can call hideButton freely.
        if (areButtonsShowing) {
            MenuAnimations.startAnimationsOut(
                activity.findViewById<RelativeLayout>(R.id.composer_buttons_wrapper), 300
            )
            activity.findViewById<ImageView>(R.id.composer_buttons_show_hide_button_icon)
                .startAnimation(MenuAnimations.getRotateAnimation(-270f, 0f, 300));

            areButtonsShowing = false
        }
    }

    fun hideButtonWithoutAnim() {
        if (areButtonsShowing) {
            // Same collapse as hideButton, but with a duration of 0, so the panel and icon reach
            // their closed state with no visible transition.
            MenuAnimations.startAnimationsOut(
                activity.findViewById<RelativeLayout>(R.id.composer_buttons_wrapper), 0
            )
            activity.findViewById<ImageView>(R.id.composer_buttons_show_hide_button_icon)
                .startAnimation(MenuAnimations.getRotateAnimation(-270f, 0f, 0));

            areButtonsShowing = false
        }
    }

    override fun onSelectElement(element: StageElement) {
        // Animations and edit text bar updates touch views, so the callback body is posted to the
        // UI thread.
        ThreadUtil.runOnUi {
            hideButton()
            requireStageComponentProviderOrNull()?.provideCommonEditTextBar()
                ?.onSelectElement(element)
        }
    }

    override fun onUnSelectElement(element: StageElement?) {
        ThreadUtil.runOnUi {
            hideButton()
            requireStageComponentProviderOrNull()?.provideCommonEditTextBar()
                ?.onUnSelectElement(element)
        }
    }

    /**
     * A reselect leaves the menu as it is and only forwards the element.
     */
    override fun onReSelectElement(element: StageElement) {
        ThreadUtil.runOnUi {
            requireStageComponentProviderOrNull()?.provideCommonEditTextBar()
                ?.onReSelectElement(element)
        }
    }

    override fun onDeleteElement(element: StageElement) {
    }

    override fun onElementMove(element: StageElement, event: MotionEvent) {
    }

    fun onBackPress(): Boolean {
        // Returns false when there is no provider or bar; otherwise it returns the bar's own
        // answer on whether the back press was consumed.
        return requireStageComponentProviderOrNull()?.provideCommonEditTextBar()?.onBackPress()
            ?: false
    }

    override fun onAudioElementRemoveByStageElement(
        element: StageElement, group: StageElementGroup
    ) {
    }
}
