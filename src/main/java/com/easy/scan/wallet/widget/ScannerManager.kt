/*
 * Holds one ML Kit barcode scanner client for the whole process, created on the first get() with
 * the application context. It also adapts Kotlin lambdas to Play services success listeners.
 */
package com.easy.scan.wallet.widget

import android.content.Context
import com.easy.scan.wallet.ScanApplication
import com.google.android.gms.tasks.OnSuccessListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning

class ScannerManager private constructor(context: Context) {

	/**
	 * Lets a lambda serve as a Task success listener. The result arrives as Any?.
	 */
	class SuccessListener(private val function: (result: Any?) -> Unit) : OnSuccessListener<Any> {
		override fun onSuccess(result: Any?) {
			function.invoke(result)
		}
	}

	private var mode = "close"
	private var scaleX = 1.0f
	private var scaleY = 1.0f

	companion object {
		@Volatile
		private var INSTANCE: ScannerManager? = null

		fun get(): ScannerManager {
			var instance = INSTANCE
			if (instance == null) {
				// Rechecked under the lock so that racing threads never build two clients.
				synchronized(this) {
					instance = INSTANCE
					if (instance == null) {
						instance = ScannerManager(ScanApplication.application)
						INSTANCE = instance
					}
				}
			}
			return instance!!
		}
	}

	val client: BarcodeScanner

	init {
		val options =
			BarcodeScannerOptions.Builder()
				.setBarcodeFormats(0)
				.build()
		client = BarcodeScanning.getClient(options)
	}
}
