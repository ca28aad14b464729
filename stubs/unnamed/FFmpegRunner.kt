/*
 * Unlike FFmpeg, which accepts any filter graph and picks the muxer from the output name, this
 * stub fails the session for any filter other than a single audio-only concat and for any output
 * path not ending in .wav.
 */
package unnamed

/*
 * Stand-in for FFmpegRunner, the app's name for the FFmpeg command runner (an FFmpeg build for
 * Android that no registry serves). It understands the one command the app builds
 * (VoiceToTextConverter): audio inputs joined with the concat filter into a WAV file, e.g.
 *   "-y" "-i" "a.wav" "-i" "b.amr" "-c:v" "libx264" "-preset" "ultrafast"
 *   "-filter_complex" "[0:0] [1:0]concat=n=2:v=0:a=1[out]" "-map" "[out]" "out.wav"
 * Inputs are read as PCM (WAV directly, other formats such as AMR decoded with MediaExtractor/
 * MediaCodec, see standin.audio), converted to the first segment's sample rate and channel count,
 * and written one after the other as a 16-bit PCM WAV. Like FFmpeg, concat pads without a label take
 * the next unused input. Video options are ignored (there is no video). The command runs on the
 * calling thread; the callbacks are called before execute returns.
 */

import java.io.File
import java.io.IOException
import standin.audio.AudioFiles
import standin.audio.WavFile

/** Told when a command has finished; result.response.status 0 means success. */
fun interface TaskCallback {
    fun onResult(result: FFmpegRunner.Session)
}

object FFmpegRunner {

    const val SUCCESS = 0
    const val FAILURE = 1

    private const val BLOCK_FRAMES = 4096

    /** Exit status of a command, 0 for success, as FFmpeg returns it. */
    class ReturnCode(@JvmField val status: Int)

    /** One run of a command; response is set once it has finished. */
    class Session(@JvmField val command: String, @JvmField val arguments: List<String>) {
        @JvmField
        var response: ReturnCode? = null
    }

    /** Gets FFmpeg-style log lines. */
    fun interface LogCallback {
        fun onLog(message: String)
    }

    /** Gets the progress: audio time written so far (ms) and output size (bytes). */
    fun interface StatisticsCallback {
        fun onStatistics(timeMs: Long, size: Long)
    }

    /**
     * Runs the command. Returns null (and calls nothing) when the command cannot be run at all:
     * unbalanced quotes, no input or not exactly one output. Otherwise the session, after
     * completeCallback got it with status SUCCESS or FAILURE.
     */
    @JvmStatic
    fun execute(
        command: String,
        completeCallback: TaskCallback?,
        logCallback: LogCallback?,
        statisticsCallback: StatisticsCallback?
    ): Session? {
        val log: (String) -> Unit = { message -> logCallback?.onLog(message) }
        val arguments = splitArguments(command)
        if (arguments == null) {
            log("Unbalanced quotes in command: $command")
            return null
        }
        val parsed = parse(arguments, log) ?: return null
        val session = Session(command, arguments)
        val status = try {
            join(parsed, log, statisticsCallback)
            SUCCESS
        } catch (e: IOException) {
            log(e.message ?: e.toString())
            FAILURE
        } catch (e: RuntimeException) {
            log(e.message ?: e.toString())
            FAILURE
        }
        session.response = ReturnCode(status)
        completeCallback?.onResult(session)
        return session
    }

    private class Command(
        val inputs: List<String>,
        val output: String,
        val overwrite: Boolean,
        val filter: String?,
        val maps: List<String>
    )

    /** Splits at blanks outside quotes; "..." and '...' group, a backslash escapes outside '...'. */
    private fun splitArguments(command: String): List<String>? {
        val result = ArrayList<String>()
        val current = StringBuilder()
        var inToken = false
        var quote = 0.toChar()
        var i = 0
        while (i < command.length) {
            val ch = command[i]
            when {
                quote != 0.toChar() && ch == quote -> quote = 0.toChar()
                quote == '\'' -> current.append(ch)
                ch == '\\' && i + 1 < command.length -> {
                    current.append(command[i + 1])
                    inToken = true
                    i++
                }
                quote == '"' -> current.append(ch)
                ch == '"' || ch == '\'' -> {
                    quote = ch
                    inToken = true
                }
                ch.isWhitespace() -> {
                    if (inToken) {
                        result.add(current.toString())
                        current.setLength(0)
                        inToken = false
                    }
                }
                else -> {
                    current.append(ch)
                    inToken = true
                }
            }
            i++
        }
        if (quote != 0.toChar()) return null
        if (inToken) result.add(current.toString())
        return result
    }

    private val FLAGS = setOf("-vn", "-an", "-sn", "-dn", "-nostdin", "-hide_banner", "-shortest", "-nostats", "-stats")

