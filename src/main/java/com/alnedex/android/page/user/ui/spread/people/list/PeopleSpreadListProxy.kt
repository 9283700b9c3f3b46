/*
 * Shows share offers as pages of a view pager and handles the button on each page. onCreate
 * configures the pager and hands it to EasyMultiViewPagerHelper, with this class as the
 * ViewCreator. It then loads three fixed ShareFriend entries, and createView builds the page for a
 * given entry. The button on entry 2 routes to the spread dashboard, while the other entries start
 * a QQ share with the entry's title and content.
 */
package com.alnedex.android.page.user.ui.spread.people.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.alnedex.android.basics.appcompat.context.ContextHolder
import com.alnedex.android.basics.ui.util.DisplaySizeUtil
import com.alnedex.android.direct.service.bean.people.spread.ShareFriend
import com.alnedex.android.page.user.R
import com.alnedex.android.page.user.databinding.ActivityPeopleSpreadListBinding
import com.alnedex.android.page.user.databinding.ItemPeopleSpreadFreeShareBinding
import com.brinotia.android.ui.helper.multi.viewpager.EasyMultiViewPagerHelper
import com.brinotia.android.ui.helper.multi.viewpager.ViewCreator
import com.callevex.android.library.router.RouterHolder
import com.callevex.android.library.share.QQShareListenerProxy
import com.callevex.android.library.share.ShareFactory

class PeopleSpreadListProxy(private val hostActivity: Activity,
                            private val viewBinding: ActivityPeopleSpreadListBinding) : ViewCreator {


    private lateinit var easyMultiViewPagerHelper: EasyMultiViewPagerHelper

    fun onCreate() {

        // Keeps up to four pages on each side alive, which covers all three loaded entries, so no
        // page is rebuilt while swiping.
        viewBinding.contentViewPager.offscreenPageLimit = 4
        // 12 dp is converted to pixels with the application context and used as the gap between
        // pages.
        viewBinding.contentViewPager.pageMargin = DisplaySizeUtil.dp2px(ContextHolder.appContext,12f).toInt()

        this.easyMultiViewPagerHelper = EasyMultiViewPagerHelper(viewBinding.contentViewPager,this)

        this.easyMultiViewPagerHelper.setup()

        // Every invite count starts at 0, so each button reads "do it :0".
        val tempData = listOf(ShareFriend(1,"拼卡会员","QQ分享-拼卡会员",0)
            ,ShareFriend(2,"免费会员","前往进度页面",0)
            ,ShareFriend(3,"买一送一","QQ分享-买一送一",0))

        this.easyMultiViewPagerHelper.loadData(tempData)
    }

    override fun createView(layoutInflater: LayoutInflater, bean: Any): View {

        // Any bean other than ShareFriend throws, so data loaded into the helper must hold only
        // ShareFriend objects.
        if (bean !is ShareFriend){
            throw Exception("unsupport bean :${bean.javaClass.name}")
        }

        val binding = ItemPeopleSpreadFreeShareBinding.inflate(layoutInflater)

        binding.titleTv.text = bean.title
        binding.contentTv.text = bean.content
        binding.confirmBtn.text = "do it :${bean.invite_count}"

        binding.confirmBtn.setOnClickListener {

            // Id 2 is the only entry that navigates instead of sharing; the ids are compared as
            // Long.
            if (bean.id == 2L){

                RouterHolder.ROUTER.go(hostActivity,"/user/people/spread/dashboard")

            }else{

                ShareFactory.qqShare(hostActivity
                    ,"https://www.sample-app.example/", bean.title,bean.content,
                    "",
                    R.mipmap.ic_launcher,object : QQShareListenerProxy {
                        override fun onCancel() {
                        }

                        override fun onComplete(message: String) {
                        }

                        override fun onError(message: String) {
                        }

                    })
            }
        }

        return binding.root
    }
}
