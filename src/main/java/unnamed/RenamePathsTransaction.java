/*
 * Renames a file's path and name in one database table, as a function that receives a
 * DatabaseConnection. Kind 0 updates tbl_recording_bookmarks_table_new and any other kind updates
 * tbl_speech_to_text_new. Both prepare one UPDATE, bind the new values and then the old ones, step
 * it once, close the statement and return Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RenamePathsTransaction implements Function1 {

    public final int kind;
    public final String newPath;
    public final String newName;
    public final String oldPath;
    public final String oldName;

    /**
     * Arguments arrive as new path, new name, old path, old name, which is the binding order
     * invoke uses for the four placeholders.
     */
    public RenamePathsTransaction(int i, String str, String str2, String str3, String str4) {
        this.kind = i;
        this.newPath = str;
        this.newName = str2;
        this.oldPath = str3;
        this.oldName = str4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                DatabaseConnection db = (DatabaseConnection) obj;
                DatabaseStatement databaseStatement = db.prepare("UPDATE tbl_recording_bookmarks_table_new SET _mRecordingPath = ?, _mRecordingName=? WHERE _mRecordingPath = ? AND _mRecordingName=?");
                try {
                    String str = this.newPath;
                    databaseStatement.bindText(1, str);
                    databaseStatement.bindText(2, this.newName);
                    // Parameters 3 and 4 select rows that match both the old path and the old
                    // name; if none match, the table is left unchanged.
                    databaseStatement.bindText(3, this.oldPath);
                    databaseStatement.bindText(4, this.oldName);
                    databaseStatement.step();
                    return Unit.INSTANCE;
                } finally {
                    // The finally closes the statement even when a bind or the step throws.
                    databaseStatement.close();
                }
            default:
                DatabaseConnection db2 = (DatabaseConnection) obj;
                DatabaseStatement databaseStatement2 = db2.prepare("UPDATE tbl_speech_to_text_new SET _mItemPath = ?, _mItemName=? WHERE _mItemPath = ? AND _mItemName=?");
                try {
                    String str2 = this.newPath;
                    databaseStatement2.bindText(1, str2);
                    databaseStatement2.bindText(2, this.newName);
                    databaseStatement2.bindText(3, this.oldPath);
                    databaseStatement2.bindText(4, this.oldName);
                    databaseStatement2.step();
                    return Unit.INSTANCE;
                } finally {
                    databaseStatement2.close();
                }
        }
    }
}