    private fun parse(arguments: List<String>, log: (String) -> Unit): Command? {
        val inputs = ArrayList<String>()
        val outputs = ArrayList<String>()
        val maps = ArrayList<String>()
        var filter: String? = null
        var overwrite = false
        var i = 0
        while (i < arguments.size) {
            val arg = arguments[i]
            when {
                arg == "-y" -> overwrite = true
                arg == "-n" -> overwrite = false
                // FFmpeg's -an drops audio from the output, but this stub skips it like the other
                // listed flags, so the joined audio is still written.
                arg in FLAGS -> Unit
                arg.startsWith("-") && arg.length > 1 -> {
                    if (i + 1 >= arguments.size) {
                        log("Option $arg needs a value")
                        return null
                    }
                    val value = arguments[++i]
                    // Only the values of -i, -filter_complex/-lavfi and -map are used. FFmpeg
                    // applies options such as -ar, -ac or -t to the output, but here they are read
                    // and dropped, so the output's rate and channel count always come from the
                    // first segment.
                    when (arg) {
                        "-i" -> inputs.add(value)
                        "-filter_complex", "-lavfi" -> filter = value
                        "-map" -> maps.add(value)
                        // Codec, preset and the like: nothing to choose for a PCM WAV.
                    }
                }
                else -> outputs.add(arg)
            }
            i++
        }
        if (inputs.isEmpty()) {
            log("No input given")
            return null
        }
        if (outputs.size != 1) {
            log("Expected one output file, got ${outputs.size}")
            return null
        }
        return Command(inputs, outputs[0], overwrite, filter, maps)
    }

    private val CONCAT = Regex("""^\s*((?:\[[^\]]*]\s*)*)concat(?:=([^\[;,]*))?\s*((?:\[[^\]]*]\s*)*)$""")
    private val LABEL = Regex("""\[([^\]]*)]""")
    private val STREAM = Regex("""^(\d+)(?::(?:0|a|a:0))?$""")

    /** The input index of each concat segment, in order. */
    private fun segments(command: Command): List<Int> {
        val filter = command.filter ?: throw IOException("Only the concat filter is supported; no -filter_complex given")
        val match = CONCAT.matchEntire(filter) ?: throw IOException("Unsupported filter graph: $filter")
        val options = HashMap<String, String>()
        match.groupValues[2].split(':').filter { it.isNotBlank() }.forEach { option ->
            val parts = option.split('=', limit = 2)
            if (parts.size == 2) options[parts[0].trim()] = parts[1].trim()
        }
        val n = options["n"]?.toIntOrNull() ?: 2
        val v = options["v"]?.toIntOrNull() ?: 1
        val a = options["a"]?.toIntOrNull() ?: 0
        if (v != 0 || a != 1) throw IOException("concat: only one audio stream and no video per segment is supported (v=$v, a=$a)")
        if (n < 1) throw IOException("concat: n=$n")
        val outputLabels = LABEL.findAll(match.groupValues[3]).map { it.groupValues[1] }.toList()
        for (map in command.maps) {
            val label = map.removePrefix("[").removeSuffix("]")
            if (label !in outputLabels) throw IOException("Output mapping $map does not name the concat output")
        }
        val used = ArrayList<Int>()
        for (label in LABEL.findAll(match.groupValues[1]).map { it.groupValues[1].trim() }) {
            val stream = STREAM.matchEntire(label) ?: throw IOException("Unsupported stream specifier [$label]")
            val index = stream.groupValues[1].toInt()
            if (index >= command.inputs.size) throw IOException("Invalid input index $index in [$label]")
            used.add(index)
        }
        if (used.size > n) throw IOException("concat: ${used.size} labelled inputs for n=$n")
        // Pads without a label take the next input stream not used yet.
        var next = 0
        while (used.size < n) {
            while (next < command.inputs.size && next in used) next++
            if (next >= command.inputs.size) throw IOException("concat: not enough inputs for n=$n")
            used.add(next++)
        }
        return used
    }

