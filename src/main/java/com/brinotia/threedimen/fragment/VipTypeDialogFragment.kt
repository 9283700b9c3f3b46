/*
 * Shows a bottom-anchored dialog where the user picks a VIP payment plan and hands the choice back
 * to the host Ai3dBuyActivity. onCreateView first builds a default selection from the arguments
 * set by newInstance, then wires the confirm and close buttons, the plan list and the lifelong
 * panel, and calls loadData("vip"). loadData fetches the pay modes, splits off the lifelong ones,
 * and fills the panel and list. selectPayMode is the shared state: list taps, lifelong taps or a
 * matching lifelong price overwrite it, and confirm sends its id, price and sub_title to the
 * activity.
 */
package com.brinotia.threedimen.fragment

import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSON
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.user.pay.UserPayMode
import com.brinotia.threedimen.Ai3dBuyActivity
import com.brinotia.threedimen.R
import com.brinotia.threedimen.databinding.FragmentVipTypeChooseLayoutBinding
import com.brinotia.threedimen.widget.ai3d.Ai3dVipTypeAdapter
import com.brinotia.threedimen.widget.ai3d.ClickVipTypeListener
import com.callevex.android.inner.AppScheduling
import com.callevex.android.inner.ToastUtils
import com.callevex.android.inner.dpToPx

import org.slf4j.LoggerFactory

class VipTypeDialogFragment : DialogFragment() {

    private var _binding: FragmentVipTypeChooseLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private lateinit var ai3dVipTypeAdapter: Ai3dVipTypeAdapter
    private lateinit var userPayModeList: MutableList<UserPayMode>
    /**
     * Given a value in onCreateView, so confirm always has something to send.
     */
    private lateinit var selectPayMode: UserPayMode

