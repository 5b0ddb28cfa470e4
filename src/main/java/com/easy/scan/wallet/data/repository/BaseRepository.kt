package com.easy.scan.wallet.data.repository

import com.easy.scan.wallet.data.Resource

/** Wraps repository calls into Resource: an exception thrown by the block becomes Resource.Error. */
open class BaseRepository {
    suspend fun <T> call(block: suspend () -> Resource<T>): Resource<T> {
        return try {
            block()
        } catch (e: Throwable) {
            Resource.Error(e)
        }
    }

    fun <T> handleResponse(value: T): Resource<T> = Resource.Success(value)
}
