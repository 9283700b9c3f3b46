/*
 * Binds fragment.templates to template cards and handles selection. The fragment owns the list and
 * selectedIndex; choose updates both, redraws the old and new cards and hands the item to
 * TemplateChooseFragment. Position 0 is free and shows no VIP tag. Later positions are chosen only
 * by a VIP; anyone else who is signed in is sent to the VIP page, and otherwise to login.
 */
package com.callevex.android.inner

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alnedex.android.basics.service.third.imageloader.ImageLoader
import com.alnedex.android.direct.service.data.param.route.pay.PayForWhat
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.pieces.R
import com.google.android.material.card.MaterialCardView

/**
 * The template grid of a TemplateChooseFragment: kind 0 shows 9:16 covers, kind 1 16:9 ones.
 * The first template is open to everyone; the others need VIP (else the VIP page, or login).
 */
class TypeAdapter(private val fragment: TemplateChooseFragment, private val kind: Int) :
    RecyclerView.Adapter<TypeAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ai_template, parent, false)
        val icon = view.findViewById<ImageView>(R.id.template_icon_iv)
        val density = parent.resources.displayMetrics.density
        /**
         * Cover height in dp turned into pixels: kind 0 gives 140 dp, e.g. 420 px at density 3,
         * and any other kind gives 60 dp.
         */
        icon.layoutParams.height = ((if (kind == 0) 140 else 60) * density).toInt()
        return Holder(view)
    }

    override fun getItemCount(): Int = fragment.templates.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = fragment.templates[position] as TemplateItem
        val view = holder.itemView
        ImageLoader.loadImage(view.findViewById(R.id.template_icon_iv), item.template.icon)
        view.findViewById<TextView>(R.id.template_title_tv).text = item.template.title
        view.findViewById<View>(R.id.template_vip_tv).visibility = if (position == 0) View.GONE else View.VISIBLE
        // Only the selected template gets the orange stroke; the others get a transparent one.
        view.findViewById<MaterialCardView>(R.id.template_card).strokeColor =
            if (item.selected) view.context.getColor(R.color.brand_orange) else Color.TRANSPARENT
        // The position is read at click time, since the item may have moved after it was bound.
        view.setOnClickListener { choose(holder.bindingAdapterPosition, item) }
    }

    private fun choose(position: Int, item: TemplateItem) {
        // A negative position, which a holder has while its item is no longer bound, is ignored.
        if (position < 0) return
        val activity = fragment.requireActivity()
        if (position == 0 || UserService.getInstance().isVip()) {
            // The earlier choice is cleared first, so only one card stays selected; -1 means
            // nothing was chosen yet.
            if (fragment.selectedIndex > -1) {
                (fragment.templates[fragment.selectedIndex] as TemplateItem).selected = false
                notifyItemChanged(fragment.selectedIndex)
            }
            fragment.selectedIndex = position
            item.selected = true
            notifyItemChanged(position)
            TemplateChooseFragment.onTemplateChosen(fragment, item)
        } else if (UserService.getInstance().isLoggedIn()) {
            VipDetailLauncher.openVipDetail(activity, PayForWhat.AI_NARRATE, "REPLACE_TEMPLATE")
        } else {
            RouterCompanion.navigator.go(activity, "/user/login")
        }
    }
}
