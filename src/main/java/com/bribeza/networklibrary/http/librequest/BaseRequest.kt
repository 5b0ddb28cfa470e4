package com.bribeza.networklibrary.http.librequest

/**
 * The base of request parameter classes. It has no fields of its own: the parameters every request
 * carries (CommonParamsHolder) are added to the body when it is sent, so a bare BaseRequest posts
 * only those.
 */
open class BaseRequest
