/*
 * Integer codes 0 to 7 that Const pairs with labels; each code is distinct and equals its value's
 * index in BeanUtil.DEFAULT_LIST.
 */
package com.alnedex.android.mpl.fmod.bean

object PersonType {
    const val TYPE_NORMAL = 0

    /**
     * 萝莉
     */
    const val TYPE_LOLITA = 1

    /**
     * 大叔
     */
    const val TYPE_UNCLE = 2

    /**
     * 惊悚
     */
    const val TYPE_THRILLER = 3

    /**
     * 搞怪
     */
    const val TYPE_FUNNY = 4

    /**
     * 空灵
     */
    const val TYPE_ETHEREAL = 5

    /**
     * 重金属
     */
    const val TYPE_CHORUS = 6

    /**
     * 颤音
     */
    const val TYPE_TREMOLO = 7
}
