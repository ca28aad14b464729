/*
 * Runs one of thirty callback bodies in a single function object, chosen by the integer branch
 * given at construction. The two captured values and the single call argument are cast to the
 * types that branch expects, so a mismatched pairing fails with a ClassCastException at call time.
 * The branches cover Room-style database writes, click handlers for the feedback, PIN and
 * security-question screens, ad placement and initialisation results, favourite and playlist
 * actions, and a full-screen recorder tutorial dialog. Most branches return Unit. Branch 0 returns
 * a row id, and branches 12 and 18 can return null on failure, so callers must treat the result as
 * branch-specific.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.FeedbackActivity
import com.galtanex.recordaudio.activities.NewPlayingActivity
import com.galtanex.recordaudio.activities.NewPrivateResetPinActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.galtanex.recordaudio.activities.PrivateEnterQuestionActivity
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Ca
import com.inmobi.media.Nf
import com.inmobi.media.Pc
import com.inmobi.media.pi
import com.inmobi.media.xk
import com.mobile.monetization.ui.exceptions.AdPlacementNotAllowedException
import com.mobile.monetization.ui.exceptions.AdPlacementNotFoundException
import com.mobile.monetization.ui.placement.models.abs.InlinePlacementModel
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job as WorkJob
import unnamed.ActivityFeedbackBinding as FeedbackViewBinding
import unnamed.ActivityPrivateEnterPinBinding as PinEntryBinding
import unnamed.ViewFinder as ViewLookup
import unnamed.ErrorReporter as MessageErrorReporter
import unnamed.ViewTriple as QuestionBinding
import unnamed.NewBookmarkTableModel as RecordingBookmarks
import unnamed.AppUtils as DialogUtils
import com.google.android.material.bottomsheet.BottomSheetDialog as OptionsSheet
import unnamed.PrivateFileHolder as PrivateRecordingViewHolder

/**
 * Shared callback body; [branch] selects which callback runs with the captured [first] and [second] values.
 */
