/*
 * Gives each voice effect its own integer code, from 0x00 to 0x07. Const.kt pairs each code with a
 * display name.
 */
package com.alnedex.android.direct.service.util.fmod

object PersonType {
    /**
     * 正常声音
     */
    const val TYPE_NORMAL: Int = 0x00

    /**
     * 萝莉音
     */
    const val TYPE_LOLITA: Int = 0x01

    /**
     * 大叔音
     */
    const val TYPE_UNCLE: Int = 0x02

    /**
     * 惊悚音
     */
    const val TYPE_THRILLER: Int = 0x03

    /**
     * 小怪兽
     */
    const val TYPE_FUNNY: Int = 0x04

    /**
     * 空灵音
     */
    const val TYPE_ETHEREAL: Int = 0x05

    /**
     * 大合唱
     */
    const val TYPE_CHORUS: Int = 0x06

    /**
     * 颤音
     */
    const val TYPE_TREMOLO: Int = 0x07
}
