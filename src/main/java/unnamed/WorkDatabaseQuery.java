/*
 * Runs one of a fixed set of single-parameter operations chosen by opcode, with argument as its
 * only input besides the object passed to invoke. Most opcodes treat that object as a
 * DatabaseConnection: they prepare one SQL statement, bind argument as parameter 1, step it, and
 * map the result to Unit, a change count, a list, a nullable model or a single value. Opcode 0
 * instead logs an Exception, and opcode 13 combines two strings. Each statement is closed in a
 * finally block, so it is released on normal return and when an exception is thrown. Opcodes
 * outside 0 to 23 fall through to the worktag query.
 */
package unnamed;

import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.WorkInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class WorkDatabaseQuery implements Function1 {
    /**
     * Selects the branch in invoke. It is fixed at construction, so one instance always performs
     * the same operation.
     */
    public final int opcode;
    /**
     * Bound as SQL parameter 1 in every database branch. In opcode 0 it prefixes the log message,
     * and in opcode 13 it is the fallback or prefix string.
     */
    public final String argument;

    /**
     * The string comes first here, but the opcode is what decides how invoke reads both the string
     * and its input.
     */
    public WorkDatabaseQuery(String str, int i) {
        this.opcode = i;
        this.argument = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The type of obj depends on the opcode: an Exception for 0, a String for 13 and a
        // DatabaseConnection otherwise. Passing the wrong type throws ClassCastException at the
        // cast.
        int i = this.opcode;
        String str = this.argument;
        switch (i) {
            case 0: {
                Exception exc = (Exception) obj;
                // getClass() on a null input throws NullPointerException, so a null argument fails
                // here before any logging or SQL. Every branch repeats the same check.
                exc.getClass();
                // Passing the exception as the third argument makes Log.e write its stack trace
                // after the message, e.g. "top banner failed" when argument is "top".
                Log.e("MonetizationLib BannerShowWrapperTAG", str + " banner failed", exc);
                return Unit.INSTANCE;
            }
            case 1: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // The path is used as a LIKE pattern, so '%' and '_' in it act as wildcards. For
                // example, "/a_b" also deletes rows for "/axb". SQLite's LIKE also ignores ASCII
                // case by default.
                DatabaseStatement statement = connection.prepare("DELETE FROM tbl_recording_bookmarks_table_new  WHERE _mRecordingPath LIKE ? ");
                try {
                    statement.bindString(1, str);
                    // A DELETE yields no rows, so the boolean result of step is ignored and only
                    // its side effect matters.
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    // Runs even when bindString or step throws, so the prepared statement is never
                    // left open.
                    statement.close();
                }
            }
            case 2: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Finds the work that lists argument as a prerequisite.
                DatabaseStatement statement = connection.prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                try {
                    statement.bindString(1, str);
                    ArrayList list = new ArrayList();
                    // Collects the first column of each row. The result is an empty list, not
                    // null, when nothing depends on argument.
                    while (statement.step()) {
                        list.add(statement.getString(0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 3: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // COUNT(*) always yields one row. The "=0" turns it into 1 when no prerequisite of
                // this work is in a state other than 2, which includes work with no dependency
                // rows at all. For example, prerequisites in states 2 and 0 give a count of 1, a
                // value of 0 and so false.
                DatabaseStatement statement = connection.prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
                try {
                    statement.bindString(1, str);
                    // The false branch applies only if step reports no row.
                    return Boolean.valueOf(statement.step() ? ((int) statement.getLong(0)) != 0 : false);
                } finally {
                    statement.close();
                }
            }
            case 4: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Matches the path exactly, unlike the LIKE delete in opcode 1.
                DatabaseStatement statement = connection.prepare("DELETE FROM tbl_recording_model_new WHERE _mPath = ?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 5: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                DatabaseStatement statement = connection.prepare("DELETE FROM tbl_recordings_backup WHERE _mPath = ?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 6: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                DatabaseStatement statement = connection.prepare("SELECT * from tbl_recordings_backup WHERE _mPath=?");
                try {
                    statement.bindString(1, str);
                    // Column indexes are resolved by name before stepping and then used for the
                    // first row only. If several backups share a path, the rows after the first
                    // are ignored.
                    int idIndex = CursorUtil.getColumnIndex(statement, "_Id");
                    int dirFileNameIndex = CursorUtil.getColumnIndex(statement, "_mDirFileName");
                    int dirPathIndex = CursorUtil.getColumnIndex(statement, "_mDirPath");
                    int displayNameIndex = CursorUtil.getColumnIndex(statement, "_mDisplayName");
                    int pathIndex = CursorUtil.getColumnIndex(statement, "_mPath");
                    NewRecordingsBackupModel newRecordingsBackupModel = null;
                    if (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String dirFileName = statement.getString(dirFileNameIndex);
                        String dirPath = statement.getString(dirPathIndex);
                        String displayName = statement.getString(displayNameIndex);
                        String path = statement.getString(pathIndex);
                        newRecordingsBackupModel = new NewRecordingsBackupModel(id, dirFileName, dirPath, displayName, path);
                    }
                    // Returns null when no backup row has this path.
                    return newRecordingsBackupModel;
                } finally {
                    statement.close();
                }
            }
            case 7: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                DatabaseStatement statement = connection.prepare("SELECT * from tbl_recording_model_new WHERE _mPath = ?");
                try {
                    statement.bindString(1, str);
                    // Looks the recording up by exact path. As with opcode 6, only the first
                    // matching row is mapped.
                    int idIndex = CursorUtil.getColumnIndex(statement, "_Id");
                    int dirFileNameIndex = CursorUtil.getColumnIndex(statement, "_mDirFileName");
                    int dirPathIndex = CursorUtil.getColumnIndex(statement, "_mDirPath");
                    int dirFilesCountIndex = CursorUtil.getColumnIndex(statement, "_mDirFilesCount");
                    int displayNameIndex = CursorUtil.getColumnIndex(statement, "_mDisplayName");
                    int pathIndex = CursorUtil.getColumnIndex(statement, "_mPath");
                    int fileSizeIndex = CursorUtil.getColumnIndex(statement, "_mFileSize");
                    int formattedFileSizeIndex = CursorUtil.getColumnIndex(statement, "_mFormattedFileSize");
                    int modifiedIndex = CursorUtil.getColumnIndex(statement, "_mModified");
                    int formattedDateIndex = CursorUtil.getColumnIndex(statement, "_mFormattedDate");
                    int formattedTimeIndex = CursorUtil.getColumnIndex(statement, "_mFormattedTime");
                    int durationIndex = CursorUtil.getColumnIndex(statement, "_mDuration");
                    int formattedDurationIndex = CursorUtil.getColumnIndex(statement, "_mFormattedDuration");
                    int isFavIndex = CursorUtil.getColumnIndex(statement, "_isFav");
                    int filesCountIndex = CursorUtil.getColumnIndex(statement, "_mFilesCount");
                    RecordingItem recordingItem = null;
                    if (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String dirFileName = statement.getString(dirFileNameIndex);
                        String dirPath = statement.getString(dirPathIndex);
                        int dirFilesCount = (int) statement.getLong(dirFilesCountIndex);
                        String displayName = statement.getString(displayNameIndex);
                        String path = statement.getString(pathIndex);
                        long fileSize = statement.getLong(fileSizeIndex);
                        String formattedFileSize = statement.getString(formattedFileSizeIndex);
                        long modified = statement.getLong(modifiedIndex);
                        String formattedDate = statement.getString(formattedDateIndex);
                        String formattedTime = statement.getString(formattedTimeIndex);
                        long duration = statement.getLong(durationIndex);
                        String formattedDuration = statement.getString(formattedDurationIndex);
                        // _isFav is stored as an integer and becomes true for any nonzero value.
                        // _mFilesCount is read as a string, while _mDirFilesCount is read as an
                        // integer.
                        recordingItem = new RecordingItem(id, dirFileName, dirPath, dirFilesCount, displayName, path, fileSize, formattedFileSize, modified, formattedDate, formattedTime, duration, formattedDuration, ((int) statement.getLong(isFavIndex)) != 0, statement.getString(filesCountIndex));
                    }
                    // Returns null when no row matches.
                    return recordingItem;
                } finally {
                    statement.close();
                }
            }
            case 8: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                DatabaseStatement statement = connection.prepare("SELECT long_value FROM Preference where `key`=?");
                try {
                    statement.bindString(1, str);
                    Long value = null;
                    // Returns null both when the key has no row and when its long_value is NULL.
                    // isNull is checked before getLong so the two cases give the same result.
                    if (statement.step() && !statement.isNull(0)) {
                        value = Long.valueOf(statement.getLong(0));
                    }
                    return value;
                } finally {
                    statement.close();
                }
            }
            case 9: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Looks up by item name, whereas opcodes 10 and 12 use the item path.
                DatabaseStatement statement = connection.prepare("SELECT _speechLanguageName FROM tbl_speech_to_text_new WHERE _mItemName =?");
                try {
                    statement.bindString(1, str);
                    if (statement.step()) {
                        return statement.getString(0);
                    }
                    // A missing row throws instead of returning null; the message states that a
                    // non-null String was expected.
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'kotlin.String'.");
                } finally {
                    statement.close();
                }
            }
            case 10: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Only the first row with this path is mapped, and the result is null when there
                // is none.
                DatabaseStatement statement = connection.prepare("SELECT * from tbl_speech_to_text_new WHERE _mItemPath = ?");
                try {
                    statement.bindString(1, str);
                    int idIndex = CursorUtil.getColumnIndex(statement, "_Id");
                    int itemNameIndex = CursorUtil.getColumnIndex(statement, "_mItemName");
                    int itemPathIndex = CursorUtil.getColumnIndex(statement, "_mItemPath");
                    int speechTextIndex = CursorUtil.getColumnIndex(statement, "_speechText");
                    int speechLanguageNameIndex = CursorUtil.getColumnIndex(statement, "_speechLanguageName");
                    NewSpeechToTextModel speechToTextModel = null;
                    if (statement.step()) {
                        int id = (int) statement.getLong(idIndex);
                        String itemName = statement.getString(itemNameIndex);
                        String itemPath = statement.getString(itemPathIndex);
                        String speechText = statement.getString(speechTextIndex);
                        String speechLanguageName = statement.getString(speechLanguageNameIndex);
                        speechToTextModel = new NewSpeechToTextModel(id, itemName, itemPath, speechText, speechLanguageName);
                    }
                    return speechToTextModel;
                } finally {
                    statement.close();
                }
            }
            case 11: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Same lookup as opcode 9 but returns the transcript column; a missing row throws
                // the same way.
                DatabaseStatement statement = connection.prepare("SELECT _speechText FROM tbl_speech_to_text_new WHERE _mItemName=?");
                try {
                    statement.bindString(1, str);
                    if (statement.step()) {
                        return statement.getString(0);
                    }
                    throw new IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type 'kotlin.String'.");
                } finally {
                    statement.close();
                }
            }
            case 12: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Removes every transcript row for the path, so later lookups by this path return
                // null.
                DatabaseStatement statement = connection.prepare("DELETE FROM tbl_speech_to_text_new WHERE _mItemPath = ?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 13: {
                String text = (String) obj;
                text.getClass();
                // A blank text (empty or only whitespace) returns the longer of text and argument,
                // with ties going to text. Any other text is appended to argument. With argument
                // "ab": "" gives "ab", "   " gives "   ", and "x" gives "abx".
                return StringsKt.isBlank(text) ? text.length() < str.length() ? str : text : str.concat(text);
            }
            case 14: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Deletes any stored system id for this work; the result is Unit whether or not a
                // row existed.
                DatabaseStatement statement = connection.prepare("DELETE FROM SystemIdInfo where work_spec_id=?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 15: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Returns every name row for this work, as an empty list when there is none.
                DatabaseStatement statement = connection.prepare("SELECT name FROM workname WHERE work_spec_id=?");
                try {
                    statement.bindString(1, str);
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        list.add(statement.getString(0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 16: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Deletes the progress row; the result is Unit, with no change count.
                DatabaseStatement statement = connection.prepare("DELETE from WorkProgress where work_spec_id=?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 17: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                DatabaseStatement statement = connection.prepare("SELECT state FROM workspec WHERE id=?");
                try {
                    statement.bindString(1, str);
                    if (statement.step()) {
                        // A NULL state column is treated like a missing row, and both return null.
                        // Otherwise the stored integer is mapped by toWorkInfoState.
                        Integer state = statement.isNull(0) ? null : Integer.valueOf((int) statement.getLong(0));
                        if (state != null) {
                            return LifecycleScopes.toWorkInfoState(state.intValue());
                        }
                    }
                    return null;
                } finally {
                    statement.close();
                }
            }
            case 18: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // SQL evaluates the SET expressions against the row as it was before the update,
                // so the CASE sees the old state. An old state of 1 gives stop_reason 1 and any
                // other state gives -256; either way state becomes 5.
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    // The change count is read only after step has run this update, so it is 0
                    // when no workspec has this id.
                    return Integer.valueOf(ChangeTracker.countChanges(connection));
                } finally {
                    statement.close();
                }
            }
            case 19: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Clears the attempt counter; the returned count tells the caller whether a row
                // with this id existed.
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Integer.valueOf(ChangeTracker.countChanges(connection));
                } finally {
                    statement.close();
                }
            }
            case 20: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                DatabaseStatement statement = connection.prepare("SELECT * FROM workspec WHERE id=?");
                try {
                    statement.bindString(1, str);
                    // Each index is resolved by column name, so the mapping below does not depend
                    // on the table's column order.
                    int idIndex = CursorUtil.getColumnIndex(statement, "id");
                    int stateIndex = CursorUtil.getColumnIndex(statement, "state");
                    int workerClassNameIndex = CursorUtil.getColumnIndex(statement, "worker_class_name");
                    int inputMergerClassNameIndex = CursorUtil.getColumnIndex(statement, "input_merger_class_name");
                    int inputIndex = CursorUtil.getColumnIndex(statement, "input");
                    int outputIndex = CursorUtil.getColumnIndex(statement, "output");
                    int initialDelayIndex = CursorUtil.getColumnIndex(statement, "initial_delay");
                    int intervalDurationIndex = CursorUtil.getColumnIndex(statement, "interval_duration");
                    int flexDurationIndex = CursorUtil.getColumnIndex(statement, "flex_duration");
                    int runAttemptCountIndex = CursorUtil.getColumnIndex(statement, "run_attempt_count");
                    int backoffPolicyIndex = CursorUtil.getColumnIndex(statement, "backoff_policy");
                    int backoffDelayDurationIndex = CursorUtil.getColumnIndex(statement, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = CursorUtil.getColumnIndex(statement, "last_enqueue_time");
                    int minimumRetentionDurationIndex = CursorUtil.getColumnIndex(statement, "minimum_retention_duration");
                    int scheduleRequestedAtIndex = CursorUtil.getColumnIndex(statement, "schedule_requested_at");
                    int runInForegroundIndex = CursorUtil.getColumnIndex(statement, "run_in_foreground");
                    int outOfQuotaPolicyIndex = CursorUtil.getColumnIndex(statement, "out_of_quota_policy");
                    int periodCountIndex = CursorUtil.getColumnIndex(statement, "period_count");
                    int generationIndex = CursorUtil.getColumnIndex(statement, "generation");
                    int nextScheduleTimeOverrideIndex = CursorUtil.getColumnIndex(statement, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationIndex = CursorUtil.getColumnIndex(statement, "next_schedule_time_override_generation");
                    int stopReasonIndex = CursorUtil.getColumnIndex(statement, "stop_reason");
                    int traceTagIndex = CursorUtil.getColumnIndex(statement, "trace_tag");
                    int backoffOnSystemInterruptionsIndex = CursorUtil.getColumnIndex(statement, "backoff_on_system_interruptions");
                    int requiredNetworkTypeIndex = CursorUtil.getColumnIndex(statement, "required_network_type");
                    int requiredNetworkRequestIndex = CursorUtil.getColumnIndex(statement, "required_network_request");
                    int requiresChargingIndex = CursorUtil.getColumnIndex(statement, "requires_charging");
                    int requiresDeviceIdleIndex = CursorUtil.getColumnIndex(statement, "requires_device_idle");
                    int requiresBatteryNotLowIndex = CursorUtil.getColumnIndex(statement, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = CursorUtil.getColumnIndex(statement, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = CursorUtil.getColumnIndex(statement, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = CursorUtil.getColumnIndex(statement, "trigger_max_content_delay");
                    int contentUriTriggersIndex = CursorUtil.getColumnIndex(statement, "content_uri_triggers");
                    WorkSpecRecord workSpecRecord = null;
                    if (statement.step()) {
                        String id = statement.getString(idIndex);
                        // State, backoff policy, out-of-quota policy and network type are stored
                        // as integers and converted through LifecycleScopes.
                        WorkInfo.State workInfoState = LifecycleScopes.toWorkInfoState((int) statement.getLong(stateIndex));
                        String workerClassName = statement.getString(workerClassNameIndex);
                        String inputMergerClassName = statement.getString(inputMergerClassNameIndex);
                        byte[] inputBlob = statement.getBlob(inputIndex);
                        // Reads the shared empty bundle before decoding
                        DataBundle emptyData = DataBundle.EMPTY;
                        // The input and output blobs are both decoded with BaseEvent.fromBytes.
                        DataBundle input = BaseEvent.fromBytes(inputBlob);
                        DataBundle output = BaseEvent.fromBytes(statement.getBlob(outputIndex));
                        long initialDelay = statement.getLong(initialDelayIndex);
                        long intervalDuration = statement.getLong(intervalDurationIndex);
                        long flexDuration = statement.getLong(flexDurationIndex);
                        int runAttemptCount = (int) statement.getLong(runAttemptCountIndex);
                        BackoffPolicy backoffPolicy = LifecycleScopes.toBackoffPolicy((int) statement.getLong(backoffPolicyIndex));
                        long backoffDelayDuration = statement.getLong(backoffDelayDurationIndex);
                        long lastEnqueueTime = statement.getLong(lastEnqueueTimeIndex);
                        long minimumRetentionDuration = statement.getLong(minimumRetentionDurationIndex);
                        long scheduleRequestedAt = statement.getLong(scheduleRequestedAtIndex);
                        // Boolean columns are stored as integers, and any nonzero value becomes
                        // true.
                        boolean runInForeground = ((int) statement.getLong(runInForegroundIndex)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = LifecycleScopes.toOutOfQuotaPolicy((int) statement.getLong(outOfQuotaPolicyIndex));
                        int periodCount = (int) statement.getLong(periodCountIndex);
                        int generation = (int) statement.getLong(generationIndex);
                        long nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideIndex);
                        int nextScheduleTimeOverrideGeneration = (int) statement.getLong(nextScheduleTimeOverrideGenerationIndex);
                        int stopReason = (int) statement.getLong(stopReasonIndex);
                        // Only trace_tag and backoff_on_system_interruptions are checked for NULL.
                        // For the latter, NULL gives a null Boolean, 0 gives false and any other
                        // value gives true.
                        String traceTag = statement.isNull(traceTagIndex) ? null : statement.getString(traceTagIndex);
                        Integer backoffOnSystemInterruptionsValue = statement.isNull(backoffOnSystemInterruptionsIndex) ? null : Integer.valueOf((int) statement.getLong(backoffOnSystemInterruptionsIndex));
                        Boolean backoffOnSystemInterruptions = backoffOnSystemInterruptionsValue != null ? Boolean.valueOf(backoffOnSystemInterruptionsValue.intValue() != 0) : null;
                        NetworkType networkType = LifecycleScopes.toNetworkType((int) statement.getLong(requiredNetworkTypeIndex));
                        NetworkRequestData networkRequestData = LifecycleScopes.toNetworkRequestData(statement.getBlob(requiredNetworkRequestIndex));
                        boolean requiresCharging = ((int) statement.getLong(requiresChargingIndex)) != 0;
                        boolean requiresDeviceIdle = ((int) statement.getLong(requiresDeviceIdleIndex)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement.getLong(requiresBatteryNotLowIndex)) != 0;
                        boolean requiresStorageNotLow = ((int) statement.getLong(requiresStorageNotLowIndex)) != 0;
                        long triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayIndex);
                        long triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayIndex);
                        LinkedHashSet contentUriTriggers = LifecycleScopes.toContentUriTriggers(statement.getBlob(contentUriTriggersIndex));
                        // The Constraints object is built from the network type, the four requires
                        // flags, the two trigger delays and the decoded content URI triggers
                        // before the record is assembled.
                        workSpecRecord = new WorkSpecRecord(id, workInfoState, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new Constraints(networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                    }
                    // Returns null when no workspec has this id.
                    return workSpecRecord;
                } finally {
                    statement.close();
                }
            }
            case 21: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Unlike opcodes 19 and 23, this returns Unit and no change count, so a missing id
                // goes unnoticed.
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Unit.INSTANCE;
                } finally {
                    statement.close();
                }
            }
            case 22: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Collects the output of each prerequisite of this work. With no ORDER BY, the
                // order of the list is whatever SQLite produces.
                DatabaseStatement statement = connection.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)");
                try {
                    statement.bindString(1, str);
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        byte[] blob = statement.getBlob(0);
                        // Reads the shared empty bundle before decoding
                        DataBundle emptyData = DataBundle.EMPTY;
                        // Each output blob is decoded separately, so the list has one entry per
                        // prerequisite row found.
                        list.add(BaseEvent.fromBytes(blob));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
            case 23: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Adds one attempt in place. The change count is 0 when the id is unknown, and 1
                // for an existing row.
                DatabaseStatement statement = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?");
                try {
                    statement.bindString(1, str);
                    statement.step();
                    return Integer.valueOf(ChangeTracker.countChanges(connection));
                } finally {
                    statement.close();
                }
            }
            default: {
                DatabaseConnection connection = (DatabaseConnection) obj;
                connection.getClass();
                // Reached by any opcode not listed, such as 24 or -1. DISTINCT drops duplicate
                // tags, so each tag appears once.
                DatabaseStatement statement = connection.prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
                try {
                    statement.bindString(1, str);
                    ArrayList list = new ArrayList();
                    while (statement.step()) {
                        list.add(statement.getString(0));
                    }
                    return list;
                } finally {
                    statement.close();
                }
            }
        }
    }
}
