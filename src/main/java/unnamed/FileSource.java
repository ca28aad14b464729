/*
 * Holds a required file, rejecting null, and leaves resolving the usable file to subclasses.
 */
package unnamed;

import java.io.File;

public abstract class FileSource {
    public final File file;

    public FileSource(File file) {
        file.getClass();
        this.file = file;
    }

    public abstract File resolveFile();
}