    private fun join(command: Command, log: (String) -> Unit, statistics: StatisticsCallback?) {
        val order = segments(command)
        val output = File(command.output)
        if (!output.name.lowercase().endsWith(".wav")) throw IOException("Only WAV output is supported: ${command.output}")
        if (output.exists() && !command.overwrite) throw IOException("File '${command.output}' already exists. Exiting.")
        val parent = output.absoluteFile.parentFile ?: throw IOException("No folder for ${command.output}")
        if (!parent.isDirectory && !parent.mkdirs()) throw IOException("Cannot create ${parent.path}")

        // FFmpeg writes straight to the output path, while this stub writes a hidden .part file
        // beside it and renames it at the end. A failed run therefore leaves no partial output,
        // and an existing file is replaced only on success.
        val partial = File(parent, "." + output.name + ".part")
        var writer: WavFile.Writer? = null
        var written = 0L
        try {
            order.forEachIndexed { segment, index ->
                val path = command.inputs[index]
                AudioFiles.open(File(path), null).use { reader ->
                    log("Input #$index, from '$path': ${reader.sampleRate()} Hz, ${reader.channels()} channels, ${reader.frames() * 1000L / reader.sampleRate()} ms")
                    val out = writer ?: WavFile.Writer(partial, reader.sampleRate(), reader.channels()).also {
                        writer = it
                        log("Output #0, wav, to '${command.output}': pcm_s16le, ${it.sampleRate} Hz, ${it.channels} channels")
                    }
                    written += copy(reader, out) { frames ->
                        statistics?.onStatistics((written + frames) * 1000L / out.sampleRate, 44 + out.dataBytes())
                    }
                    log("Segment $segment done")
                }
            }
            writer?.close()
            writer = null
            if (output.exists() && !output.delete()) throw IOException("Cannot replace ${command.output}")
            if (!partial.renameTo(output)) {
                partial.copyTo(output, overwrite = true)
                partial.delete()
            }
        } finally {
            try {
                writer?.close()
            } catch (_: IOException) {
            }
            if (partial.exists()) partial.delete()
        }
    }

    /** Copies all of reader into writer, converting channels and rate; returns frames written. */
    private fun copy(reader: WavFile.Reader, writer: WavFile.Writer, progress: (Long) -> Unit): Long {
        val inChannels = reader.channels()
        val outChannels = writer.channels
        val input = FloatArray(BLOCK_FRAMES * inChannels)
        var mixed = FloatArray(BLOCK_FRAMES * outChannels)
        val resampler = if (reader.sampleRate() != writer.sampleRate) {
            LinearResampler(outChannels, reader.sampleRate().toDouble() / writer.sampleRate)
        } else null
        var total = 0L
        while (true) {
            val frames = reader.read(input, 0, BLOCK_FRAMES)
            if (frames <= 0) break
            convertChannels(input, inChannels, mixed, outChannels, frames)
            if (resampler == null) {
                writer.write(mixed, 0, frames)
                total += frames
            } else {
                val (buffer, count) = resampler.process(mixed, frames)
                writer.write(buffer, 0, count)
                total += count
            }
            progress(total)
        }
        if (resampler != null) {
            val (buffer, count) = resampler.finish()
            writer.write(buffer, 0, count)
            total += count
        }
        return total
    }

    private fun convertChannels(src: FloatArray, inChannels: Int, dst: FloatArray, outChannels: Int, frames: Int) {
        for (f in 0 until frames) {
            val s = f * inChannels
            val d = f * outChannels
            when {
                inChannels == outChannels -> System.arraycopy(src, s, dst, d, inChannels)
                outChannels == 1 -> {
                    var sum = 0f
                    for (c in 0 until inChannels) sum += src[s + c]
                    dst[d] = sum / inChannels
                }
                inChannels == 1 -> for (c in 0 until outChannels) dst[d + c] = src[s]
                else -> for (c in 0 until outChannels) dst[d + c] = src[s + minOf(c, inChannels - 1)]
            }
        }
    }

    /** Streaming linear-interpolation rate converter; step = input frames per output frame. */
    private class LinearResampler(private val channels: Int, private val step: Double) {
        private val previous = FloatArray(channels)
        private var hasPrevious = false
        private var time = 0.0
        private var out = FloatArray(0)

        fun process(input: FloatArray, frames: Int): Pair<FloatArray, Int> {
            if (frames == 0) return out to 0
            // Virtual sequence: previous frame (index 0, when there is one) followed by input.
            val offset = if (hasPrevious) 1 else 0
            val last = frames - 1 + offset
            val capacity = ((last - time) / step).toInt() + 2
            if (out.size < capacity * channels) out = FloatArray(capacity * channels)
            var count = 0
            while (time < last) {
                val i0 = time.toInt()
                val frac = (time - i0).toFloat()
                for (c in 0 until channels) {
                    val a = sample(input, i0 - offset, c)
                    val b = sample(input, i0 + 1 - offset, c)
                    out[count * channels + c] = a + (b - a) * frac
                }
                count++
                time += step
            }
            System.arraycopy(input, (frames - 1) * channels, previous, 0, channels)
            hasPrevious = true
            time -= last
            return out to count
        }

        /** Holds the last input frame for its share of time. */
        fun finish(): Pair<FloatArray, Int> {
            if (!hasPrevious) return out to 0
            var count = 0
            val frames = ArrayList<Float>()
            while (time < 1.0) {
                for (c in 0 until channels) frames.add(previous[c])
                count++
                time += step
            }
            return frames.toFloatArray() to count
        }

        private fun sample(input: FloatArray, index: Int, channel: Int): Float =
            if (index < 0) previous[channel] else input[index * channels + channel]
    }
}
