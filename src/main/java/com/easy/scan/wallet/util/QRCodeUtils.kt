/*
 * Converts between form fields and QR text, and classifies scanned or stored content. encode
 * dispatches on the lowercased type to small builders that escape values for their format. parse
 * works the other way: it checks prefixes case-insensitively in a fixed order, then passes the
 * body to fieldOf for semicolon-separated formats or to lines for line-based ones, and both of
 * these unescape the values. The remaining functions are lookups from a type name, a valueType or
 * raw text to a label, an icon or a boolean.
 */
package com.easy.scan.wallet.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.easy.scan.qr.code.barcode.R
import com.easy.scan.wallet.bean.createcode.QRScanResultData
import subside.ScanResult
import java.util.Locale

/**
 * The QR payload of a created code, both ways: encode builds the text a form's fields stand for
 * (tel:, mailto:, SMSTO:, WIFI:, VEVENT, VCARD, profile links), parse reads a code's text back into
 * its type and fields. Also the type names and the social-link checks used for created records.
 */
object QRCodeUtils {

    // ---------------------------------------------------------------- encode

    /**
     * The code text for the given fields. Types other than those listed keep their text as it is.
     */
    fun encode(data: QRScanResultData): String {
        return when (data.type.lowercase(Locale.ROOT)) {
            "text" -> data.text
            "website" -> data.website.trim()
            "phone" -> "tel:" + data.phone.trim()
            "email" -> "mailto:" + data.email.trim()
            "sms" -> "SMSTO:" + data.smsPhone.trim() + ":" + data.smsContent
            "wifi" -> encodeWifi(data)
            "event" -> encodeEvent(data)
            "contact" -> encodeContact(data)
            "facebook" -> profileUrl(data.facebookUrl, data.facebookId, "https://www.facebook.com/")
            "twitter" -> profileUrl(data.twitterUrl, data.twitterUserName, "https://twitter.com/")
            "instagram" -> profileUrl(data.instagramUrl, data.instagramUserName, "https://www.instagram.com/")
            "whatsapp" -> "https://wa.me/" + data.whatsappName.filter { it.isDigit() }
            "viber" -> "viber://chat?number=" + data.viberName.trim().replace("+", "%2B").replace(" ", "")
            else -> data.text
        }
    }

    /**
     * A phone number: digits, spaces, dashes, dots and brackets, with at least three digits.
     */
    fun isPhoneNumber(text: String): Boolean {
        val s = text.trim()
        // Examples: "1-2-3" passes with three digits, "(12)" fails with two, and "12a3" fails on
        // the letter.
        return s.isNotEmpty() && s.all { it.isDigit() || it in " -().".toSet() } &&
                s.count { it.isDigit() } >= 3
    }

    // A full link is taken as typed (with https:// added when it has no scheme); an ID or user
    // name is appended to the platform's profile address, without a leading "@".
    private fun profileUrl(url: String, id: String, base: String): String {
        val link = url.trim()
        if (link.isNotEmpty()) {
            return if (link.contains("://")) link else "https://$link"
        }
        return base + id.trim().removePrefix("@")
    }

    private fun encodeWifi(data: QRScanResultData): String {
        val type = when {
            // Blank, "-" or "nopass" in any case mean an open network. Anything starting with WEP
            // is WEP, and every other value, such as "WPA2", becomes WPA.
            data.sec.isBlank() || data.sec == "-" || data.sec.equals("nopass", true) -> "nopass"
            data.sec.uppercase(Locale.ROOT).startsWith("WEP") -> "WEP"
            else -> "WPA"
        }
        val sb = StringBuilder("WIFI:")
        sb.append("T:").append(type).append(';')
        sb.append("S:").append(escapeWifi(data.ssid)).append(';')
        // Open networks get no P: field. Example: ssid "Home;Net", password "a:b", sec "WPA2" and
        // not hidden give WIFI:T:WPA;S:Home\;Net;P:a\:b;H:false;;
        if (type != "nopass") sb.append("P:").append(escapeWifi(data.password)).append(';')
        sb.append("H:").append(data.isHidden).append(';')
        // The extra semicolon after the last field ends the record with ";;".
        sb.append(';')
        return sb.toString()
    }

