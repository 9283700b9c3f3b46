/*
 * Static entry point for MPLSession objects. The public field lets callers install their own
 * IMPLSessionFactory. Otherwise the first createSession call loads DefaultSessionFactoryImpl by
 * class name through reflection and caches it for later calls.
 */
package com.alnedex.android.mpl.facade

import com.alnedex.android.mpl.core.bean.MPLSession

class MPLSessionFactory {
    companion object {
        var IMPLSessionFactory: IMPLSessionFactory? = null
        val defaultImplClassName = "com.alnedex.android.mpl.facade.DefaultSessionFactoryImpl"

        private fun require(): IMPLSessionFactory? {
            if( IMPLSessionFactory == null ) {
                IMPLSessionFactory = Class.forName(defaultImplClassName).newInstance() as IMPLSessionFactory
            }

            return IMPLSessionFactory
        }

        fun createSession(): MPLSession? {
            val factory =
                require()
            return factory?.createSession()
        }
    }
}
