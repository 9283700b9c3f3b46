package com.callevex.android.play.resources.type

/**
 * Resources store the ordinal, so entries must keep their current order.
 */
enum class ResourceType {
    /**
     * 未设置类型
     */
    UNSET,

    /**
     * apk定义的资源。其中包括：
     * 1. assets目录下的文件。
     * 2. res目录内的文件
     */
    INTERNAL_FILE,

    /**
     * 资源文件的绝对地址，通常位于sd卡或手机存储路径
     */
    ABSOLUTE_FILE,

    /**
     * 基于网络资源
     */
    NETWORK,

    /**
     * 通过反序列化实例化的java对象
     */
    OBJECT

}
