/*
 * Holds one Int per ad placement, grouped by screen and by entry or exit. Every field defaults to
 * 1 except exitResultPageWithScan and openResultPageWithCustomRecognition, which default to 0.
 */
package com.easy.scan.wallet.ad

/**
 * Because every parameter has a default, the data class can be built with no arguments. Its
 * generated copy and equals work field by field, and the var properties can be changed after it is
 * built.
 */
data class AdShowConfig(
    // 冷启动
    var coldStartApp: Int = 1,
    // 热启
    var hotStartApp: Int = 1,
    // 结果页面扫一扫
    var openResultPageWithScan: Int = 1,
    var exitResultPageWithScan: Int = 0,
    // 结果页面相册
    var openResultPageWithAlbum: Int = 1,
    // 结果页面定制识码
    var openResultPageWithCustomRecognition: Int = 0,
    // 退出输入条码弹窗（自定义识码）
    var exitBarcodeInputDialogWithCustomRecognition: Int = 1,
    // 浏览器
    var openBrowser: Int = 1,
    // 结果页面切换ui弹出弹窗
    var resultPageSwitchUI: Int = 1,
    // 历史列表
    var existHistoryList: Int = 1,
    // 进入设置页面
    var existSettingPage: Int = 1,
    // 相册
    var existAlbumPick: Int = 1,
    // Object识别结果
    var objectDetectResult: Int = 1,
    // 进入导出页面
    var intoExportPage: Int = 1,
    // 退出Object识别页面
    var exitObjectDetectPage: Int = 1,
    // 进入count结果
    var intoCountResult: Int = 1,
    // 进入Create页面
    var intoCreatePage: Int = 1,
    // 进入成功页面
    var intoCreateSuccess: Int = 1,
    // 进入营养成分页面
    var intoNutriShop: Int = 1,
    // 二维码解码信息
    var qrIntoInfo: Int = 1,
    // 退出订阅页面
    var quitPurchasePage: Int = 1,
    // 退出Count页面
    var quitCountResult: Int = 1,
    // 退出Create页面
    var exitCreateTypePage: Int = 1,
    // 退出Nutri
    var nutriExitResult: Int = 1,
    // Object广告
    var demoEnterObjectDetect: Int = 1,
    // 退出Create广告
    var createExitResult: Int = 1,
    // 结果页面进入Object识别
    var resultEnterObject: Int = 1,
    // 结果页面计数
    var resultEnterCount: Int = 1,
    // 结果页面进入Create
    var resultEnterCreate: Int = 1,
    // 结果页面配料表
    var resultEnterIngredient: Int = 1
)
