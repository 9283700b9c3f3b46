/*
 * Groups three independently sized lists, scene templates, roles carrying role_id and
 * BlessWordBeanOnApi text entries, each empty until assigned.
 */
package com.alnedex.android.direct.service.bean

/**
 * 完整的场景素材模板。
 */
class SceneWholeMaterialTemplate {
    var scene: List<SceneMaterialTemplate> = ArrayList()
    var role: List<BoneMaterialElementOnApiWithRoleId> = ArrayList()
    var text: List<BlessWordBeanOnApi> = ArrayList()
}
