// Stand-in for media3-database's DatabaseIOException (the artifact is not on the class path): an
// IOException wrapping an SQLException from media3's cache index.
package androidx.media3.database;

import android.database.SQLException;
import java.io.IOException;

public final class DatabaseIOException extends IOException {
    public DatabaseIOException(SQLException cause) {
        super(cause);
    }
}
