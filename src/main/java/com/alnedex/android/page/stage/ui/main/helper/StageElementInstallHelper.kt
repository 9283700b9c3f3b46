/*
 * Installs a stage element and blocks the calling thread until installation ends. An element that
 * implements IElementInstaller gets installAsync, is then polled every 100 ms through
 * doesFinished, and doesFailInstall decides the result. Any other element counts as ready at once.
 */
package com.alnedex.android.page.stage.ui.main.helper

import com.alnedex.android.basics.service.callback.BaseStatefulCallBack
import com.alnedex.android.play.stage.core.common.element.StageElement
import com.alnedex.android.play.stage.core.common.element.support.install.IElementInstaller
import java.net.URISyntaxException

class StageElementInstallHelper<E : StageElement>(
    private val e: E
) {

    fun installAndCallBack(callback: BaseStatefulCallBack<E>) {
        if (e is IElementInstaller) {
            (e as IElementInstaller).installAsync()
            // There is no timeout. If doesFinished never turns true, the caller stays blocked.
            while (!(e as IElementInstaller).doesFinished()) {
                Thread.sleep(100)
            }
            if (!(e as IElementInstaller).doesFailInstall()) {
                callback.invokeSuccessThisThread(e)
            }else{
                // A failure is always reported with code 500 and a fixed message, never with
                // detail from the installer.
                callback.invokeFailThisThread(500, "create fail")
            }
        } else {
            callback.invokeSuccessThisThread(e)
        }
    }

    @Throws(InterruptedException::class, URISyntaxException::class)
    fun install(): E? {
        if (e is IElementInstaller) {
            (e as IElementInstaller).installAsync()
            while (!(e as IElementInstaller).doesFinished()) {
                Thread.sleep(100)
            }
            return if (!(e as IElementInstaller).doesFailInstall()) {
                e
            }else{
                null
            }
        } else {
            return e
        }
    }

}
