/*
 * Cuts a time span out of an audio file into a new WAV, driven from the trim screen. run handles
 * only kind 6; any other kind does nothing. It reads the screen's file, target and span on the
 * calling thread, then does the cut in an IO coroutine of the activity's lifecycle scope.
 * writeWavSpan first tries a direct byte copy for PCM or float WAV sources. Otherwise it decodes
 * with MediaExtractor and MediaCodec. Both paths write the 44-byte header built by wavHeader.
 */
package unnamed

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.galtanex.recordaudio.trimaudio.TrimAudioActivity
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Saves a screen's result, picked by kind. Kind 6 (TrimAudioActivity): the span startPos..endPos
 * (ms) of the screen's file is written as a WAV to first (a File); the screen then reports
 * workDone and closes. A failure shows the screen's error dialog and leaves the file unsaved.
 */
class ResultSaveCallback(val activity: Any, val first: Any?, val second: Any?, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            6 -> {
                val trimActivity = activity as TrimAudioActivity
                // Without a source file, the run ends here with nothing written and no message
                // shown.
                val source = trimActivity.file ?: return
                val target = first as File
                // The span is captured before the launch, so the coroutine uses the positions as
                // they were at the call even if the screen changes them meanwhile.
                val startMs = trimActivity.startPos.toLong()
                val endMs = trimActivity.endPos.toLong()
                trimActivity.lifecycleScope.launch(Dispatchers.IO) {
                    try {
                        writeWavSpan(source, target, startMs, endMs)
                        withContext(Dispatchers.Main) {
                            trimActivity.workDone = true
                            Toast.makeText(trimActivity, target.name, Toast.LENGTH_SHORT).show()
                            trimActivity.initViews()
                        }
                    } catch (e: Exception) {
                        // The partly written target is removed, so a failed cut leaves no
                        // truncated WAV behind.
                        target.delete()
                        withContext(Dispatchers.Main) { trimActivity.showErrorDialog(e) }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Each dequeue waits at most 10 ms, so the decode loop keeps serving both input and output
         * instead of blocking on one side.
         */
        private const val TIMEOUT_US = 10_000L

        /**
         * Writes the part of src between startMs and endMs to dst as a WAV. A PCM WAV source is cut
         * byte for byte (same rate, channels and sample size); any other file is decoded with
         * MediaExtractor/MediaCodec to 16-bit PCM first.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeWavSpan(src: File, dst: File, startMs: Long, endMs: Long) {
            // Checked before any file is opened, so an empty or reversed span never creates dst.
            if (endMs <= startMs) throw IOException("Empty selection")
            // False comes back only before dst has been opened, so decoding starts on an untouched
            // target.
            if (!copyWavSpan(src, dst, startMs, endMs)) {
                decodeSpan(src, dst, startMs, endMs)
            }
        }

        /** Cuts a RIFF/WAVE source; false when src is not a WAV with PCM or float samples. */
        private fun copyWavSpan(src: File, dst: File, startMs: Long, endMs: Long): Boolean {
            RandomAccessFile(src, "r").use { input ->
                if (input.length() < 12) return false
                // Files under 12 bytes, or whose first 12 bytes are not RIFF, a size, then WAVE,
                // go to the decode path.
                val riff = ByteArray(12)
                input.readFully(riff)
                if (String(riff, 0, 4, Charsets.US_ASCII) != "RIFF" || String(riff, 8, 4, Charsets.US_ASCII) != "WAVE") {
                    return false
                }
                var format = 0
                var channels = 0
                var sampleRate = 0
                var bits = 0
                var blockAlign = 0
                val chunkHeader = ByteArray(8)
                // Walks the chunk list; each chunk is an 8-byte id and little-endian size followed
                // by its body.
                while (input.filePointer + 8 <= input.length()) {
                    input.readFully(chunkHeader)
                    val id = String(chunkHeader, 0, 4, Charsets.US_ASCII)
                    // The size is read as unsigned 32 bits, so a value such as 0xFFFFFFFF stays
                    // positive.
                    val size = ByteBuffer.wrap(chunkHeader, 4, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() and 0xFFFFFFFFL
                    val bodyStart = input.filePointer
                    if (id == "fmt ") {
                        val fmt = ByteArray(16)
                        // Only the first 16 bytes of fmt are read: format tag, channels, sample
                        // rate, byte rate (skipped), block align and bits. Longer fmt bodies are
                        // stepped over by the seek after the branch.
                        input.readFully(fmt)
                        val b = ByteBuffer.wrap(fmt).order(ByteOrder.LITTLE_ENDIAN)
                        format = b.short.toInt() and 0xFFFF
                        channels = b.short.toInt()
                        sampleRate = b.int
                        b.int
                        blockAlign = b.short.toInt()
                        bits = b.short.toInt()
                    } else if (id == "data") {
                        // 0xFFFE (extensible) carries plain PCM in the cases the recorder writes.
                        if ((format != 1 && format != 3 && format != 0xFFFE) || blockAlign <= 0 || sampleRate <= 0) {
                            return false
                        }
                        // Clamping to the bytes actually in the file keeps an oversized size field
                        // from stretching the copy past the file's end.
                        val frames = minOf(size, input.length() - bodyStart) / blockAlign
                        // Long times Int stays Long, so this cannot overflow. For example, 44100
                        // Hz stereo 16-bit (blockAlign 4) with 1000..3500 ms gives from 44100, to
                        // 154350 and length 441000 bytes.
                        val from = minOf(frames, startMs * sampleRate / 1000)
                        // A span that starts past the audio clamps both ends to frames, which
                        // gives a WAV with zero data bytes and still returns true.
                        val to = minOf(frames, endMs * sampleRate / 1000)
                        val length = (to - from) * blockAlign
                        RandomAccessFile(dst, "rw").use { out ->
                            out.setLength(0)
                            // Float sources keep tag 3; PCM and extensible sources are written
                            // with tag 1 and the bits value read from fmt.
                            out.write(wavHeader(if (format == 3) 3 else 1, channels, sampleRate, bits, length))
                            input.seek(bodyStart + from * blockAlign)
                            val buffer = ByteArray(65536)
                            var left = length
                            while (left > 0) {
                                val n = input.read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
                                if (n <= 0) break
                                out.write(buffer, 0, n)
                                left -= n
                            }
                        }
                        return true
                    }
                    // Chunks are padded to an even size.
                    input.seek(bodyStart + size + (size and 1))
                }
            }
            // Reached when the file ends without a data chunk, which also sends src to decoding.
            return false
        }

        /** Decodes the first audio track of src and keeps the frames between startMs and endMs. */
        private fun decodeSpan(src: File, dst: File, startMs: Long, endMs: Long) {
            val extractor = MediaExtractor()
            var codec: MediaCodec? = null
            try {
                extractor.setDataSource(src.absolutePath)
                var track = -1
                for (i in 0 until extractor.trackCount) {
                    // Uses the first track whose MIME type starts with audio/; a file with none
                    // throws below.
                    if (extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                        track = i
                        break
                    }
                }
                if (track < 0) throw IOException("No audio track in " + src.name)
                extractor.selectTrack(track)
                val format = extractor.getTrackFormat(track)
                var sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                var channels = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                // Seeking to the previous sync point lets decoding start on a frame it can decode.
                // Samples before startMs that this brings in are trimmed from the output below.
                extractor.seekTo(startMs * 1000, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
                codec.configure(format, null, null, 0)
                codec.start()
                val info = MediaCodec.BufferInfo()
                RandomAccessFile(dst, "rw").use { out ->
                    out.setLength(0)
                    // 44 placeholder bytes reserve room for the header, which overwrites them once
                    // the data size is known.
                    out.write(ByteArray(44))
                    var written = 0L
                    var inputDone = false
                    var outputDone = false
                    while (!outputDone) {
                        if (!inputDone) {
                            val inIndex = codec.dequeueInputBuffer(TIMEOUT_US)
                            if (inIndex >= 0) {
                                val size = extractor.readSampleData(codec.getInputBuffer(inIndex)!!, 0)
                                // Input stops at the end of the source or at the first sample past
                                // endMs. That sample's data is not queued; only the end-of-stream
                                // flag is.
                                if (size < 0 || extractor.sampleTime > endMs * 1000) {
                                    codec.queueInputBuffer(inIndex, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                    inputDone = true
                                } else {
                                    codec.queueInputBuffer(inIndex, 0, size, extractor.sampleTime, 0)
                                    extractor.advance()
                                }
                            }
                        }
                        val outIndex = codec.dequeueOutputBuffer(info, TIMEOUT_US)
                        // A format change updates rate and channels, so the frame timing and the
                        // final header follow what the decoder actually produces.
                        if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                            sampleRate = codec.outputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
                            channels = codec.outputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        } else if (outIndex >= 0) {
                            // Output is taken as 16-bit PCM, so one frame is 2 bytes per channel.
                            val frameBytes = 2 * channels
                            val frames = info.size / frameBytes
                            val firstFrameUs = info.presentationTimeUs
                            var from = 0
                            var to = frames
                            for (f in 0 until frames) {
                                // Each frame's time is derived from its buffer's start. For
                                // example, at 48000 Hz, a buffer starting at 990000 µs with
                                // startMs 1000 puts frame 480 exactly at 1000000 µs. So from
                                // becomes 480, and frames 0..479 are dropped.
                                val us = firstFrameUs + f * 1_000_000L / sampleRate
                                if (us < startMs * 1000) from = f + 1
                                // The first frame at or past endMs ends the kept range, so to is
                                // exclusive.
                                if (us >= endMs * 1000) {
                                    to = f
                                    break
                                }
                            }
                            if (to > from) {
                                val bytes = ByteArray((to - from) * frameBytes)
                                val buffer = codec.getOutputBuffer(outIndex)!!
                                buffer.position(info.offset + from * frameBytes)
                                buffer.get(bytes)
                                out.write(bytes)
                                written += bytes.size
                            }
                            // Released whether or not any frames were kept, so the codec can reuse
                            // the buffer.
                            codec.releaseOutputBuffer(outIndex, false)
                            // Output ends at end of stream or at the first buffer starting at or
                            // past endMs.
                            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0 || firstFrameUs >= endMs * 1000) {
                                outputDone = true
                            }
                        }
                    }
                    out.seek(0)
                    // Written last, with the final rate and channels, format 1, 16 bits and the
                    // count of bytes actually kept.
                    out.write(wavHeader(1, channels, sampleRate, 16, written))
                }
            } finally {
                // stop can throw when the codec never started, as after a failed configure. That
                // is ignored so that both releases still run.
                try {
                    codec?.stop()
                } catch (e: Exception) {
                }
                codec?.release()
                extractor.release()
            }
        }

        /** The 44-byte header of a WAV with dataBytes of samples. */
        @JvmStatic
        fun wavHeader(format: Int, channels: Int, sampleRate: Int, bits: Int, dataBytes: Long): ByteArray {
            // For example, 2 channels of 16 bits give blockAlign 4. At 44100 Hz the byte rate is
            // then 176400, and 441000 data bytes give a RIFF size of 441036.
            val blockAlign = channels * bits / 8
            return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray(Charsets.US_ASCII))
                putInt((36 + dataBytes).toInt())
                put("WAVE".toByteArray(Charsets.US_ASCII))
                put("fmt ".toByteArray(Charsets.US_ASCII))
                // The fmt chunk is always written in its plain 16-byte form.
                putInt(16)
                putShort(format.toShort())
                putShort(channels.toShort())
                putInt(sampleRate)
                putInt(sampleRate * blockAlign)
                putShort(blockAlign.toShort())
                putShort(bits.toShort())
                put("data".toByteArray(Charsets.US_ASCII))
                putInt(dataBytes.toInt())
            }.array()
        }
    }
}
