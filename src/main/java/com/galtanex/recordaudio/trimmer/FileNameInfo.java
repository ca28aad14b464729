/*
 * Builds a display title and subtitle for a file path. It starts from the file name and lets the
 * file's metadata tags override it when they can be read.
 */
package com.galtanex.recordaudio.trimmer;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

/**
 * The title (the file's name without extension, unless the file carries a title tag) and the
 * subtitle (its artist tag, or null) of the file the editor opens.
 */
public final class FileNameInfo {
    public String title;
    public String subtitle;

    public FileNameInfo(Context context, String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // The cut is at the last dot, so "take.1.mp3" gives "take.1". A leading dot, as in
        // ".hidden", is kept, because a cut needs dot above 0.
        title = dot > 0 ? name.substring(0, dot) : name;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // If reading the tags fails, the title stays the file name and the subtitle stays null.
        try {
            retriever.setDataSource(path);
            String tagTitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
            // An empty title tag is ignored.
            if (tagTitle != null && !tagTitle.isEmpty()) title = tagTitle;
            subtitle = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST);
        } catch (Exception ignored) {
        } finally {
            try {
                // Releasing in finally frees the retriever on both paths; a failure while
                // releasing is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
