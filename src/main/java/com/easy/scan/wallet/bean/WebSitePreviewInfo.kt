/*
 * Holds five mutable strings (siteName, title, description, thumb, image), each defaulting to
 * empty, so the class can be built with no arguments.
 */
package com.easy.scan.wallet.bean

data class WebSitePreviewInfo(var siteName:String="",var title: String="",var description: String="",var thumb: String="",var image:String="")
