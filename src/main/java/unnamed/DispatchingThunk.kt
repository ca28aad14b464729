/*
 * Defines a single deferred task, a zero-argument function whose behaviour is chosen by an integer
 * kind and which casts one untyped payload to the type that kind expects. Kinds 0 to 28 each
 * select one branch, and any other value falls through to the final one. The work ranges from
 * small effects (clearing a field, posting a task, awaiting a latch, adding a lifecycle observer)
 * to object construction: view bindings built from inflated layouts, a view model resolved by key,
 * an SQLite open helper, and serialization descriptors. The largest branch lists classpath roots
 * and reads each jar's zip central directory to build a read-only archive file system. There is no
 * shared state between calls, and a payload whose type does not match its kind fails with a
 * ClassCastException when the task runs.
 */
package unnamed

import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.galtanex.recordaudio.BaseActivity
import com.galtanex.recordaudio.R
import com.galtanex.recordaudio.activities.NewFavouritesActivity
import com.galtanex.recordaudio.activities.NewPrivateFolderFilesActivity
import com.galtanex.recordaudio.activities.PrivacyActivity
import com.galtanex.recordaudio.activities.PrivateEnterPinActivity
import com.google.android.material.tabs.TabLayout
import com.inmobi.media.A0
import com.inmobi.media.L0
import com.inmobi.media.Md
import com.inmobi.media.Qc

import java.io.File
import java.io.IOException
import java.lang.reflect.Modifier
import java.net.URI
import java.util.ArrayList
import java.util.Collections
import java.util.UUID
import java.util.concurrent.Callable
import unnamed.ViewFinder as ViewLookup

/**
 * Holds the payload and branch selector captured at creation, so the work is deferred until invoke
 * is called; the same instance can be invoked more than once, and each call reruns its branch.
 */
