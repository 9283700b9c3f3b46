/*
 * Supplies fixed sample materials as lists built with the bean factory functions: role images,
 * background colors and bone animations. Every provider call builds a new list. The only state
 * they share is the bone-animation icon URL property, which the bone-animation entries read.
 * Callers need no setup and no call order.
 */
package com.alnedex.android.direct.service.api.material

import com.alnedex.android.direct.service.bean.MaterialElement
import com.alnedex.android.direct.service.bean.RemoteMaterialElement
import com.alnedex.android.direct.service.bean.createBoneAnimationElement
import com.alnedex.android.direct.service.bean.createColorElement
import com.alnedex.android.direct.service.bean.createGifElement
import com.alnedex.android.direct.service.bean.createImageElement

/**
 * 本类用于提供各种素材的示例数据
 */
class MaterialExampleDataProvider {
    companion object {

        /**
         * Returns thirteen elements: twelve image elements that are all named "chick" and differ
         * only in URL, then one GIF element named "fox". Because the names repeat, a name cannot
         * tell these entries apart.
         */
        fun provideRoleList(): List<MaterialElement> {
            return listOf(
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-01.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-02.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-03.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-04.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-05.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-06.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-07.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-08.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-09.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-10.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-11.png"
                ),
                createImageElement(
                    "chick",
                    "https://d.lanrentuku.com/down/png/0907/shiershengxiao/shiershengxiao-12.png"
                ),
                createGifElement("fox", "https://media.example/resource/img/fox.gif")
            )
        }

        /**
         * Returns six color elements, each a name paired with a hex color string, in a fixed order
         * that starts with "white".
         */
        fun provideBackgroundList(): List<MaterialElement> {
            return listOf(
                createColorElement("white", "#ffffffff"),
                createColorElement("balck", "#ff000000"),
                createColorElement("violet", "#FF934B94"),
                createColorElement("green", "#FF1F6245"),
                createColorElement("blue", "#FF1F4BA5"),
                createColorElement("yellow", "#FF89661C")
            )
        }

        /**
         * Every entry from provideBoneAnimationList reads this value at the time of the call.
         */
        var EXAMPLE_BONE_ANIMATION_ICON_URL =
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1597558800856&di=a03c1efb64db2b6c2b2f5479c0c30af6&imgtype=0&src=http%3A%2F%2Fpic.baike.soso.com%2Fp%2F20120214%2Fbki-20120214123856-1376184709.jpg"
            /**
             * With a private setter, only code inside this class can reassign the URL, and nothing
             * in the class does, so in practice it stays constant.
             */
            private set

        /**
         * Returns four identical RemoteMaterialElement entries. Each has the name "go", the shared
         * example icon URL and the same target url. This differs from the other providers, which
         * return MaterialElement lists.
         */
        fun provideBoneAnimationList(): List<RemoteMaterialElement> {
            return listOf(
                createBoneAnimationElement(
                    "go",
                    iconUrl = EXAMPLE_BONE_ANIMATION_ICON_URL,
                    url = "https://anywhere"
                ),
                createBoneAnimationElement(
                    "go",
                    iconUrl = EXAMPLE_BONE_ANIMATION_ICON_URL,
                    url = "https://anywhere"
                ),
                createBoneAnimationElement(
                    "go",
                    iconUrl = EXAMPLE_BONE_ANIMATION_ICON_URL,
                    url = "https://anywhere"
                ),
                createBoneAnimationElement(
                    "go",
                    iconUrl = EXAMPLE_BONE_ANIMATION_ICON_URL,
                    url = "https://anywhere"
                )
            )
        }
    }
}
