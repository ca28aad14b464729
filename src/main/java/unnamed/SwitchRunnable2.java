/*
 * Packs an opcode with up to three values so that one Runnable class can carry many unrelated
 * deferred actions. These include ad SDK callbacks, fragment transition steps, emoji font loading,
 * network request callbacks, playback analytics updates, work completion, performance metric sends
 * and a lookup on the imported recordings screen. run casts target, firstArg and secondArg to the
 * types its opcode expects, so the caller must build the instance with values in that order and of
 * those types. The three-argument constructor fixes opcode 5.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.galtanex.recordaudio.activities.ShowImportedRecordingsActivity;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.google.android.gms.common.util.BiConsumer;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.GaugeMetric;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.C3;
import com.inmobi.media.Ca;
import com.inmobi.media.Kj;
import com.inmobi.media.Mo;
import com.inmobi.media.Nj;
import com.inmobi.media.Uk;
import com.vungle.ads.internal.protos.Sdk$SDKError;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;

import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;
import org.chromium.net.impl.CallbackExceptionImpl;

// Runs one of several deferred calls, selected by opcode, on the stored arguments.
public final class SwitchRunnable2 implements Runnable {
    /**
     * Selects the branch in run. 5 is set by the three-argument constructor, and any value not
     * matched by cases 0 to 28 takes the default branch.
     */
    public final int opcode;
    public final Object target;
    public final Object firstArg;
    public final Object secondArg;

    public SwitchRunnable2(Object obj, Object obj2, Object obj3, int i) {
        this.opcode = i;
        this.target = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    /**
     * Stores the string in firstArg and the Ca in secondArg, the order case 5 reads them back in.
     */
    public SwitchRunnable2(com.inmobi.media.pi source, Ca ca, String str) {
        this.opcode = 5;
        this.target = source;
        this.secondArg = ca;
        this.firstArg = str;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            // Opcodes 0 to 7 each pass their three values unchanged to a single call.
            case 0:
                SdkErrorHandler.handleError((Sdk$SDKError.b) this.target, (String) this.firstArg, (ErrorContext) this.secondArg);
                return;
            case 1:
                AppLovinAdServiceImpl appLovinAdServiceImpl = (AppLovinAdServiceImpl) this.target;
                AppLovinAdLoadListener appLovinAdLoadListener = (AppLovinAdLoadListener) this.firstArg;
                AppLovinAdServiceImpl.f(appLovinAdServiceImpl, (AppLovinAd) this.secondArg, appLovinAdLoadListener);
                return;
            case 2:
                AppLovinAdServiceImpl.b((AppLovinAdServiceImpl) this.target, (AppLovinError) this.firstArg, (AppLovinAdLoadListener) this.secondArg);
                return;
            case 3:
                SourceEventDispatcher.dispatch((DispatchCallback) this.target, (SourceEventDispatcher) this.firstArg, (DispatchEvent) this.secondArg);
                return;
            case 4:
                C3.a((C3) this.target, (ViewGroup) this.firstArg, (Mo) this.secondArg);
                return;
            case 5:
                Ca.a((com.inmobi.media.pi) this.target, (Ca) this.secondArg, (String) this.firstArg);
                return;
            case 6:
                ((BiConsumer) this.target).accept((String) this.firstArg, (KeyedValue) this.secondArg);
                return;
            case 7:
                SourceEventHub.Relay.relay((SourceEventHub) this.target, (SourceEvent) this.firstArg, (SourceEventData) this.secondArg);
                return;
            case 8:
                Object obj = this.target;
                View view = (View) this.firstArg;
                androidx.fragment.app.c cVar = (androidx.fragment.app.c) this.secondArg;
                ViewGroup viewGroup = (ViewGroup) obj;
                // Ends the view's transition in the container before making the follow-up call on
                // cVar.
                viewGroup.endViewTransition(view);
                cVar.c.a.c(cVar);
                return;
            case 9:
                androidx.fragment.app.b0 b0Var = (androidx.fragment.app.b0) this.target;
                androidx.fragment.app.b0 b0Var2 = (androidx.fragment.app.b0) this.firstArg;
                androidx.fragment.app.g gVar = (androidx.fragment.app.g) this.secondArg;
                Fragment fragment = b0Var.c;
                Fragment fragment2 = b0Var2.c;
                // gVar.o picks whose fragment gets the callback: the fragment from firstArg when
                // true, the fragment from target otherwise.
                boolean z = gVar.o;
                TransitionImpl transitionImpl = TransitionSupport.platformImpl;
                if (z) {
                    androidx.fragment.app.FragmentTransitionCalls.enterTransitionCallback(fragment2);
                } else {
                    androidx.fragment.app.FragmentTransitionCalls.enterTransitionCallback(fragment);
                }
                return;
            case 10:
                EmojiLoadTask loadTask = (EmojiLoadTask) this.target;
                EmojiLoadCallback loadCallback = (EmojiLoadCallback) this.firstArg;
                ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.secondArg;
                try {
                    // Builds the font config from the task's context. A null config becomes a
                    // RuntimeException, which the catch below reports.
                    FontEmojiConfig config = EmojiConfigFactory.create(loadTask.context);
                    if (config == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    FontMetadataLoader loader = (FontMetadataLoader) config.metadataLoader;
                    // Sets the executor under the loader's own lock before load is called.
                    synchronized (loader.lock) {
                        loader.executor = threadPoolExecutor;
                    }
                    ((MetadataLoader) config.metadataLoader).load(new ExecutorLoadCallback(loadCallback, threadPoolExecutor));
                    return;
                } catch (Throwable th) {
                    // Any failure, the missing provider included, goes to onFailed and the pool is
                    // shut down here; on success the pool is left to ExecutorLoadCallback.
                    loadCallback.onFailed(th);
                    threadPoolExecutor.shutdown();
                    return;
                }
            case 11:
                ImageViewUtils.f((com.applovin.impl.sdk.l) this.target, (Bitmap) this.firstArg, (ImageView) this.secondArg);
                return;
            case 12:
                UploadSinkBase uploadSink = (UploadSinkBase) this.target;
                String str = (String) this.firstArg;
                ThrowingRunnable uploadRunnable = (ThrowingRunnable) this.secondArg;
                // Opens a trace section named after the operation. It is closed on the normal path
                // and also before th3 is rethrown.
                TraceSection.begin("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor " + str + " running callback");
                try {
                    FallbackUrlRequest uploadRequest = ((UploadSink) uploadSink).request;
                    try {
                        uploadRunnable.run();
                    } catch (Throwable th2) {
                        // Errors from the upload runnable are wrapped and reported to the request
                        // instead of propagating.
                        uploadRequest.onUploadError(new CallbackExceptionImpl("Exception received from UploadDataProvider", th2));
                    }
                } catch (Throwable th3) {
                    // If ending the section also throws, that error is attached as suppressed, so
                    // the original error is the one rethrown.
                    try {
                        Trace.endSection();
                    } catch (Throwable th4) {
                        th3.addSuppressed(th4);
                    }
                    throw th3;
                }
                Trace.endSection();
                return;
            case 13:
                FallbackUrlRequest urlRequest = (FallbackUrlRequest) this.target;
                String str2 = (String) this.firstArg;
                RedirectInfo redirectInfo = (RedirectInfo) this.secondArg;
                // Resolves the redirect location against the initial URL, so a relative location
                // such as a bare path keeps the initial scheme and host. The result becomes the
                // current URL and is appended to the URL chain.
                String uri = URI.create(urlRequest.initialUrl).resolve(str2).toString();
                urlRequest.currentUrl = uri;
                urlRequest.urlChain.add(uri);
                // Moves the request from state 2 to state 3 with a runnable that carries the
                // redirect info.
                urlRequest.transitionState(2, 3, new IndexedRunnable(8, urlRequest, redirectInfo));
                return;
            case 14:
                RequestCallbackDispatcher dispatcher = (RequestCallbackDispatcher) this.target;
                UrlResponseInfo urlResponseInfo = (UrlResponseInfo) this.firstArg;
                CronetException cronetException = (CronetException) this.secondArg;
                FallbackUrlRequest failedRequest = dispatcher.request;
                try {
                    // An exception from the caller's onFailed is reported and swallowed, so the
                    // cleanup below still runs.
                    dispatcher.callback.onFailed(failedRequest, urlResponseInfo, cronetException);
                } catch (Exception e) {
                    FallbackUrlRequest.reportListenerError(failedRequest, "onFailed", e);
                }
                // The dispatcher is finished and the engine's active request count is decremented
                // whether or not the callback threw.
                dispatcher.finish();
                failedRequest.engine.activeRequestCount.decrementAndGet();
                return;
            case 15:
                Kj.a((Nj) this.target, (ImageView) this.firstArg, (Pair) this.secondArg);
                return;
            case 16:
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.target;
                ResultCallback resultCallback = (ResultCallback) this.firstArg;
                PendingAction pendingAction = (PendingAction) this.secondArg;
                // A set flag skips the action, and neither result callback is made.
                if (atomicBoolean.get()) {
                    return;
                }
                try {
                    // onSuccess runs only if invoke returns; a throwable from either call goes to
                    // onFailure.
                    pendingAction.invoke();
                    resultCallback.onSuccess(null);
                    return;
                } catch (Throwable th5) {
                    resultCallback.onFailure(th5);
                    return;
                }
            case 17:
                MaxAdViewImpl.l((MaxAdViewImpl) this.target, (com.applovin.impl.mediation.ads.a.a) this.firstArg, (com.applovin.impl.i) this.secondArg);
                return;
            case 18:
                MaxFullscreenAdImpl.b.d((MaxFullscreenAdImpl.b) this.target, (com.applovin.impl.e3) this.firstArg, (MaxAd) this.secondArg);
                return;
            case 19:
                MaxFullscreenAdImpl.b.b((MaxFullscreenAdImpl.b) this.target, (String) this.firstArg, (MaxError) this.secondArg);
                return;
            case 20:
                QueueUpdateListener queueListener = (QueueUpdateListener) this.target;
                com.google.common.collect.ImmutableList.Builder listBuilder = (com.google.common.collect.ImmutableList.Builder) this.firstArg;
                PeriodId readingKey = (PeriodId) this.secondArg;
                PlaybackAnalyticsCollector collector = queueListener.collector;
                // Builds the queue once; the tracker stores a copyOf it.
                com.google.common.collect.ImmutableList queue = listBuilder.build();
                PeriodQueueTracker tracker = collector.queueTracker;
                PlaybackPlayer player = collector.player;
                tracker.periodQueue = com.google.common.collect.ImmutableList.copyOf(queue);
                // The playing and reading periods change only for a non-empty queue. The first
                // entry becomes the playing period, and a null readingKey makes getClass throw.
                if (!queue.isEmpty()) {
                    tracker.playingPeriod = (PeriodId) queue.get(0);
                    readingKey.getClass();
                    tracker.readingPeriod = readingKey;
                }
                // The current period is computed only when none is set, from the player, the
                // queue, the playing period and the stored period.
                if ((PeriodId) tracker.currentPeriod == null) {
                    tracker.currentPeriod = PeriodQueueTracker.findCurrentPeriod(player, (com.google.common.collect.ImmutableList) tracker.periodQueue, (PeriodId) tracker.playingPeriod, (PeriodInfo) tracker.period);
                }
                // After every queue update the timelines are refreshed from the player's current
                // timeline.
                tracker.updateTimelines(((BasePlaybackPlayer) player).currentTimeline());
                return;
            case 21:
                // Passes the target's window index and period id along with the load data.
                LoadEventTarget eventTarget = (LoadEventTarget) this.target;
                ((LoadDataListener) this.firstArg).onEvent(eventTarget.windowIndex, eventTarget.periodId, (LoadData) this.secondArg);
                return;
            case 22:
                ForwardingListener forwardingListener = (ForwardingListener) this.target;
                // The pair is unpacked as window index (first) and period id (second) for the
                // collector.
                android.util.Pair pair = (android.util.Pair) this.firstArg;
                ((PlaybackAnalyticsCollector) ((SourceList) forwardingListener.owner).eventListener).onEvent((Integer) pair.first, (PeriodId) pair.second, (LoadData) this.secondArg);
                return;
            case 23:
                WorkProcessor processor = (WorkProcessor) this.target;
                WorkFutureHolder futureHolder = (WorkFutureHolder) this.firstArg;
                WorkRunner runner = (WorkRunner) this.secondArg;
                processor.getClass();
                // Defaults to true, so an interrupted or failed future still reports reschedule =
                // true.
                boolean z2 = true;
                try {
                    z2 = ((Boolean) futureHolder.future.get()).booleanValue();
                } catch (InterruptedException | ExecutionException unused) {
                }
                synchronized (processor.lock) {
                    WorkId workId = WorkIds.idOf(runner.workSpec);
                    String str3 = workId.specId;
                    // Removes the runner only if it is still the one registered under this id, so
                    // a different runner under the same id is kept.
                    if (processor.findRunner(str3) == runner) {
                        processor.removeRunner(str3);
                    }
                    WorkLogger.get().debug(WorkProcessor.TAG, WorkProcessor.class.getSimpleName() + " " + str3 + " executed; reschedule = " + z2);
                    ArrayList listeners = processor.executionListeners;
                    int size = listeners.size();
                    // Listeners are notified in list order while the processor's lock is held.
                    for (int i = 0; i < size; i++) {
                        ((WorkExecutionListener) listeners.get(i)).onExecuted(workId, z2);
                    }
                }
                return;
            case 24:
                SessionManager.a((SessionManager) this.target, (Context) this.firstArg, (PerfSession) this.secondArg);
                return;
            case 25:
                ShowImportedRecordingsActivity showImportedRecordingsActivity = (ShowImportedRecordingsActivity) this.target;
                BooleanHolder valueHolder = (BooleanHolder) this.firstArg;
                File file = (File) this.secondArg;
                // Skips the lookup once the activity is finishing or destroyed; valueHolder then
                // keeps whatever value it had.
                if (!showImportedRecordingsActivity.isFinishing() && !showImportedRecordingsActivity.isDestroyed()) {
                    valueHolder.value = ((FavouritesViewModel) showImportedRecordingsActivity.getViewModel()).findByPath(file.getPath());
                }
                return;
            case 26:
                // Opcodes 26 to 28 forward a gauge, trace or network metric together with the
                // application process state.
                TransportManager.f((TransportManager) this.target, (GaugeMetric) this.firstArg, (ApplicationProcessState) this.secondArg);
                return;
            case 27:
                TransportManager.c((TransportManager) this.target, (TraceMetric) this.firstArg, (ApplicationProcessState) this.secondArg);
                return;
            case 28:
                TransportManager.d((TransportManager) this.target, (NetworkRequestMetric) this.firstArg, (ApplicationProcessState) this.secondArg);
                return;
            default:
                // Opcode 29 and any other value not matched above land here.
                Uk.a((com.inmobi.media.l1) this.target, (Uk) this.firstArg, (InMobiAdRequestStatus) this.secondArg);
                return;
        }
    }
}
