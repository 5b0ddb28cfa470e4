package endpoint

import secretaries.HostProvider

/** Full URLs of the backend's endpoints called by URL rather than through a Retrofit service. */
object ServerUrl {
    /** The base URL (HostProvider) followed by [path]; a leading "/" of the path is not doubled. */
    @JvmStatic
    fun buildUrl(path: String): String = HostProvider.baseUrl() + path.removePrefix("/")

    /** Order verification. */
    @JvmStatic
    fun verifyPath(): String = "/prod/api/subscription/verify"
}
