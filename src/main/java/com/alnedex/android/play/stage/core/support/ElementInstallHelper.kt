/*
 * Records an element's install outcome in two flags. Callers set them through the sign methods and
 * read them through the IElementInstaller queries.
 */
package com.alnedex.android.play.stage.core.support

import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller

/**
 * 作用 配合IElementInstaller一起使用
 */
class ElementInstallHelper(private val host: IElementInstaller): IElementInstaller {

    private var fail = false

    private var finished = false

    /**
     * Either sign call marks the install finished, and a later call overwrites the earlier
     * outcome.
     */
    fun signInstallFail(){
        this.fail = true
        this.finished = true
    }

    fun signInstallSuccess(){
        this.fail = false
        this.finished = true
    }

    override fun doesFinished(): Boolean{
        return this.finished
    }

    override fun doesFailInstall(): Boolean {
        return this.fail
    }

    override fun installAsync() {

    }


}
