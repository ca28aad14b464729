/*
 * Gives the UI access to stored speech-to-text results for recordings. Removal, rename and load
 * launch continuations in viewModelScope and report only through callbacks. hasSpeechText,
 * getSpeechText and getSpeechLanguage run synchronously on the caller's thread against the DAO's
 * database. The two string getters bypass the DAO's methods and issue raw Room queries themselves,
 * looking rows up by _mItemName rather than by path.
 */
package com.galtanex.recordaudio.roomDb;

import android.database.Cursor;

import androidx.lifecycle.ViewModel;

import androidx.room.util.DBUtil;

import unnamed.BooleanCallback;

import unnamed.NewSpeechToTextModel;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineLauncher;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import unnamed.LoadSpeechToTextContinuation;
import unnamed.RenameSpeechToTextContinuation;
import unnamed.SpeechDao;
import unnamed.SpeechToTextSaveContinuation;

import kotlin.text.StringsKt;

public final class SpeechToTextViewModel extends ViewModel {
    /**
     * Public so the continuations can reach its methods, and so the direct queries below can reach
     * its database field.
     */
    public final SpeechDao speechToTextDao;

    public SpeechToTextViewModel(SpeechDao speechToTextViewModel) {
        Intrinsics.checkNotNullParameter(speechToTextViewModel, "speechToTextViewModel");
        this.speechToTextDao = speechToTextViewModel;
    }

    public final void removeSpeechToText(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SpeechToTextSaveContinuation(this, path, null), 3);
    }


    public final void renameSpeechToText(String oldName, String oldPath, String newName, String newPath) {
        Intrinsics.checkNotNullParameter(oldName, "oldName");
        Intrinsics.checkNotNullParameter(oldPath, "oldPath");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RenameSpeechToTextContinuation(this, oldName, oldPath, newName, newPath, null), 3);
    }


    public final void loadSpeechToText(String path, BooleanCallback callback) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadSpeechToTextContinuation(this, path, callback, null), 3);
        } catch (Exception ignored) {

        }
    }

    /**
     * A row whose text is empty or only whitespace counts as having no text; a lookup that throws
     * also returns false.
     */
    public final boolean hasSpeechText(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            NewSpeechToTextModel speechToText = this.speechToTextDao.getSpeechText(path);
            return speechToText != null ? !StringsKt.isBlank(speechToText.getSpeechText()) : false;
        } catch (Exception ignored) {
            return false;
        }
    }
    public final String getSpeechText(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // One placeholder, bound below at index 1 because SQLite bind indexes start at 1.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _speechText FROM tbl_speech_to_text_new WHERE _mItemName=?", 1);
        query.bindString(1, name);
        RoomDatabase db = this.speechToTextDao.database;
        // Room rejects this blocking read if it is called from inside a suspending transaction.
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            // Only the first matching row is read; no row and a NULL column both yield null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            // Runs even if reading the cursor throws, so the cursor is always closed and the
            // pooled query object is released back to Room.
            cursor.close();
            query.release();
        }
    }

    public final String getSpeechLanguage(String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        // Same pattern as getSpeechText, but selects the stored language name.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _speechLanguageName FROM tbl_speech_to_text_new WHERE _mItemName =?", 1);
        query.bindString(1, name);
        RoomDatabase db = this.speechToTextDao.database;
        db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
