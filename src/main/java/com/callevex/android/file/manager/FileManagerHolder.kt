/*
 * Holds the two process-wide file manager components; their setters are private, so only the
 * nested FileManagerRegister can assign them. Reading either field before its register call throws
 * UninitializedPropertyAccessException, and a second register call replaces the earlier instance.
 */
package com.callevex.android.file.manager

class FileManagerHolder {

    companion object {

        /**
         * 文件管理类
         */
        lateinit var fileManager: IFileManager
            private set

        /**
         * 网络管理
         */
         lateinit  var networkFileManager: INetworkFileManager
            private set

    }

    class FileManagerRegister {

        companion object{
            /**
             * 注册文件管理组件
             */
            fun registerFileManager(fileManager: IFileManager){
                FileManagerHolder.fileManager = fileManager
            }

            /**
             * 注册 网络管理组件
             */
            fun registerNetworkFileManager(fileManager: INetworkFileManager){
                FileManagerHolder.networkFileManager = fileManager

            }

        }

    }

}