    private fun escapeWifi(s: String): String {
        val sb = StringBuilder()
        for (c in s) {
            // Backslash, semicolon, comma, colon and double quote each get a backslash in front;
            // unescape in parse removes it again.
            if (c == '\\' || c == ';' || c == ',' || c == ':' || c == '"') sb.append('\\')
            sb.append(c)
        }
        return sb.toString()
    }

    private fun escapeCal(s: String): String =
        s.replace("\\", "\\\\").replace(";", "\\;").replace(",", "\\,").replace("\r\n", "\\n")
            .replace("\n", "\\n")

    private fun encodeEvent(data: QRScanResultData): String {
        val sb = StringBuilder("BEGIN:VEVENT\n")
        sb.append("SUMMARY:").append(escapeCal(data.title)).append('\n')
        // Start and end are written as given, without escaping, and only when not blank, whereas
        // SUMMARY is always written, even when empty.
        if (data.start.isNotBlank()) sb.append("DTSTART:").append(data.start).append('\n')
        if (data.end.isNotBlank()) sb.append("DTEND:").append(data.end).append('\n')
        if (data.location.isNotBlank()) sb.append("LOCATION:").append(escapeCal(data.location)).append('\n')
        if (data.description.isNotBlank()) sb.append("DESCRIPTION:").append(escapeCal(data.description)).append('\n')
        sb.append("END:VEVENT")
        return sb.toString()
    }

    private fun encodeContact(data: QRScanResultData): String {
        val sb = StringBuilder("BEGIN:VCARD\nVERSION:3.0\n")
        // Blank values are left out; the rest are trimmed and escaped. N and FN both receive the
        // same plain name.
        fun field(key: String, value: String) {
            if (value.isNotBlank()) sb.append(key).append(':').append(escapeCal(value.trim())).append('\n')
        }
        field("N", data.name)
        field("FN", data.name)
        field("ORG", data.company)
        field("TITLE", data.title)
        field("TEL", data.phone)
        field("EMAIL", data.email)
        field("ADR", data.address)
        field("URL", data.website)
        sb.append("END:VCARD")
        return sb.toString()
    }

    // ---------------------------------------------------------------- parse

    /**
     * The type and fields of a code's text. Text that matches no structured form is "Text".
     */
    fun parse(raw: String): QRScanResultData {
        // Prefixes are checked on the uppercased text in this order, but values are cut from the
        // trimmed original so their case survives.
        val s = raw.trim()
        val upper = s.uppercase(Locale.ROOT)
        return when {
            upper.startsWith("BEGIN:VCARD") -> parseVCard(s)
            upper.startsWith("MECARD:") -> parseMeCard(s)
            upper.startsWith("BEGIN:VEVENT") || upper.startsWith("BEGIN:VCALENDAR") -> parseEvent(s)
            upper.startsWith("WIFI:") -> parseWifi(s)
            // MAILTO: and MATMSG: are both seven characters, hence substring(7). Anything after
            // "?" in a mailto, such as a subject, is dropped.
            upper.startsWith("MAILTO:") ->
                QRScanResultData(type = "Email", email = s.substring(7).substringBefore('?'), text = raw)
            upper.startsWith("MATMSG:") ->
                QRScanResultData(type = "Email", email = fieldOf(s.substring(7), "TO"), text = raw)
            upper.startsWith("TEL:") -> QRScanResultData(type = "Phone", phone = s.substring(4), text = raw)
            // SMSTO: and MMSTO: are both six characters. Example: "SMSTO:123:hi there" gives phone
            // "123" and content "hi there"; without a second colon the content is empty.
            upper.startsWith("SMSTO:") || upper.startsWith("MMSTO:") -> {
                val rest = s.substring(6)
                QRScanResultData(
                    type = "SMS", smsPhone = rest.substringBefore(':'),
                    smsContent = if (rest.contains(':')) rest.substringAfter(':') else "", text = raw
                )
            }
            upper.startsWith("SMS:") -> {
                val rest = s.substring(4)
                QRScanResultData(
                    type = "SMS", smsPhone = rest.substringBefore('?').substringBefore(':'),
                    smsContent = when {
                        // Example: "SMS:123?body=hi" gives phone "123" and content "hi"; a body=
                        // anywhere takes precedence over a colon.
                        rest.contains("body=") -> rest.substringAfter("body=")
                        rest.contains(':') -> rest.substringAfter(':')
                        else -> ""
                    }, text = raw
                )
            }
            isUrl(s) -> QRScanResultData(type = "Website", website = s, text = raw)
            else -> QRScanResultData(type = "Text", text = raw)
        }
    }

