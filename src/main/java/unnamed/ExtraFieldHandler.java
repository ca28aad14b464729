package unnamed;

import android.content.SharedPreferences;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * kind selects the behavior of invoke: 0 and 1 parse zip extra-field data, any other value handles
 * a save result.
 */
public final class ExtraFieldHandler implements Function2 {
  public final int kind;
  public final Object source;
  public final Serializable slot1;
  public final Serializable slot3;
  public final Object slot4;

  public ExtraFieldHandler(DataHolder slot1, BufferedByteSource source, DataHolder slot3, DataHolder slot4) {
    kind = 1;
    this.slot1 = slot1;
    this.source = source;
    this.slot3 = slot3;
    this.slot4 = slot4;
  }

  public ExtraFieldHandler(Object source, Serializable slot1, Serializable slot3, Object slot4, int kind) {
    this.kind = kind;
    this.source = source;
    this.slot1 = slot1;
    this.slot3 = slot3;
    this.slot4 = slot4;
  }

  /**
   * If ErrorUtils.fail returns, invoke returns null instead of Unit.
   */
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
        BufferedByteSource reader = (BufferedByteSource)source;
        DataHolder mtime = (DataHolder)slot1;
        DataHolder atime = (DataHolder)slot3;
        DataHolder ctime = (DataHolder)slot4;
        int tag = ((Integer)first).intValue();
        long size = ((Long)second).longValue();
        // 0x5455: extended timestamp extra field
        if (tag == 21589) {
          // The flags byte is required before anything can be read.
          if (size < 1) {
            ErrorUtils.fail("bad zip: extended timestamp extra too short");
            return unit;
          }
          byte flags = reader.readByte();
          boolean hasMtime = (flags & 1) == 1;
          boolean hasAtime = (flags & 2) == 2;
          boolean hasCtime = (flags & 4) == 4;
          // The minimum size is one flags byte plus four bytes per timestamp present. For example,
          // mtime plus ctime needs 1 + 4 + 4 = 9.
          long min = hasMtime ? 5L : requiredSize;
          if (hasAtime) {
            min += 4;
          }
          if (hasCtime) {
            min += 4;
          }
          if (size < min) {
            ErrorUtils.fail("bad zip: extended timestamp extra too short");
            return unit;
          }
          // Timestamps are read as 32-bit little-endian ints, in the order mtime, atime, ctime,
          // and only when their flag bit is set.
          if (hasMtime) {
            mtime.value = reader.readIntLe();
          }
          if (hasAtime) {
            atime.value = reader.readIntLe();
          }
          if (hasCtime) {
            ctime.value = reader.readIntLe();
          }
        }
        // Any other tag is accepted without reading from the reader.
        unit = Unit.INSTANCE;
        return unit;
      case 1:
        DataHolder mtime2 = (DataHolder)slot1;
        BufferedByteSource reader2 = (BufferedByteSource)source;
        DataHolder atime2 = (DataHolder)slot3;
        DataHolder ctime2 = (DataHolder)slot4;
        int tag2 = ((Integer)first).intValue();
        long size2 = ((Long)second).longValue();
        // attribute tag 0x0001 of the NTFS extra field
        if (tag2 == 1) {
          // A value already in mtime2 means this tag was seen before, so a second one is rejected.
          if (mtime2.value != null) {
            ErrorUtils.fail("bad zip: NTFS extra attribute tag 0x0001 repeated");
            return unit;
          }
          // The tag must hold exactly three 8-byte little-endian longs: 3 * 8 = 24.
          if (size2 != 24) {
            ErrorUtils.fail("bad zip: NTFS extra attribute tag 0x0001 size != 24");
            return unit;
          }
          mtime2.value = reader2.readLongLe();
          atime2.value = reader2.readLongLe();
          ctime2.value = reader2.readLongLe();
        }
        unit = Unit.INSTANCE;
        return unit;
      default:
        // Here first is the success flag and second is the message; the getClass calls throw on
        // null.
        RecorderFragment fragment = (RecorderFragment)source;
        File file = (File)slot1;
        File file2 = (File)slot3;
        SaveCallback emptyListCallback = (SaveCallback)slot4;
        boolean booleanValue = ((Boolean)first).booleanValue();
        String str = (String)second;
        str.getClass();
        if (booleanValue) {
          // A successful save discards the resume file and resets the resume state kept in
          // MediaUtils.
          File file3 = new File(fragment.rootPath, "Continue_My_Recording.wav");
          if (file3.exists()) {
            file3.delete();
            MediaUtils.resumePosition = 0;
            MediaUtils.resumeElapsed = 0;
            MediaUtils.resumeRecording = null;
          }
          String string2 = fragment.hostActivity().getString(com.galtanex.recordaudio.R.string.rec_saved_successfully);
          string2.getClass();
          fragment.showMessage(string2);
          RecorderBinding binding1 = fragment.binding;
          binding1.getClass();
          FileUtils.setShown(binding1.statusView, true);
          RecorderBinding binding2 = fragment.binding;
          binding2.getClass();
          binding2.controlsPanel.animate().translationY(0.0f).setDuration(300L).setListener(new PanelAnimationListener(fragment, 0));
          ArrayList arrayList = MediaUtils.pendingBookmarks;
          String name;
          // Pending bookmarks are stored against the saved file and then cleared, so they are not
          // attached to the next recording.
          if (!arrayList.isEmpty()) {
            name = file.getName();
            Bookmark bookmark = new Bookmark(0L, name, PathUtils.pathFor(file, name), arrayList);
            Bookmark current = fragment.currentBookmark;
            long currentId = current != null ? current.id : 0L;
            LazyValue bookmarkViewModelLazy = fragment.bookmarkViewModel;
            if (currentId == 0L) {
              BookmarkViewModel bookmarkViewModel = (BookmarkViewModel)bookmarkViewModelLazy.getValue();
              Coroutines.launch(Scopes.viewModelScope(bookmarkViewModel), null, null, new ViewModelTask(bookmarkViewModel, bookmark, null, 5), 3);
            } else {
              BookmarkViewModel bookmarkViewModel = (BookmarkViewModel)bookmarkViewModelLazy.getValue();
              Coroutines.launch(Scopes.viewModelScope(bookmarkViewModel), null, null, new ViewModelTask(bookmarkViewModel, bookmark, null, 5), 3);
            }
            arrayList.clear();
            androidx.recyclerview.widget.d savedAudioAdapter = fragment.adapter;
            if (savedAudioAdapter != null) {
              savedAudioAdapter.notifyDataSetChanged();
              RecorderBinding binding3 = fragment.binding;
              binding3.getClass();
              binding3.emptyView.setVisibility(8);
            }
          }
          name = file.getName();
          AudioBackup audioBackUpModel = new AudioBackup(0, Objects.requireNonNull(file2.getName()),
              Objects.requireNonNull(file2.getAbsolutePath()), name, PathUtils.pathFor(file, name));
          // The backup row and its pref flag are written only while the host activity is neither
          // finishing nor destroyed.
          if (!fragment.hostActivity().isFinishing() && !fragment.hostActivity().isDestroyed()) {
            ((BackupViewModel)fragment.backupViewModel.getValue()).insert(audioBackUpModel);
            fragment.sharedPref().editor.putBoolean("isFirstTimeBackupListInsertionDone", true).apply();
          }
          SharedPrefs sharedPref = fragment.sharedPref();
          // The count rises by one on every successful save.
          long dialogCount = sharedPref.prefs.getLong("IAP_DIALOG_COUNT", 0L) + 1L;
          sharedPref.editor.putLong("IAP_DIALOG_COUNT", dialogCount).apply();
          fragment.binding.timerText.setText(fragment.hostActivity().getString(com.galtanex.recordaudio.R.string.initial_chronometer_zero));
          fragment.binding.timerText.setText(fragment.hostActivity().getString(com.galtanex.recordaudio.R.string.initial_chronometer_zero));
          boolean isRateDone = fragment.sharedPref().prefs.getBoolean("isRateDone", false);
          if (!isRateDone) {
            // The count defaults to -1. In Java -1 % 20 is -1, so the first save takes the
            // increment path. When a dialog is shown the stored count becomes 1; otherwise it goes
            // up by one.
            int i = fragment.sharedPref().prefs.getInt("RecordingCount", -1);
            if (i == 2) {
              DialogUtils.showRateDialog(fragment.hostActivity(), fragment.sharedPref(), new RateDialogAction(fragment, emptyListCallback, 0));
            } else if (i % 20 == 0) {
              DialogUtils.showRateDialog(fragment.hostActivity(), fragment.sharedPref(), new RateDialogAction(fragment, emptyListCallback, 1));
            } else {
              newCount = 1 + i;
              fragment.continueAfterSave(emptyListCallback);
            }
            SharedPreferences.Editor editor = fragment.sharedPref().editor;
            editor.putInt("RecordingCount", newCount);
            editor.apply();
          } else {
            DialogUtils.finishSave(fragment.hostActivity(), emptyListCallback);
            fragment.continueAfterSave(emptyListCallback);
          }
        } else {
          DialogUtils.finishSave(fragment.hostActivity(), emptyListCallback);
          String string4 = fragment.hostActivity().getString(com.galtanex.recordaudio.R.string.something_wrong);
          string4.getClass();
          fragment.showMessage(string4);
          // On failure both the generic text and the given message are shown.
          fragment.showMessage(str);
        }
        unit = Unit.INSTANCE;
        return unit;
    }
  }
}
