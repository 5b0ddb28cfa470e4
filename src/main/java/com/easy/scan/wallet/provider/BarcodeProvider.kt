package com.easy.scan.wallet.provider

import androidx.core.content.FileProvider

/**
 * 自定义 FileProvider
 */
class BarcodeProvider : FileProvider()
