/*
 * A message bean that keeps every MsgBean field and adds an integer copy, which starts at 0.
 */
package com.alnedex.android.direct.service.bean

class ForceMsgBean : MsgBean() {
    var copy = 0
}
