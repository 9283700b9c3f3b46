/*
 * Holds a replaceable IFileProvider; until it is replaced, every lookup returns null.
 */
package com.alnedex.android.basics.appcompat.provider

import android.net.Uri
import java.io.File

class FileProviderHolder {
    companion object {

        var fileProvider: IFileProvider = object : IFileProvider {
            override fun getUriForFile(file: File): Uri? {
                return null
            }
        }


        /**
         * Delegates to whichever provider is currently assigned.
         */
        fun getUriForFile(file: File): Uri? {
            return fileProvider.getUriForFile(file)
        }
    }
}
