/*
 * Pairs an event name with an optional payload. Equality and hashing use both, so wrappers with an
 * equal name and equal data are interchangeable as keys.
 */
package com.easy.scan.wallet.event

class EventWrapper<out T>(val eventName: String, val data: T?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EventWrapper<*>) {
            return false
        }
        if (eventName != other.eventName) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    override fun hashCode(): Int{
        var result = eventName.hashCode()
        // A null payload adds 0, so the hash is then 31 times the name's hash.
        return 31 * result + (data?.hashCode() ?: 0)
    }

    override fun toString(): String{
        return "EventWrapper(event=$eventName, data=$data)"
    }
}
