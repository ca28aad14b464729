/*
 * Bundles many unrelated one-argument operations behind one function object, and the integer mode
 * fixed at construction picks which branch invoke runs. Each branch first casts its argument to
 * the type it expects, so the wrong type for a mode throws instead of falling back to a default.
 * The branches fall into groups: character and key-table predicates, string formatters for map
 * entries and linked nodes, three queries over the recordings table, and a pruning pass over
 * stored timestamp sets. Others set up a JSON element descriptor, and every mode not listed
 * configures a serialization builder with polymorphic subclass registrations.
 */
package unnamed

import android.util.Log
import androidx.datastore.core.CorruptionException
import com.google.android.gms.appset.AppSetIdInfo
import com.inmobi.media.A3
import com.inmobi.media.B1
import com.inmobi.media.J2
import com.mobile.monetization.core.models.ad.remote.group.FlatFallbackRemoteAdInfoGroup
import com.mobile.monetization.core.models.ad.remote.group.InstancedRemoteAdInfoGroup
import com.mobile.monetization.core.models.ad.remote.group.PriorityRemoteAdInfoGroup
import com.mobile.monetization.core.models.ad.remote.group.RotationFallbackRemoteAdInfoGroup
import com.mobile.monetization.core.models.ad.remote.group.RotationRemoteAdInfoGroup
import com.mobile.monetization.core.models.ad.remote.group.abs.RemoteAdInfoGroup
import com.mobile.monetization.ui.placement.RefreshMode
import com.mobile.monetization.ui.placement.models.BannerPlacementModel
import com.mobile.monetization.ui.placement.models.FullScreenPlacementModel
import com.mobile.monetization.ui.placement.models.NativePlacementModel
import com.mobile.monetization.ui.placement.models.abs.PlacementModel
import kotlin.coroutines.CoroutineContext
import unnamed.ModuleBuilder as BillingClientWrapper
import unnamed.SessionPreferences as PreferenceStore

/**
 * Holds no state besides mode, so two instances with the same mode behave the same. Callers go
 * through the (Any?) -> Any? function type and must cast the result back to whatever the chosen
 * branch returns, such as Boolean, a list of RecordingItem, String, Unit or null.
 */
class DispatchFunction(val mode: Int) : (Any?) -> Any? {

    /**
     * Ignores its argument and always builds mode 15, the branch that prunes stored timestamp
     * sets, so a caller holding a TimestampHelper gets that behaviour without naming the mode
     * number.
     */
    constructor(timestampHelper: TimestampHelper) : this(15)

