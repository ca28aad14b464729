/*
 * Holds what the app knows about one media file: its path, a URI string, name, MIME type, size,
 * duration, creation time, a recording marker and a checked flag for selection. createInfoByPath
 * builds an entry from a path: it stores the path and a file URI, then reads the size and the
 * duration from the platform metadata retriever. Any exception there still returns the entry, with
 * only path and URI set. Equality and hashing use the URI, MIME type, size, duration and creation
 * time but ignore path, name, recording and checked.
 */
package com.galtanex.recordaudio.voicechanger;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.Keep;

import java.io.File;
import java.util.Objects;

@Keep
public class MediaInfo {
    private boolean checked;
    public long createTime;
    public long duration;
    public String localUri;
    public String mimeType;
    public String name;
    public String path;
    public long size;
    public int recording = 0;

    public static MediaInfo createInfoByPath(String filePath) {
        // The path is stored before the try block, so it is kept even when reading metadata fails.
        MediaInfo mediaInfo = new MediaInfo(filePath);
        File file = new File(filePath);
        // Uri.fromFile yields a file-scheme URI, which parseContentUri later parses back from this
        // string.
        mediaInfo.localUri = Uri.fromFile(file).toString();
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(filePath);
            // File.length gives 0 when the file does not exist.
            long length = file.length();
            // 9 is MediaMetadataRetriever.METADATA_KEY_DURATION
            long durationMs = StringUtils.parseLongOrDefault(mediaMetadataRetriever.extractMetadata(9), 0L);
            mediaInfo.setName(file.getName());
            // durationMs is 0 when the retriever has no duration or returns text that is not a
            // whole number, because parseLongOrDefault falls back instead of throwing.
            mediaInfo.setDuration(durationMs);
            mediaInfo.setSize(length);
            mediaMetadataRetriever.release();
        } catch (Exception ignored) {
        }
        // If setDataSource throws, name is null and size, duration and createTime are 0; mimeType
        // is never set by this method.
        return mediaInfo;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public long getDuration() {
        return this.duration;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public String getName() {
        return this.name;
    }

    public String getPath() {
        return this.path;
    }

    public int getRecording() {
        return this.recording;
    }

    public long getSize() {
        return this.size;
    }

    public boolean isChecked() {
        return this.checked;
    }

    /**
     * For entries from createInfoByPath this parses a file-scheme URI; a null localUri makes
     * Uri.parse fail.
     */
    public Uri parseContentUri() {
        return Uri.parse(this.localUri);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecording(int recording) {
        this.recording = recording;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public MediaInfo(String path) {
        this.path = path;
    }

    public MediaInfo() {
    }

    /**
     * name comes after localUri in the argument order, and mimeType is left null.
     */
    public MediaInfo(String path, String localUri, String name, long size, long duration, long createTime) {
        this.path = path;
        this.localUri = localUri;
        this.size = size;
        this.duration = duration;
        this.createTime = createTime;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MediaInfo mediaInfo = (MediaInfo) obj;
        // Objects.equals treats a null URI or MIME type as equal only to another null.
        if (this.size == mediaInfo.size && this.duration == mediaInfo.duration && this.createTime == mediaInfo.createTime && Objects.equals(this.localUri, mediaInfo.localUri) && Objects.equals(this.mimeType, mediaInfo.mimeType)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the five fields equals compares, so equal entries share a hash code.
        return Objects.hash(this.localUri, this.mimeType, Long.valueOf(this.size), Long.valueOf(this.duration), Long.valueOf(this.createTime));
    }
}
