package com.bribeza.networklibrary.common.model

/**
 * Holds the app's source of the parameters every request carries (set once at start-up);
 * RequestContent merges them into each body.
 */
object CommonParamsHolder {
    @Volatile
    @JvmStatic
    var provider: Provider? = null

    interface Provider {
        /** An object or map whose fields are added to every request body. */
        fun provide(): Any?
    }
}
