/*
 * Maps a file to a shareable Uri, or null.
 */
package com.alnedex.android.basics.appcompat.provider

import android.net.Uri
import java.io.File

interface IFileProvider {
    fun getUriForFile(file: File): Uri?
}
