/*
 * A builder that pairs each bean class with its holder creator in two parallel lists, kept aligned
 * by index because append adds to both.
 */
package com.brinotia.android.ui.helper.multi.recyclerview

/**
 * @description RecyclerView 多类型辅助
 */
class ViewTypeHelper {

    internal val beanList = mutableListOf<Class<out Any>>()
    internal val vhCreatorList = mutableListOf<ViewHolderCreator>()

    fun append(cls: Class<out Any>, creator: ViewHolderCreator): ViewTypeHelper {
        beanList.add(cls)
        vhCreatorList.add(creator)
        return this
    }
}
