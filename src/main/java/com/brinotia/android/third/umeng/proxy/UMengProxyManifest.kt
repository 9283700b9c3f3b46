/*
 * Declares an empty class with no members or behavior.
 */
package com.brinotia.android.third.umeng.proxy

class UMengProxyManifest
