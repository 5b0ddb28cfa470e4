/*
 * Forwards feedback list queries and feedback submissions unchanged to a FeedbackService, behind
 * one shared repository built lazily in the companion.
 */
package com.easy.scan.wallet.data.repository

import zenvelor.FeedbackService
import racing.AddFeedbackParams
import racing.ContactListParams

class FeedbackRepository(

    private val remoteDataSource: FeedbackService,
) {
    companion object {
        /**
         * Volatile makes the write to instance visible to threads that read it outside the lock.
         */
        @Volatile
        private var instance: FeedbackRepository? = null

        fun getInstance(
            remoteDataSource: FeedbackService =
                FeedbackService.getOrCreate()
        ): FeedbackRepository {
            // Only the first caller's remoteDataSource is kept; later arguments are ignored once
            // instance is set.
            return instance ?: synchronized(this) {
                instance ?: FeedbackRepository(remoteDataSource).also {
                    instance = it
                }
            }
        }
    }

    fun getFeedbackList(param: ContactListParams) =
        remoteDataSource.getFeedbackList(param)

    fun addFeedback(param: AddFeedbackParams) =
        remoteDataSource.addFeedback(
            param
        )

}
