package com.callevex.android.inner

import com.alnedex.android.direct.service.bean.template.AITemplateResp

/** One AI template of the template chooser; selected marks the one the user picked. */
class TemplateItem(@JvmField var selected: Boolean, @JvmField val template: AITemplateResp)
