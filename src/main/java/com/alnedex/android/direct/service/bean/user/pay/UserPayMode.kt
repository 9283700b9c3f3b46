/*
 * Holds one payment option for display: title texts, price and original price as strings, discount
 * and giving texts each paired with a show_ flag, plus optional lifeLong and act objects.
 */
package com.alnedex.android.direct.service.bean.user.pay

import com.alnedex.android.direct.service.bean.LifeLong
import com.alnedex.android.direct.service.bean.VipDicountBean

class UserPayMode {
    var id:Long = 0;

    var title  = ""; var sub_title = "";

    var price = ""; var origin_price = "";
    var lifeLong:LifeLong?=null;

    //折扣
    var show_discount_info = false;
    var discount_title = "";//折扣文本

    // 赠送信息
    var show_giving_info = false;
    var giving_prefix = "";
    var giving_content = "";

    var consume_url = ""//消耗积分链接

    var bottom_tip = "";

    var hint = "";
    var act:VipDicountBean?=null;
    var mode = 1;

}
