package com.alnedex.android.page.user.ui.spread.people.list

import android.os.Bundle
import android.view.View
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.page.user.databinding.ActivityPeopleSpreadListBinding

/**
 * 邀请好友列表（/user/people/spread/list）：拼卡会员、免费会员、买一送一三种分享卡片。
 */
class PeopleSpreadListActivity : AppCommonActivity() {

    lateinit var binding: ActivityPeopleSpreadListBinding
    lateinit var proxy: PeopleSpreadListProxy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPeopleSpreadListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.actionBar.setOnClickListener { finish() }
        proxy = PeopleSpreadListProxy(this, binding)
        proxy.onCreate()
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }
}
