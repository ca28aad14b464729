package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Utility class for getting Topics. Provides a suspendable [getTopics] method. */
abstract class TopicsRequester(val topicsManager: TopicsManager) {

    /** Returns a Topics response. */
    open suspend fun getTopics(input: TopicsInput): TopicsResult = fetchTopics(input)

    private suspend fun fetchTopics(input: TopicsInput): TopicsResult {
        val request = buildRequest(input)
        // Suspends until the callback resumes the continuation; cancelling the caller ends the
        // wait.
        val response = suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
            topicsManager.getTopics(request, CallbackExecutor(2), TopicsCallback(continuation))
        }
        return convertResponse(response)
    }

    open fun buildRequest(input: TopicsInput): GetTopicsRequest {
        // Request options come only from the AdServicesCompat builder helpers.
        return AdServicesCompat.configureTopicsRequestBuilder(AdServicesCompat.createTopicsRequestBuilder()).build()
    }

    open fun convertResponse(response: GetTopicsResponse): TopicsResult {
        // Copies the taxonomy version, model version and topic id of each topic; the second list
        // is always empty.
        val topicList = response.topics.map { topic ->
            Topic2(
                topic.taxonomyVersion,
                topic.modelVersion,
                topic.topicId
            )
        }
        return TopicsResult(topicList, emptyList())
    }


    companion object {
        /**
         * The static form of [fetchTopics] that its Java frame [OwnerContinuation] re-enters. A frame
         * whose label has the sign bit set is a resumption: its result is what the request gave (a
         * failure stays wrapped, so the caller's continuation sees it); any other continuation starts
         * the request with a new frame around it.
         */
        @JvmStatic
        fun fetchTopics(owner: TopicsRequester, input: TopicsInput?, continuation: Continuation<Any?>): Any? {
            if (continuation is OwnerContinuation && continuation.label and Int.MIN_VALUE != 0) {
                continuation.label -= Int.MIN_VALUE
                val outcome = continuation.result
                continuation.result = null
                return outcome
            }
            val frame = OwnerContinuation(owner, continuation)
            frame.savedOwner = owner
            frame.label = 1
            val request = requireNotNull(input)
            return (suspend { owner.fetchTopics(request) }).startCoroutineUninterceptedOrReturn(frame)
        }
    }
}
