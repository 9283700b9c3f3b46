/*
 * Decides whether a bean belongs to this matcher's view type.
 */
package com.brinotia.android.ui.helper.sub.recyclerview

interface ViewTypeMatcher<B> {

    fun match(bean: B): Boolean

}
