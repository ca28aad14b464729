/*
 * Gathers many unrelated implementations in one class: a SQLite open-helper factory, a MediaCodec
 * adapter factory, a cue parser factory that supports nothing, a stack-trace filter, a sharing
 * policy and several small callbacks. Each constructor sets the int kind, which only toString and
 * the two throwing members read, so other methods behave the same for every kind. Static helpers
 * build query strings, create codecs with tracing, format stack frames and run a
 * RecordingTaskCoroutine on Dispatchers.Default.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.os.Trace;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import java.io.IOException;
import java.security.Provider;
import java.util.HashMap;
import java.util.List;

import javax.crypto.spec.SecretKeySpec;

public class SharedCodecUtils implements SupportSQLiteOpenHelper.Factory, AdsEventCallback, kotlin.coroutines.CoroutineContext.Key, EnumLookup, ServiceProvider,
        StackTraceFilter, ResultConverter, CueParserFactory, CodecAdapterFactory, ScrollFeedback, EntryProviderApi, SharingPolicy {
    public static SharedCodecUtils instance;
    public final int kind;

    public SharedCodecUtils(int kind) {
        this.kind = kind;
    }

    /**
     * When HashCombiner.isAvailable(1) is false, this stops with ErrorReporter.fail and then a
     * NullPointerException from throw null. The SecretKeySpec is discarded, but its constructor
     * still rejects a null or empty key with IllegalArgumentException.
     */
    public SharedCodecUtils(byte[] key, Provider provider) {
        this.kind = 11;
        if (!HashCombiner.isAvailable(1)) {
            ErrorReporter.fail(
                    "Cannot use AES-CMAC in FIPS-mode, as BoringCrypto module "
                            +
                            "is not available");
            throw null;
        }
        String keyType = "AES";
        new SecretKeySpec(key, keyType);
    }

    public SharedCodecUtils() {
        this.kind = 6;
        // Reading these static fields makes the JVM initialize StaticDefaults and SingletonHolder,
        // if not already done, before construction returns.
        DefaultsEntry defaultsEntry = StaticDefaults.entry;
        SingletonHolder singletonHolder = SingletonHolder.instance;
    }

    public SharedCodecUtils(EnumValue enumValue, int i) {
        this.kind = 13;
    }

    /**
     * Appends key=value pairs from a flat list of alternating keys and values, joined by '&'; a
     * null value appends the key alone. Example: [a, 1, b, null] appends "a=1&b". An empty list
     * appends nothing, and an odd-length list makes list.get(index + 1) throw
     * IndexOutOfBoundsException.
     */
    public static final void appendQuery(List list, StringBuilder sb) {
        // Entries come as key/value pairs, so walk the list two at a time
        kotlin.ranges.IntProgression progression = kotlin.ranges.RangesKt.step(kotlin.ranges.RangesKt.until(0,
                list.size()), 2);
        int index = progression.getFirst();
        int last = progression.getLast();
        int step = progression.getStep();
        if ((step > 0 && index <= last) || (step < 0 && last <= index)) {
            while (true) {
                Object key = list.get(index);
                Object value = list.get(index + 1);
                String str = "=";
                if (index > 0) {
                    sb.append('&');
                }
                sb.append((String) key);
                if (value != null) {
                    sb.append(str);
                    sb.append((String) value);
                }
                if (index == last) {
                    break;
                }
                index += step;
            }
        }
    }

    public static MediaCodec createCodec(CodecConfiguration mediaCodecAdapterConfiguration)
            throws IOException {
        String codecName = mediaCodecAdapterConfiguration.codecInfo.name;
        // The trace section is named after the codec and is ended right after creation.
        Trace.beginSection("createCodec:" + codecName);
        MediaCodec createByCodecName =
                MediaCodec.createByCodecName(codecName);
        Trace.endSection();
        return createByCodecName;
    }

    public static Object fetchAsync(Context context, String str, kotlin.coroutines.Continuation continuation) {
        ContextElement element = new ContextElement(kotlinx.coroutines.CoroutineExceptionHandler.Key, 4);
        // The fresh Job replaces the caller's job in the context, so the block does not run as a
        // child of the calling coroutine. The extra ContextElement is keyed by
        // CoroutineExceptionHandler.Key.
        return kotlinx.coroutines.BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getDefault().plus(element).plus(kotlinx.coroutines.JobKt.Job((kotlinx.coroutines.Job) null)), new RecordingTaskCoroutine(str, context), continuation);
    }

    /**
     * Formats a frame as class.method followed by its source. Examples:
     * "pkg.Foo.run(Foo.java:12)", "(Foo.java)" when the line number is negative, "(Native Method)"
     * for native frames, and "(Unknown Source)" when the file name is null or empty.
     */
    public static String formatStackFrame(StackTraceElement stackTraceElement) {
        StringBuilder sb = new StringBuilder();
        sb.append(stackTraceElement.getClassName());
        sb.append(".");
        sb.append(stackTraceElement.getMethodName());
        String str = "(Unknown Source)";
        String str2 = ":";
        if (stackTraceElement.isNativeMethod()) {
            str = "(Native Method)";
            sb.append(str);
        } else if (stackTraceElement.getFileName() != null && stackTraceElement.getFileName().length() > 0) {
            sb.append("(");
            sb.append(stackTraceElement.getFileName());
            if (stackTraceElement.getLineNumber() >= 0) {
                sb.append(str2);
                sb.append(stackTraceElement.getLineNumber());
            }
            sb.append(")");
        } else {
            sb.append(str);
        }
        return sb.toString();
    }

    @Override
    public Object valueForNumber(int i) {
        // A number with no match from dramerex.cu.a falls back to UNRECOGNIZED instead of null.
        dramerex.cu value = dramerex.cu.a(i);
        if (value == null) {
            value = dramerex.cu.UNRECOGNIZED;
        }
        return value;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfiguration mediaCodecAdapterConfiguration) throws IOException {
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = createCodec(mediaCodecAdapterConfiguration);
            Trace.beginSection("configureCodec");
            // Flags 0 leave out CONFIGURE_FLAG_ENCODE, so the codec is set up as a decoder.
            mediaCodec.configure(mediaCodecAdapterConfiguration.mediaFormat, mediaCodecAdapterConfiguration.surface,
                    mediaCodecAdapterConfiguration.crypto, 0);
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodec.start();
            Trace.endSection();
            return new SyncCodecAdapter(mediaCodec);
        } catch (IOException | RuntimeException e) {
            // The codec is released only if it was created; a failure inside createCodec leaves
            // nothing to release.
            if (mediaCodec != null) {
                mediaCodec.release();
            }
            throw e;
        }
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Builds the framework open helper from the configuration's context, name and callback
        // and its two flags (no-backup directory, data loss on recovery).
        return new FrameworkSQLiteOpenHelper(configuration.context, configuration.name, configuration.callback,
                configuration.useNoBackupDirectory, configuration.allowDataLossOnRecovery);
    }

    @Override
    public boolean supportsFormat(TrackFormat format) {
        // No format is supported, in line with createParser, which always throws
        // IllegalStateException.
        return false;
    }

    @Override
    public CueParser createParser(TrackFormat format) {
        throw new IllegalStateException("This SubtitleParser.Factory doesn't "
                + "support any formats.");
    }

    @Override
    public int replacementBehavior(TrackFormat format) {
        return 1;
    }

    @Override
    public void onEvent(AdsEvent ltvEvent) {
        ltvEvent.getClass();
        // Events are only logged at debug level under the MonetizationAppTAG tag.
        Log.d("MonetizationAppTAG", "onEvent: " + ltvEvent);
    }

    /**
     * Collapses runs where a block of frames repeats back to back, keeping the first occurrence
     * and at most nine repeats of it. lastSeen holds each frame's latest index. When a frame
     * recurs after span frames and the next span frames match the block before, that block is
     * copied while repeatCount is below 10 and skipped after that. Example: fifteen identical
     * frames come back as ten. When nothing is dropped, the original array is returned rather than
     * the copy.
     */
    @Override
    public StackTraceElement[] collapseRepeats(StackTraceElement[] elements) {
        HashMap lastSeen = new HashMap();
        StackTraceElement[] collapsed = new StackTraceElement[elements.length];
        int length = 0;
        int repeatCount = 1;
        int next;
        for (int index = 0; index < elements.length; index = next + 1) {
            StackTraceElement element = elements[index];
            Integer previous = (Integer) lastSeen.get(element);
            collapse:
            {
                if (previous != null) {
                    int previousIndex = previous;
                    int span = index - previousIndex;
                    // The repeated block must fit before the end of the array; otherwise the frame
                    // is copied singly and repeatCount resets.
                    if (index + span <= elements.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= span) {
                                // The frames since the previous occurrence repeat; keep at most ten copies
                                int count = index - previous;
                                if (repeatCount < 10) {
                                    System.arraycopy(elements, index, collapsed,
                                            length, count);
                                    length += count;
                                    repeatCount++;
                                }
                                next = count - 1 + index;
                                break collapse;
                            }
                            if (!elements[previousIndex + offset].equals(elements[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                collapsed[length] = elements[index];
                length++;
                repeatCount = 1;
                next = index;
            }
            // Records the index where this frame was seen, even when a repeated block was just
            // skipped past it.
            lastSeen.put(element, Integer.valueOf(index));
        }
        StackTraceElement[] result = new StackTraceElement[length];
        System.arraycopy(collapsed, 0, result, 0, length);
        if (length < elements.length) {
            return result;
        }
        return elements;
    }

    public boolean isSpanned(CharSequence charSequence) {
        return charSequence instanceof android.text.Spanned;
    }

    @Override
    public void onScrollLimit(int direction, int maxY, int currentY, boolean isMax) {
    }

    @Override
    public void onScrollProgress(int direction, int maxY, int currentY, int delta) {
    }

    @Override
    public String toString() {
        // Only kind 17 has a custom name; every other kind uses Object's default toString.
        switch (this.kind) {
            case 17:
                return "SharingStarted.Eagerly";
            default:
                return super.toString();
        }
    }

    @Override
    public Object createService() {
        return new NamedService("IntegrityService");
    }

    @Override
    public ValueFlow commandsFor(DataFlow dataFlow) {
        // Ignores dataFlow and always wraps SharingCommand.START, in line with the
        // "SharingStarted.Eagerly" name.
        kotlinx.coroutines.flow.SharingCommand command = kotlinx.coroutines.flow.SharingCommand.START;
        return new FlowDelegate(command, 2);
    }

    // No construction of this class is used as a converter or an entry provider in the app; the
    // interfaces only need the members.
    @Override
    public ConversionResult convert(ConversionInput input) {
        throw new UnsupportedOperationException("SharedCodecUtils(" + this.kind + ") converts nothing");
    }

    @Override
    public Object get() {
        throw new UnsupportedOperationException("SharedCodecUtils(" + this.kind + ") provides nothing");
    }
}
