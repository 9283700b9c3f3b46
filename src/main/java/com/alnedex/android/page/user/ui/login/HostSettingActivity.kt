/*
 * Environment settings page. It lists every environment the env context returns. Tapping one
 * stores that environment's name as the selection and rebinds the list so the rows can show the
 * new choice. Two extra controls crash the app on purpose and offer to open the crash folder
 * through a chooser.
 */
package com.alnedex.android.page.user.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.basics.ui.app.AppCommonActivity
import com.alnedex.android.direct.service.api.APIContext
import com.alnedex.android.direct.service.bean.EnvBean
import com.alnedex.android.page.user.adapter.EnvHostAdapter
import com.alnedex.android.page.user.adapter.OnUserResourceOptionListener
import com.alnedex.android.page.user.databinding.ActivityHostSettingBinding
import org.slf4j.LoggerFactory

/**
 * 换区设置（/host/setting）：列出各服务环境，点一项即切换；另有崩溃测试和打开崩溃日志目录。
 */
class HostSettingActivity : AppCommonActivity() {

    companion object {
        private val logger = LoggerFactory.getLogger(HostSettingActivity::class.java)
        @JvmField
        var defaultType = 0
        @JvmField
        var classInitMarker = 0
    }

    lateinit var binding: ActivityHostSettingBinding
    lateinit var adapter: EnvHostAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHostSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backBtn.setOnClickListener { finish() }
        // The adapter gets its own ArrayList copy, so later changes to the env context's list do
        // not show up here until the page is reopened.
        adapter = EnvHostAdapter(ArrayList(APIContext.envContext().getAllEnv()))
        adapter.setOnUserResOptionListener(object : OnUserResourceOptionListener<EnvBean> {
            override fun onUserWorkClick(dramaInfo: EnvBean, position: Int) {
                selectEnv(dramaInfo)
            }

            // Returning false declines deletion, and the privacy callback below does nothing, so
            // only a tap on a row has an effect.
            override fun onUserWorkDelete(dramaInfo: EnvBean, position: Int): Boolean = false

            override fun onUserWorkPrivacySetting(dramaInfo: EnvBean, position: Int) {}
        })
        binding.hostRecyleView.layoutManager = LinearLayoutManager(this)
        binding.hostRecyleView.adapter = adapter
        // Throws an uncaught exception on the main thread, which crashes the app on purpose so
        // crash handling can be tried out.
        binding.crashNow.setOnClickListener { throw RuntimeException("CrashTest") }
        binding.viewCrashDirTextView.setOnClickListener { openCrashDir() }
    }

    fun selectEnv(envBean: EnvBean) {
        logger.info("select env ${envBean.name}")
        // The selection is stored by name only. notifyDataSetChanged rebinds every row because the
        // position of the old selection is not tracked.
        APIContext.envContext().setSelectEnv(envBean.name)
        adapter.notifyDataSetChanged()
    }

    private fun openCrashDir() {
        val dir = AppPersistRepository.getInstance2().ensureDir("Crash")
        try {
            // A file URI pointing at the folder is wrapped in a chooser; any Throwable from
            // starting it is only logged and the page stays as it is.
            val intent = Intent(Intent.ACTION_VIEW).setDataAndType(android.net.Uri.fromFile(dir), "*/*")
            startActivity(Intent.createChooser(intent, "Open folder"))
        } catch (e: Throwable) {
            logger.error("openFolder", e)
        }
    }

    override fun getStatusBarPlaceHolderView(): View {
        return binding.statusBarPlaceHolder
    }
}
