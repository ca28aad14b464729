package com.galtanex.recordaudio.roomDb;

import androidx.lifecycle.CoroutineLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.o_2;

import hc.BooleanCallback;

import l.ArchTaskExecutor;

import q3.FavouriteEntity;

import qc.ViewModelKt;

import tb.Intrinsics;

import tc.StateFlow;
import tc.m_2;

import u1.RoomDatabase;
import u1.RoomSQLiteQuery;
import u1.f_2;

import w0.FlowWrapper;

import w3.AddFavouriteContinuation;
import w3.FavouriteDao;
import w3.FavouriteQueryCallable;
import w3.LoadFavouriteContinuation;
import w3.RemoveFavouriteContinuation;
import w3.UpdateFavouriteContinuation;

import zb.EmptyCoroutineContext;

/**
 * The DAO calls run on the view-model scope, except isFavourite, which queries on the caller's
 * thread.
 */
public final class FavouriteViewModel extends ViewModel {
    public final FavouriteDao favouriteDao;

    public FavouriteViewModel(FavouriteDao favouriteDao) {
        Intrinsics.checkNotNullParameter(favouriteDao, "favouriteDao");
        this.favouriteDao = favouriteDao;
        // The query binds no arguments and lists every row, newest display name first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(0, "SELECT * FROM tbl_recording_model_new order by _mDisplayName desc");
        // The result is tied to this table, so only writes to tbl_recording_model_new bear on the
        // listed rows.
        String[] tableNames = {"tbl_recording_model_new"};
        FavouriteQueryCallable callable = new FavouriteQueryCallable(favouriteDao, 0, query);
        RoomDatabase db = favouriteDao.db;
        Intrinsics.checkNotNullParameter(db, "db");
        f_2 flowBlock = new f_2(false, db, tableNames, callable, null);
        FlowWrapper flow = new FlowWrapper(flowBlock);
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        o_2 block = new o_2(flow, null);
        // The 5000 ms timeout keeps the block running that long after the last observer goes
        // inactive, so a quick rotation does not restart the query.
        k0_2 liveData = new CoroutineLiveData(context, 5000L, block);
        // A StateFlow already holds a value, so hand it to the LiveData right away
        if ((Object) flow instanceof StateFlow) {
            // LiveData may be set directly only on the main thread, so the thread decides which of
            // the two setters is used.
            if (ArchTaskExecutor.getInstance().isMainThread()) {
                liveData.i(((m_2) (StateFlow) (Object) flow).c());
            } else {
                liveData.h(((m_2) (StateFlow) (Object) flow).c());
            }
        }
    }



    /**
     * The call returns at once and the insert happens later, so an immediate isFavourite may not
     * see it yet.
     */
    public final void addFavourite(FavouriteEntity favourite) {
        Intrinsics.launch(ViewModelKt.getViewModelScope(this), null, new AddFavouriteContinuation(this, favourite, null), 3);
    }

    public final void updateFavourite(String displayName, String oldFileName, String oldFilePath, String newFileName, String newFilePath) {
        Intrinsics.checkNotNullParameter(oldFileName, "oldName");
        Intrinsics.checkNotNullParameter(oldFilePath, "oldPath");
        Intrinsics.launch(ViewModelKt.getViewModelScope(this), null, new UpdateFavouriteContinuation(this, displayName, oldFileName, oldFilePath, newFileName, newFilePath, null), 3);
    }

    public final void removeFavourite(String filePath) {
        Intrinsics.checkNotNullParameter(filePath, "path");
        Intrinsics.launch(ViewModelKt.getViewModelScope(this), null, new RemoveFavouriteContinuation(this, filePath, null), 3);
    }

    public final void loadFavourite(String favouritePath, BooleanCallback callback) {
        Intrinsics.checkNotNullParameter(favouritePath, "path");
        Intrinsics.launch(ViewModelKt.getViewModelScope(this), null, new LoadFavouriteContinuation(this, favouritePath, callback, null), 3);

    }
    /**
     * Runs on the caller's thread; a missing row or any exception gives false.
     */
    public final boolean isFavourite(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        try {
            FavouriteEntity favourite = this.favouriteDao.findByPath(path);
            return favourite != null ? favourite.isFavourite : false;
        } catch (Exception ignored) {
            return false;
        }
    }

}
