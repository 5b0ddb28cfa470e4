/*
 * A process-wide enum singleton relays EventWrapper<Intent> events. send passes them to INSTANCE,
 * which sets them on a LiveEvent from a main-thread coroutine, so callers on any thread can send,
 * and observers subscribe through getLiveEvent.
 */
package com.easy.scan.wallet.event

import android.content.Intent
import androidx.lifecycle.LiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

enum class EventIntentLiveData {
    INSTANCE;

    /**
     * With the Normal config, events sent before anyone observes are never delivered to later
     * observers.
     */
    private val mutableLiveEvent = LiveEvent<EventWrapper<Intent>>()
    private val scope = CoroutineScope(Dispatchers.Main)

    fun getLiveEvent(): LiveData<EventWrapper<Intent>> = mutableLiveEvent

    private fun dispatch(event: EventWrapper<Intent>) {
        scope.launch {
            withContext(Dispatchers.Main) {
                mutableLiveEvent.setValue(event)
            }
        }
    }

    companion object {
        @JvmStatic
        fun send(event: EventWrapper<Intent>) {
            INSTANCE.dispatch(event)
        }
    }

}
