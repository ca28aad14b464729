package unnamed

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import kotlinx.coroutines.suspendCancellableCoroutine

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

}
