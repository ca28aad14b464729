/*
 * Gathers several unrelated roles in one class: a binary search over newline-separated sorted
 * lines, encoding of HTTP protocol lists, tab indicator geometry, little-endian sample writing,
 * settings JSON parsing, lazy analytics logging and SDK client registration. Of the instance
 * methods, only toString reads kind. The extractor callbacks throw UnsupportedOperationException,
 * and the stop, reset, change and clear listeners do nothing. encodeStringList builds on
 * filterProtocolValues and setIndicatorBounds builds on tabBounds. Checked exceptions from writes
 * and from corruption handling leave unchecked through sneakyThrow.
 */
package unnamed;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.datastore.core.CorruptionException;

import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

import okio.Buffer;
import okio.ByteString;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiRoleAdapter implements ExtractorOutput, ByteCopier, CorruptionCallback, SettingsJsonParser, ChangeCallback, ResultConverter, kotlin.coroutines.CoroutineContext.Key, AnalyticsEventLogger, StopListener, ResetListener, ClearListener {

    public static volatile MultiRoleAdapter instance;
    /**
     * Role id passed to the constructor; kind 17 gives toString a fixed label, and any other value
     * falls back to Object.toString.
     */
    public final int kind;

    public MultiRoleAdapter(int roleId) {
        this.kind = roleId;
    }

    /**
     * Binary search of text, which must hold byte-sorted lines each ending in byte 10, for the
     * line equal to segments from segmentIndex on joined with '.'. It returns that line decoded as
     * UTF-8, or null if there is none; startIndex and endIndex are byte offsets, and each probe
     * snaps back to the start of its line.
     */
    public static final String findSegmentedText(ByteString text, ByteString[] segments, int segmentIndex) {
        ByteString wildcardMarker = DomainSuffixMatcher.wildcardRule;
        int endIndex = text.size();
        int startIndex = 0;
        while (startIndex < endIndex) {
            int midIndex = (startIndex + endIndex) / 2;
            // The walk back may stop at -1, which makes the first line start at offset 0.
            while (midIndex > -1 && text.getByte(midIndex) != (byte) 10) {
                midIndex--;
            }
            int lineStart = midIndex + 1;
            int offset = 1;
            // Scanning begins one byte past lineStart, so each line counts as at least one byte
            // long, and the last line must also end in a newline.
            while (text.getByte(lineStart + offset) != (byte) 10) {
                offset++;
            }
            int lineLength = offset;
            int segIdx = segmentIndex;
            int segPos = 0;
            boolean useDot = false;
            int charPos = 0;
            int cmp;
            while (true) {
                int textByte;
                // Between segments a '.' is compared in place of a segment byte; segPos was set to
                // -1, so the increment after the comparison lands on 0 in the next segment.
                if (useDot) {
                    textByte = 46; // '.'
                    useDot = false;
                } else {
                    byte segByte = segments[segIdx].getByte(segPos);
                    byte[] segData = j35.a;
                    textByte = segByte & 255;
                }
                byte origByte = text.getByte(lineStart + charPos);
                byte[] origData = j35.a;
                // The unsigned byte difference; a negative value means the joined key sorts before
                // this line.
                cmp = textByte - (origByte & 255);
                if (cmp != 0) {
                    break;
                }
                charPos++;
                segPos++;
                if (charPos == lineLength) {
                    break;
                }
                if (segments[segIdx].size() == segPos) {
                    if (segIdx == segments.length - 1) {
                        break;
                    }
                    segPos = -1;
                    segIdx++;
                    useDot = true;
                }
            }
            // If the key sorts before the line, the search keeps the part before it; if after, the
            // search resumes just past this line's newline.
            if (cmp < 0) {
                endIndex = midIndex;
            } else if (cmp > 0) {
                startIndex = lineStart + offset + 1;
            } else {
                // All compared bytes matched, so the lengths left on each side decide the order.
                // Example: segments [a, b] against line a.b match on all three bytes, charPos
                // reaches 3, both remainders are 0, and a.b is returned.
                int remainingData = lineLength - charPos;
                int remainingSegment = segments[segIdx].size() - segPos;
                int nextSeg = segIdx + 1;
                int segCount = segments.length;
                while (nextSeg < segCount) {
                    remainingSegment += segments[nextSeg].size();
                    nextSeg++;
                }
                if (remainingSegment >= remainingData) {
                    if (remainingSegment <= remainingData) {
                        String line = text.substring(lineStart, lineStart + lineLength).string(Charsets.UTF_8);
                        return line;
                    }
                    startIndex = lineStart + offset + 1;
                } else {
                    endIndex = midIndex;
                }
            }
        }

        return null;
    }

    /**
     * Drops every HTTP_1_0 entry, then maps the rest, in order, to their value strings; an element
     * that is not an HttpProtocol causes a ClassCastException.
     */
    public static ArrayList filterProtocolValues(List protocols) {
        ArrayList noH1_0 = new ArrayList();
        Iterator<HttpProtocol> iter = protocols.iterator();
        while (iter.hasNext()) {
            HttpProtocol proto = (HttpProtocol) iter.next();
            if (proto != HttpProtocol.HTTP_1_0) {
                noH1_0.add(proto);
            }
        }
        ArrayList strings = new ArrayList(CollectionUtils.sizeOrDefault(noH1_0, 10));
        Iterator<HttpProtocol> iter2 = noH1_0.iterator();
        while (iter2.hasNext()) {
            HttpProtocol proto = (HttpProtocol) iter2.next();
            strings.add(proto.value);
        }
        return strings;
    }

    /**
     * A null view gives an empty RectF, and a full-width indicator or a view that is not a
     * TabItemView gives the view's own bounds. Otherwise the left and right edges are centred on
     * the view with a width of at least 24dp. Example: content 10px wide, 24dp = 48px and the view
     * spanning 100..200 give left 126 and right 174.
     */
    public static RectF tabBounds(TabLayout tab, View view) {
        if (view == null) {
            return new RectF();
        }
        if (tab.isTabIndicatorFullWidth() || !(view instanceof TabItemView)) {
            return new RectF(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        }
        TabItemView customView = (TabItemView) view;
        int contentWidth = customView.getContentWidth();
        int contentHeight = customView.getContentHeight();
        int minTextWidth = (int) ViewUtils.dpToPx(customView.getContext(), 24);
        int contentRealWidth = contentWidth < minTextWidth ? minTextWidth : contentWidth;
        int contentLeft = customView.getLeft();
        int contentRight = customView.getRight();
        int contentCenterX = (contentLeft + contentRight) / 2;
        int contentTop = customView.getTop();
        int contentBottom = customView.getBottom();
        int contentCenterY = (contentTop + contentBottom) / 2;
        int halfWidth = contentRealWidth / 2;
        int halfHeight = contentHeight / 2;
        int extraOffset = contentCenterX / 2;

        return new RectF(contentCenterX - halfWidth, contentCenterY - halfHeight, contentCenterX
                + halfWidth, contentCenterY + extraOffset);
    }

    /**
     * Writes each filtered protocol name as one length byte followed by its UTF-8 text. The length
     * is the char count, and writeByte keeps only its low 8 bits; an entry whose value is h2
     * yields 0x02, 'h', '2'.
     */
    public static byte[] encodeStringList(List items) {
        Buffer buffer = new Buffer();
        Iterator<String> iter = filterProtocolValues(items).iterator();
        while (iter.hasNext()) {
            String item = (String) iter.next();
            buffer.writeByte(item.length());
            buffer.writeUtf8(item);
        }
        byte[] result = buffer.readByteArray();
        return result;
    }

    /**
     * Writes the first data.size shorts as little-endian byte pairs in a single write, so 0x1234
     * becomes 0x34 and then 0x12; any exception, including an IOException from out, is rethrown
     * unchecked.
     */
    public static void writeShortArray(ShortSampleBuffer data, OutputStream out) {
        try {
            byte[] buffer = new byte[data.size * 2];
            int index = 0;
            int offset = 0;
            while (index != data.size) {
                short s = ((short[]) data.array)[index];
                buffer[offset] = (byte) (s & 255);
                buffer[offset + 1] = (byte) ((s & '\uff00') >> 8);
                index++;
                offset += 2;
            }

            out.write(buffer);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Writes raw into a new u30 through g71.l and returns what PathUtilKt.canonicalize gives for
     * it with false.
     */
    public static za3 parseFromString(String raw) {
        g50 slash = PathUtilKt.getSlash();
        u30 buffer = new u30();
        buffer.B(g71.l(raw));
        return PathUtilKt.canonicalize(buffer, false);
    }

    /**
     * Goes through the file's toString form, so the result equals parseFromString for that same
     * path string.
     */
    public static za3 parseFile(File file) {
        String separator = za3.b;
        String pathStr = file.toString();
        return parseFromString(pathStr);
    }

    /**
     * This adapter cannot serve as an extractor output: track, seekMap and endTracks all throw.
     */
    @Override
    public TrackOutput track(int index, int segment) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void seekMap(SeekMap listener) {
        throw new UnsupportedOperationException();
    }

    /**
     * Each call builds a new SourceChannel around source and returns it wrapped in a new
     * DataStreamAdapter.
     */
    @Override
    public ConversionResult convert(ConversionInput source) {
        SourceChannel channel = new SourceChannel(source, null, 6);
        return new DataStreamAdapter(channel, 3);
    }

    /**
     * Rethrows the corruption instead of supplying replacement data, so the read that hit it
     * fails.
     */
    @Override
    public Object handleCorruption(CorruptionException exception) {
        throw sneakyThrow(exception);
    }

    @Override
    public void reset() {
    }

    /**
     * Returns a new array of length bytes copied from srcStart; a range past the end of src throws
     * IndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
     */
    @Override
    public byte[] copyBytes(int srcStart, int length, byte[] src) {
        byte[] result = new byte[length];
        System.arraycopy(src, srcStart, result, 0, length);
        return result;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onChange(int size, Object obj) {
    }

    @Override
    public void onClear() {
    }

    /**
     * Missing keys take defaults: version 0, cache 3600 s, upload rate 10.0 per minute, backoff
     * base 1.2 and step 60 s. The features object is required, and getJSONObject throws
     * JSONException when it is absent.
     */
    @Override
    public AppSettings parseSettings(ClockSource source, JSONObject json) throws JSONException {
        int settingsVersion = json.optInt("settings_version", 0);
        int cacheDuration = json.optInt("cache_duration", 3600);
        double onDemandUploadRatePerMinute = json.optDouble("on_demand_upload_rate_per_minute", 10.0);
        double onDemandBackoffBase = json.optDouble("on_demand_backoff_base", 1.2);
        int onDemandBackoffStepDurationSeconds = json.optInt("on_demand_backoff_step_duration_seconds", 60);

        SessionSettings sessionData;
        if (json.has("session")) {
            JSONObject sessionObj = json.getJSONObject("session");
            int maxCustomExceptionEvents = sessionObj.optInt("max_custom_exception_events", 8);
            sessionData = new SessionSettings(maxCustomExceptionEvents, 5);
        } else {
            // With no session object, an empty one is read so the same default of 8 applies.
            JSONObject defaultSession = new JSONObject();
            int maxCustomExceptionEvents = defaultSession.optInt("max_custom_exception_events", 8);
            sessionData = new SessionSettings(maxCustomExceptionEvents, 5);
        }

        JSONObject featuresObj = json.getJSONObject("features");
        boolean collectReports = featuresObj.optBoolean("collect_reports", true);
        boolean collectAnrs = featuresObj.optBoolean("collect_anrs", false);
        boolean collectBuildIds = featuresObj.optBoolean("collect_build_ids", false);

        FeatureFlags featuresData = new FeatureFlags(collectReports, collectAnrs, collectBuildIds);

        long expiresAt;
        if (json.has("expires_at")) {
            expiresAt = json.optLong("expires_at");
        } else {
            // Without expires_at, the expiry is now plus the cache duration in ms; 1000L makes the
            // product a long, so the default 3600 gives now + 3,600,000.
            expiresAt = System.currentTimeMillis() + (cacheDuration * 1000L);
        }

        AppSettings result = new AppSettings(expiresAt, sessionData, featuresData, onDemandUploadRatePerMinute,
                onDemandBackoffBase, onDemandBackoffStepDurationSeconds);
        return result;
    }

    /**
     * Fills a fresh Bundle by running event.params, or passes null when params is null, and logs
     * it under event.name on the shared FirebaseAnalytics instance.
     */
    @Override
    public void logEvent(AnalyticsEvent event) {
        Function1<Bundle, Unit> block = event.params;
        if (block != null) {
            Bundle bundle = new Bundle();
            block.invoke(bundle);
            // Double-checked creation under AnalyticsHolder.lock: the inner check keeps two
            // threads from both building the instance from the application context of
            // DefaultApp.getInstance().
            if (AnalyticsHolder.analytics == null) {
                synchronized (AnalyticsHolder.lock) {
                    if (AnalyticsHolder.analytics == null) {
                        DefaultApp firebaseApp = DefaultApp.getInstance();
                        firebaseApp.ensureUsable();
                        Context context = firebaseApp.getApplicationContext();
                        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            FirebaseAnalytics analytics = AnalyticsHolder.analytics;
            String eventName = event.name;
            analytics.a.zzh(eventName, bundle);
        } else {
            if (AnalyticsHolder.analytics == null) {
                synchronized (AnalyticsHolder.lock) {
                    if (AnalyticsHolder.analytics == null) {
                        DefaultApp firebaseApp = DefaultApp.getInstance();
                        firebaseApp.ensureUsable();
                        Context context = firebaseApp.getApplicationContext();
                        AnalyticsHolder.analytics = FirebaseAnalytics.getInstance(context);
                    }
                    Unit unit = Unit.INSTANCE;
                }
            }
            FirebaseAnalytics analytics = AnalyticsHolder.analytics;
            String eventName = event.name;
            analytics.a.zzh(eventName, null);
        }
    }

    /**
     * Under the ClientRegistry class lock, finds or creates the ClientSession for the config's
     * key, so repeated calls with one key share a session and each adds its callback. A null
     * config skips registration, but the init manager is still started; when present, the manager
     * is cast to DefaultInitManager.
     */
    public void initialize(Context context, SdkClientConfig config, SdkInitCallback callback) {
        ConcurrentHashMap clients = ClientRegistry.clients;
        synchronized (ClientRegistry.class) {
            if (config != null) {
                ConcurrentHashMap registry = ClientRegistry.clients;
                Object key = config.getKey();
                ClientSession session = (ClientSession) registry.get(key);
                if (session == null) {
                    session = new ClientSession(context, config);
                    registry.put(config.getKey(), session);
                    config.getLabel();
                    config.getKey();
                }
                session.addCallback(callback);
                config.getLabel();
                config.getKey();
            }
        }
        InitManager manager = InitServiceLocator.initManager;
        if (manager != null) {
            ((DefaultInitManager) manager).start();
        }
    }

    /**
     * Moves the indicator's left and right edges between the two tabs' bounds by progress and
     * keeps its current top and bottom. Example: start 0..100, end 200..300 and progress 0.5 give
     * 100..200.
     */
    public void setIndicatorBounds(TabLayout tab, View startView, View endView, float progress, Drawable indicator) {
        RectF startRect = tabBounds(tab, startView);
        RectF endRect = tabBounds(tab, endView);
        indicator.setBounds(AnimationUtils.lerp((int) startRect.left, (int) endRect.left, progress), indicator.getBounds().top, AnimationUtils.lerp((int) startRect.right, (int) endRect.right, progress), indicator.getBounds().bottom);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 17:
                return "SharingStarted.Lazily";
            default:
                return super.toString();
        }
    }

    @Override
    public void endTracks() {
        throw new UnsupportedOperationException();
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets callers write throw sneakyThrow(t), which the compiler sees as a
        // throw, while the original Throwable propagates unwrapped.
        throw (T) thrown;
    }
}
