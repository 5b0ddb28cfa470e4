package com.easy.scan.wallet.bean.createcode

/**
 * The fields of one QR payload, by type ("Text", "Website", "Phone", "Email", "SMS", "WiFi",
 * "Event", "Contact", "Facebook", "Twitter", "Instagram", "WhatsApp", "Viber"). The create forms
 * fill the fields of their type and QRCodeUtils.encode turns them into the code's text;
 * QRCodeUtils.parse reads a code's text back into the same fields.
 */
data class QRScanResultData(
    var type: String = "",
    var text: String = "",
    var website: String = "",
    // Event title, or the job title of a contact
    var title: String = "",
    var description: String = "",
    var location: String = "",
    // Event start and end in the iCalendar form yyyyMMdd'T'HHmmss
    var start: String = "",
    var end: String = "",
    var ssid: String = "",
    var password: String = "",
    // WiFi security as shown in the form: "WPA/WPA2", "WEP" or "" for an open network
    var sec: String = "",
    var isHidden: Boolean = false,
    var email: String = "",
    var phone: String = "",
    var smsPhone: String = "",
    var smsContent: String = "",
    var facebookUrl: String = "",
    var facebookId: String = "",
    var twitterUrl: String = "",
    var twitterUserName: String = "",
    var instagramUrl: String = "",
    var instagramUserName: String = "",
    var whatsappName: String = "",
    var viberName: String = "",
    var name: String = "",
    var company: String = "",
    var address: String = "",
)
