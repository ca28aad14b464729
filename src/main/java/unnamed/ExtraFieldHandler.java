/*
 * A two-argument callback whose kind field picks one of three unrelated jobs. Kinds 0 and 1 read
 * zip extra-field data. The caller passes a tag and a size, and the handler reads timestamps from
 * the shared BufferedSource into three DataHolder cells that the caller inspects afterwards. Any
 * other kind finishes a recording save on a RecorderFragment, taking a success flag and a message.
 * Each branch returns Unit.INSTANCE when it completes and null right after a failure report.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ExtraFieldHandler implements Function2 {
  /**
   * 0 selects extended-timestamp parsing, 1 NTFS parsing, and any other value the recording-save
   * branch; what the source and slot fields hold changes with it.
   */
  public final int kind;
  public final Object source;
  public final Serializable slot1;
  public final Serializable slot3;
  public final Object slot4;

  /**
   * Always builds the NTFS reader (kind 1); the first holder passed lands in slot1, which that
   * branch fills with the first long it reads.
   */
  public ExtraFieldHandler(DataHolder slot1, okio.BufferedSource source, DataHolder slot3, DataHolder slot4) {
    kind = 1;
    this.slot1 = slot1;
    this.source = source;
    this.slot3 = slot3;
    this.slot4 = slot4;
  }

  /**
   * General form for the other kinds; the runtime types of source and the slots must match the
   * casts in the chosen branch, or invoke throws ClassCastException.
   */
  public ExtraFieldHandler(Object source, Serializable slot1, Serializable slot3, Object slot4, int kind) {
    this.kind = kind;
    this.source = source;
    this.slot1 = slot1;
    this.slot3 = slot3;
    this.slot4 = slot4;
  }

  @Override
  public final Object invoke(Object first, Object second) {
    int kind = this.kind;
    long requiredSize = 1L;
    Object slot4 = this.slot4;
    Serializable slot3 = this.slot3;
    Serializable slot1 = this.slot1;
    Object source = this.source;
    int newCount = 1;
    Unit unit = null;
    switch (kind) {
      case 0:
        okio.BufferedSource reader = (okio.BufferedSource)source;
        DataHolder mtime = (DataHolder)slot1;
        DataHolder atime = (DataHolder)slot3;
        DataHolder ctime = (DataHolder)slot4;
        int tag = ((Integer)first).intValue();
        long size = ((Long)second).longValue();
        // 0x5455: extended timestamp extra field
        if (tag == 21589) {
          // At least the flags byte must be present before it is read.
          if (size < 1) {
            ErrorReporter.fail("bad zip: extended timestamp extra too short");
            return unit;
          }
          byte flags = BufferedSources.readByte(reader);
          boolean hasMtime = (flags & 1) == 1;
          boolean hasAtime = (flags & 2) == 2;
          boolean hasCtime = (flags & 4) == 4;
          // Required length is the flags byte plus four bytes per flagged timestamp. For example,
          // flags value 3 (mtime and atime) needs 1 + 4 + 4 = 9 bytes, so a size of 8 fails.
          long min = hasMtime ? 5L : requiredSize;
          if (hasAtime) {
            min += 4;
          }
          if (hasCtime) {
            min += 4;
          }
          if (size < min) {
            ErrorReporter.fail("bad zip: extended timestamp extra too short");
            return unit;
          }
          // Timestamps are read in the order mtime, atime, ctime, each a little-endian int. Bytes
          // past the flagged fields are not consumed here, and any other tag reads nothing.
          if (hasMtime) {
            mtime.value = BufferedSources.readIntLe(reader);
          }
          if (hasAtime) {
            atime.value = BufferedSources.readIntLe(reader);
          }
          if (hasCtime) {
            ctime.value = BufferedSources.readIntLe(reader);
          }
        }
        unit = Unit.INSTANCE;
        return unit;
      case 1:
        DataHolder mtime2 = (DataHolder)slot1;
        okio.BufferedSource reader2 = (okio.BufferedSource)source;
        DataHolder atime2 = (DataHolder)slot3;
        DataHolder ctime2 = (DataHolder)slot4;
        int tag2 = ((Integer)first).intValue();
        long size2 = ((Long)second).longValue();
        // attribute tag 0x0001 of the NTFS extra field
        if (tag2 == 1) {
          // The holders outlive a single call, so a non-null first holder means this tag already
          // appeared.
          if (mtime2.value != null) {
            ErrorReporter.fail("bad zip: NTFS extra attribute tag 0x0001 repeated");
            return unit;
          }
          // The attribute holds exactly three little-endian longs, 3 × 8 = 24 bytes.
          if (size2 != 24) {
            ErrorReporter.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24");
            return unit;
          }
          mtime2.value = BufferedSources.readLongLe(reader2);
          atime2.value = BufferedSources.readLongLe(reader2);
          ctime2.value = BufferedSources.readLongLe(reader2);
        }
        unit = Unit.INSTANCE;
        return unit;
      default:
        // Recording-save branch. first tells whether the save succeeded and second is a message
        // shown on failure. slot1 is the recording file, slot3 the file whose name and path go
        // into the backup entry, and slot4 the dialog to dismiss.
        RecorderFragment fragment = (RecorderFragment)source;
        File file = (File)slot1;
        File file2 = (File)slot3;
        android.app.Dialog emptyListCallback = (android.app.Dialog)slot4;
        boolean booleanValue = ((Boolean)first).booleanValue();
        String str = (String)second;
        // The getClass calls here act as null checks, throwing NullPointerException before the
        // value is used.
        str.getClass();
        if (booleanValue) {
          // A leftover continuation file in the root path is deleted, and the shared MediaUtils
          // sort, selection and store are reset along with it.
          File file3 = new File(fragment.getRootPath(), "Continue_My_Recording.wav");
          if (file3.exists()) {
            file3.delete();
            MediaUtils.sortOrder = 0;
            MediaUtils.selectedIndex = 0;
            MediaUtils.audioStore = null;
          }
          String string2 = fragment.requireActivityCompat().getString(com.galtanex.recordaudio.R.string.rec_saved_successfully);
          string2.getClass();
          fragment.toast(string2);
          RecorderViewBinding binding1 = fragment.getBinding();
          binding1.getClass();
          FileUtils.setShown(binding1.tvRecordingStatus, true);
          RecorderViewBinding binding2 = fragment.getBinding();
          binding2.getClass();
          binding2.ivHomeNewRecord.animate().translationY(0.0f).setDuration(300L).setListener(new BindingAnimatorListener(binding2, 1));
          ArrayList arrayList = MediaUtils.bookmarks;
          String name;
          // Pending bookmarks are saved under the recording's name and built path; either branch
          // launches the same save coroutine. The shared list is then cleared, and if an adapter
          // exists it is refreshed and the playlist view's visibility changed.
          if (!arrayList.isEmpty()) {
            name = file.getName();
            NewBookmarkTableModel bookmark = new NewBookmarkTableModel(0L, name, PathUtils.buildPath(file, name), arrayList);
            NewBookmarkTableModel current = fragment.getChronometerTracker();
            long currentId = current != null ? current.getRecordingId() : 0L;
            kotlin.Lazy bookmarkViewModelLazy = fragment.getBookmarkViewModel();
            if (currentId == 0L) {
              com.galtanex.recordaudio.roomDb.BookmarksViewModel bookmarkViewModel = (com.galtanex.recordaudio.roomDb.BookmarksViewModel)bookmarkViewModelLazy.getValue();
              CoroutineLauncher.launch(ViewModelScopes.scopeOf(bookmarkViewModel), null, null, new SaveBookmarksContinuation(bookmarkViewModel, bookmark.getRecordingName(), bookmark.getRecordingPath(), arrayList, null), 3);
            } else {
              com.galtanex.recordaudio.roomDb.BookmarksViewModel bookmarkViewModel = (com.galtanex.recordaudio.roomDb.BookmarksViewModel)bookmarkViewModelLazy.getValue();
              CoroutineLauncher.launch(ViewModelScopes.scopeOf(bookmarkViewModel), null, null, new SaveBookmarksContinuation(bookmarkViewModel, bookmark.getRecordingName(), bookmark.getRecordingPath(), arrayList, null), 3);
            }
            arrayList.clear();
            androidx.recyclerview.widget.RecyclerView.Adapter savedAudioAdapter = fragment.getPlaylistAdapter();
            if (savedAudioAdapter != null) {
              savedAudioAdapter.notifyDataSetChanged();
              RecorderViewBinding binding3 = fragment.getBinding();
              binding3.getClass();
              binding3.rvPlaylistDirs.setVisibility(8);
            }
          }
          name = file.getName();
          // The backup entry pairs file2's name and path with the recording's; it and the
          // first-insertion flag are written only while the activity is neither finishing nor
          // destroyed.
          NewRecordingsBackupModel audioBackUpModel = new NewRecordingsBackupModel(0, Objects.requireNonNull(file2.getName()),
              Objects.requireNonNull(file2.getAbsolutePath()), name, PathUtils.buildPath(file, name));
          if (!fragment.requireActivityCompat().isFinishing() && !fragment.requireActivityCompat().isDestroyed()) {
            ((FavouritesViewModel)fragment.getBackupViewModel().getValue()).saveBackup(audioBackUpModel);
            fragment.preferenceStore().getEditor().putBoolean("isFirstTimeBackupListInsertionDone", true).apply();
          }
          PreferenceStore sharedPref = fragment.preferenceStore();
          // Goes up by one on every successful save, whatever the rating state.
          long dialogCount = sharedPref.getPreferences().getLong("IAP_DIALOG_COUNT", 0L) + 1L;
          sharedPref.getEditor().putLong("IAP_DIALOG_COUNT", dialogCount).apply();
          fragment.getBinding().tvRecordingChoronometer.setText(fragment.requireActivityCompat().getString(com.galtanex.recordaudio.R.string.initial_chronometer_zero));
          fragment.getBinding().tvRecordingChoronometer.setText(fragment.requireActivityCompat().getString(com.galtanex.recordaudio.R.string.initial_chronometer_zero));
          boolean isRateDone = fragment.preferenceStore().getPreferences().getBoolean("isRateDone", false);
          if (!isRateDone) {
            // The count defaults to -1. In Java -1 % 20 is -1, so the first save takes the
            // increment path. The stored count goes up by one on every save, a dialog shown or not.
            int i = fragment.preferenceStore().getPreferences().getInt("RecordingCount", -1);
            newCount = 1 + i;
            // Tracing from the default: save 2 reads 0, and 0 % 20 == 0 shows the dialog with
            // action 1. Save 3 reads 1 and only resets the UI. Save 4 reads 2 and shows it with
            // action 0. Later saves show it at reads of 20, 40 and so on.
            if (i == 2) {
              AppUtils.INSTANCE.showRateUsDialog(fragment.requireActivityCompat(), fragment.preferenceStore(), new RateDialogAction(fragment, emptyListCallback, 0));
            } else if (i % 20 == 0) {
              AppUtils.INSTANCE.showRateUsDialog(fragment.requireActivityCompat(), fragment.preferenceStore(), new RateDialogAction(fragment, emptyListCallback, 1));
            } else {
              fragment.resetRecorderUi(emptyListCallback);
            }
            SharedPreferences.Editor editor = fragment.preferenceStore().getEditor();
            editor.putInt("RecordingCount", newCount);
            editor.apply();
          } else {
            // Once rating is done the counter is neither read nor advanced; the dialog is closed
            // and the UI reset directly.
            AppUtils.INSTANCE.dismissDialog(fragment.requireActivityCompat(), emptyListCallback);
            fragment.resetRecorderUi(emptyListCallback);
          }
        } else {
          // On failure a generic error toast is shown first, then the caller's message.
          AppUtils.INSTANCE.dismissDialog(fragment.requireActivityCompat(), emptyListCallback);
          String string4 = fragment.requireActivityCompat().getString(com.galtanex.recordaudio.R.string.something_wrong);
          string4.getClass();
          fragment.toast(string4);
          fragment.toast(str);
        }
        unit = Unit.INSTANCE;
        return unit;
    }
  }
}
