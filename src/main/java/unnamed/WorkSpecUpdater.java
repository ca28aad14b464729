/*
 * Database callback that stamps one workspec row, identified by id, with a time: kind 0 writes
 * schedule_requested_at and returns how many rows changed, other kinds write last_enqueue_time and
 * return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class WorkSpecUpdater implements Function1 {
    public final int kind;
    public final long time;
    public final String id;

    public WorkSpecUpdater(int kind, long time, String id) {
        this.kind = kind;
        this.time = time;
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            int kind = this.kind;
            String id = this.id;
            long time = this.time;
            DatabaseConnection sQLiteConnection = (DatabaseConnection) obj;

            switch (kind) {
                case 0:
                    // getClass throws NullPointerException for a null connection before anything
                    // is prepared.
                    sQLiteConnection.getClass();
                    DatabaseStatement statement = sQLiteConnection.prepare("UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                    try {
                        // Bind positions are 1-based: time fills the first placeholder and id the
                        // second.
                        statement.bindLong(1, time);
                        statement.bindText(2, id);
                        statement.step();
                        // The count is read through ChangeTracker after step, while the statement
                        // is still open; finally closes it on both success and failure.
                        return ChangeTracker.getTotalChangedRows(sQLiteConnection);
                    } finally {
                        statement.close();
                    }
                default:
                    sQLiteConnection.getClass();
                    DatabaseStatement enqueueStatement = sQLiteConnection.prepare("UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                    try {
                        enqueueStatement.bindLong(1, time);
                        enqueueStatement.bindText(2, id);
                        enqueueStatement.step();
                        return Unit.INSTANCE;
                    } finally {
                        enqueueStatement.close();
                    }
            }
        } catch (Throwable th) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original throwable propagates unchanged.
            throw rethrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
