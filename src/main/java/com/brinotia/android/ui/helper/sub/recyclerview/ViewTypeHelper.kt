/*
 * Collects matcher and creator pairs in parallel lists through chained append calls. Index i of
 * both lists forms one view type once the helper is passed to registerViewType.
 */
package com.brinotia.android.ui.helper.sub.recyclerview

class ViewTypeHelper<B> {
    internal val beanList: MutableList<ViewTypeMatcher<B>> = mutableListOf()
    internal val vhCreatorList: MutableList<ViewHolderCreator<B>> = mutableListOf()
    fun append(viewTypeMatcher: ViewTypeMatcher<B>, creator: ViewHolderCreator<B>): ViewTypeHelper<B> {
        beanList.add(viewTypeMatcher)
        vhCreatorList.add(creator)
        return this
    }
    fun done(): ViewTypeHelper<B>  {
        return this
    }
}
