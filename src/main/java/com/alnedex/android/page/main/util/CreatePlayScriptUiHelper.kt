/*
 * Builds and shows the new-work dialog, which collects a title and an orientation and hands them
 * to the stage board route. The title field is prefilled, and a clear icon is shown or hidden
 * depending on whether the field is empty. Two option views act as a radio pair through their
 * selected state. The start button checks the title, closes the dialog and routes with a board
 * size picked from that pair. The close icon, the back key and taps outside the dialog only
 * dismiss it.
 */
package com.alnedex.android.page.main.util

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.ui.tip.ToastActor
import com.alnedex.android.basics.ui.widget.CustomDialog
import com.alnedex.android.direct.service.bean.PlayScriptScene
import com.alnedex.android.page.main.R
import com.alnedex.android.page.stage.util.StageBoardRouteUtil
import com.callevex.android.stage.common.size.BoardSize
import com.youth.banner.util.BannerUtils
import java.util.Date

/**
 * 新建创作工具类
 */
class CreatePlayScriptUiHelper {
    companion object{

        /**
         * scene sets the default orientation and is passed to the route unchanged; it is COMMON
         * when omitted.
         */
        fun showDialog(activity: Activity, scene: PlayScriptScene = PlayScriptScene.COMMON) {
            // The prefix is the not-set name string plus a space, read through the application
            // context.
            val defaultTitlePrefix = ContextHolder.getAppContext().resources.getString(com.alnedex.android.direct.service.R.string.name_not_set) + " "

            val mContext = activity

            val view = View.inflate(mContext, R.layout.dialog_create_playscript, null)
            BannerUtils.setBannerRound(view, 12.0f)
            // The 325 x 485 dp size is converted to pixels for the current screen density.
            val createDialog = CustomDialog(
                mContext,
                BannerUtils.dp2px(325f).toInt(),
                BannerUtils.dp2px(485f).toInt(),
                view,
                com.alnedex.android.page.stage.R.style.EditDialog
            )
            // The default title is the prefix followed by the current time in "MM-dd HH:mm:ss"
            // form.
            view.findViewById<EditText>(R.id.work_title_et).setText(
                defaultTitlePrefix + DateFormat.format("MM-dd HH:mm:ss", Date().time).toString()
            )
            // Puts the cursor after the prefilled text so that typing appends to it.
            view.findViewById<EditText>(R.id.work_title_et).setSelection(view.findViewById<EditText>(R.id.work_title_et).text.length)

            view.findViewById<EditText>(R.id.work_title_et).requestFocus()
            // Clearing the text fires the watcher below, which then hides this icon.
            view.findViewById<ImageView>(R.id.close_clear_iv).setOnClickListener {
                view.findViewById<EditText>(R.id.work_title_et).setText("")
                view.findViewById<EditText>(R.id.work_title_et).setSelection(0)
                view.findViewById<EditText>(R.id.work_title_et).requestFocus()
            }

            // The watcher is added after the prefill, so the initial text does not trigger it; the
            // icon's first visibility comes from the layout.
            view.findViewById<EditText>(R.id.work_title_et).addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (TextUtils.isEmpty(s.toString())) {
                        view.findViewById<ImageView>(R.id.close_clear_iv).visibility = View.GONE
                    } else {
                        view.findViewById<ImageView>(R.id.close_clear_iv).visibility = View.VISIBLE
                    }
                }
            })
            createDialog.setCancelable(true)
            createDialog.setCanceledOnTouchOutside(true)
            createDialog.show()

            // Exactly one of the two views is selected at any time; only portrait_view is read
            // when starting.
            if (scene == PlayScriptScene.BLESS){
                // 祝福场景默认竖屏
                view.findViewById<View>(R.id.portrait_view).isSelected = true
                view.findViewById<View>(R.id.landscape_view).isSelected = false
            } else {
                // 默认都是横屏
                view.findViewById<View>(R.id.landscape_view).isSelected = true
                view.findViewById<View>(R.id.portrait_view).isSelected = false
            }
            view.findViewById<LinearLayout>(R.id.landscape_ll).setOnClickListener {
                view.findViewById<View>(R.id.landscape_view).isSelected = true
                view.findViewById<View>(R.id.portrait_view).isSelected = false
            }
            view.findViewById<LinearLayout>(R.id.portrait_ll).setOnClickListener {
                view.findViewById<View>(R.id.portrait_view).isSelected = true
                view.findViewById<View>(R.id.landscape_view).isSelected = false
            }

            view.findViewById<TextView>(R.id.start_create_tv).setOnClickListener {
                val workTitleEt = view.findViewById<EditText>(R.id.work_title_et)
                // An empty title shows a toast and keeps the dialog open; a title made only of
                // spaces is not empty here and passes.
                if (TextUtils.isEmpty(workTitleEt.text)) {
                    ToastActor.tipCenter(activity, ResourcesUtil.getString(R.string.drama_name_not_null))
                    return@setOnClickListener
                }
                createDialog.dismiss()

                val title = view.findViewById<EditText>(R.id.work_title_et).text.toString()
                val portrait = view.findViewById<View>(R.id.portrait_view)

                // A selected portrait view maps to SIZE_720P_VERTICAL, otherwise
                // SIZE_720P_HORIZONTAL; "user_create" and an empty string are passed as fixed
                // arguments.
                StageBoardRouteUtil.prepareAndRouteToStageBoard(
                    activity,
                    title, if (portrait.isSelected) BoardSize.SIZE_720P_VERTICAL else BoardSize.SIZE_720P_HORIZONTAL,
                    "user_create", "", scene
                )
            }
            view.findViewById<ImageView>(R.id.close_iv).setOnClickListener {
                createDialog.dismiss()
            }
        }

    }

}
