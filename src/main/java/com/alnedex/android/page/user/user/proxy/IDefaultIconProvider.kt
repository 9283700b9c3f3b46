/*
 * Declares a lookup that returns a default icon string for an id.
 */
package com.alnedex.android.page.user.user.proxy

/**
 * 默认图标提供者
 */
interface IDefaultIconProvider {

    fun getIcon(id: String) : String

}