    private fun isUrl(s: String): Boolean {
        if (s.isEmpty() || s.any { it.isWhitespace() }) return false
        val lower = s.lowercase(Locale.ROOT)
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.") ||
                Regex("^[a-z][a-z0-9+.-]*://\\S+$").matches(lower)
    }

    private fun unescape(s: String): String {
        val sb = StringBuilder()
        var i = 0
        while (i < s.length) {
            val c = s[i]
            // A backslash before n or N becomes a line break. Before any other character the
            // backslash is dropped and the character kept, and a trailing lone backslash is kept
            // as it is.
            if (c == '\\' && i + 1 < s.length) {
                val n = s[i + 1]
                sb.append(if (n == 'n' || n == 'N') '\n' else n)
                i += 2
            } else {
                sb.append(c)
                i++
            }
        }
        return sb.toString()
    }

    // Splits "K:v;K2:v2;" on unescaped semicolons and returns the value of the first field named key.
    private fun fieldOf(body: String, key: String): String {
        val parts = ArrayList<String>()
        val cur = StringBuilder()
        var i = 0
        while (i < body.length) {
            val c = body[i]
            // Escaped pairs are copied whole, so "\;" does not split a field; unescape runs only
            // on the chosen value.
            if (c == '\\' && i + 1 < body.length) {
                cur.append(c).append(body[i + 1])
                i += 2
                continue
            }
            if (c == ';') {
                parts.add(cur.toString())
                cur.clear()
            } else {
                cur.append(c)
            }
            i++
        }
        parts.add(cur.toString())
        val prefix = "$key:"
        // The key match ignores case, and a missing field gives "". Example: body
        // "T:WPA;S:my\;net;;" with key S gives "my;net".
        return parts.firstOrNull { it.startsWith(prefix, true) }?.let { unescape(it.substring(prefix.length)) } ?: ""
    }

    private fun parseWifi(s: String): QRScanResultData {
        val body = s.substring(5)
        val t = fieldOf(body, "T")
        return QRScanResultData(
            type = "WiFi",
            ssid = fieldOf(body, "S"),
            password = fieldOf(body, "P"),
            sec = if (t.isEmpty() || t.equals("nopass", true)) "" else t,
            isHidden = fieldOf(body, "H").equals("true", true),
            text = s
        )
    }

    // Lines of a vCard / iCalendar text as (name without parameters, unescaped value).
    private fun lines(s: String): List<Pair<String, String>> =
        s.replace("\r\n", "\n").split('\n').mapNotNull { line ->
            val idx = line.indexOf(':')
            // Lines with no colon, or starting with one, are skipped. Parameters are dropped, so
            // "TEL;TYPE=CELL:123" becomes (TEL, 123).
            if (idx <= 0) null
            else line.substring(0, idx).substringBefore(';').uppercase(Locale.ROOT) to unescape(line.substring(idx + 1))
        }

    private fun parseVCard(s: String): QRScanResultData {
        val data = QRScanResultData(type = "Contact", text = s)
        for ((k, v) in lines(s)) {
            // FN always wins, and N fills the name only when none is set yet, so an N line after
            // FN is ignored; N "B;A" gives "A B". TEL, EMAIL, ADR and URL keep their first value,
            // while ORG and TITLE keep their last.
            when (k) {
                "FN" -> data.name = v
                "N" -> if (data.name.isEmpty()) data.name = v.split(';').filter { it.isNotBlank() }.reversed().joinToString(" ")
                "ORG" -> data.company = v
                "TITLE" -> data.title = v
                "TEL" -> if (data.phone.isEmpty()) data.phone = v
                "EMAIL" -> if (data.email.isEmpty()) data.email = v
                "ADR" -> if (data.address.isEmpty()) data.address = v.split(';').filter { it.isNotBlank() }.joinToString(" ")
                "URL" -> if (data.website.isEmpty()) data.website = v
            }
        }
        return data
    }

    private fun parseMeCard(s: String): QRScanResultData {
        val body = s.substring(7)
        // Names are split on commas and reversed, so N:B,A gives "A B"; the other fields are taken
        // as they are.
        return QRScanResultData(
            type = "Contact",
            name = fieldOf(body, "N").split(',').filter { it.isNotBlank() }.reversed().joinToString(" "),
            company = fieldOf(body, "ORG"),
            phone = fieldOf(body, "TEL"),
            email = fieldOf(body, "EMAIL"),
            address = fieldOf(body, "ADR"),
            website = fieldOf(body, "URL"),
            text = s
        )
    }

