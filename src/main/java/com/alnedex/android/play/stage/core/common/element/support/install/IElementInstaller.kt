package com.alnedex.android.play.stage.core.common.element.support.install

import java.net.URISyntaxException

/**
 * 安装器
 */
interface IElementInstaller {

    /**
     * 是否安装失败了
     */
    fun doesFailInstall(): Boolean

    /**
     * 是否已安装完成
     */
    fun doesFinished(): Boolean

    /**
     * 异步/同步
     */
    @Throws(InterruptedException::class, URISyntaxException::class)
    fun installAsync()

}
