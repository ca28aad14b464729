/*
 * Routes one-argument callbacks to many unrelated receivers by selecting a branch with an integer
 * id fixed at construction. Each call of invoke casts the stored target and the incoming argument
 * to the types that branch expects, then does one small action: finishing a screen, toggling a
 * view, adding an ad type to an analytics bundle, recovering from a storage error or filling a
 * serialization descriptor. Most branches return Unit, while some return a string, a boolean or a
 * replacement value. Because every cast happens at call time, a target or argument of the wrong
 * type throws only when the callback fires.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.datastore.core.CorruptionException
import com.galtanex.recordaudio.activities.FeedbackActivity
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import com.galtanex.recordaudio.activities.NewPrivateResetPinActivity
import com.galtanex.recordaudio.activities.OnBoardingActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.PurchaseActivity
import com.inmobi.media.Ca
import com.inmobi.media.Fc
import com.inmobi.media.J2
import com.inmobi.media.Ve
import java.io.IOException
import unnamed.NewBookmarkTableModel as RecordingBookmarks

/**
 * The target is held untyped and only given a type inside invoke, so the pairing of target and
 * overrideId has to match one of the branches below.
 */
class CallbackDispatcher2(
    val target: Any?,
    val overrideId: Int
) : (Any?) -> Any? {

    /**
     * Fixes overrideId at 15, so invoking this instance completes the holder with null.
     */
    constructor(target: JobHolder, callback: JobCallback) : this(
        target = target,
        overrideId = 15,
    )

    override fun invoke(p1: Any?): Any? = when (overrideId) {
        // The placeholder stops a collection that contains itself from rendering itself again,
        // which would recurse without end; a null element renders as "null".
        0 -> if (p1 === target as CollectionBase?) "(this Collection)" else p1.toString()
        1 -> {
            val handler = target as ElementHandler
            // last() throws if the tag stack is empty, so this must only run while a tag is open.
            handler.handleElement(p1 as ParsedElement, handler.tagStack.last() as String)
            Unit
        }
        2 -> {
            val dependency = target as BannerAdDependency
            val key = p1 as String
            // Returns true only when the key exists and its stored string equals "false" in any
            // case; for example, "FALSE" gives true and "0" gives false.
            if (dependency.hasKey(key)) {
                (dependency.config.value as ConfigStore).getString(key).equals("false", ignoreCase = true)
            } else {
                false
            }
        }
        3 -> Ca.a(target as Ca, p1 as Ve)
        4 -> {
            val cache = target as CacheStore
            // The exception is only type-checked; the one lasting effect is the error flag on the
            // cache.
            p1 as IOException
            cache.hasWriteErrors = true
            Unit
        }
        5 -> Fc.a(target as IntArray, p1 as J2)
        6 -> {
            val binding = target as ActivityFeedbackBinding
            p1 as View
            (binding.messageInput as EditText).setText("")
            Unit
        }
        7 -> {
            val activity = target as FeedbackActivity
            p1 as View
            activity.finish()
            Unit
        }
        8 -> {
            val handler = target as SessionStoreHandler
            val e = p1 as CorruptionException
            // Instead of failing, the corrupted session store is replaced by the SessionData value
            // returned here, built from a fresh session.
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
            SessionData(handler.sessionFactory.create(null), null, null)
        }
        9 -> {
            val manager = target as AdManager
            val bundle = p1 as Bundle
            bundle.putString("ad_type", (manager.adConfig as AdConfig).adType)
            Unit
        }
        10 -> {
            val task = target as ItemDownloadTask
            // The listener is called with a safe call, so the count refresh is skipped when no
            // listener is set.
            if (p1 as Boolean) {
                task.adapterMyRecordingsListsGeneralInterfaceListeners?.onItemCountChanged(task.filterAbleList.size)
            }
            Unit
        }
        11 -> {
            val manager = target as InstancedAdGroupLoadManager
            val bundle = p1 as Bundle
            bundle.putString("ad_type", manager.getConfig().adType)
            Unit
        }
        12 -> (target as PositionResolver).resolve(p1 as Int?)
        13 -> {
            val dependency = target as InterstitialAdDependency
            val result = p1 as AdResult
            dependency.listener.onResult(result)
            Unit
        }
        14 -> {
            val function = target as DispatchFunction
            val value = p1 as Boolean
            // The event is tracked before the wrapped function runs, whatever the boolean is.
            EventTracker.track(TrackedEvent.DEFAULT)
            function.invoke(value)
            Unit
        }
        15 -> {
            val holder = target as JobHolder
            // A null or non-null Throwable both lead to completion with null.
            p1 as Throwable?
            holder.complete(null)
            Unit
        }
        16 -> {
            val adapter = target as RecordingsAdapter2
            // true runs the action; false opens the purchase screen, using hostFragment as the
            // Intent's context.
            if (p1 as Boolean) {
                adapter.performAction()
            } else {
                val launcher = adapter.activityUpgradePremiumResultLauncher as IntentLauncher
                launcher.launch(Intent(adapter.hostFragment, PurchaseActivity::class.java), null)
            }
            Unit
        }
        17 -> {
            val adapter = target as RecordingsAdapter2
            if (p1 as Boolean) {
                // Unlike id 10, the listener is cast to a non-null type here, so a missing
                // listener throws.
                val listener = adapter.adapterMyRecordingsListsGeneralInterfaceListeners as RecordingsListListener
                listener.onItemCountChanged(adapter.filterAbleList.size)
            }
            Unit
        }
        18 -> {
            val activity = target as NewFavouritesActivity
            p1 as View
            activity.handleBackClick()
            Unit
        }
        19 -> {
            val binding = target as PlayingBinding
            val bookmarks = p1 as RecordingBookmarks?
            if (bookmarks != null) {
                binding.rlBookmarks.visibility = View.VISIBLE
            } else {
                binding.rlBookmarks.visibility = View.GONE
            }
            Unit
        }
        20 -> {
            val activity = target as NewPrivateResetPinActivity
            p1 as View
            activity.finish()
            Unit
        }
        21 -> {
            val holder = target as SkipSilenceViewHolder
            // The warning is only ever made visible here; for example, 9 shows it, while 10 leaves
            // whatever visibility it already had.
            if ((p1 as Int) < 10) {
                holder.warningView.visibility = View.VISIBLE
            }
            Unit
        }
        22 -> {
            val source = target as AnnotationHolder
            val builder = p1 as DescriptorBuilder
            builder.annotations = source.annotations
            Unit
        }
        23 -> {
            val activity = target as OnBoardingActivity
            p1 as Boolean
            activity.continueFlow()
            Unit
        }
        24 -> ListProcessor.process(target as ListProcessor, p1 as List<*>)
        25 -> {
            val descriptor = target as Descriptor
            val index = p1 as Int
            // For example, element 0 named "id" with an element descriptor named "kotlin.Int"
            // gives "id: kotlin.Int".
            descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).name()
        }
        26 -> {
            val handler = target as PolymorphicHandler
            val builder = p1 as DescriptorBuilder
            // Result unused; called for its side effects
            BuiltinSerializers.serializerFor(StringTypeToken.instance)
            // Elements are added in order, so "type" is element 0 and "value" element 1; for a
            // base class whose simple name is Shape, the value descriptor is named
            // "kotlinx.serialization.Polymorphic<Shape>".
            DescriptorBuilder.addElement(builder, "type", StringDescriptors.descriptor)
            DescriptorBuilder.addElement(
                builder, "value",
                DescriptorFactory.build(
                    "kotlinx.serialization.Polymorphic<" + (handler.baseClass as ClassReference).simpleName() + ">",
                    DescriptorKinds.contextual,
                    arrayOf<Descriptor>()
                )
            )
            builder.annotations = handler.annotations
            Unit
        }
        27 -> {
            val activity = target as PrivateEnterPinActivity
            p1 as View
            activity.finish()
            Unit
        }
        28 -> {
            val builder = target as ClientBuilder
            builder.config = p1 as ClientConfig
            Unit
        }
        else -> {
            // Any id not listed above, including negative ones, lands here; the argument must
            // still be a DatabaseConnection, and the function's result is returned.
            val function = target as Function0<*>
            p1 as DatabaseConnection
            function.invoke()
        }
    }
}
