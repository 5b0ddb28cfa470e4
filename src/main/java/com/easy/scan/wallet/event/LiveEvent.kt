/*
 * Wraps each observer so a value set through setValue reaches it at most once. setValue marks
 * every wrapper pending before the normal LiveData dispatch, and a wrapper forwards only while
 * pending, so replays such as a lifecycle restart are swallowed. A value set with no observers is
 * normally never seen by later ones; with PreferFirstObserver the next observe call receives it
 * once.
 */
package com.easy.scan.wallet.event

import android.util.ArraySet
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class LiveEvent<T>(private val config: LiveEventConfig = LiveEventConfig.Normal) : MutableLiveData<T>() {
    private var pendingFirst = false
    private val observers = ArraySet<ObserverWrapper<T>>()

    override fun observeForever(observer: Observer<in T>) {
        // The same observer instance is registered only once, and repeats are ignored.
        if (!observers.any { it.observer === observer }) {
            val wrapper = ObserverWrapper(observer)
            observers.add(wrapper)
            super.observeForever(wrapper)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (!observers.any { it.observer === observer }) {
            val wrapper = ObserverWrapper(observer)
            // Only observe consumes pendingFirst; observeForever does not.
            if (pendingFirst) {
                pendingFirst = false
                wrapper.markPending()
            }

            observers.add(wrapper)
            super.observe(owner, wrapper)
        }
    }

    override fun setValue(value: T) {
        if (config == LiveEventConfig.PreferFirstObserver && observers.isEmpty()) {
            pendingFirst = true
        }
        observers.forEach {
            it.markPending()
        }

        super.setValue(value)
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Accepts either the wrapper or the original observer.
        if (observer is ObserverWrapper<*> && observers.remove(observer)) {
            super.removeObserver(observer)
            return
        }

        val iterator = observers.iterator()
        while (iterator.hasNext()) {
            val wrapper = iterator.next()

            if (wrapper.observer == observer) {
                iterator.remove()
                super.removeObserver(wrapper)
                break
            }
        }
    }

    private class ObserverWrapper<T>(val observer: Observer<in T>) : Observer<T> {
        private var pending = false

        override fun onChanged(t: T) {
            if (pending) {
                pending = false
                observer.onChanged(t)
            }
        }

        fun markPending() {
            pending = true
        }
    }
}
