/*
 * Contract for creating an MPLSession; implementations may return null.
 */
package com.alnedex.android.mpl.facade

import com.alnedex.android.mpl.core.bean.MPLSession

interface IMPLSessionFactory {
    fun createSession(): MPLSession?
}
