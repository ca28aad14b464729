/*
 * Describes how the microphone is opened, and derives the platform's channel mask and PCM encoding
 * from the fields.
 */
package unnamed

import android.media.AudioFormat

/**
 * What the microphone is opened with: the MediaRecorder.AudioSource value of the mic preset, the
 * sample rate in Hz and the channel count (1 = mono). Samples are always 16-bit PCM, as the WAV
 * header that WavFileWriter writes says.
 */
class AudioRecordConfig(
    @JvmField val audioSource: Int,
    @JvmField val sampleRate: Int,
    @JvmField val channels: Int
) {
    @JvmField
    val channelConfig: Int = if (channels == 1) AudioFormat.CHANNEL_IN_MONO else AudioFormat.CHANNEL_IN_STEREO

    @JvmField
    val encoding: Int = AudioFormat.ENCODING_PCM_16BIT
}