class DispatchingThunk(
    val payload: Any?,
    val kind: Int
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> A0.b(payload as A0)
        1 -> ArrayWrappers.wrap(payload as Array<Any?>)
        2 -> run {
            val activity = payload as BaseActivity
            val controller = activity.controller
            // Builds a resolver from the activity's own store, default factory and creation
            // extras, so the model lives as long as that activity's view-model store.
            val of = ViewModelResolver(activity.viewModelStore, activity.defaultViewModelProviderFactory, activity.defaultViewModelCreationExtras)
            val jb = KClassReflection.kotlinClass(SharedViewModel::class.java)
            // Kotlin gives no qualified name for local or anonymous classes, which is why a null
            // name takes the failure branch instead of building a key.
            val s = jb.qualifiedName()
            // The key is the fixed prefix plus the class's qualified name, the same form
            // ViewModelProvider uses for its default key, so a model created elsewhere through the
            // default get call is found again here rather than duplicated.
            if (s != null) AdsLoader(activity, controller, of.resolve(jb, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + s) as BaseViewModel<*>) else {
                Logger2.fail("Local and anonymous classes can not be ViewModels")
                // Null is the branch result only if Logger2.fail returns normally.
                null
            }
        }
        // ":memory:" is the name SQLite uses for a database held only in memory.
        3 -> (payload as ComponentHolder2).open(":memory:")
        // Dropping the reference lets the next reader of current see that no value is held.
        4 -> { (payload as CounterState).current = null; Unit }
        // The HostViewTask is queued with the view itself and selector 3 instead of running
        // inline, so it runs later, after the current call returns.
        5 -> { val hostView = payload as HostView; hostView.post(HostViewTask(hostView, 3)); Unit }
        6 -> run {
            val check = payload as AvailabilityCheck
            // A missing provider short-circuits before any SDK check, so UNAVAILABLE wins on every
            // API level.
            if (check.provider == null) LogManager.UNAVAILABLE
            else if (Build.VERSION.SDK_INT >= 31) Api31Availability.check(check.context)
            else LogManager.LEGACY
        }
        // Blocks the thread that invokes this task until the latch opens, so this kind must not
        // run on a thread the latch's opener depends on.
        7 -> { (payload as LatchHolder).latch.await(); Unit }
        8 -> run {
            val jq = payload as LazyOpenHelper
            // The no-backup directory is used only when there is a name to put there; a null name
            // skips it even if useNoBackupDirectory is set.
            val helper: SQLiteOpenHelper = if (jq.name != null && jq.useNoBackupDirectory) {
                // Example: name "app.db" gives an absolute path ending in no_backup/app.db inside
                // the app's data directory, and that full path replaces the bare name.
                val file = File(jq.context.noBackupFilesDir, jq.name!!)
                DatabaseOpenHelper(jq.context, file.absolutePath, Completer(27), jq.callback, jq.allowDataLossOnRecovery)
            } else {
                // Here the name is passed unchanged, so a null name reaches the helper as null.
                DatabaseOpenHelper(jq.context, jq.name, Completer(27), jq.callback, jq.allowDataLossOnRecovery)
            }
            // The write-ahead-logging flag is applied before the helper is returned, so it is set
            // before any caller can open the database through it.
            helper.setWriteAheadLoggingEnabled(jq.writeAheadLoggingEnabled)
            helper
        }
        9 -> run {
            val ex = payload as ConnectionSession
            // Sends a ping with the flag false and values 2 and 0; if writing fails with an
            // IOException, the whole connection is failed with PROTOCOL_ERROR as both codes and
            // the exception as cause, and the branch still returns Unit instead of rethrowing.
            try { ex.writer.ping(false, 2, 0) } catch (e : IOException) { ex.failConnection(StreamErrorCode.PROTOCOL_ERROR, StreamErrorCode.PROTOCOL_ERROR, e) }
            Unit
        }
        10 -> run {
            // Flattens all sections into one new list, in section order and then item order within
            // each section; no sections gives an empty list.
            val list = ArrayList<Any?>()
            for (section in (payload as SectionedData).sections as Iterable<Section>) {
                CollectionUtils.appendAll(section.items, list)
            }
            list
        }
        // True when the state has not started yet or has already finished, and false only while it
        // is running.
        11 -> (payload as StateWatcher).state.let { !it.isStarted() || it.isFinished() }
        12 -> L0.a(payload as L0)
        13 -> Md.a(payload as Md)
        14 -> run {
            val activity = payload as NewFavouritesActivity
            // Inflates with no parent and attachToRoot false, so the root keeps no parent layout
            // params and is not attached anywhere; the activity must attach it itself.
            val inflate = activity.getLayoutInflater().inflate(R.layout.activity_new_favourites, null, false)
            // Each required child is looked up in turn, and the first missing one stops the chain;
            // for example, if tabMain is absent, the branch reports that ID's resource name and
            // returns null without looking up the toolbar title or pager.
            val clntop = ViewLookup.findChildViewById(R.id.clNewFvtTop, inflate) as ConstraintLayout?
            if (clntop != null) {
                val ivback = ViewLookup.findChildViewById(R.id.ivFvtBack, inflate) as ImageView?
                if (ivback != null) {
                    val ivhome = ViewLookup.findChildViewById(R.id.ivHome, inflate) as ImageView?
                    if (ivhome != null) {
                        val tab = ViewLookup.findChildViewById(R.id.tabMain, inflate) as TabLayout?
                        if (tab != null) {
                            val tvtool = ViewLookup.findChildViewById(R.id.tvToolbarTitle, inflate) as TextView?
                            if (tvtool != null) {
                                val vp = ViewLookup.findChildViewById(R.id.viewPagerMain, inflate) as ViewPager2?
                                if (vp != null) {
                                    // The root is cast to ConstraintLayout, so the layout's
                                    // top-level element must be that type or the cast throws.
                                    ActivityNewFavouritesBinding(inflate as ConstraintLayout, ivback, ivhome, tab, vp)
                                } else {
                                    // The message carries the full resource name from
                                    // getResourceName rather than the raw integer ID, so the
                                    // missing view can be identified in logs.
                                    ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.viewPagerMain)}"); null
                                }
                            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tvToolbarTitle)}"); null }
                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tabMain)}"); null }
                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.ivHome)}"); null }
                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.ivFvtBack)}"); null }
            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.clNewFvtTop)}"); null }
        }
        15 -> run {
            val activity = payload as NewPrivateFolderFilesActivity
            // Same inflate-then-verify pattern as the favourites screen, over a longer chain of
            // required views checked from the ad frame down to the top options view.
            val inflate = activity.getLayoutInflater().inflate(R.layout.activity_new_private_folder_files, null, false)
            val adframe = ViewLookup.findChildViewById(R.id.adFramePvtTop, inflate) as LinearLayout?
            if (adframe != null) {
                val backimag = ViewLookup.findChildViewById(R.id.back_arrow_image_view, inflate) as ImageView?
                if (backimag != null) {
                    val bottomsec = ViewLookup.findChildViewById(R.id.clBottomPvtSelection, inflate) as ConstraintLayout?
                    if (bottomsec != null) {
                        val tash = ViewLookup.findChildViewById(R.id.ivPvtTrash, inflate) as ImageView?
                        if (tash != null) {
                            val selection = ViewLookup.findChildViewById(R.id.ivSelection, inflate) as ImageView?
                            if (selection != null) {
                                val hlinear = ViewLookup.findChildViewById(R.id.llHead, inflate) as LinearLayout?
                                if (hlinear != null) {
                                    val linearlayout = ViewLookup.findChildViewById(R.id.llNoFoundLayout, inflate) as LinearLayout?
                                    if (linearlayout != null) {
                                        val playlistnofound = ViewLookup.findChildViewById(R.id.no_playlist_found_image_view, inflate) as ImageView?
                                        if (playlistnofound != null) {
                                            val norec = ViewLookup.findChildViewById(R.id.no_recs, inflate) as TextView?
                                            if (norec != null) {
                                                val pb = ViewLookup.findChildViewById(R.id.pb, inflate) as ProgressBar?
                                                if (pb != null) {
                                                    val pvttxtview = ViewLookup.findChildViewById(R.id.private_folder_text_view, inflate) as TextView?
                                                    if (pvttxtview != null) {
                                                        val rvoptions = ViewLookup.findChildViewById(R.id.rvOptions, inflate) as RecyclerView?
                                                        if (rvoptions != null) {
                                                            val rvplaylist = ViewLookup.findChildViewById(R.id.rvPlaylists, inflate) as RecyclerView?
                                                            if (rvplaylist != null) {
                                                                // The generic type is given explicitly because no
                                                                // cast follows, so a view of any class satisfies
                                                                // this check.
                                                                val topview = ViewLookup.findChildViewById<android.view.View>(R.id.viewOptionsTop, inflate)
                                                                if (topview != null) {
                                                                    // The binding gets the root cast to ConstraintLayout
                                                                    // plus a subset of the verified views, in the
                                                                    // constructor's own parameter order, which differs
                                                                    // from lookup order.
                                                                    ActivityNewPrivateFolderFilesBinding(inflate as ConstraintLayout, adframe, backimag, bottomsec, tash, selection, linearlayout, pb, rvoptions, rvplaylist)
                                                                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.viewOptionsTop)}"); null }
                                                            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.rvPlaylists)}"); null }
                                                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.rvOptions)}"); null }
                                                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.private_folder_text_view)}"); null }
                                                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.pb)}"); null }
                                            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.no_recs)}"); null }
                                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.no_playlist_found_image_view)}"); null }
                                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.llNoFoundLayout)}"); null }
                                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.llHead)}"); null }
                            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.ivSelection)}"); null }
                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.ivPvtTrash)}"); null }
                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.clBottomPvtSelection)}"); null }
                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.back_arrow_image_view)}"); null }
            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.adFramePvtTop)}"); null }
        }
        // Wraps the source in a new ItemsProvider on each invocation, so repeated calls give
        // separate providers over the same source.
        16 -> ItemsProvider(payload as ItemsSource)
        // Hands the stored argument to the stored target and returns whatever that call returns.
        17 -> { val invocation = payload as PendingInvocation; invocation.target.invokeWith(invocation.argument) }
        18 -> run {
            val uc = payload as OpenPolymorphicSerializer
            // Builds a descriptor named "kotlinx.serialization.Polymorphic" with the open
            // polymorphic kind and no type parameters; its element setup is deferred to
            // IndexedLambda with selector 26, bound to this serializer.
            val descriptor = DescriptorBuilders.buildDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKinds.OPEN, arrayOf<TypeDescriptor>(), IndexedLambda(uc, 26))
            // Wrapping the descriptor with the serializer's base class gives each base class its
            // own descriptor even though all share the same serial name.
            ContextualDescriptor(descriptor, uc.baseClass)
        }
        19 -> run {
            val activity = payload as PrivacyActivity
            val inflate = activity.getLayoutInflater().inflate(R.layout.activity_privacy, null, false)
            // The web view only has to exist; the binding keeps just the root, so the branch
            // serves as a layout check plus root wrapper.
            val v = ViewLookup.findChildViewById(R.id.webviewPrivacy, inflate) as WebView?
            if (v != null) {
                ActivityPrivacyBinding(inflate as ConstraintLayout)
            } else {
                ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.webviewPrivacy)}")
                null
            }
        }
        20 -> run {
            val activity = payload as PrivateEnterPinActivity
            // Follows the same chain-of-lookups pattern; the four PIN fields are looked up in the
            // order first, fourth, second, third, and the binding receives them in that order.
            val inflate = activity.getLayoutInflater().inflate(R.layout.activity_private_enter_pin, null, false)
            val backarrow = ViewLookup.findChildViewById(R.id.back_arrow_image_view, inflate) as ImageView?
            if (backarrow != null) {
                val cardregi = ViewLookup.findChildViewById(R.id.cardRegister, inflate) as ConstraintLayout?
                if (cardregi != null) {
                    val edtpin1 = ViewLookup.findChildViewById(R.id.edtPinFirst, inflate) as EditText?
                    if (edtpin1 != null) {
                        val edtpin4 = ViewLookup.findChildViewById(R.id.edtPinFourth, inflate) as EditText?
                        if (edtpin4 != null) {
                            val edtpin2 = ViewLookup.findChildViewById(R.id.edtPinSecond, inflate) as EditText?
                            if (edtpin2 != null) {
                                val edtpin3 = ViewLookup.findChildViewById(R.id.edtPinThird, inflate) as EditText?
                                if (edtpin3 != null) {
                                    val ivpvt = ViewLookup.findChildViewById(R.id.ivPvt, inflate) as ImageView?
                                    if (ivpvt != null) {
                                        val ivpvteye = ViewLookup.findChildViewById(R.id.ivPvtEye, inflate) as ImageView?
                                        if (ivpvteye != null) {
                                            val llnewpinieg = ViewLookup.findChildViewById(R.id.llNewPvtRegisterTop, inflate) as LinearLayout?
                                            if (llnewpinieg != null) {
                                                val passcodelayout = ViewLookup.findChildViewById(R.id.passcode_layout, inflate) as ConstraintLayout?
                                                if (passcodelayout != null) {
                                                    val pvtfoldername = ViewLookup.findChildViewById(R.id.private_folder_name_text_view, inflate) as TextView?
                                                    if (pvtfoldername != null) {
                                                        val registerelayout = ViewLookup.findChildViewById(R.id.register_layout, inflate) as RelativeLayout?
                                                        if (registerelayout != null) {
                                                            val svpvtreg = ViewLookup.findChildViewById(R.id.svNewPvtRegister, inflate) as ScrollView?
                                                            if (svpvtreg != null) {
                                                                val tvcreatepin = ViewLookup.findChildViewById(R.id.tvCreatePin, inflate) as TextView?
                                                                if (tvcreatepin != null) {
                                                                    val tvpindesc = ViewLookup.findChildViewById(R.id.tvPinDesc, inflate) as TextView?
                                                                    if (tvpindesc != null) {
                                                                        val tvregisterbtn = ViewLookup.findChildViewById(R.id.tvRegister, inflate) as TextView?
                                                                        if (tvregisterbtn != null) {
                                                                            // The root is cast to RelativeLayout here, unlike
                                                                            // the other screens, and is passed both as the root
                                                                            // and again as the last argument.
                                                                            ActivityPrivateEnterPinBinding(inflate as RelativeLayout, backarrow, cardregi, edtpin1, edtpin4, edtpin2, edtpin3, pvtfoldername, registerelayout, inflate)
                                                                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tvRegister)}"); null }
                                                                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tvPinDesc)}"); null }
                                                                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.tvCreatePin)}"); null }
                                                            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.svNewPvtRegister)}"); null }
                                                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.register_layout)}"); null }
                                                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.private_folder_name_text_view)}"); null }
                                                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.passcode_layout)}"); null }
                                            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.llNewPvtRegisterTop)}"); null }
                                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.ivPvtEye)}"); null }
                                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.ivPvt)}"); null }
                                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.edtPinThird)}"); null }
                            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.edtPinSecond)}"); null }
                        } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.edtPinFourth)}"); null }
                    } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.edtPinFirst)}"); null }
                } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.cardRegister)}"); null }
            } else { ErrorReporter.report("Missing required view with ID: ${inflate.resources.getResourceName(R.id.back_arrow_image_view)}"); null }
        }
        // Produces a fresh random version-4 UUID in its 36-character dashed form on every call;
        // the payload is not used.
        21 -> UUID.randomUUID().toString()
        22 -> Qc.a(payload as Qc)
        23 -> run {
            val uq = payload as ClasspathFileSystem
            // An empty resource name makes the class loader list every classpath root; only
            // file-protocol roots become directory entries on the system file system, and others
            // are dropped.
            val fileRoots = Collections.list(uq.classLoader.getResources("")).mapNotNull { url -> if (url.protocol == "file") uq.systemFileSystem to FsPaths.fromFile(File(url.toURI())) else null }
            // Jars are found through their manifests, since each jar on the classpath typically
            // contains META-INF/MANIFEST.MF.
            val jarRoots = Collections.list(uq.classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val urlString = url.toString()
                if (urlString.startsWith("jar:file:")) {
                    // Example: "jar:file:/a/b.jar!/META-INF/MANIFEST.MF" splits at the last "!",
                    // and the substring from index 4 gives "file:/a/b.jar", which URI.create and
                    // File turn into the archive's path.
                    val separator = urlString.lastIndexOf("!")
                    if (separator != -1) {
                        val zipPath = FsPaths.fromFile(File(URI.create(urlString.substring("jar:".length, separator))))
                        // The handle is owned by this block: it is closed on both the success path
                        // and the failure path below.
                        val handle = uq.systemFileSystem.openReadOnly(zipPath)
                        val zipFileSystem = try {
                            // Scan backwards for the end of central directory record.
                            val size = handle.size()
                            // The end record is at least 22 bytes long, so a file shorter than
                            // that cannot hold one and is rejected at once.
                            var scanOffset = size - 22L
                            if (scanOffset < 0L) {
                                throw IOException("not a zip: size=" + handle.size())
                            }
                            // The record may be followed by a comment of up to 65535 bytes, so the
                            // search never goes further back than 22 + 65535 = 65558 bytes from
                            // the end; for a 100-byte file this is clamped to 0, and offsets 78
                            // down to 0 are tried.
                            val stopOffset = Math.max(size - 65558L, 0L)
                            var source = BufferedInput(handle.source(scanOffset))
                            while (true) {
                                try {
                                    // Reads four bytes little-endian at the current offset; a
                                    // match leaves the source open and positioned just after the
                                    // signature, ready for the record fields.
                                    if (source.readIntLe() == 101010256) break
                                } catch (e: Throwable) {
                                    // A read failure, such as end of file, closes the source
                                    // before rethrowing, so a half-read source is never left open.
                                    source.close()
                                    throw e
                                }
                                source.close()
                                // The search moves back one byte at a time, opening a new source
                                // at each offset, so the last matching signature in the file is
                                // found first.
                                scanOffset += -1L
                                if (scanOffset < stopOffset) {
                                    throw IOException("not a zip: end of central directory signature not found")
                                }
                                source = BufferedInput(handle.source(scanOffset))
                            }
                            var record = try {
                                // Each 16-bit field is masked with 0xffff so values above 32767
                                // stay positive instead of sign-extending.
                                val diskNumber = source.readShortLe().toInt() and 0xffff
                                val diskWithCentralDir = source.readShortLe().toInt() and 0xffff
                                val entryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                // Multi-disk archives are rejected: the entries on this disk must
                                // equal the total, and both disk numbers must be zero.
                                if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                    throw IOException("unsupported zip: spanned")
                                }
                                // Skips the 4-byte central directory size, which is not needed
                                // because entries are read by count.
                                source.skip(4L)
                                // The 32-bit offset is masked to an unsigned long so offsets past
                                // 2 GiB are not read as negative.
                                val centralDirectoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                val commentByteCount = source.readShortLe().toInt() and 0xffff
                                val eocd = CentralDirectoryEnd(entryCount, centralDirectoryOffset, commentByteCount)
                                // The comment is read only to consume it; its text is discarded
                                // and only its length is kept.
                                source.readUtf8(commentByteCount.toLong())
                                eocd
                            } catch (e: Throwable) {
                                source.close()
                                throw e
                            }
                            source.close()
                            val commentByteCount = record.commentByteCount
                            // A zip64 locator, if present, sits right before the end record.
                            val zip64LocatorOffset = scanOffset - 20L
                            if (zip64LocatorOffset > 0L) {
                                BufferedInput(handle.source(zip64LocatorOffset)).use { locator ->
                                    if (locator.readIntLe() == 117853008) {
                                        val diskWithCentralDir = locator.readIntLe()
                                        val zip64EocdOffset = locator.readLongLe()
                                        // The total disk count must be exactly 1 and the central
                                        // directory must start on disk 0, otherwise the archive is
                                        // treated as spanned.
                                        if (locator.readIntLe() != 1 || diskWithCentralDir != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        BufferedInput(handle.source(zip64EocdOffset)).use { zip64 ->
                                            val signature = zip64.readIntLe()
                                            if (signature != 101075792) {
                                                // Both values are shown in hex in the message, so a
                                                // wrong zip64 offset can be told apart from a
                                                // damaged record.
                                                throw IOException("bad zip: expected " + ZipSupport.toHexString(101075792) + " but was " + ZipSupport.toHexString(signature))
                                            }
                                            // Skips the 8-byte record size and the two 2-byte
                                            // version fields to reach the disk numbers.
                                            zip64.skip(12L)
                                            val diskNumber = zip64.readIntLe()
                                            val diskWithCentralDirStart = zip64.readIntLe()
                                            val entryCount = zip64.readLongLe()
                                            if (entryCount != zip64.readLongLe() || diskNumber != 0 || diskWithCentralDirStart != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 8-byte central directory size, again not
                                            // needed because entries are read by count.
                                            zip64.skip(8L)
                                            val centralDirectoryOffset = zip64.readLongLe()
                                            // The zip64 record replaces the count and offset with
                                            // their 64-bit forms but keeps the comment length from
                                            // the classic record, which the zip64 record does not
                                            // repeat.
                                            record = CentralDirectoryEnd(entryCount, centralDirectoryOffset, commentByteCount)
                                        }
                                    }
                                }
                            }
                            val entries = ArrayList<ZipItem>()
                            BufferedInput(handle.source(record.centralDirectoryOffset)).use { central ->
                                var index = 0L
                                // Reads exactly entryCount headers in sequence from the central
                                // directory; an archive with zero entries yields an empty index.
                                while (index < record.entryCount) {
                                    val entry = ZipSupport.readEntry(central)
                                    // A local header must lie before the central directory; an
                                    // entry pointing at or past it marks the archive as corrupt,
                                    // and the whole jar is rejected rather than just that entry.
                                    if (entry.offset >= record.centralDirectoryOffset) {
                                        throw IOException("bad zip: local file header offset >= central directory offset")
                                    }
                                    // Only entries whose canonical path passes
                                    // ResourcePaths.isKept enter the index; the others are still
                                    // read so the stream stays aligned.
                                    if (ResourcePaths.isKept(entry.canonicalPath)) {
                                        entries.add(entry)
                                    }
                                    index += 1L
                                }
                            }
                            ZipArchiveFileSystem(zipPath, uq.systemFileSystem, ZipSupport.buildIndex(entries))
                        } catch (e: Throwable) {
                            // On any failure the handle is closed, and a close error is attached
                            // as suppressed so the original cause is what propagates and aborts
                            // the whole branch.
                            try {
                                handle.close()
                            } catch (closeError: Throwable) {
                                e.addSuppressed(closeError)
                            }
                            throw e
                        }
                        // On success a failure to close is ignored, because the archive file
                        // system has already been built.
                        try {
                            handle.close()
                        } catch (ignored: Throwable) {
                        }
                        // The archive's root is paired with ClasspathFileSystem.ROOT, so each jar
                        // is mounted at the classpath root rather than under its own name.
                        return@mapNotNull zipFileSystem to ClasspathFileSystem.ROOT
                    }
                }
                // Manifests not inside a local jar, or URLs without "!", contribute no root.
                null
            }
            // Jar roots come before directory roots in the combined list, so a lookup that takes
            // the first match prefers jar contents.
            jarRoots + fileRoots
        }
        // Exceptions thrown by call propagate to whoever invokes this task.
        24 -> (payload as Callable<*>).call()
        25 -> { (payload as Runnable).run(); Unit }
        26 -> run {
            val probe = payload as WindowExtensionsProbe
            val cls = probe.classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider")
            // Looks up a declared method with no parameters; if the class or method is absent,
            // loadClass or getDeclaredMethod throws and the exception reaches the caller rather
            // than yielding false.
            val method = cls.getDeclaredMethod("getWindowExtensions", *arrayOfNulls<Class<*>>(0))
            val returnType = probe.classLoader.loadClass("androidx.window.extensions.WindowExtensions")
            // Both types are loaded through the probe's class loader, so the equality holds only
            // when the method returns exactly that loader's class, and only a public method
            // counts.
            method.getReturnType() == returnType && Modifier.isPublic(method.getModifiers())
        }
        27 -> OwnerLookup.lookup(payload as StoreOwner)
        // Each invocation adds a new observer, so running this task twice registers two callbacks
        // on the same lifecycle.
        28 -> { val host = payload as LifecycleHost; host.lifecycle.addObserver(LifecycleCallback(host, 0)); Unit }
        else -> run {
            // Every kind outside 0 to 28 lands here, so a wrong kind value silently falls into
            // this branch and then fails on this cast.
            val serializer = payload as RefreshModeSerializer
            // Builds a sealed-kind descriptor under the fixed name given, with no type parameters;
            // its subclass elements are added later by ModeDescriptorLambda with selector 0, bound
            // to this serializer.
            DescriptorBuilders.buildDescriptor("com.mobile.monetization.ui.placement.RefreshMode", PolymorphicKinds.SEALED, arrayOf<TypeDescriptor>(), ModeDescriptorLambda(serializer, 0))
        }
    }
}
