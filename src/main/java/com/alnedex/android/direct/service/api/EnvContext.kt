package com.alnedex.android.direct.service.api

import com.alibaba.fastjson.JSON
import com.alnedex.android.basics.service.instance.BaseSingleInstanceService
import com.alnedex.android.basics.service.persistence.AppPersistRepository
import com.alnedex.android.direct.service.bean.EnvBean
import com.brinotia.pieces.R
import com.callevex.android.inner.ResourceUtils2

import org.slf4j.LoggerFactory

/**
 * 环境配置
 */
class EnvContext : BaseSingleInstanceService() {
    /**
     * Keyed by EnvBean name; setSelectEnv ignores names missing from this map.
     */
    var envBeanMap: HashMap<String, EnvBean> = HashMap<String, EnvBean>()

    /**
     * 当前选中的环境
     */
    lateinit var selectedEnvBean: EnvBean

    /**
     * selectedEnvBean is lateinit, so reading it before this runs throws
     * UninitializedPropertyAccessException, as APIUrls would.
     */
    override fun onCreate() {
        super.onCreate()
        // DEBUG_ONLINE is read only here, so changing it after onCreate has no effect; the
        // branches differ only in http versus https for two of the hosts.
        val env: EnvBean
        env = if (DEBUG_ONLINE) {
            // 正式环境
            EnvBean("prod", ResourceUtils2.getString2(R.string.alibaba_cloud_env), "http://file.service.example", "http://api.service.example", "http://sale.service.example")
        } else {
            // 正式环境
            EnvBean("prod", ResourceUtils2.getString2(R.string.alibaba_cloud_env), "https://file.service.example", "https://api.service.example", "http://sale.service.example")
        }
        // Both branches use the name "prod", so onCreate adds exactly one entry.
        envBeanMap[env.name] = env
        selectedEnvBean = env
        // The setting "pieces.backend" (a system property holding a base URL) adds that server
        // as the env "local" for all three hosts and selects it.
        backendSetting?.let {
            envBeanMap["local"] = EnvBean("local", "local", it, it, it)
            selectedEnvBean = envBeanMap["local"]!!
        }
        logger.info(
                "Config Envbean : {}",
                JSON.toJSONString(selectedEnvBean)
        )
    }

    /**
     * 设置当前选中的环境
     */
    fun setSelectEnv(name: String) {
        if (envBeanMap[name] != null) {
            // The preference is written asynchronously while the selection changes at once;
            // onCreate does not read it back.
            AppPersistRepository.getInstance().putPrefAsync(SELECT_LABEL, name)
            selectedEnvBean = envBeanMap[name]!!
        }
    }

    fun isSelected(envBean: EnvBean): Boolean {
        return envBean == selectedEnvBean
    }

    fun getAllEnv(): List<EnvBean> {
        return envBeanMap.values.toList()
    }

    companion object {
        var logger = LoggerFactory.getLogger(EnvContext::class.java)
        var SELECT_LABEL: String = "select_env"

        var DEBUG_ONLINE: Boolean = false

        /** The setting "pieces.backend" (a base URL), or null; the cutout and ink-sketch services read it here too. */
        val backendSetting: String?
            get() = System.getProperty("pieces.backend")
    }
}
