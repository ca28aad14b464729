/*
 * Backs the favourites list. The constructor turns a Room query over tbl_recording_model_new into
 * a LiveData that re-emits whenever Room reports that table as changed. The mutating methods
 * launch continuations in viewModelScope, and those continuations reach the DAO through this
 * ViewModel. isFavourite is the one synchronous path and reads a single row on the caller's
 * thread. Writes made by the continuations to the observed table reach allFavourites through the
 * flow's table invalidation, not through any return value.
 */
package com.galtanex.recordaudio.roomDb;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import unnamed.BooleanCallback;

import androidx.arch.core.executor.ArchTaskExecutor;

import unnamed.RecordingItem;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineLauncher;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;


import unnamed.AddFavouriteContinuation;
import unnamed.AdSdkManager;
import unnamed.FavouriteQueryCallable;
import unnamed.LoadFavouriteContinuation;
import unnamed.RemoveFavouriteContinuation;
import unnamed.UpdateFavouriteContinuation;

import kotlin.coroutines.EmptyCoroutineContext;

public final class FavouriteViewModel extends ViewModel {
    public final AdSdkManager favouriteDao;
    /**
     * Rows ordered by _mDisplayName descending; observers receive the callable's result each time
     * the table is invalidated.
     */
    public final LiveData allFavourites;

    public FavouriteViewModel(AdSdkManager favouriteDao) {
        Intrinsics.checkNotNullParameter(favouriteDao, "favouriteDao");
        this.favouriteDao = favouriteDao;
        // Zero bind arguments, because the SQL has no placeholders.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tbl_recording_model_new order by _mDisplayName desc", 0);
        String[] tableNames = {"tbl_recording_model_new"};
        FavouriteQueryCallable callable = new FavouriteQueryCallable(favouriteDao, 0, query);
        RoomDatabase db = favouriteDao.database;
        Intrinsics.checkNotNullParameter(db, "db");
        // The false flag means the query is not run inside a transaction; the tableNames array is
        // what Room watches to decide when to re-run the callable.
        Flow flowBlock = CoroutinesRoom.createFlow(db, false, tableNames, callable);
        Flow flow = flowBlock;
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // The 5000 ms timeout keeps the flow collected for five seconds after the last active
        // observer leaves, so a quick configuration change does not restart the query.
        LiveData liveData = FlowLiveDataConversions.asLiveData(flow, context, 5000L);
        this.allFavourites = liveData;
        // A StateFlow already holds a value, so hand it to the LiveData right away
        if ((Object) flow instanceof StateFlow) {
            // setValue may only be called on the main thread, so other threads fall back to
            // postValue, which delivers the value later on the main thread.
            if (ArchTaskExecutor.getInstance().isMainThread()) {
                ((MutableLiveData) liveData).setValue(((StateFlow) (Object) flow).getValue());
            } else {
                ((MutableLiveData) liveData).postValue(((StateFlow) (Object) flow).getValue());
            }
        }
    }



    /**
     * The item is not null-checked; it is passed straight to the continuation.
     */
    public final void addFavourite(RecordingItem favourite) {
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new AddFavouriteContinuation(this, favourite, null), 3);
    }

    public final void updateFavourite(String displayName, String oldFileName, String oldFilePath, String newFileName, String newFilePath) {
        Intrinsics.checkNotNullParameter(oldFileName, "oldName");
        Intrinsics.checkNotNullParameter(oldFilePath, "oldPath");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new UpdateFavouriteContinuation(this, displayName, oldFileName, oldFilePath, newFileName, newFilePath, null), 3);
    }

    public final void removeFavourite(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "path");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new RemoveFavouriteContinuation(this, filePath, null), 3);
    }

    public final void loadFavourite(String favouritePath, BooleanCallback callback) {
        Intrinsics.checkNotNullParameter(favouritePath, "path");
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadFavouriteContinuation(this, favouritePath, callback, null), 3);

    }
    /**
     * Returns false for a missing row, for a row whose favourite flag is off, and for any
     * exception thrown by the lookup, so a failed query looks the same as "not a favourite".
     */
    public final boolean isFavourite(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            RecordingItem favourite = this.favouriteDao.findByPath(path);
            return favourite != null ? favourite.isFav() : false;
        } catch (Exception ignored) {
            return false;
        }
    }

}