    fun loadData(biz: String) {
        APIContext.userPay()
            .queryPayWay(biz)
            .onSuccess { resp ->
                logger.info("loadData:" + JSON.toJSONString(resp))
                // Walks backwards so removeAt(i) never shifts an index still to be visited. All
                // lifelong entries are removed, and the lowest-indexed one is kept. For example,
                // [A, L1, B, L2] leaves lifeLongMode = L1 and the list [A, B].
                var lifeLongMode: UserPayMode? = null
                //剔除终身会员支付方式，找到传递进来的价格返显
                for (i in resp.pay_mode_list.lastIndex downTo 0) {
                    val payMode = resp.pay_mode_list[i]
                    if (payMode.lifeLong != null) {
                        lifeLongMode = payMode
                        resp.pay_mode_list.removeAt(i)
                    }
                }

                // Fills the UI inside a posted block. The _binding check skips the lifelong panel
                // if the view was destroyed before the response arrived.
                AppScheduling.post {
                    val price = requireArguments().getString("price")

                    if (lifeLongMode != null && _binding != null) {
                        val lifeLongDialog = _binding!!.ai3dLifelongLy.root
                        //判断已选支付方式
                        if (price == lifeLongMode!!.price) {
                            lifeLongDialog.isSelected = true
                            selectPayMode = lifeLongMode!!
                        }
                        // The panel's click listener reads this tag to learn which mode it stands
                        // for.
                        lifeLongDialog.setTag(R.string.ablum, lifeLongMode)
                        val rightTopTv = lifeLongDialog.findViewById<TextView>(R.id.pay_lifelong_count_tv)
                        rightTopTv?.text = lifeLongMode?.lifeLong?.limit_hint

                        val titleTv = lifeLongDialog.findViewById<TextView>(R.id.lifelong_tv)
                        titleTv?.text = lifeLongMode?.lifeLong?.title

                        val priceTv = lifeLongDialog.findViewById<TextView>(R.id.lifelong_price_tv)
                        priceTv?.text = lifeLongMode?.price

                        // Joins the rules one per line and trims the trailing newline, so
                        // ["a","b"] becomes "a\nb".
                        val stringBuilder = StringBuilder()
                        lifeLongMode?.lifeLong?.rules?.forEach {
                            stringBuilder.append(it).append("\n")
                        }
                        val missionTv = lifeLongDialog.findViewById<TextView>(R.id.mission_hint_tv)
                        missionTv?.text = stringBuilder.toString().trimEnd('\n')
                    }


                    // Refills the same list instance the adapter holds, so notifyDataSetChanged
                    // shows the new items.
                    userPayModeList.clear()
                    userPayModeList.addAll(resp.pay_mode_list)
                    var index = 0
                    // If several items share the passed price, the last one gets highlighted. This
                    // loop only moves the adapter highlight and leaves selectPayMode at its
                    // default.
                    for (item in userPayModeList) {
                        if (price == item.price) {
                            //传递过来的价格去匹配当前支付方式
                            ai3dVipTypeAdapter.setCurrentSelectIndex(index)
                        }
                        index++
                    }
                    ai3dVipTypeAdapter.notifyDataSetChanged()
                }
            }
            .onFail { state, msg ->
                context?.let { ToastUtils.showToast(it, state.toString() + msg) }
            }
            .execute()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Builds the default selection from the arguments. The !! calls throw if price or title is
        // missing.
        val defaultSelect = UserPayMode()
        defaultSelect.price = requireArguments().getString("price")!!
        defaultSelect.id = requireArguments().getLong("vipId")
        defaultSelect.sub_title = requireArguments().getString("title")!!
        selectPayMode = defaultSelect

        _binding = FragmentVipTypeChooseLayoutBinding.inflate(inflater, container, false)
        val root: View = binding.root


        val spaceDp = dpToPx(context, 22f)
        binding.confirmVip.setOnClickListener {
            dismiss()
            // Calls the activity's onActivityResult directly with request and result code 0. The
            // cast throws if the host is not an Ai3dBuyActivity.
            val data = Intent().putExtra("id", selectPayMode.id)
                    .putExtra("price", selectPayMode.price)
                    .putExtra("title", selectPayMode.sub_title)

            (activity as Ai3dBuyActivity).onActivityResult(0, 0, data)
        }
        binding.closeTvTitle.setOnClickListener { dismiss() }
        userPayModeList = ArrayList()
        ai3dVipTypeAdapter = Ai3dVipTypeAdapter(userPayModeList, requireContext(), object : ClickVipTypeListener {
            override fun clickVipType(userPayMode: UserPayMode) {
                // Choosing a list item clears the lifelong panel's selection, so only one choice
                // is shown.
                binding.ai3dLifelongLy.root.isSelected = false
                selectPayMode = userPayMode
            }

        })
        binding.vipTypeRecycle.adapter = ai3dVipTypeAdapter
        binding.vipTypeRecycle.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds a 22dp gap to the right of every item, including the last.
                outRect.right = spaceDp
            }
        })
        binding.ai3dLifelongLy.root.setOnClickListener {
            binding.ai3dLifelongLy.root.isSelected = true
            //去除选中
            ai3dVipTypeAdapter.setCurrentSelectIndex(-1)

            val payMode = it.getTag(R.string.ablum) as? UserPayMode
            payMode?.let {
                selectPayMode = it
            }
            ai3dVipTypeAdapter.notifyDataSetChanged()
        }

        //加载数据
        loadData("vip")
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding here is what the _binding check in loadData's posted block depends
        // on.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Stretches the window to full width, pins it to the bottom and clears its background. The
        // !! on the last line throws if there is no dialog window.
        val dialogWindow: Window? = getDialog()?.getWindow()
        val lp: WindowManager.LayoutParams? = dialogWindow?.getAttributes()
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.gravity = Gravity.BOTTOM
        getDialog()?.getWindow()?.setAttributes(lp as WindowManager.LayoutParams)
        //设置dialog的背景
        getDialog()?.getWindow()!!.setBackgroundDrawable(ColorDrawable(requireContext().getResources().getColor(R.color.transparent)))
    }

    /**
     * 设置点击Dialog外部任意区域关闭Dialog
     */
    fun setCanceledOnTouchOutside(isCanceledOnTouchOutside: Boolean) {
        val dialog = getDialog()
        // Does nothing when getDialog() returns null.
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
    }


    companion object {
        private val logger = LoggerFactory.getLogger(VipTypeDialogFragment::class.java)
        /**
         * These bundle keys must match the ones read in onCreateView.
         */
        fun newInstance(price: String, vipId: Long, title: String): DialogFragment {
            val vipTypeDialogFragment = VipTypeDialogFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("price", price)
            bundle.putLong("vipId", vipId)
            vipTypeDialogFragment.arguments = bundle
            return vipTypeDialogFragment
        }


    }

}
