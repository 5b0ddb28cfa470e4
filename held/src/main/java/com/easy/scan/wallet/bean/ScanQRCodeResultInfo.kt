package com.easy.scan.wallet.bean

import mivoza.metronome_2

/**
 * Both fields have defaults, so an empty instance is valid and barcode may stay null.
 */
data class ScanQRCodeResultInfo(var barcode: metronome_2?=null,var qrResultFile:String="")
