package com.bribeza.networklibrary.common.util

import android.content.Context
import android.telephony.TelephonyManager

object DeviceUtils {
    /**
     * The mobile country code: the first three digits of the network operator, else of the SIM
     * operator; "" when the device has neither (no SIM, no telephony).
     */
    @JvmStatic
    fun getMcc(context: Context): String {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager ?: return ""
        val operator = runCatching { tm.networkOperator }.getOrNull().orEmpty()
            .ifEmpty { runCatching { tm.simOperator }.getOrNull().orEmpty() }
        return if (operator.length >= 3) operator.substring(0, 3) else ""
    }

    /** The device's id, the same one the app sends to the server as its conversation id. */
    @JvmStatic
    fun getUniqueID(context: Context): String =
        com.blankj.utilcode.util.DeviceUtils.getUniqueDeviceId()
}
