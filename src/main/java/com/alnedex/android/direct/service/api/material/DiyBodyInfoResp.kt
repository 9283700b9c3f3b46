/*
 * Holds one body entry's sort, name, two icons and two integer flags; defaults are zero or empty.
 */
package com.alnedex.android.direct.service.api.material

class DiyBodyInfoResp {

        var sort = 0

        var name = ""

        var selectIcon = ""

        var unSelectIcon = ""
        /**
         * 选中后是否可取消
         */
        var cancel = 0

        /**
         * 是否替换人物主模型
         */
        var replace:Int = 0

    }
