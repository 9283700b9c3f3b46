/*
 * Shows an order screen for the materials in a JSON permission response passed through the intent,
 * and lets the user pay for them, optionally together with a membership. initData sums the
 * material prices and decides from vipInfo whether the user already has membership, and initView
 * and initBuyItemView then render totals from those sums. selectVip and onActivityResult recompute
 * the shown total whenever the membership choice or its type changes, and they keep vipId in step.
 * goBuy sends the pack and the current vipId to AI3DBuyProxy, and it closes the screen with a
 * result only when payment succeeds.
 */
package com.brinotia.threedimen

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.bean.material.ThreeDimenUserPermissionInfoResp
import com.alnedex.android.direct.service.service.user.UserService
import com.brinotia.threedimen.databinding.LayoutAi3dBuyBinding
import com.brinotia.threedimen.fragment.VipTypeDialogFragment
import com.brinotia.threedimen.proxy.AI3DBuyProxy
import com.brinotia.threedimen.proxy.paragraph.CenterSmoothScroller
import com.brinotia.threedimen.widget.ai3d.Ai3dBuyAdapter
import com.callevex.android.inner.LogHelper
import com.callevex.android.inner.RouterCompanion
import com.callevex.android.inner.ToastUtils
import com.callevex.android.inner.ResourceUtils2
import org.slf4j.Logger
import org.slf4j.LoggerFactory

class Ai3dBuyActivity : AppCommonActivity() {


    private lateinit var binding: LayoutAi3dBuyBinding

