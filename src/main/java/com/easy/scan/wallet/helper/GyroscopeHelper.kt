/*
 * Reads the device gyroscope and publishes the latest three axis values to companion fields that
 * any code can read. bind fetches the sensor and ties start and stop to the owner's resume and
 * pause, so listening runs only while that owner is resumed.
 */
package com.easy.scan.wallet.helper

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class GyroscopeHelper {
    /**
     * These fields are shared by all instances and are not reset on stop, so they keep the last
     * reading. They stay 0 until a first event arrives.
     */
    companion object {
        var valueX = 0f
        var valueY = 0f
        var valueZ = 0f
    }

    private val sensorListener: SensorEventListener = SensorListener()
    private var sensorManager: SensorManager? = null
    private var gyroscope: Sensor? = null

    fun stop() {
        sensorManager?.unregisterListener(sensorListener) ?: return
    }

    fun bind(context: Context, lifecycleOwner: LifecycleOwner) {
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                stop()
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                start()
            }
        })
    }

    /**
     * Does nothing before bind, or on a device with no gyroscope.
     */
    fun start() {
        sensorManager?.registerListener(
            sensorListener,
            gyroscope ?: return,
            SensorManager.SENSOR_DELAY_UI
        )
    }

    private class SensorListener : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent?) {
            event?.let {
                // A missing axis in the event array falls back to 0.
                valueX = it.values.getOrNull(0) ?: 0f
                valueY = it.values.getOrNull(1) ?: 0f
                valueZ = it.values.getOrNull(2) ?: 0f
            }
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }
}
