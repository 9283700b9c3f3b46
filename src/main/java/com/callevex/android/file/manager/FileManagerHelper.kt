/*
 * Static guards that skip empty values and otherwise pass them to the file manager in
 * FileManagerHolder, which must be registered before either call.
 */
package com.callevex.android.file.manager

class FileManagerHelper {
    companion object {
        // 安全删除file文件  空路径时不做处理
        fun removeFileSafely(path: String){
            if (path.isNullOrEmpty().not()){
                FileManagerHolder.fileManager.removeFile(path)
            }
        }
        // 安全删除url文件
        fun removeUrlFileSafely(url: String){
            if (url.isNullOrEmpty().not()){
                FileManagerHolder.fileManager.removeUrlFile(url)
            }
        }
    }
}
