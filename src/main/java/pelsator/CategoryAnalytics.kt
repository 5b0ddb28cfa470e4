/*
 * Both parameters are ignored, so calling logCategory has no side effect.
 */
package pelsator

object CategoryAnalytics {
    // Logs nothing.
    fun logCategory(action: String, category: String) {
    }

}
