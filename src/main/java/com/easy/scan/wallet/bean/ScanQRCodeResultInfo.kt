/*
 * Pairs a nullable Barcode with a qrResultFile string; with no arguments both start null or empty.
 */
package com.easy.scan.wallet.bean

import mivoza.Barcode

data class ScanQRCodeResultInfo(var barcode: Barcode?=null,var qrResultFile:String="")
