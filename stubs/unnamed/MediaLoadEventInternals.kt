// Stand-ins for media3/ExoPlayer source internals (LoadEventInfo, MediaLoadData, MediaPeriodId,
// MediaSourceEventListener and its EventDispatcher, MediaSourceList's forwarding listener, the
// analytics collector), as read by VoiceResultRunnable cases 0 and 1: a load error handed on to
// the listener of a media source.
package unnamed

import java.io.IOException

/** One load of a media source (media3 LoadEventInfo). */
class LoadInfo

/** What a load carried (media3 MediaLoadData). */
class LoadData

/** The period of the timeline a load belongs to (media3 MediaSource.MediaPeriodId). */
class PeriodId

/** Hears load errors of a media source (media3 MediaSourceEventListener). */
interface LoadErrorListener {
    fun onLoadError(
        windowIndex: Int,
        periodId: PeriodId?,
        loadInfo: LoadInfo,
        loadData: LoadData,
        error: IOException,
        wasCanceled: Boolean
    )
}

/** The window and period a media source's events are sent for (media3 EventDispatcher). */
class LoadEventTarget(@JvmField val windowIndex: Int, @JvmField val periodId: PeriodId?)

/** The listener a media-source list puts in front of each child source. */
class ForwardingListener(@JvmField val owner: Any?)

/** A playlist of media sources and the listener its events go to (media3 MediaSourceList). */
class SourceList(@JvmField val eventListener: Any?)

/** Collects every player event (media3 AnalyticsCollector); here only load errors. */
interface EventCollector : LoadErrorListener
