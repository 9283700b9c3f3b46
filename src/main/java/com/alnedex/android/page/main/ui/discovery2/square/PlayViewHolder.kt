/*
 * Binds one square grid cell from an untyped item and decides where a tap on it leads. Only
 * UserUploadBoneMaterialElement items are drawn. An element whose id is -1 is shown as the add
 * entry, and any other element as a material card with its name, icon and a VIP or free label. The
 * click listener set on each bind sends logged-out users to the login route, the add entry to the
 * spine route, and other elements to the bone frame preview with the purpose given at
 * construction.
 */
package com.alnedex.android.page.main.ui.discovery2.square

import android.app.Activity
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alnedex.android.basics.appcompat.util.ResourcesUtil
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.basics.ui.recyclerview.BasicsTypedViewHolder
import com.alnedex.android.direct.service.bean.bone.user.UserUploadBoneMaterialElement
import com.alnedex.android.direct.service.service.user.UserService
import com.alnedex.android.page.main.R
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewPurpose
import com.alnedex.android.page.stage.ui.bone.action.preview.route.BoneFramePreviewRouteUtil
import com.callevex.android.library.report.ReportAgent
import com.callevex.android.library.router.RouterHolder

/**
 * The activity is the context for every route started from a tap, and purpose is passed unchanged
 * to the preview route.
 */
class PlayViewHolder(layoutInflater: LayoutInflater, val activity: Activity, private val purpose: BoneFramePreviewPurpose) :
    BasicsTypedViewHolder<Any>(layoutInflater, R.layout.square_item) {
    /**
     * All drawing is done in drawDataWithIndex below.
     */
    override fun drawData(t: Any) {

    }

    override fun drawDataWithIndex(t: Any, index: Int) {
        super.drawDataWithIndex(t, index)
        if (t is UserUploadBoneMaterialElement) {
            // id -1 marks the special "add" entry
            if ((t as UserUploadBoneMaterialElement).id == -1) {
                // Each branch sets the visibility of every view it uses, because a recycled holder
                // may still carry the state of the other kind of cell.
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.element_plus_iv).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.element_plus_iv).setImageResource(R.mipmap.spine_add_ic)
                itemView.findViewById<TextView>(R.id.element_tv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_tv).text = ""
                itemView.findViewById<TextView>(R.id.element_desc_tv).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.element_desc_tv).setText(R.string.spine_file)
                itemView.findViewById<LinearLayout>(R.id.user_ly).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.price_ly).visibility = View.GONE
            } else {
                val spine = t as UserUploadBoneMaterialElement
                itemView.findViewById<ImageView>(R.id.element_iv).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.element_plus_iv).visibility = View.GONE
                itemView.findViewById<LinearLayout>(R.id.user_ly).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.user_name_tv).text = spine.name
                itemView.findViewById<TextView>(R.id.element_desc_tv).visibility = View.GONE
                ImageLoader.loadImage(itemView.findViewById(R.id.element_iv), spine.iconUrl)
                itemView.findViewById<LinearLayout>(R.id.price_ly).visibility = View.VISIBLE
                // Any price above 0 shows the VIP label, and 0 or a negative price shows the free
                // label; for example, price 3 gives VIP.
                if (spine.price > 0) {
                    itemView.findViewById<TextView>(R.id.price_tv).text = ResourcesUtil.getString(R.string.vip_text)
                } else {
                    itemView.findViewById<TextView>(R.id.price_tv).text = ResourcesUtil.getString(R.string.square_role_free)
                }
            }
            // A new listener replaces the previous one on every bind, so a tap always acts on the
            // element currently bound.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    Log.i("SquareProxy", "itemView setOnClickListener id:" + (t as UserUploadBoneMaterialElement).id + " name:" + (t as UserUploadBoneMaterialElement).name)
                    // The tap is logged and reported before the login check, so it is recorded
                    // even when the user is sent to login.
                    ReportAgent.CLICK_USER_CLICK_SQUARE_ROLE((t as UserUploadBoneMaterialElement).id.toString(), (t as UserUploadBoneMaterialElement).name)
                    if (UserService.get().isLogin) {
                        // The same -1 id check used for drawing chooses between opening the spine
                        // file route and previewing an existing element, which is passed with 0 as
                        // the third argument.
                        if ((t as UserUploadBoneMaterialElement).id == -1) {
                            RouterHolder.ROUTER.go(activity, "/spine")
                        } else {
                            BoneFramePreviewRouteUtil.routeToPreview(activity, t as UserUploadBoneMaterialElement, 0, purpose)
                        }

                    } else {
                        RouterHolder.ROUTER.go(activity, "/user/login")
                    }
                }

            })
        }
    }


}
