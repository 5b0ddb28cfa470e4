package experiment

/**
 * Whether the MREC fallback of the collapsible banner uses an inline adaptive size (screen width,
 * at most 100 dp high) instead of the fixed 300x250 MEDIUM_RECTANGLE. Off: the experiment is not
 * running.
 */
var adaptiveMrecEnabled = false

fun isAdaptiveMrecEnabled(): Boolean = adaptiveMrecEnabled
