/*
 * Lets a holder expose a stage component provider, which may be null.
 */
package com.alnedex.android.page.stage.ui.main.component

/**
 * 板面组件所有者接口。
 */
interface IStageComponentOwner {

    val componentProvider:IStageComponentProvider?
}
