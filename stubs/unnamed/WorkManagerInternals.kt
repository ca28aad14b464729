// Stand-ins for WorkManager internals that the decompiler merged into the app's kind-switch
// DispatchFunction1 (kinds 5, 16 and its default): the generated DAOs of its own database
// (SystemIdInfo, WorkSpec, WorkTag-like entries) with Room 2.7's insert adapter over a SQLite
// driver connection. WorkManager keeps that database itself (Room 2.6 / SupportSQLite here, no
// driver connection), so nothing reaches these; the insert adapter writes nothing.
package unnamed

/** Room 2.7's entity insert adapter: inserts one entity over a driver connection. */
fun interface EntityInsertAdapter {
    fun insert(connection: DatabaseConnection, entity: Any?)
}

private val noInsert = EntityInsertAdapter { _, _ -> }

/** The system-id table's row: a work spec id and the system job id it got. */
class SystemIdEntry(@JvmField val workSpecId: String, @JvmField val systemId: Int)

class SystemIdDao {
    @JvmField
    val insertAdapter: EntityInsertAdapter = noInsert
}

/** A work spec row: its id and state. */
class WorkSpecRecord(@JvmField val id: String, @JvmField val state: Int) {
    /** A whole workspec row as WorkDatabaseQuery reads it (WorkManager 2.11's WorkSpec); keeps its id and state. */
    constructor(
        id: String, state: androidx.work.WorkInfo.State, workerClassName: String, inputMergerClassName: String,
        input: DataBundle, output: DataBundle, initialDelay: Long, intervalDuration: Long, flexDuration: Long,
        constraints: androidx.work.Constraints, runAttemptCount: Int, backoffPolicy: androidx.work.BackoffPolicy,
        backoffDelayDuration: Long, lastEnqueueTime: Long, minimumRetentionDuration: Long, scheduleRequestedAt: Long,
        expedited: Boolean, outOfQuotaPolicy: androidx.work.OutOfQuotaPolicy, periodCount: Int, generation: Int,
        nextScheduleTimeOverride: Long, nextScheduleTimeOverrideGeneration: Int, stopReason: Int, traceTag: String?,
        backoffOnSystemInterruptions: Boolean?,
    ) : this(id, androidx.work.impl.model.WorkTypeConverters.stateToInt(state))
}

class WorkSpecStore {
    @JvmField
    val insertAdapter: EntityInsertAdapter = noInsert
}

/** A row tying a tag or name to a work spec. */
class WorkEntry(@JvmField val name: String, @JvmField val workSpecId: String)

class WorkEntryStore {
    @JvmField
    val insertAdapter: EntityInsertAdapter = noInsert
}