class CallbackDispatcher(
    val branch: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {

    /**
     * The argument p1 is the value the callback is invoked with. Its meaning changes per branch: a
     * database connection, a clicked View, a Boolean result, a String key or a list.
     */
    override fun invoke(p1: Any?): Any? {
        // Branches 0 to 28 are matched explicitly. Any other branch value, including negatives,
        // falls through to the recordings-list handler at the end.
        when (branch) {
            0 -> {
                val dao = first as InputController2
                val bookmarks = second as RecordingBookmarks
                val db = p1 as DatabaseConnection
                // nullif(?, 0) turns a bound id of 0 into NULL, so a new bookmark with id 0 gets a
                // fresh rowid from SQLite instead of colliding on id 0. OR ABORT makes a
                // constraint conflict fail the statement rather than replace a row.
                db.prepare("INSERT OR ABORT INTO `tbl_recording_bookmarks_table_new` (`_recordingId`,`_mRecordingName`,`_mRecordingPath`,`_bookmarksList`) VALUES (nullif(?, 0),?,?,?)")
                    .use { statement ->
                        dao.insertionAdapter.bind(statement, bookmarks)
                        // The statement is stepped once inside use, so it is closed before the
                        // change count and last_insert_rowid are read on the same connection.
                        statement.step()
                    }
                // Row id of the inserted bookmarks, or -1 when no row was changed
                return if (ChangeTracker.totalChangedRows(db) == 0) {
                    -1L
                } else {
                    // last_insert_rowid is per connection. Reading it on the same db right after
                    // the insert yields this row's id; for example, an insert into a table whose
                    // highest rowid was 41 returns 42.
                    db.prepare("SELECT last_insert_rowid()").use { it.step(); it.getLong(0) }
                }
            }
            // The captured values and the argument are passed straight through, and the result is
            // returned unchanged.
            1 -> return Ca.a(first as Ca, second as Nf, p1 as pi)
            2 -> {
                val dao = first as EntryDao
                val entry = second as EntryEntity
                val db = p1 as DatabaseConnection
                // The entity adapter owned by the DAO does the SQL work on the supplied
                // connection. This branch only wires the DAO, the entity and the connection
                // together.
                dao.adapter.handle(db, entry)
                return Unit
            }
            3 -> {
                val cache = first as DiskLruCache
                val editor = second as CacheEditor
                p1 as IOException
                // The detach runs while holding the cache's monitor, so it cannot interleave with
                // other code synchronising on the same cache. The IOException argument is only
                // type-checked.
                synchronized(cache) {
                    editor.detach()
                }
                return Unit
            }
            // The list result is forwarded together with the completer and the processor; whatever
            // that call returns becomes this callback's result.
            4 -> return ResultListProcessor.onListResult(first as Completer, second as ResultListProcessor, p1 as List<*>)
            5 -> {
                val dao = first as RecordingItemDao
                val item = second as RecordingItem
                val db = p1 as DatabaseConnection
                dao.adapter.handle(db, item)
                return Unit
            }
            6 -> {
                val activity = first as FeedbackActivity
                val feedbackBinding = second as FeedbackViewBinding
                p1 as View
                // The issue text for the mail body is read from the captured binding. The
                // emptiness check below reads the activity's own binding, so both must refer to
                // the same input for the check to guard the body.
                val issueText = EditTextUtils.textOf(feedbackBinding.inputView as EditText)
                // Whitespace-only input counts as empty because of trim. For example, "   " shows
                // the write-issue toast, refocuses the field and opens the keyboard instead of
                // sending.
                if (TextUtils.isEmpty((activity.binding.inputView as EditText).text.toString().trim())) {
                    MediaUtils.showToast(activity.currentActivity(), activity.getString(R.string.write_issue))
                    (activity.binding.inputView as EditText).requestFocus()
                    activity.keyboardHelper().showKeyboard(activity.binding.inputView as EditText)
                } else {
                    try {
                        activity.binding
                        // Subject and body are each passed through Uri.encode, so spaces, newlines
                        // and '&' in the app name, device model or user text cannot break the
                        // query parameters. The subject carries the app name, SDK level,
                        // manufacturer and model.
                        val uriString = "mailto:feedback@mail.example?&subject=" + Uri.encode(
                            "Feedback-" + activity.getString(R.string.app_name) +
                                " - App Version 92 \nOS Version-" + Build.VERSION.SDK_INT +
                                " \nDevice Model-" + Build.MANUFACTURER + " " + Build.MODEL
                        ) + "&body=" + Uri.encode(issueText.trim())
                        // An ACTION_VIEW intent with a mailto URI lets the user's mail app handle
                        // the message.
                        val intent = Intent("android.intent.action.VIEW")
                        intent.data = Uri.parse(uriString)
                        activity.startActivity(intent)
                        // The activity finishes only after startActivity returns. If launching
                        // throws, the catch below skips finish and the feedback screen stays open.
                        activity.finish()
                    } catch (_: Exception) {
                    }
                }
                return Unit
            }
            7 -> {
                val dispatcher = first as MainHandlerDispatcher
                val block = second as ResumeRunnable
                // The throwable, which may be null, is ignored. Whatever the completion reason,
                // the pending resume runnable is removed from the main handler so it will not run
                // later.
                p1 as Throwable?
                dispatcher.handler.removeCallbacks(block)
                return Unit
            }
            8 -> {
                val file = first as File
                val owner = second as RecordingListAdapter
                val favourite = p1 as FavouriteRecording?
                if (favourite != null) {
                    // Nothing is added when the favourite is null or the file has no parent
                    // directory, since the new record needs a folder path.
                    val parent = file.parent
                    if (parent != null) {
                        val mFvtViewModel = owner.mFvtViewModel
                        val id = favourite.id
                        val label = favourite.label
                        val name = file.name
                        // The new favourite keeps the given id and label but takes its folder,
                        // name and full path from the file. This re-points the favourite at that
                        // file's location.
                        val absolutePathOfRecording = HashCombiner.fullPath(file, name)
                        mFvtViewModel.addFavourite(FavouriteRecording(id, label, parent, name, absolutePathOfRecording))
                    }
                }
                return Unit
            }
            9 -> {
                val keySerializer = first as ValueSerializer
                val valueSerializer = second as ValueSerializer
                val builder = p1 as DescriptorBuilder
                // Elements are declared in this order, so "key" is element 0 and "value" is
                // element 1 of the descriptor being built.
                DescriptorBuilder.element(builder, "key", keySerializer.descriptor)
                DescriptorBuilder.element(builder, "value", valueSerializer.descriptor)
                return Unit
            }
            10 -> {
                val handler = first as MonetizationHandler
                val onInitialized = second as (Boolean) -> Unit
                val initialized = p1 as Boolean
                Log.d("MonetizationHandler", "initMonetization: $initialized")
                // The state is set before the callback runs, so code inside onInitialized already
                // sees InitSuccess or InitFailed.
                handler.initState = if (initialized) InitSuccess else InitFailed
                // The callback receives the same Boolean that decided the state, in both the
                // success and the failure case.
                onInitialized.invoke(initialized)
                return Unit
            }
            11 -> {
                val errorHandler = first as PlacementErrorHandler
                val placement = second as ActivePlacement
                val error = p1 as Exception
                errorHandler.invoke(error, placement)
                return Unit
            }
            12 -> {
                val adsLoader = first as AdsLoader
                val onError = second as (Exception) -> Unit
                val placementKey = p1 as String
                // The forced-off check runs before the placement lookup. A forced-off key is
                // rejected with the not-allowed error even when no such placement exists.
                if (adsLoader.config().isPlacementForcedOff.invoke(placementKey) as Boolean) {
                    Log.d("MonetizationWrapperTAG", "showInlineAdNow: forcefully off for placement " + placementKey)
                    onError.invoke(AdPlacementNotAllowedException("Placement forcefully off exception"))
                    return null
                }
                // Placements are looked up by their exact key in the inline map of the current
                // config; an unknown key yields null.
                val model = (adsLoader.placementConfig.value as PlacementConfig).inlinePlacements.byName[placementKey] as InlinePlacementModel?
                if (model == null) {
                    Log.d("MonetizationLib MonetizationWrapperTAG", "No such placement for " + placementKey)
                    val message = "No such placement for " + placementKey
                    onError.invoke(AdPlacementNotFoundException(message))
                    return null
                } else if (!model.isEnabled) {
                    Log.d("MonetizationLib MonetizationWrapperTAG", placementKey + " placement not allowed")
                    val message = model.tag + " placement not allowed No placement allowed"
                    onError.invoke(AdPlacementNotAllowedException(message))
                    return null
                }
                Log.d("MonetizationWrapperTAG", "showInlineAdNow: setting current placement $model")
                // Only an existing, enabled, not-forced-off placement reaches this point. Every
                // failure path above reports through onError and returns null, so callers must
                // handle a null result.
                return ActivePlacement(model, placementKey)
            }
            13 -> {
                val fragment = first as ResultFragment
                val callback = second as ResultCallback
                val message = p1 as String
                // runOnUiThread runs the task right away on the UI thread, or posts it otherwise.
                // requireActivity throws if the fragment is no longer attached.
                fragment.requireActivity().runOnUiThread(UiTask(callback, message, 0))
                return Unit
            }
            14 -> {
                val file = first as File
                val adapter = second as RecordingsAdapter2
                val favourite = p1 as FavouriteRecording?
                if (favourite != null) {
                    val parent = file.parent
                    if (parent != null) {
                        // Same flow as branch 8, but the favourite is added through the adapter's
                        // listener, and the !! makes a null listener throw when a favourite is
                        // delivered.
                        val mFvtViewModel = adapter.itemActionListener!!
                        val id = favourite.id
                        val label = favourite.label
                        val name = file.name
                        val absolutePathOfRecording = HashCombiner.fullPath(file, name)
                        mFvtViewModel.addFavourite(FavouriteRecording(id, label, parent, name, absolutePathOfRecording))
                    }
                }
                return Unit
            }
            15 -> {
                val activity = first as Activity
                val onResult = second as (Boolean) -> Unit
                if (p1 as Boolean) {
                    // On true, the system "modify system settings" screen for this app's package
                    // is opened and the callback gets true. It reports that the screen was shown,
                    // not that permission was granted.
                    val intent = Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
                    intent.data = Uri.parse("package:" + activity.applicationContext.packageName)
                    activity.startActivity(intent)
                    onResult.invoke(true)
                } else {
                    onResult.invoke(false)
                }
                return Unit
            }
            16 -> {
                val job = first as WorkJob
                val receiver = second as ValueReceiver
                // The job is cancelled before the value is delivered, so the value, which may be
                // null, is handed over after the job has been told to stop.
                val value = p1 as DeliveredValue?
                job.cancel(null)
                (receiver as ValueChannel).deliver(value)
                return Unit
            }
            17 -> {
                val binding = first as RenameDialogBinding
                val activity = second as NewPrivateResetPinActivity
                p1 as View
                // The answer match ignores case, so "Blue" matches a saved "blue". Surrounding
                // spaces are not trimmed here, so " blue" does not match.
                if (EditTextUtils.textOf(binding.firstAnswerEditText as EditText).equals(activity.savedAnswer, ignoreCase = true)) {
                    // The flag is cleared before the PIN screen opens with Source "Reset", so that
                    // screen opens without a prior PIN check.
                    MediaUtils.pinCheckRequired = false
                    activity.startActivity(
                        Intent(activity.currentActivity(), PrivateEnterPinActivity::class.java)
                            .putExtra("Source", "Reset")
                    )
                    activity.finish()
                } else {
                    MediaUtils.showToast(activity.currentActivity(), activity.getString(R.string.enter_correct_answer))
                }
                return Unit
            }
            18 -> {
                val fragment = first as RecorderFragment
                val onFinished = second as (Boolean) -> Unit
                p1 as Boolean
                // The shared counter is passed to every click action below, so all of them read
                // and advance the same tutorial step.
                val step = IntHolder(0)
                val hostActivity = fragment.requireActivity()
                val dialog = Dialog(hostActivity, R.style.full_screen_dialog)
                val view = fragment.requireActivity().layoutInflater.inflate(R.layout.layout_target_recorder, null, false)
                // missingId always holds the id of the view being looked up. When a lookup fails,
                // the error names that view; for example, if ivSpotHomeSave is absent, the message
                // names ivSpotHomeSave.
                var missingId = R.id.btnClose
                val btnClose = ViewLookup.findChild(R.id.btnClose, view) as AppCompatButton?
                if (btnClose != null) {
                    val root = view as ConstraintLayout
                    missingId = R.id.ivSpotAddBookmarks
                    val ivSpotAddBookmarks = ViewLookup.findChild(R.id.ivSpotAddBookmarks, view) as ImageView?
                    if (ivSpotAddBookmarks != null) {
                        missingId = R.id.ivSpotHomeDiscard
                        val ivSpotHomeDiscard = ViewLookup.findChild(R.id.ivSpotHomeDiscard, view) as ImageView?
                        if (ivSpotHomeDiscard != null) {
                            missingId = R.id.ivSpotHomeSave
                            val ivSpotHomeSave = ViewLookup.findChild(R.id.ivSpotHomeSave, view) as ImageView?
                            if (ivSpotHomeSave != null) {
                                missingId = R.id.targetNext
                                val targetNext = ViewLookup.findChild(R.id.targetNext, view) as AppCompatButton?
                                if (targetNext != null) {
                                    missingId = R.id.tvDesc
                                    val tvDesc = ViewLookup.findChild(R.id.tvDesc, view) as TextView?
                                    if (tvDesc != null) {
                                        missingId = R.id.tvMessage
                                        val tvMessage = ViewLookup.findChild(R.id.tvMessage, view) as TextView?
                                        if (tvMessage != null) {
                                            // This is reached only when all eight views exist. The
                                            // holder built here gives the click actions access to
                                            // every tutorial view.
                                            val mh = SaveDialogViews(root, btnClose, ivSpotAddBookmarks, ivSpotHomeDiscard, ivSpotHomeSave, targetNext, tvDesc, tvMessage)
                                            dialog.setContentView(root)
                                            dialog.window?.apply {
                                                // MEASURED_STATE_MASK used as an ARGB colour is
                                                // opaque black. Layout -1 by -1 is MATCH_PARENT in
                                                // both directions, so the dialog fills the screen.
                                                setBackgroundDrawable(ColorDrawable(ViewCompat.MEASURED_STATE_MASK))
                                                setLayout(-1, -1)
                                            }
                                            DialogUtils.showDialogSafely(fragment.requireActivity(), dialog, true, false, false)
                                            val background = targetNext.background
                                            val background2 = btnClose.background
                                            background.colorFilter = PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP)
                                            background2.colorFilter = PorterDuffColorFilter(MediaUtils.themeColor, PorterDuff.Mode.SRC_ATOP)
                                            // Visibility 8 is View.GONE, so the tutorial starts
                                            // showing only the add-bookmarks spot.
                                            ivSpotHomeSave.visibility = 8
                                            ivSpotHomeDiscard.visibility = 8
                                            val str3 = fragment.requireActivity().getString(R.string.click_to_add_bookmark)
                                            val str4 = fragment.requireActivity().getString(R.string.add_and_check_bookmarks)
                                            tvMessage.text = str3
                                            tvDesc.text = str4
                                            // Both bookmark spots get BookmarkTargetAction but
                                            // with the fragment and holder in swapped constructor
                                            // order, which is how that type tells the two actions
                                            // apart.
                                            FileUtils.setOnSafeClick(ivSpotAddBookmarks, BookmarkTargetAction(step, fragment, mh))
                                            FileUtils.setOnSafeClick(ivSpotHomeSave, BookmarkTargetAction(step, mh, fragment))
                                            FileUtils.setOnSafeClick(ivSpotHomeDiscard, TargetDialogAction(fragment, step, dialog, onFinished, 0))
                                            FileUtils.setOnSafeClick(targetNext, ClickActionDispatcher(step, fragment, mh, dialog, onFinished, 5))
                                            FileUtils.setOnSafeClick(btnClose, TargetDialogAction(fragment, step, dialog, onFinished, 1))
                                            return Unit
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any required view is missing. The failure reporter gets the
                // resource name of the absent view, and the branch returns null instead of Unit.
                MessageErrorReporter.fail("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
                return null
            }
            19 -> {
                val sheet = first as OptionsSheet
                val fragment = second as RecorderFragment
                p1 as View
                // The sheet is dismissed through the helper that also takes the host activity,
                // rather than by calling dismiss directly.
                DialogUtils.dismissDialogSafely(sheet, fragment.requireActivity())
                return Unit
            }
            // Branches 20 to 22 call the same overloaded function; the type of the captured second
            // value selects the overload.
            20 -> return Pc.a(first as Pc, second as AdMetaInfo, p1 as InMobiNative)
            21 -> return Pc.a(first as Pc, second as InMobiAdRequestStatus, p1 as InMobiNative)
            22 -> return Pc.a(first as Pc, second as xk, p1 as InMobiNative)
            23 -> {
                val provider = first as PlaylistProvider
                val handler = second as PrivateFolderActionHandler
                val name = p1 as String
                // Branches 23, 24 and 25 each launch a PlaylistTask in the provider's scope with
                // the received name. They differ in the task branch they select (26, 25, 27) and
                // the handler type they pass.
                CoroutineLauncher.launch(provider.scope, null, null, PlaylistTask(name, provider, handler, null, 26), 3)
                return Unit
            }
            24 -> {
                val provider = first as PlaylistProvider
                val callback = second as PlaylistActionCallback
                val name = p1 as String
                CoroutineLauncher.launch(provider.scope, null, null, PlaylistTask(name, provider, callback, null, 25), 3)
                return Unit
            }
            25 -> {
                val provider = first as PlaylistProvider
                val callback = second as PlaylistActionCallback
                val name = p1 as String
                CoroutineLauncher.launch(provider.scope, null, null, PlaylistTask(name, provider, callback, null, 27), 3)
                return Unit
            }
            26 -> {
                val dao = first as RecordDao
                val record = second as RecordEntity
                val db = p1 as DatabaseConnection
                dao.adapter.handle(db, record)
                return Unit
            }
            27 -> {
                val binding = first as PinEntryBinding
                val activity = second as PrivateEnterPinActivity
                p1 as View
                // Each of the four PIN boxes is read as text; all four must be non-empty before
                // any parsing is tried.
                val string = EditTextUtils.textOf(binding.pinFirst)
                val string2 = EditTextUtils.textOf(binding.pinSecond)
                val string3 = EditTextUtils.textOf(binding.pinThird)
                val string4 = EditTextUtils.textOf(binding.pinFourth)
                // Empty boxes get the enter-passcode toast.
                if (string.length > 0 && string2.length > 0 && string3.length > 0 && string4.length > 0) {
                    try {
                        // Each box must parse as an Int. For example, "7" passes, while "a" throws
                        // NumberFormatException and shows the valid-passcode toast without
                        // launching the next screen.
                        string.toInt()
                        string2.toInt()
                        string3.toInt()
                        string4.toInt()
                        val launcher = activity.resultLauncher!!
                        val intent = Intent(activity.currentActivity(), PrivateEnterQuestionActivity::class.java)
                        intent.putExtra("passCode1st", string)
                        intent.putExtra("passCode2nd", string2)
                        intent.putExtra("passCode3rd", string3)
                        intent.putExtra("passCode4th", string4)
                        intent.putExtra("stringIncomingSource", activity.source)
                        // The four digits and the incoming source travel as extras to the question
                        // screen, which is launched for a result through the activity's launcher.
                        launcher.launch(intent, null)
                    } catch (e: NumberFormatException) {
                        MediaUtils.showToast(activity.currentActivity(), activity.getString(R.string.enter_valid_passcode))
                    } catch (_: Exception) {
                    }
                } else {
                    MediaUtils.showToast(activity.currentActivity(), activity.getString(R.string.enter_passcode))
                }
                return Unit
            }
            28 -> {
                val binding = first as QuestionBinding
                val activity = second as PrivateEnterQuestionActivity
                p1 as View
                val string = EditTextUtils.textOf(binding.third as EditText)
                // An empty answer shows the correct-answer toast and stores nothing.
                if (string.length > 0) {
                    val prefs = activity.prefs()
                    val editor = prefs.editor
                    // Each stored passcode is converted with toInt, so a non-numeric value held by
                    // the activity throws here before the later keys are written.
                    editor.putInt("First Passcode", activity.firstPassCode.toInt())
                    editor.apply()
                    editor.putInt("Second Passcode", activity.secondPassCode.toInt())
                    editor.apply()
                    editor.putInt("Third Passcode", activity.thirdPassCode.toInt())
                    editor.apply()
                    editor.putInt("Fourth Passcode", activity.fourthPassCode.toInt())
                    editor.apply()
                    prefs.putString("Answer 1st", string)
                    editor.putBoolean("Time", true)
                    editor.apply()
                    (activity.binding.third as EditText).setText("")
                    MediaUtils.showToast(activity.currentActivity(), activity.getString(R.string.successfully_signed))
                    // After the answer is stored, the field is cleared and the success toast
                    // shows. The interstitial for this placement key is then requested, with
                    // PinSavedAction passed as the action to run.
                    AdsLoader.showInterstitial(
                        activity.adsLoader(),
                        "Private_Folder_Save_Pin_Done",
                        null,
                        null,
                        PinSavedAction(activity, 1),
                        14
                    )
                } else {
                    MediaUtils.showToast(activity.currentActivity(), activity.getString(R.string.enter_correct_answer))
                }
                return Unit
            }
            else -> {
                val adapter = first as RecordingsAdapter2
                val holder = second as PrivateRecordingViewHolder
                val collection = p1 as ArrayList<*>
                // An empty list does nothing. At least one item is needed before the player screen
                // opens.
                if (!collection.isEmpty()) {
                    val screenName = adapter.screenName
                    val context = adapter.hostFragment
                    if (screenName == "Recordings") {
                        MediaUtils.logEvent("R_PF_Reg_sub_Player")
                    } else if (screenName == "Favourites") {
                        MediaUtils.logEvent("F_PF_Reg_sub_Player")
                    }
                    // A row that is already playing is marked stopped, its row is refreshed and
                    // the player is reset before the new screen opens. This keeps two players from
                    // running.
                    val playingItem = adapter.playingItem
                    if (playingItem != null) {
                        playingItem.isPlaying = false
                        adapter.notifyItemChanged(adapter.playingPosition)
                        adapter.resetPlayer()
                    }
                    // The player screen receives the holder's adapter position and the "PF" source
                    // marker. The launch uses the adapter's host fragment.
                    context.startActivity(
                        Intent(context, NewPlayingActivity::class.java)
                            .putExtra("filePosition", holder.adapterPosition)
                            .putExtra("fromScreen", "PF")
                    )
                    adapter.adapterPvtGeneralInterface
                }
                return Unit
            }
        }
    }
}
