/*
 * Phone shell order form: an integer price plus the consignee's contact, address, device and album
 * fields, all empty by default.
 */
package com.alnedex.android.direct.service.bean

class PhoneShellOrderBean {
    var consignee_price: Int = 0
    var consignee_name: String = ""
    var consignee_phone: String = ""
    var consignee_address: String = ""
    var consignee_brand: String = ""
    var consignee_model: String = ""
    var consignee_color: String = ""
    var consignee_album: String = ""
}
