package com.easy.scan.wallet.data

/** The outcome of a repository call: the data, or the error that stopped it. */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    data class Error(val exception: Throwable) : Resource<Nothing>()
}
