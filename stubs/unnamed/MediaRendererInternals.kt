// Stand-ins for media3 renderer internals (obfuscated, not had under these names) that
// EventDispatcher2's frame / audio-sink cases reach: the video renderer (named PlayerFragment by
// the decompiler), the audio renderer, their event dispatchers and posted event tasks, and the
// Assertions helper. Nothing in the app builds these renderers.
package unnamed

import android.os.Handler

interface FrameListener {
    fun onFirstFrameRendered()
    fun onReady()
}

class RendererEvents {
    var handler: Handler? = null
}

class PlayerFragment {
    var outputSurface: Any? = null
    val eventDispatcher = RendererEvents()
    var firstFrameRendered = false
    var droppedFrames = 0

    fun addDroppedFrames(dropped: Int, count: Int) {
        droppedFrames += count
    }
}

class AudioRendererHolder {
    val eventDispatcher = RendererEvents()
}

class AudioSinkPostTask(val events: RendererEvents, val surface: Any?, val timeMs: Long, val kind: Int) : Runnable {
    override fun run() {}
}

class RendererEventTask(val events: RendererEvents, val error: Exception?, val kind: Int) : Runnable {
    override fun run() {}
}

object DelayUtils {
    @JvmStatic
    fun requirePresent(value: Any?): Any {
        // A null value throws IllegalStateException here, where media3's Assertions.checkNotNull
        // throws NullPointerException.
        checkNotNull(value)
        return value
    }

    /** The coroutine delay (kotlinx.coroutines.delay) under this object's name. */
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
