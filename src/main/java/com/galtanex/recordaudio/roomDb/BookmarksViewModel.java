/*
 * Exposes bookmark storage to the UI as fire-and-forget coroutines: each public method checks its
 * non-null arguments, then launches a continuation object in the ViewModel's viewModelScope. Each
 * continuation receives this ViewModel, which is how it reaches the injected DAO. Because the
 * scope is tied to the ViewModel, work still pending when the ViewModel is cleared is cancelled.
 * Every method returns immediately, so a save, rename or removal may not be stored yet when the
 * call returns. Load and check report only through the BooleanCallback handed to them.
 */
package com.galtanex.recordaudio.roomDb;

import androidx.lifecycle.ViewModel;

import unnamed.BooleanCallback;

import java.util.ArrayList;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineLauncher;

import unnamed.AdDao;
import unnamed.CheckBookmarksContinuation;
import unnamed.LoadBookmarksContinuation;
import unnamed.RemoveBookmarkContinuation;
import unnamed.RenameBookmarksContinuation;
import unnamed.SaveBookmarksContinuation;

public final class BookmarksViewModel extends ViewModel {
    /**
     * Held publicly so the launched continuations, which receive this ViewModel, can run their
     * queries through it.
     */
    public final AdDao bookmarksDao;

    public BookmarksViewModel(AdDao bookmarksDao) {
        Intrinsics.checkNotNullParameter(bookmarksDao, "bookmarksDao");
        this.bookmarksDao = bookmarksDao;
    }



    public final void saveBookmarks(String bookmarkName, String bookmarkPath, ArrayList arrayList) {
        Intrinsics.checkNotNullParameter(bookmarkName, "name");
        Intrinsics.checkNotNullParameter(bookmarkPath, "path");
        Intrinsics.checkNotNullParameter(arrayList, "marksList");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new SaveBookmarksContinuation(this, bookmarkName, bookmarkPath, arrayList, null), 3);
    }

    public final void removeBookmarks(String bookmarkPath) {
        Intrinsics.checkNotNullParameter(bookmarkPath, "bookmarkPath");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RemoveBookmarkContinuation(this, bookmarkPath, null), 3);
    }

    /**
     * Only the old name and path are null-checked; the new name and path are passed on unchecked.
     */
    public final void renameBookmarks(String bookmarkOldName,String bookmarkOldPath,String bookmarkNewName,String bookmarkNewPath ) {
        Intrinsics.checkNotNullParameter(bookmarkOldName, "oldName");
        Intrinsics.checkNotNullParameter(bookmarkOldPath, "oldPath");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RenameBookmarksContinuation(this, bookmarkOldName,bookmarkOldPath,bookmarkNewName,bookmarkNewPath, null), 3);
    }

    public final void loadBookmarks(String bookmarkPath, BooleanCallback bookmarkCallback) {
        Intrinsics.checkNotNullParameter(bookmarkPath, "path");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadBookmarksContinuation(this, bookmarkPath, null, bookmarkCallback), 3);
    }

    public final void checkBookmarks(String bookmarkPath, BooleanCallback bookmarkCallback) {
        Intrinsics.checkNotNullParameter(bookmarkPath, "path");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new CheckBookmarksContinuation(this, bookmarkPath, null, bookmarkCallback), 3);
    }
}