    override operator fun invoke(input: Any?): Any? {
        // Modes 1, 8, 9, 14, 16 and 28 only cast the argument before returning a constant, so
        // their one observable effect is to throw when given null or the wrong type.
        when (mode) {
            0 -> {
                return A3.a(input as J2)
            }

            1 -> {
                input as String
                return true
            }

            2 -> {
                // Modes 2 to 4 test membership in the key sets of three separate tables. Only the
                // key is checked, so a key mapped to a null value still counts as present.
                val key = input as String
                return KeyTables.primaryKeys.containsKey(key)
            }

            3 -> {
                val key = input as String
                return KeyTables.secondaryKeys.containsKey(key)
            }

            4 -> {
                val key = input as String
                return KeyTables.tertiaryKeys.containsKey(key)
            }

            5 -> {
                return B1.a(input as AppSetIdInfo)
            }

            6 -> {
                // Returns the element itself when it is an AdManager and null for any other
                // context element. An argument that is not a CoroutineContext.Element still
                // throws, because the first cast is a hard cast.
                return (input as CoroutineContext.Element) as? AdManager
            }

            7 -> {
                // Formats one map entry as the key, a spaced colon, then the value. For example,
                // key "ids" with arrayOf(1, 2) gives "ids : [1, 2]". A non-String key makes the
                // cast throw.
                input as Map.Entry<*, *>
                val key = input.key as String
                var value = input.value
                val builder = StringBuilder()
                    .append(key)
                    .append(" : ")

                // Only object arrays match here. A primitive array such as IntArray is not an
                // Array<*>, so it falls through and is appended with its default identity-style
                // toString.
                if (value is Array<*>) {
                    value = (value as Array<*>).contentToString()
                }

                return builder.append(value).toString()
            }

            8 -> {
                input as Boolean
                return Unit
            }

            9 -> {
                input as Boolean
                return Unit
            }

            10 -> {
                // Lists every recording whose path does not contain the bound folder name, sorted
                // by display name in descending text order.
                input as DatabaseConnection

                val sqliteStatement =
                    input.prepare("SELECT * FROM tbl_recording_model_new WHERE _mPath NOT LIKE '%' || ? || '%' order by _mDisplayName desc")
                val result = ArrayList<RecordingItem>()

                try {
                    // The single ? is bound to the folder name, and the SQL concatenation wraps it
                    // in % on both sides, so the test is a substring match anywhere in _mPath.
                    // SQLite's LIKE ignores ASCII letter case, so differently cased paths are
                    // excluded too.
                    sqliteStatement.bindText(1, "Playlist Private Folder")

                    // Column positions are resolved by name once, before stepping. The loop then
                    // reads each row by index and does not depend on the column order that SELECT
                    // * produces.
                    val columnIndex = StatementColumns.getColumnIndex(sqliteStatement, "_Id")
                    val columnIndex2 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirFileName")
                    val columnIndex3 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirPath")
                    val columnIndex4 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirFilesCount")
                    val columnIndex5 = StatementColumns.getColumnIndex(sqliteStatement, "_mDisplayName")
                    val columnIndex6 = StatementColumns.getColumnIndex(sqliteStatement, "_mPath")
                    val columnIndex7 = StatementColumns.getColumnIndex(sqliteStatement, "_mFileSize")
                    val columnIndex8 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedFileSize")
                    val columnIndex9 = StatementColumns.getColumnIndex(sqliteStatement, "_mModified")
                    val columnIndex10 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedDate")
                    val columnIndex11 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedTime")
                    val columnIndex12 = StatementColumns.getColumnIndex(sqliteStatement, "_mDuration")
                    val columnIndex13 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedDuration")
                    val columnIndex14 = StatementColumns.getColumnIndex(sqliteStatement, "_isFav")
                    val columnIndex15 = StatementColumns.getColumnIndex(sqliteStatement, "_mFilesCount")

                    // Each step advances one row. _Id and _mDirFilesCount are read as Long and
                    // narrowed with toInt, which keeps the low 32 bits. _isFav becomes true for
                    // any nonzero stored value, so 2 reads as true just as 1 does.
                    while (sqliteStatement.step()) {
                        result.add(
                            recordingItemFromColumns(
                                _Id = sqliteStatement.getLong(columnIndex).toInt(),
                                _mDirFileName = sqliteStatement.getText(columnIndex2),
                                _mDirPath = sqliteStatement.getText(columnIndex3),
                                _mDirFilesCount = sqliteStatement.getLong(columnIndex4).toInt(),
                                _mDisplayName = sqliteStatement.getText(columnIndex5),
                                _mPath = sqliteStatement.getText(columnIndex6),
                                _mFileSize = sqliteStatement.getLong(columnIndex7),
                                _mFormattedFileSize = sqliteStatement.getText(columnIndex8),
                                _mModified = sqliteStatement.getLong(columnIndex9),
                                _mFormattedDate = sqliteStatement.getText(columnIndex10),
                                _mFormattedTime = sqliteStatement.getText(columnIndex11),
                                _mDuration = sqliteStatement.getLong(columnIndex12),
                                _mFormattedDuration = sqliteStatement.getText(columnIndex13),
                                _isFav = sqliteStatement.getLong(columnIndex14).toInt() != 0,
                                _mFilesCount = sqliteStatement.getText(columnIndex15)
                            )
                        )
                    }
                } finally {
                    // Closing in finally releases the statement even when binding, a column lookup
                    // or a step throws. The partly filled list is then lost, because the exception
                    // propagates.
                    sqliteStatement.close()
                }

                // A table with no matching rows yields an empty list, never null.
                return result
            }

            11 -> {
                // Uses the same row mapping as mode 10 but has no filter and nothing to bind, so
                // every row of the table is returned.
                input as DatabaseConnection

                val sqliteStatement =
                    input.prepare("SELECT * FROM tbl_recording_model_new order by _mDisplayName desc")
                val result = ArrayList<RecordingItem>()

                try {
                    val columnIndex = StatementColumns.getColumnIndex(sqliteStatement, "_Id")
                    val columnIndex2 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirFileName")
                    val columnIndex3 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirPath")
                    val columnIndex4 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirFilesCount")
                    val columnIndex5 = StatementColumns.getColumnIndex(sqliteStatement, "_mDisplayName")
                    val columnIndex6 = StatementColumns.getColumnIndex(sqliteStatement, "_mPath")
                    val columnIndex7 = StatementColumns.getColumnIndex(sqliteStatement, "_mFileSize")
                    val columnIndex8 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedFileSize")
                    val columnIndex9 = StatementColumns.getColumnIndex(sqliteStatement, "_mModified")
                    val columnIndex10 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedDate")
                    val columnIndex11 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedTime")
                    val columnIndex12 = StatementColumns.getColumnIndex(sqliteStatement, "_mDuration")
                    val columnIndex13 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedDuration")
                    val columnIndex14 = StatementColumns.getColumnIndex(sqliteStatement, "_isFav")
                    val columnIndex15 = StatementColumns.getColumnIndex(sqliteStatement, "_mFilesCount")

                    while (sqliteStatement.step()) {
                        result.add(
                            recordingItemFromColumns(
                                _Id = sqliteStatement.getLong(columnIndex).toInt(),
                                _mDirFileName = sqliteStatement.getText(columnIndex2),
                                _mDirPath = sqliteStatement.getText(columnIndex3),
                                _mDirFilesCount = sqliteStatement.getLong(columnIndex4).toInt(),
                                _mDisplayName = sqliteStatement.getText(columnIndex5),
                                _mPath = sqliteStatement.getText(columnIndex6),
                                _mFileSize = sqliteStatement.getLong(columnIndex7),
                                _mFormattedFileSize = sqliteStatement.getText(columnIndex8),
                                _mModified = sqliteStatement.getLong(columnIndex9),
                                _mFormattedDate = sqliteStatement.getText(columnIndex10),
                                _mFormattedTime = sqliteStatement.getText(columnIndex11),
                                _mDuration = sqliteStatement.getLong(columnIndex12),
                                _mFormattedDuration = sqliteStatement.getText(columnIndex13),
                                _isFav = sqliteStatement.getLong(columnIndex14).toInt() != 0,
                                _mFilesCount = sqliteStatement.getText(columnIndex15)
                            )
                        )
                    }
                } finally {
                    sqliteStatement.close()
                }

                return result
            }

            12 -> {
                input as DatabaseConnection

                val sqliteStatement =
                    input.prepare("SELECT * FROM tbl_recording_model_new WHERE _mPath LIKE '%' || ? || '%' order by _mDisplayName desc")
                val result = ArrayList<RecordingItem>()

                try {
                    // The inverse of mode 10: only rows whose _mPath contains the folder name are
                    // kept. Together, modes 10 and 12 cover the rows of mode 11, except rows whose
                    // _mPath is NULL, which neither LIKE nor NOT LIKE selects.
                    sqliteStatement.bindText(1, "Playlist Private Folder")

                    val columnIndex = StatementColumns.getColumnIndex(sqliteStatement, "_Id")
                    val columnIndex2 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirFileName")
                    val columnIndex3 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirPath")
                    val columnIndex4 = StatementColumns.getColumnIndex(sqliteStatement, "_mDirFilesCount")
                    val columnIndex5 = StatementColumns.getColumnIndex(sqliteStatement, "_mDisplayName")
                    val columnIndex6 = StatementColumns.getColumnIndex(sqliteStatement, "_mPath")
                    val columnIndex7 = StatementColumns.getColumnIndex(sqliteStatement, "_mFileSize")
                    val columnIndex8 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedFileSize")
                    val columnIndex9 = StatementColumns.getColumnIndex(sqliteStatement, "_mModified")
                    val columnIndex10 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedDate")
                    val columnIndex11 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedTime")
                    val columnIndex12 = StatementColumns.getColumnIndex(sqliteStatement, "_mDuration")
                    val columnIndex13 =
                        StatementColumns.getColumnIndex(sqliteStatement, "_mFormattedDuration")
                    val columnIndex14 = StatementColumns.getColumnIndex(sqliteStatement, "_isFav")
                    val columnIndex15 = StatementColumns.getColumnIndex(sqliteStatement, "_mFilesCount")

                    while (sqliteStatement.step()) {
                        result.add(
                            recordingItemFromColumns(
                                _Id = sqliteStatement.getLong(columnIndex).toInt(),
                                _mDirFileName = sqliteStatement.getText(columnIndex2),
                                _mDirPath = sqliteStatement.getText(columnIndex3),
                                _mDirFilesCount = sqliteStatement.getLong(columnIndex4).toInt(),
                                _mDisplayName = sqliteStatement.getText(columnIndex5),
                                _mPath = sqliteStatement.getText(columnIndex6),
                                _mFileSize = sqliteStatement.getLong(columnIndex7),
                                _mFormattedFileSize = sqliteStatement.getText(columnIndex8),
                                _mModified = sqliteStatement.getLong(columnIndex9),
                                _mFormattedDate = sqliteStatement.getText(columnIndex10),
                                _mFormattedTime = sqliteStatement.getText(columnIndex11),
                                _mDuration = sqliteStatement.getLong(columnIndex12),
                                _mFormattedDuration = sqliteStatement.getText(columnIndex13),
                                _isFav = sqliteStatement.getLong(columnIndex14).toInt() != 0,
                                _mFilesCount = sqliteStatement.getText(columnIndex15)
                            )
                        )
                    }
                } finally {
                    sqliteStatement.close()
                }

                return result
            }

            13 -> {
                // Logs the exception with its stack trace and returns SessionHelpers.defaultConfig
                // as the value to use in place of the unreadable data, so a corrupt store yields
                // defaults instead of an error.
                input as CorruptionException
                Log.w(
                    "FirebaseSessions",
                    "CorruptionException in session configs DataStore",
                    input
                )
                return SessionHelpers.defaultConfig
            }

            14 -> {
                input as FullScreenPlacementModel
                return Unit
            }

            15 -> {
                input as PreferenceStore
                // Keeps only the preference sets that contain the current formatted timestamp,
                // then records how many survived under the timestamp key.
                val counterKey = TimestampHelper.timestampKey
                val entries = input.asMap()
                val preferencesMap = input.preferencesMap
                var keptCount = 0L

                // Entries holding anything other than a Set are skipped. That includes the counter
                // itself, which this branch stores as a Long.
                for ((key, value) in entries) {
                    if (value !is Set<*>) continue

                    // The timestamp is recomputed for each entry from the current clock, so every
                    // comparison uses whatever formatTimestamp returns at that moment.
                    val formattedDateTime =
                        TimestampHelper.formatTimestamp(System.currentTimeMillis())

                    // Sets without the current timestamp are dropped, the others are reduced to it
                    if (formattedDateTime !in value) {
                        input.checkNotFrozen()
                        preferencesMap.remove(key)
                        continue
                    }

                    // A surviving set is replaced by a one-element set holding only the timestamp,
                    // so {a, t} becomes {t}. java.util.Set.of returns an immutable set.
                    input.set(key, java.util.Set.of(formattedDateTime))
                    keptCount++
                }

                // If three sets are stored and only two contain the current timestamp, keptCount
                // ends at 2 and is stored. When none survive, the counter key is removed instead
                // of being stored as 0.
                if (keptCount == 0L) {
                    input.checkNotFrozen()
                    preferencesMap.remove(counterKey)
                } else {
                    input.set(counterKey, keptCount)
                }

                // Returns null because all the work is done by mutating the preference store that
                // was passed in.
                return null
            }

            16 -> {
                (input as Boolean)
                return Unit
            }

            17 -> {
                // Modes 17 to 22 are single-character tests: 17 and 18 match '-', 19 matches 'T'
                // in either case, 20 and 21 match ':', and 22 matches '0' through '9'. So '7'
                // gives true and 'a' gives false.
                return input as Char == '-'
            }

            18 -> {
                return input as Char == '-'
            }

            19 -> {
                val value = input as Char
                return value == 'T' || value == 't'
            }

            20 -> {
                return input as Char == ':'
            }

            21 -> {
                return input as Char == ':'
            }

            22 -> {
                return (input as Char) in '0'..'9'
            }

            23 -> {
                // Returns the argument unchanged once the cast confirms it is an AdUnit.
                return input as AdUnit
            }

            24 -> {
                // Adds five named elements to the descriptor being built. Each wraps a
                // SerializerFactory whose mode runs from 10 to 14 in the same order as the names,
                // and the factory is handed over inside DeferredDescriptor instead of being called
                // here.
                input as DescriptorBuilder

                DescriptorBuilder.addElement(
                    input,
                    "JsonPrimitive",
                    DeferredDescriptor(SerializerFactory(10))
                )
                DescriptorBuilder.addElement(
                    input,
                    "JsonNull",
                    DeferredDescriptor(SerializerFactory(11))
                )
                DescriptorBuilder.addElement(
                    input,
                    "JsonLiteral",
                    DeferredDescriptor(SerializerFactory(12))
                )
                DescriptorBuilder.addElement(
                    input,
                    "JsonObject",
                    DeferredDescriptor(SerializerFactory(13))
                )
                DescriptorBuilder.addElement(
                    input,
                    "JsonArray",
                    DeferredDescriptor(SerializerFactory(14))
                )

                return Unit
            }

            25 -> {
                // Unlike mode 7, the key passes through MSSerializer.appendEscaped and no spaces
                // surround the colon. A value that is not a ParsedElement makes the cast throw.
                input as Map.Entry<*, *>
                val key = input.key as String
                val value = input.value as ParsedElement

                return StringBuilder()
                    .also { MSSerializer.appendEscaped(it, key) }
                    .append(':')
                    .append(value)
                    .toString()
            }

            26 -> {
                // Returns the next node, or null when next is absent or is not a LinkedNode, so a
                // caller can walk the chain until it gets null.
                input as LinkedNode
                return input.next as? LinkedNode
            }

            27 -> {
                // Renders a node as key=value. A null key or value prints as the text null,
                // because toString on a nullable receiver returns that.
                input as LinkedNode
                return "${input.key.toString()}=${input.value.toString()}"
            }

            28 -> {
                (input as Boolean)
                return Unit
            }

            else -> {
                // Runs for any mode outside 0 to 28. It sets three format flags, collects
                // serializers for polymorphic types into a fresh builder, and installs the result
                // as the config's serializers module.
                input as SerializationConfig
                input.encodeDefaults = true
                input.ignoreUnknownKeys = true
                // With this discriminator, polymorphic values are tagged by a property named type.
                input.classDiscriminator = "type"
                val ser = BillingClientWrapper()

                // The five ad group subclasses are registered under RemoteAdInfoGroup through a
                // SubclassRegistry, and applyTo then carries them into ser.
                val adGroupRegistry = SubclassRegistry(RemoteAdInfoGroup::class)
                adGroupRegistry.addSubclass(
                    FlatFallbackRemoteAdInfoGroup::class,
                    FlatFallbackRemoteAdInfoGroup.serializer()
                )
                adGroupRegistry.addSubclass(
                    InstancedRemoteAdInfoGroup::class,
                    InstancedRemoteAdInfoGroup.serializer()
                )
                adGroupRegistry.addSubclass(
                    PriorityRemoteAdInfoGroup::class,
                    PriorityRemoteAdInfoGroup.serializer()
                )
                adGroupRegistry.addSubclass(
                    RotationFallbackRemoteAdInfoGroup::class,
                    RotationFallbackRemoteAdInfoGroup.serializer()
                )
                adGroupRegistry.addSubclass(
                    RotationRemoteAdInfoGroup::class,
                    RotationRemoteAdInfoGroup.serializer()
                )
                adGroupRegistry.applyTo(ser)

                // Placement models are registered one pair at a time with registerPolymorphic
                // directly on ser, not through a SubclassRegistry. Only the native and banner
                // models are listed, so FullScreenPlacementModel is not registered here.
                val placementSubclasses = arrayListOf(
                    Pair(NativePlacementModel::class, NativePlacementModel.serializer()),
                    Pair(BannerPlacementModel::class, BannerPlacementModel.serializer())
                )
                for ((subclass, serializer) in placementSubclasses) {
                    BillingClientWrapper.registerPolymorphic(
                        ser,
                        PlacementModel::class,
                        subclass,
                        serializer
                    )
                }

                // The four RefreshMode variants get the same registry treatment as the ad groups.
                val refreshModeRegistry = SubclassRegistry(RefreshMode::class)
                refreshModeRegistry.addSubclass(
                    RefreshMode.None::class,
                    RefreshMode.None.serializer()
                )
                refreshModeRegistry.addSubclass(
                    RefreshMode.RefreshOnAction::class,
                    RefreshMode.RefreshOnAction.serializer()
                )
                refreshModeRegistry.addSubclass(
                    RefreshMode.RefreshOnResume::class,
                    RefreshMode.RefreshOnResume.serializer()
                )
                refreshModeRegistry.addSubclass(
                    RefreshMode.RefreshOnInterval::class,
                    RefreshMode.RefreshOnInterval.serializer()
                )
                refreshModeRegistry.applyTo(ser)

                // Serializers contributed by the configured mediation adapters
                val adapterModules = MonetizationSdk.instance.settings.mediationAdapters
                    .map { it.serialization.module }
                // Adapter modules are copied after all built-in registrations, so ser ends up
                // holding both. The adapter list is read when this mode runs, so adapters
                // configured later are not included.
                for (module in adapterModules) {
                    module.copyInto(ser)
                }

                // The holder is built from the six collections and flags that ser has gathered.
                // Assigning it replaces any serializersModule the config already had.
                input.serializersModule = SerializersModuleHolder(
                    ser.serializers,
                    ser.polymorphicBase,
                    ser.polymorphicDefaults,
                    ser.contextualSerializers,
                    ser.contextualDefaults,
                    ser.flags
                )
                return Unit
            }
        }
    }
}