    private fun parseEvent(s: String): QRScanResultData {
        val data = QRScanResultData(type = "Event", text = s)
        // Every line of the text is scanned, so a VCALENDAR wrapper works the same as a bare
        // VEVENT; for a repeated key the last value wins.
        for ((k, v) in lines(s)) {
            when (k) {
                "SUMMARY" -> data.title = v
                "DESCRIPTION" -> data.description = v
                "LOCATION" -> data.location = v
                "DTSTART" -> data.start = v
                "DTEND" -> data.end = v
            }
        }
        return data
    }

    // ---------------------------------------------------------------- types

    /**
     * The type name of a scanner value type (ML Kit Barcode.valueType).
     */
    fun typeNameOf(valueType: Int?): String = when (valueType) {
        // Any value not listed here, including null, gives "Text".
        1 -> "Contact"
        2 -> "Email"
        3 -> "Book"
        4 -> "Phone"
        5 -> "Product"
        6 -> "SMS"
        8 -> "Website"
        9 -> "WiFi"
        10 -> "Location"
        11 -> "Event"
        else -> "Text"
    }

    private fun has(raw: String?, vararg keys: String): Boolean {
        // Null gives false. Matching is case-insensitive and finds a key anywhere in the text.
        val s = raw?.lowercase(Locale.ROOT) ?: return false
        return keys.any { s.contains(it) }
    }

    fun isFacebook(raw: String?): Boolean = has(raw, "facebook.com", "fb.com/", "fb.me/", "fb://")

    fun isTwitter(raw: String?): Boolean = has(raw, "twitter.com", "//x.com/", "twitter://")

    fun isInstagram(raw: String?): Boolean = has(raw, "instagram.com", "instagr.am", "instagram://")

    fun isViber(raw: String?): Boolean = has(raw, "viber://", "viber.com", "vb.me/")

    fun isWhatsApp(raw: String?): Boolean = has(raw, "wa.me/", "whatsapp.com", "whatsapp://")

    /**
     * The screen title of a created record, from its stored type.
     */
    @StringRes
    fun getTitleRes(record: ScanResult): Int = when (record.format.lowercase(Locale.ROOT)) {
        "website" -> R.string.generate_home_type_website
        "text" -> R.string.generate_home_type_text
        "phone" -> R.string.generate_home_type_phone
        "sms" -> R.string.generate_home_type_sms
        "email" -> R.string.generate_home_type_email
        "wifi" -> R.string.generate_home_type_wifi
        "contact" -> R.string.generate_home_type_contact
        "event" -> R.string.generate_home_type_event
        "facebook" -> R.string.generate_home_type_facebook
        "twitter" -> R.string.generate_home_type_twitter
        "instagram" -> R.string.generate_home_type_instagram
        "whatsapp" -> R.string.generate_home_type_whatsapp
        "viber" -> R.string.generate_home_type_viber
        "barcode" -> R.string.scan_qrcode_type_barcode
        else -> R.string.scan_qrcode_type_qrcode
    }

    /**
     * The list icon of a created record: the icon of its type on the create page, the product icon
     * for barcodes and other types.
     */
    @DrawableRes
    fun formatIconRes(record: ScanResult): Int = when (record.format.lowercase(Locale.ROOT)) {
        "website" -> R.mipmap.scan_ic_create_1
        "phone" -> R.mipmap.scan_ic_create_3
        "text" -> R.mipmap.scan_ic_create_4
        "contact" -> R.mipmap.scan_ic_create_5
        "sms" -> R.mipmap.scan_ic_create_6
        "event" -> R.mipmap.scan_ic_create_7
        "email" -> R.mipmap.scan_ic_create_8
        "wifi" -> R.mipmap.scan_ic_create_9
        "twitter" -> R.mipmap.scan_ic_create_10
        "facebook" -> R.mipmap.scan_ic_create_11
        "instagram" -> R.mipmap.scan_ic_create_12
        "whatsapp" -> R.mipmap.scan_ic_create_13
        "viber" -> R.mipmap.scan_ic_create_14
        else -> R.mipmap.scan_ic_product
    }
}
