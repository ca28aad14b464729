/*
 * Packs many small deferred actions into one Function0. kind selects the case; target is the
 * object acted on and argument its companion value, and each case casts both to the types it
 * expects. The cases cover ad info lookup, listener and callback unregistration, work scheduling,
 * effect clicks, serialization descriptors, JSON alternative-name checks, and HTTP/2 stream and
 * settings handling. Case 6 queues case 7 on the connection's task queue and hands it the merged
 * settings through a shared DataHolder. If target or argument does not match the chosen kind,
 * invoke throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.view.View

import com.galtanex.recordaudio.voicechanger.EffectItem
import com.google.gson.Gson
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.Jn
import com.inmobi.media.Kn
import com.inmobi.media.Qo
import com.inmobi.media.Ro

import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.UUID

import kotlinx.serialization.json.internal.JsonDecodingException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor as GeneratedDescriptor
import kotlinx.serialization.internal.EnumDescriptor as EnumValuesDescriptor
import kotlinx.serialization.json.Json as JsonFormat
import kotlinx.serialization.json.JsonNames as AlternativeNames

/**
 * Every kind not matched by the cases 0 through 18, including negatives, falls to the else branch.
 */
class MultiActionThunk(val kind: Int, val target: Any?, val argument: Any?) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val instance: AdSource = target as AdSource
                val element: AdKeyProvider = argument as AdKeyProvider
                // Returns null when no ad is current. Otherwise it builds AdInfo from the
                // provider's key and the two parts of the ad pair.
                val e: Pair<String, Any?> = instance.currentAd() ?: return null
                return AdInfo(element.key(), e.first, e.second)
            }
            1 -> {
                val instance2: TrackerOwner = target as TrackerOwner
                val element2: TrackerListener = argument as TrackerListener
                val tracker: ListenerTracker = instance2.tracker
                // The removal and the emptiness check share the tracker lock. Tracking stops only
                // when this removal leaves the set empty; removing an absent listener changes
                // nothing.
                synchronized(tracker.lock) {
                    if (tracker.listeners.remove(element2) && tracker.listeners.isEmpty()) {
                        tracker.stopTracking()
                    }
                }
                return Unit
            }
            2 -> {
                val instance3: androidx.work.impl.WorkManagerImpl = target as androidx.work.impl.WorkManagerImpl
                val uuid: UUID = argument as UUID
                val database: androidx.work.impl.WorkDatabase = instance3.workDatabase
                // The transaction runs the PairAction of kind 12 over this manager and id, wrapped
                // as TaskWrapper kind 25. Scheduling runs only after runInTransaction returns.
                database.runInTransaction(TaskWrapper(PairAction(12, instance3, uuid), 25))
                androidx.work.impl.Schedulers.schedule(instance3.configuration, instance3.workDatabase, instance3.schedulers)
                return Unit
            }
            3 -> {
                val instance4: EffectItemAdapter.Holder = target as EffectItemAdapter.Holder
                val adapterVar1: EffectAdapter = argument as EffectAdapter
                val position: Int = instance4.adapterPosition
                // A position of -1 means the holder has no adapter position, so the click is
                // ignored.
                if (position != -1) {
                    MediaUtils.logEvent("${(adapterVar1.getItem(position) as EffectItem).effectName}_voice_click")
                    val d: List<*> = adapterVar1.currentList
                    // Deep copy of the current list through a JSON round trip
                    val str: ArrayList<*> = try {
                        val gson = Gson()
                        val copy: ArrayList<*> = gson.fromJson(gson.toJson(d), EffectListToken().type)
                        copy
                    } catch (e2: Exception) {
                        ArrayList(d)
                    } catch (e2: OutOfMemoryError) {
                        ArrayList(d)
                    } catch (e2: StackOverflowError) {
                        ArrayList(d)
                    }
                    val clickListener: EffectClickListener? = adapterVar1.clickListener as EffectClickListener?
                    clickListener?.onEffectClicked(position, str)
                }
                return Unit
            }
            4 -> {
                val instance5: EnumValuesSerializer = target as EnumValuesSerializer
                val param: String = argument as String
                val values = instance5.values
                // Builds an enum descriptor named param with one element per value, in the order
                // of values, none marked optional.
                val simpleframe: GeneratedDescriptor = EnumValuesDescriptor(param, values.size)
                for (element3 in values) {
                    simpleframe.addElement(element3.name, false)
                }
                return simpleframe
            }
            5 -> {
                val instance6: H2Connection = target as H2Connection
                val pushtoall: H2Stream = argument as H2Stream
                // If the listener throws IOException, the failure is logged with level 4 and the
                // stream is closed with PROTOCOL_ERROR. An IOException from that close is dropped.
                try {
                    instance6.listener.onStream(pushtoall)
                } catch (e3: IOException) {
                    PlatformLogger.instance.log("Http2Connection.Listener failure for " + instance6.connectionName, 4, e3)
                    try {
                        pushtoall.close(H2ErrorCode.PROTOCOL_ERROR, e3)
                    } catch (e32: IOException) {

                    }
                }
                return Unit
            }
            6 -> {
                val instance7: SettingsReader = target as SettingsReader
                val containercontinuation: H2Settings = argument as H2Settings
                val dataInsertion = DataHolder(0)
                val connection: H2Connection = instance7.connection
                var delta = 0L
                var queryFetchId: Array<H2Stream>? = null
                // Takes the writer lock first and the connection lock second. The settings swap
                // and the queueing of case 7 happen under both locks. Applying the settings to the
                // writer happens only under the writer lock.
                synchronized(connection.writer) {
                    synchronized(connection) {
                        val histogramspan: H2Settings = connection.peerSettings
                        val revisiontimers = H2Settings()
                        // Merge the previous settings with the received ones
                        for (i in 0 until 10) {
                            if (((1 shl i) and histogramspan.mask) != 0) {
                                revisiontimers.set(i, histogramspan.values[i])
                            }
                        }
                        for (i in 0 until 10) {
                            if (((1 shl i) and containercontinuation.mask) != 0) {
                                revisiontimers.set(i, containercontinuation.values[i])
                            }
                        }
                        dataInsertion.value = revisiontimers
                        // Change in the initial window size, widened to Long. For example, 65535
                        // becoming 100000 gives a delta of +34465.
                        delta = revisiontimers.initialWindowSize().toLong() - histogramspan.initialWindowSize()
                        // Streams are snapshotted only when the window changed and some exist. The
                        // per-stream update below then runs outside the connection lock.
                        if (delta != 0L && !connection.streams.isEmpty()) {
                            queryFetchId = connection.streams.values.toTypedArray()
                        }
                        val errorcommand: H2Settings = dataInsertion.value as H2Settings
                        connection.peerSettings = errorcommand
                        // Queues kind 7 under the name of the connection followed by "
                        // onSettings"; that task reads the merged settings from dataInsertion.
                        TaskQueues.execute(
                            connection.taskQueue,
                            connection.connectionName + " onSettings",
                            MultiActionThunk(7, connection, dataInsertion)
                        )
                    }
                    try {
                        connection.writer.applySettings(dataInsertion.value as H2Settings)
                    } catch (iOException: IOException) {
                        // A failure writing the settings closes the connection with PROTOCOL_ERROR
                        // as both error codes.
                        connection.close(H2ErrorCode.PROTOCOL_ERROR, H2ErrorCode.PROTOCOL_ERROR, iOException)
                    }
                }
                val progressevents = queryFetchId
                if (progressevents != null) {
                    // Apply the window size change to every open stream
                    for (stream in progressevents) {
                        synchronized(stream) {
                            // The delta is added even when negative, but threads waiting on the
                            // stream's monitor are woken only when it is positive.
                            stream.sendWindow += delta
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val incompleteblock7: H2Connection = target as H2Connection
                val dataholder: DataHolder = argument as DataHolder
                val containercontinuation: H2Settings = dataholder.value as H2Settings
                // Runs on the connection's task queue, outside the locks held by case 6, and
                // passes the merged settings to the listener.
                incompleteblock7.listener.onSettings(incompleteblock7, containercontinuation)
                return Unit
            }
            8 -> {
                return InMobiBanner.a(
                    target as InMobiBanner,
                    argument as ByteArray
                )
            }
            9 -> {
                val instance8: NetworkMonitor = target as NetworkMonitor
                val fetchaction: NetworkChangeCallback = argument as NetworkChangeCallback
                instance8.connectivityManager.unregisterNetworkCallback(fetchaction)
                return Unit
            }
            10 -> {
                val instance9: ElementDescriptor = target as ElementDescriptor
                val threadpriorities: JsonFormat = argument as JsonFormat
                // Maps each alternative name to the index of the element that declares it, keeping
                // insertion order.
                val simplebarvisibilityhandler: MutableMap<String, Int> = LinkedHashMap()
                val du = threadpriorities.configuration
                // The descriptor is validated against the Json instance before any names are
                // collected.
                JsonDescriptorChecks.validate(threadpriorities, instance9)
                val lifecyclemanager: Int = instance9.elementsCount()
                for (i in 0 until lifecyclemanager) {
                    val priorityholder: Iterable<*> = instance9.elementAnnotations(i)
                    val inspectionframeworkwatcher: ArrayList<Any?> = ArrayList()
                    for (t in priorityholder) {
                        if (t is AlternativeNames) {
                            inspectionframeworkwatcher.add(t)
                        }
                    }
                    // An element counts only when it carries exactly one alternative-names
                    // annotation; zero or several are ignored.
                    val importanceloweredkey: AlternativeNames? =
                        (if (inspectionframeworkwatcher.size == 1) inspectionframeworkwatcher[0] else null) as AlternativeNames?
                    if (importanceloweredkey != null) {
                        val e2: Array<out String>? = importanceloweredkey.names
                        if (e2 != null) {
                            for (j in e2) {
                                val viewVisibilityUpdateRunnable1: String =
                                    if (instance9.kind() == DescriptorKinds.ENUM) "enum value" else "property"
                                // A name already claimed raises JsonDecodingException naming both
                                // elements and the descriptor. For example, if element 0 claimed
                                // 'id' and element 2 also suggests 'id', the message cites element
                                // 0's name.
                                if (simplebarvisibilityhandler.containsKey(j)) {
                                    throw JsonDecodingException(
                                        JsonErrors.formatMessage(
                                            -1,
                                            "The suggested name '" + j + "' for " + viewVisibilityUpdateRunnable1 + " " + instance9.elementName(i)
                                                    + " is already one of the names for " + viewVisibilityUpdateRunnable1 + " " + instance9.elementName(
                                                (MapLookups.valueOf(j, simplebarvisibilityhandler) as Number).toInt()
                                            )
                                                    + " in " + instance9, null, null, null
                                        )
                                    )
                                }
                                simplebarvisibilityhandler.put(j, i)
                            }
                        }
                    }
                }
                // An empty result is returned as emptyMap instead of the mutable map.
                if (simplebarvisibilityhandler.isEmpty()) {
                    return emptyMap<String, Int>()
                }
                return simplebarvisibilityhandler
            }
            11 -> {
                return Kn.a(
                    target as View,
                    argument as Jn
                )
            }
            12 -> {
                val instance11: ListenerCollection = target as ListenerCollection
                val incomingstoragefilter: CollectionListener = argument as CollectionListener
                instance11.listeners.remove(incomingstoragefilter)
                return Unit
            }
            13 -> {
                val instance12: PreferenceStore = target as PreferenceStore
                val launchFlagsHolder: android.content.SharedPreferences.OnSharedPreferenceChangeListener = argument as android.content.SharedPreferences.OnSharedPreferenceChangeListener
                instance12.preferences.unregisterOnSharedPreferenceChangeListener(launchFlagsHolder)
                return Unit
            }
            14 -> {
                val instance13: String = target as String
                val operationOrder: SerializerContext = argument as SerializerContext
                // Builds a descriptor named by the target string, with the default builder kind,
                // an empty descriptor array, and a builder action of kind 22 over the context.
                return DescriptorBuilders.build(
                    instance13,
                    BuilderKinds.DEFAULT,
                    arrayOf<ElementDescriptor>(),
                    DescriptorBuilderAction(operationOrder, 22)
                )
            }
            15 -> {
                val actionFunction: ActionFunction = target as ActionFunction
                val viewBindingTask: () -> Any? = argument as () -> Any?
                actionFunction.invoke("config_timeout")
                viewBindingTask.invoke()
                return Unit
            }
            16 -> {
                return Ro.a(
                    target as View,
                    argument as Qo
                )
            }
            17 -> {
                val instance15: NetworkConstraintListener = target as NetworkConstraintListener
                val connectivityManager = argument as ConnectivityManager
                // The static lock guards the shared callback set and the registration fields
                // together, so the last removal and the unregistration cannot interleave with
                // another listener's changes.
                synchronized(NetworkRequestConstraints.lock) {
                    val callbacks = NetworkRequestConstraints.callbacks
                    callbacks.remove(instance15)
                    // Last listener gone: drop the shared network callback
                    if (callbacks.isEmpty()) {
                        WorkLogger.get().debug(ConstraintTags.TAG, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(NetworkRequestConstraints.sharedCallback)
                        NetworkRequestConstraints.networkCallback = null
                        NetworkRequestConstraints.connectivityManager = null
                        NetworkRequestConstraints.registered = false
                    }
                }
                return Unit
            }
            18 -> {
                return com.inmobi.media.c.a(
                    target as com.inmobi.media.c,
                    argument as com.inmobi.media.w5
                )
            }
            else -> {
                return com.inmobi.media.q.a(
                    target as Context,
                    argument as com.inmobi.media.k
                )
            }
        }
    }
}
