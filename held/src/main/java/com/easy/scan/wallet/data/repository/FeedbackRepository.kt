package com.easy.scan.wallet.data.repository

import remote.FeedbackRemoteDataSource
import racing.AddFeedbackParams
import request.FeedbackListParams

class FeedbackRepository(

    private val remoteDataSource: FeedbackRemoteDataSource,
) {
    companion object {
        @Volatile
        private var instance: FeedbackRepository? = null

        fun getInstance(
            remoteDataSource: FeedbackRemoteDataSource =
                FeedbackRemoteDataSource.getInstance()
        ): FeedbackRepository {
            // Locks on the companion object. The inner null check keeps a single instance when
            // threads race here.
            return instance ?: synchronized(this) {
                instance ?: FeedbackRepository(remoteDataSource).also {
                    instance = it
                }
            }
        }
    }

    /**
     * The result type is inferred from the data source call.
     */
    fun feedbackList(param: FeedbackListParams) =
        remoteDataSource.getFeedbackList(param)

    fun addFeedback(param: AddFeedbackParams) =
        remoteDataSource.addFeedback(
            param
        )

}