    private lateinit var ai3dBuyAdapter: Ai3dBuyAdapter
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var infoResp: ThreeDimenUserPermissionInfoResp
    private var isVip: Boolean = false
    /**
     * Sums of material price and vipPrice, kept in the same unit as those fields; every display
     * divides them by 100 before formatting.
     */
    private var totalPrice: Float = 0f
    private var totalVipPrice: Float = 0f
    /**
     * Already divided by 100 when taken from vipInfo, so it is added to the other totals only
     * after they are divided too. It keeps this default when vipInfo is absent.
     */
    private var vipTypePrice: Float = 68.8f
    private var vipName: String = ""
    /**
     * 0 means no membership is bought with the order; goBuy syncs user info only when this is
     * above 0.
     */
    private var vipId = 0L
    private lateinit var aI3DBuyProxy: AI3DBuyProxy


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutAi3dBuyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
    }

    private fun initData() {
        // Throws if the route parameter is missing; the whole screen depends on it.
        val param = intent.getStringExtra("ROUTE_PARAM")!!
        val info = JSON.parseObject(param)
        infoResp = info.toJavaObject(ThreeDimenUserPermissionInfoResp::class.java)
        LogHelper.logConcat("infoResp ", JSON.toJSONString(infoResp), logger)


        for (material in infoResp.materialPermissionArray) {
            totalPrice += material.price
            totalVipPrice += material.vipPrice
        }

        // A response that carries vipInfo marks the user as not yet a member and supplies the
        // offer; no vipInfo means the user is already a member.
        if (infoResp.vipInfo != null) {
            isVip = false
            infoResp.vipInfo?.let {
                vipTypePrice = it.price.toFloat() / 100
                vipName = "${it.desc}"
            }
        } else {
            isVip = true
        }

        aI3DBuyProxy = AI3DBuyProxy(this)

    }

    private fun initView() {
        binding.payAgreementCheckImageView.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            logger.info("vipAgreement: ${view.isSelected}")
        }
        //默认选中
        binding.payAgreementCheckImageView.callOnClick()
        // Members see the VIP sum. Others start from the full sum, which the VIP select click
        // below may replace at once.
        var tempPrice = totalPrice
        if (isVip) {
            tempPrice = totalVipPrice
        }
        // Example: a tempPrice of 1999 becomes "￥19.99".
        var total = "￥" + String.format("%.2f", tempPrice / 100)
        binding.ai3dBuyTotalPriceTv.text = total //总价
        binding.ai3dBuyBtn.text = ResourceUtils2.getString2(R.string.immediate_payment) + total
        binding.vipTypePriceTv.text = "￥$vipTypePrice"
        binding.vipTypeNameTv.text = vipName

        if (isVip) {
            binding.openVipDescTv.text = "皮皮会员"
            binding.isVipDescTv.visibility = View.VISIBLE
            binding.ai3dMoreRightTv.visibility = View.GONE
            binding.ai3dBuyVipSelect.visibility = View.GONE
            binding.ai3dBuyVipDesc.visibility = View.GONE
            // Savings are the difference of the two sums. Example: 3000 and 2400 give "6.00".
            var saveMoney = String.format("%.2f", (totalPrice - totalVipPrice) / 100)
            binding.ai3dBuyDiscountTv.visibility = View.VISIBLE
            binding.ai3dBuyDiscountTv.text = "已优惠：￥$saveMoney"

            binding.isVipDiscountTv.visibility = View.VISIBLE
            binding.isVipDiscountTv.text = "-￥$saveMoney"
        }

        initBuyItemView()
    }


    /**
     * Payment is blocked until the agreement toggle is selected; initView preselects it.
     */
    fun goBuy(view: View) {
        //必须同意会员协议
        if (binding.payAgreementCheckImageView.isSelected) {
            aI3DBuyProxy.buyAI3DWayAction(
                infoResp.pack,
                vipId
            ) { isSuccess ->
                if (isSuccess) {
                    if (vipId > 0) {
                        //同步会员信息
                        UserService.getInstance3().syncUserInfo()
                    }

                    // -1 is Activity.RESULT_OK, which tells the caller the purchase went through.
                    setResult(-1)
                    finish()
                }
            }
        } else {
            ToastUtils.showHint(this, ResourceUtils2.getString2(R.string.please_agree_vip_agreement_first))
        }


    }


    private fun initBuyItemView() {
        val vipDetailList = infoResp.materialPermissionArray
        ai3dBuyAdapter = Ai3dBuyAdapter(vipDetailList, this)
        // The custom manager only changes smoothScrollToPosition, so that scrolls are driven by
        // CenterSmoothScroller.
        layoutManager = object :
            LinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            override fun smoothScrollToPosition(
                recyclerView: RecyclerView,
                state: RecyclerView.State,
                position: Int
            ) {
                val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(this@Ai3dBuyActivity)
                smoothScroller.targetPosition = position
                startSmoothScroll(smoothScroller)
            }
        }
        binding.ai3dButRecycleView.layoutManager = layoutManager
        binding.ai3dButRecycleView.adapter = ai3dBuyAdapter
        ai3dBuyAdapter.let {
            if (isVip) {
                it.displayDiscount(true)
            }
        }

        //初始状态默认选中
        binding.ai3dBuyVipSelect.callOnClick()


    }

    fun selectVip(view: View) {
        // Existing members cannot toggle the offer; their prices were fixed in initView.
        if (isVip) {
            return
        }
        view.isSelected = !view.isSelected
        logger.info("selectVip: ${view.isSelected}")
        if (view.isSelected) {
            binding.vipTypeLy.visibility = View.VISIBLE
            binding.ai3dBuyDiscountTv.visibility = View.VISIBLE
            var saveMoney = String.format("%.2f", (totalPrice - totalVipPrice) / 100)
            binding.ai3dBuyDiscountTv.text = "已优惠：￥$saveMoney"

            // Mixes units on purpose: vipTypePrice is already in yuan, so only the VIP sum is
            // divided. Example: 68.8 + 2400/100 gives "92.80".
            var usePrice = vipTypePrice + totalVipPrice / 100
            var total = String.format("%.2f", usePrice)
            binding.ai3dBuyTotalPriceTv.text = "￥$total" //总价
            binding.ai3dBuyBtn.text = ResourceUtils2.getString2(R.string.immediate_payment) + "￥$total"

            ai3dBuyAdapter.displayDiscount(true)
            binding.ai3dBuyVipDesc.visibility = View.VISIBLE
            // Selecting the offer defaults to this id until the type dialog returns another one.
            vipId = DEFAULT_VIP_ID
        } else {
            binding.vipTypeLy.visibility = View.GONE
            binding.ai3dBuyDiscountTv.visibility = View.GONE


            var total = "￥" + String.format("%.2f", totalPrice / 100)
            binding.ai3dBuyTotalPriceTv.text = total //总价
            binding.ai3dBuyBtn.text = ResourceUtils2.getString2(R.string.immediate_payment) + total

            ai3dBuyAdapter.displayDiscount(false)
            binding.ai3dBuyVipDesc.visibility = View.GONE
            vipId = 0L
        }

        // Refreshes rows so the adapter's discount flag shows on every item.
        ai3dBuyAdapter.notifyDataSetChanged()
    }

    fun selectVipItem(view: View) {
        if (isVip) {
            return
        }
        // Lets a tap on the whole VIP row toggle selection like the select view itself.
        binding.ai3dBuyVipSelect.callOnClick()
    }

    /**
     * The dialog gets the current price, id and name so it can show the present choice.
     */
    fun clickVipType(view: View) {
        //打开选择会员格则弹窗
        var mFragment = VipTypeDialogFragment.newInstance(
            vipTypePrice.toString(),
            vipId,
            vipName
        )
        mFragment.show(supportFragmentManager, "vipType")
    }


    fun backBtn(view: View) {
        finish()
    }

    fun moreRight(view: View) {
        RouterCompanion.router.go(this, "/user/vip/content")
    }

    fun vipAgreeView(view: View) {
        RouterCompanion.router.goWithParams(this, "/user/protocol", "2")
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun getStatusBarPlaceHolderView(): View? {
        return binding.statusBarPlaceHolder
    }

    override fun isDarkStatusBar(): Boolean {
        return false
    }


    companion object {

        private val logger: Logger =
            LoggerFactory.getLogger(Ai3dBuyActivity::class.java)

        /**
         * Resolved once when the companion object is created, not on every use.
         */
        private val btnTex = ResourceUtils2.getString2(R.string.immediate_payment)

        private const val DEFAULT_VIP_ID = 11L


    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            // Falls back to the default membership id when the result has no "id" extra.
            vipId = data?.getLongExtra("id", DEFAULT_VIP_ID)!!
            val price = data?.getStringExtra("price")
            val name = data?.getStringExtra("title")
            // Totals change only when the dialog returned a price.
            if (price != null) {
                totalVipPrice = 0f
                // For id 16 the VIP sum stays 0 and the adapter switches to its long-life mode, so
                // the total is the membership price alone.
                if (vipId == 16L) {
                    ai3dBuyAdapter.setLongLife(true)
                    ai3dBuyAdapter.notifyDataSetChanged()
                } else {
                    // For any other id the VIP sum is rebuilt from scratch, because it was reset
                    // to 0 above.
                    for (material in infoResp.materialPermissionArray) {
                        totalVipPrice += material.vipPrice
                    }
                    ai3dBuyAdapter.setLongLife(false)
                    ai3dBuyAdapter.notifyDataSetChanged()
                }

                // The returned price is taken as yuan, like vipTypePrice from initData.
                vipTypePrice = price.toFloat()
                var usePrice = vipTypePrice + totalVipPrice / 100
                var total = String.format("%.2f", usePrice)
                // With id 16 the VIP sum is 0, so the shown saving equals the full material total.
                var saveMoney = String.format("%.2f", (totalPrice - totalVipPrice) / 100)

                binding.vipTypePriceTv.text = "￥$vipTypePrice"
                binding.vipTypeNameTv.text = name
                binding.ai3dBuyTotalPriceTv.text = "￥$total" //总价
                binding.ai3dBuyBtn.text = btnTex + "￥$total"


                binding.ai3dBuyDiscountTv.text = "已优惠：￥$saveMoney"
            }
        }

    }

}
