/*
 * Shows the private playlist folders in a list and handles search, multi-selection, sorting and
 * leaving with a result. The constructor registers injectDependencies to run once a context
 * exists. That method fills in the storage provider, the preferences, the list adapter and the
 * binding, and every later step reads the binding through getBinding. onCreate then sets the view,
 * picks an ad container, themes icons for dark or light mode, wires the click listeners, reads the
 * saved list style and starts a one-time load of folder paths. A back press leaves selection mode
 * first, then the search row, and only then finishes with a refreshPlaylist result. sortItems
 * picks a comparator from two string codes and hands the list to a SortResultHandler.
 */
package com.galtanex.recordaudio.activities;

import unnamed.AppConfig;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import x2.FolderSearchWatcher;
import androidx.lifecycle.ViewModelLazy;

import c3.PlaylistListStyleBAdapter;

import com.galtanex.recordaudio.R;
import com.galtanex.recordaudio.roomDb.BookmarksViewModel;
import com.galtanex.recordaudio.roomDb.FavouriteViewModel;
import com.galtanex.recordaudio.roomDb.SpeechToTextViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.core.content.ContextCompat;

import unnamed.ActivityContext;


import unnamed.AdsLoader;

import hc.SortListener;

import kotlin.jvm.internal.Reflection;


import java.util.ArrayList;

import com.galtanex.recordaudio.databinding.LoadingBinding;

import m3.AppConstants;
import unnamed.InternalStoragePathsProvider;
import x2.PrivateFolderCSupportKt;

import com.galtanex.recordaudio.databinding.PrivateFolderCBinding;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import x2.ActivityCallback;
import com.galtanex.recordaudio.BaseActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.AppComponent;
import unnamed.ComponentLookup;
import x2.BindingClickListener;
import x2.ActivityClickListener;
import unnamed.EditTextUtils;
import x2.IntentResultCallback;
import x2.PathsLoadedCallback;
import x2.SortKeyComparator;
import x2.SortResultHandler;
import x2.ViewModelExtrasProvider;
import x2.ViewModelProviderHelper;

import xb.ListSorter;

import a0.SortComparator;

public final class PrivateFolderCActivity extends BaseActivity {

    public Object filesLoader;
    public Object playlistsLoader;

    public Object storageHelper;

    public InternalStoragePathsProvider internalStoragePathsProvider;
    public PrivateFolderCBinding binding;
    public PlaylistListStyleBAdapter playlistListStyleBAdapter;

    /**
     * Holds the saved list style, read in onCreate from the privatePlaylistBStyle preference with
     * a default of 0.
     */
    public int playlistStyle;

    public String mSearchText = "";
    public final ArrayList selectedFileArray = new ArrayList();

    /**
     * Set once loading starts, so loadPlaylistFolder never requests paths twice. Nothing in this
     * class sets it back to false.
     */
    public boolean pathsRequested = false;

    /**
     * Each view model is built on first access, not at construction. ViewModelLazy takes the class
     * plus suppliers for the store, the factory and the creation extras, and each supplier is told
     * apart by its index.
     */
    public final ViewModelLazy favouriteViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(FavouriteViewModel.class),
            new ViewModelProviderHelper(this, 21), new ViewModelProviderHelper(this, 20), new ViewModelExtrasProvider(this, 10));

    public final ViewModelLazy bookmarksViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(BookmarksViewModel.class),
            new ViewModelProviderHelper(this, 23), new ViewModelProviderHelper(this, 22), new ViewModelExtrasProvider(this, 11));
    public final ViewModelLazy speechToTextViewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(SpeechToTextViewModel.class),
            new ViewModelProviderHelper(this, 25), new ViewModelProviderHelper(this, 24), new ViewModelExtrasProvider(this, 12));

    /**
     * Both launchers are created while the activity is being constructed, so they are registered
     * before it starts. Each uses the plain start-for-result contract with its own result
     * callback.
     */
    public final ActivityResultLauncher folderPickerLauncher = registerResult(new r0.FolderResultCallback(4, this), new ActivityResultContracts.StartActivityForResult());

    public final ActivityResultLauncher intentLauncher = registerResult(new IntentResultCallback(3), new ActivityResultContracts.StartActivityForResult());

    public PrivateFolderCActivity() {
        super(9);
        // AndroidX runs context-available listeners inside ComponentActivity.onCreate, before the
        // framework onCreate. So the binding, adapter and providers already exist when onCreate
        // below calls getBinding.
        addOnContextAvailableListener(context -> injectDependencies());
    }

    @Override
    public final void handleBackPressed() {
        // The order matters: selection mode is left first, then search, and the screen finishes
        // only when neither is visible. For example, with the search row open and text typed in,
        // the first press clears the text, the second hides the row and the third finishes.
        if (getBinding().llMulSelection.getVisibility() == View.VISIBLE) {
            setSelectionMode(false);
        } else if (getBinding().searchLinearLayout.getVisibility() == View.VISIBLE) {
            closeSearchIfEmpty();
        } else {
            finishWithResult();
        }
    }

    /**
     * Clears any text, hides the keyboard and the search row, and shows the header again. Unlike
     * closeSearchIfEmpty, it leaves the style, sort and selection icons as they are. When the
     * field has no text object, nothing happens at all.
     */
    public final void closeSearch() {
        if (getBinding().searchEditText.getText() != null) {
            // The text is reset only when there is some, so an already empty field does not fire
            // the text watcher again.
            if (EditTextUtils.textLength(getBinding().searchEditText) > 0) {
                getBinding().searchEditText.setText("");
            }

            keyboardHelper().hide(getBinding().searchEditText);
            AppConstants.setVisible(getBinding().searchLinearLayout, false);
            AppConstants.setVisible(getBinding().llHead, true);
        }
    }

    public final void closeSearchIfEmpty() {
        if (getBinding().searchEditText.getText() != null) {
            // Whitespace counts as empty after the trim. For example, "  " closes the search and
            // restores the three icons, while "abc" is only cleared, so closing then takes a
            // second back press.
            if (Intrinsics.areEqual(StringsKt.trim((CharSequence) getBinding().searchEditText.getText().toString()).toString(), "")) {
                keyboardHelper().hide(getBinding().searchEditText);
                AppConstants.setVisible(getBinding().searchLinearLayout, false);
                AppConstants.setVisible(getBinding().llHead, true);

                AppConstants.setVisible(getBinding().ivPlaylistViewStyle, true);
                AppConstants.setVisible(getBinding().ivSorting, true);
                AppConstants.setVisible(getBinding().ivOnSelection, true);
            } else {
                getBinding().searchEditText.setText("");
            }
        }
    }


    public final void loadPlaylistFolder() {
        if (!pathsRequested) {
            pathsRequested = true;

            // The progress bar is shown before the request goes out.
            AppConstants.setVisible(getBinding().progressBar, true);

            // Loading goes through the storage provider, so injectDependencies must already have
            // set it. The results come back through PathsLoadedCallback.
            PrivateFolderCSupportKt.loadPaths(internalStoragePathsProvider, "/Playlist Private Folder", new PathsLoadedCallback(this, 1));
        }
    }

    public final PrivateFolderCBinding getBinding() {
        PrivateFolderCBinding privateFolderCBinding = binding;
        // Reading the binding before injectDependencies has run throws instead of returning null.
        // The call before throw null already throws; the throw only marks the branch as ending.
        if (privateFolderCBinding != null) {
            return privateFolderCBinding;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    public final PlaylistListStyleBAdapter getPlaylistListStyleBAdapter() {
        PlaylistListStyleBAdapter playlistListStyleBAdapter = this.playlistListStyleBAdapter;
        // This follows the same rule as getBinding: the adapter exists only after
        // injectDependencies.
        if (playlistListStyleBAdapter != null) {
            return playlistListStyleBAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("playlistListStyleBAdapter");
        throw null;
    }

    public final void finishWithResult() {
        AppConstants.logEvent(activity(), "Private_Activity_back");

        Intent intent = new Intent();
        intent.putExtra("refreshPlaylist", true);
        // The result is set before the ad step, so refreshPlaylist is already in place whatever
        // ActivityCallback does once the ad flow ends.
        setResult(RESULT_OK, intent);

        AdsLoader.showAdWithCallback(adManager(),
                activity(),
                AppConfig.showAdPrompt,
                AppConfig.adPlacement,
                new ActivityCallback(6, this));
    }

    public final void setSelectionMode(boolean isSelectionMode) {
        PrivateFolderCBinding binding = getBinding();

        LinearLayout mulSelection = binding.llMulSelection;
        LinearLayout mSearchLinearLayout = binding.searchLinearLayout;
        LinearLayout mLLHead = binding.llHead;

        // The search row is hidden in both branches, so entering selection mode also closes an
        // open search without clearing its text.
        if (isSelectionMode) {
            AppConstants.setVisible(mLLHead, false);
            AppConstants.setVisible(mSearchLinearLayout, false);
            AppConstants.setVisible(mulSelection, true);
        } else {

            AppConstants.setVisible(mLLHead, true);
            AppConstants.setVisible(mSearchLinearLayout, false);
            AppConstants.setVisible(binding.ivPlaylistViewStyle, true);
            AppConstants.setVisible(binding.ivOnSelection, true);
            AppConstants.setVisible(binding.ivSorting, true);

            AppConstants.setVisible(mulSelection, false);

            // Leaving selection mode resets the adapter's selectedIndex to 0 and refreshes it, so
            // the list redraws from that reset state.
            PlaylistListStyleBAdapter adapter = getPlaylistListStyleBAdapter();
            adapter.selectedIndex = 0;
            adapter.refresh();
        }
    }

    /**
     * sortBy picks a field code from "0" to "4" and sortOrder picks a direction code, "0" or "1".
     * Each pair maps to one comparator, and the same list object is then passed to
     * listener.onSorted(true, list). For example, sortBy "2" with sortOrder "1" on three items
     * sorts with SortKeyComparator(3) and reports that list. Lists with fewer than two items skip
     * sorting but are still reported. Any other code, such as sortBy "5" or sortOrder "2", reaches
     * no branch, and the listener is never called. The listener must be a SortResultHandler.
     */
    public final void sortItems(String sortBy, String sortOrder, ArrayList list, SortListener listener) {
        // An empty sortBy or an empty sortOrder falls through to the final branch, which sorts
        // with SortComparator(25).
        if (!Intrinsics.areEqual(sortBy, "") && !Intrinsics.areEqual(sortOrder, "")) {
            if (Intrinsics.areEqual(sortBy, "0")) {
                // For codes "0" and "1", any exception, including one thrown by the listener, is
                // dropped and no callback follows.
                try {
                    if (Intrinsics.areEqual(sortOrder, "0")) {
                        if (list.size() > 1) {
                            ListSorter.sortWith(list, new SortComparator(26));
                        }

                        ((SortResultHandler) listener).onSorted(true, list);
                    } else if (Intrinsics.areEqual(sortOrder, "1")) {
                        if (list.size() > 1) {
                            ListSorter.sortWith(list, new SortKeyComparator(1));
                        }

                        ((SortResultHandler) listener).onSorted(true, list);
                    }
                } catch (Exception ignored) {
                }
            } else if (Intrinsics.areEqual(sortBy, "1")) {
                try {
                    if (Intrinsics.areEqual(sortOrder, "0")) {
                        if (list.size() > 1) {
                            ListSorter.sortWith(list, new SortKeyComparator(2));
                        }

                        ((SortResultHandler) listener).onSorted(true, list);
                    } else if (Intrinsics.areEqual(sortOrder, "1")) {
                        if (list.size() > 1) {
                            ListSorter.sortWith(list, new SortComparator(27));
                        }

                        ((SortResultHandler) listener).onSorted(true, list);
                    }
                } catch (Exception ignored) {
                }
            } else if (Intrinsics.areEqual(sortBy, "2")) {
                // For code "2", a failure is recorded to Crashlytics with a label naming the
                // branch, and then dropped.
                if (Intrinsics.areEqual(sortOrder, "0")) {
                    try {
                        if (list.size() > 1) {
                            ListSorter.sortWith(list, new SortComparator(28));
                        }

                        ((SortResultHandler) listener).onSorted(true, list);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(new Exception("sortDataArray2.0  exc \n " + e.getMessage()));
                    }
                } else if (Intrinsics.areEqual(sortOrder, "1")) {
                    try {
                        if (list.size() > 1) {
                            ListSorter.sortWith(list, new SortKeyComparator(3));
                        }

                        ((SortResultHandler) listener).onSorted(true, list);
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(new Exception("sortDataArray_secondSort1  exc \n " + e.getMessage()));
                    }
                }
            } else if (Intrinsics.areEqual(sortBy, "3")) {
                // Codes "3" and "4" have no try block, so an exception from a comparator or the
                // listener reaches the caller.
                if (Intrinsics.areEqual(sortOrder, "0")) {
                    if (list.size() > 1) {
                        ListSorter.sortWith(list, new SortComparator(29));
                    }

                    ((SortResultHandler) listener).onSorted(true, list);
                } else if (Intrinsics.areEqual(sortOrder, "1")) {
                    if (list.size() > 1) {
                        ListSorter.sortWith(list, new SortKeyComparator(4));
                    }

                    ((SortResultHandler) listener).onSorted(true, list);
                }
            } else if (Intrinsics.areEqual(sortBy, "4")) {
                if (Intrinsics.areEqual(sortOrder, "0")) {
                    if (list.size() > 1) {
                        ListSorter.sortWith(list, new SortKeyComparator(0));
                    }

                    ((SortResultHandler) listener).onSorted(true, list);
                } else if (Intrinsics.areEqual(sortOrder, "1")) {
                    if (list.size() > 1) {
                        ListSorter.sortWith(list, new SortKeyComparator(5));
                    }

                    ((SortResultHandler) listener).onSorted(true, list);
                }
            }
        } else {
            // In this fallback branch an exception is dropped and the listener is not called.
            try {
                if (list.size() > 1) {
                    ListSorter.sortWith(list, new SortComparator(25));
                }

                ((SortResultHandler) listener).onSorted(true, list);
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // getBinding succeeds here because injectDependencies ran during super.onCreate.
        setContentView(getBinding().getRoot());
        AppConstants.applyTheme(activity());
        AppConstants.logEvent(activity(), "PrivateFolderActivity_launched");
        // This is set before the light-mode tinting below, which resolves this resource.
        defaultColorRes = R.color.blackColor;

        Drawable ic_share_b = ContextCompat.getDrawable(activity(), R.drawable.ic_share_b);
        Drawable ic_delete_b = ContextCompat.getDrawable(activity(), R.drawable.ic_delete);
        Drawable ic_rename_b = ContextCompat.getDrawable(activity(), R.drawable.ic_rename);
        Drawable ic_move_to_trash = ContextCompat.getDrawable(activity(), R.drawable.ic_move_to_trash);

        PrivateFolderCBinding binding = getBinding();

//----------------------ad
        if (AppConfig.isCompactLayout) {
            getBinding().adContainer.setVisibility(View.VISIBLE);
            getBinding().adContainerAlt.setVisibility(View.GONE);

            setupBottomBar(AppConfig.isSelectionMode,
                    binding.adContainer,
                    true,
                    true, true,
                    true,
                    AppConfig.screenTitle,
                    "PrivateFolder");

        } else {
            getBinding().adContainer.setVisibility(View.GONE);
            getBinding().adContainerAlt.setVisibility(View.VISIBLE);

            setupBottomBar(AppConfig.isSelectionMode,
                    binding.adContainerAlt,
                    false,
                    false, false,
                    true,
                    AppConfig.screenTitle,
                    "PrivateFolder");
        }

        if (isDarkMode()) {

            // Dark mode recolours the header, the search area and the toolbar icons with
            // darkColorRes. SRC_IN replaces each icon's colour while keeping its alpha.
            binding.tvHeaderTitle.setTextColor(resolveColor(darkColorRes));
            binding.headerBackground.setBackgroundColor(resolveColor(R.color.darkModeColor));
            binding.tvHeaderSubtitle.setTextColor(resolveColor(darkColorRes));
            binding.tvSearchHint.setTextColor(resolveColor(darkColorRes));
            binding.searchBackground.setBackgroundResource(R.color.darkModeColor);
            binding.searchEditText.setTextColor(resolveColor(darkColorRes));

            binding.ivNewFolder.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivSelectAll.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivSorting.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivPlaylistViewStyle.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivOnSelection.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivOptions.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivHelp.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivSearch.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            binding.ivBack.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));


            // Set color filters for the drawable images
            if (ic_rename_b != null) {
                ic_rename_b.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            }
            if (ic_delete_b != null) {
                ic_delete_b.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            }
            if (ic_share_b != null) {
                ic_share_b.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            }
            if (ic_move_to_trash != null) {
                ic_move_to_trash.setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));
            }

            // Set text colors and corresponding drawables for each TextView
            binding.tvRename.setTextColor(resolveColor(darkColorRes));
            binding.tvRename.setCompoundDrawablesWithIntrinsicBounds(null, ic_rename_b, null, null);

            binding.tvDelete.setTextColor(resolveColor(darkColorRes));
            binding.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, ic_delete_b, null, null);

            binding.tvShare.setTextColor(resolveColor(darkColorRes));
            binding.tvShare.setCompoundDrawablesWithIntrinsicBounds(null, ic_share_b, null, null);

            binding.tvMoveToTrash.setTextColor(resolveColor(darkColorRes));
            binding.tvMoveToTrash.setCompoundDrawablesWithIntrinsicBounds(null, ic_move_to_trash, null, null);

            // The label and progressBar of each loading view are cast to TextView and ProgressBar
            // so that the text and the spinner can both be tinted.
            LoadingBinding loadingPrimary = binding.loadingPrimary;
            ((TextView) loadingPrimary.label).setTextColor(resolveColor(darkColorRes));
            ((ProgressBar) loadingPrimary.progressBar).getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));;

            LoadingBinding loadingSecondary = binding.loadingSecondary;
            ((TextView) loadingSecondary.label).setTextColor(resolveColor(darkColorRes));
            ((ProgressBar) loadingSecondary.progressBar).getIndeterminateDrawable().setColorFilter(new PorterDuffColorFilter(resolveColor(darkColorRes), PorterDuff.Mode.SRC_IN));;

        } else {
            // Light mode tints only the four selection-bar icons and texts, using defaultColorRes
            // (blackColor, set above). The toolbar icons are left untouched.
            if (ic_rename_b != null) {
                ic_rename_b.setColorFilter(new PorterDuffColorFilter(resolveColor(defaultColorRes), PorterDuff.Mode.SRC_IN));;
            }

            if (ic_move_to_trash != null) {
                ic_move_to_trash.setColorFilter(new PorterDuffColorFilter(resolveColor(defaultColorRes), PorterDuff.Mode.SRC_IN));;
            }

            if (ic_delete_b != null) {
                ic_delete_b.setColorFilter(new PorterDuffColorFilter(resolveColor(defaultColorRes), PorterDuff.Mode.SRC_IN));;
            }

            if (ic_share_b != null) {
                ic_share_b.setColorFilter(new PorterDuffColorFilter(resolveColor(defaultColorRes), PorterDuff.Mode.SRC_IN));;
            }

            // Set text colors and corresponding drawables for each TextView
            binding.tvRename.setTextColor(resolveColor(defaultColorRes));
            binding.tvRename.setCompoundDrawablesWithIntrinsicBounds(null, ic_rename_b, null, null);

            binding.tvDelete.setTextColor(resolveColor(defaultColorRes));
            binding.tvDelete.setCompoundDrawablesWithIntrinsicBounds(null, ic_delete_b, null, null);

            binding.tvShare.setTextColor(resolveColor(defaultColorRes));
            binding.tvShare.setCompoundDrawablesWithIntrinsicBounds(null, ic_share_b, null, null);

            binding.tvMoveToTrash.setTextColor(resolveColor(defaultColorRes));
            binding.tvMoveToTrash.setCompoundDrawablesWithIntrinsicBounds(null, ic_move_to_trash, null, null);
        }


        // Clicks go to two listener classes told apart by an index, and each index appears only
        // once per class on this screen.
        binding.ivBack.setOnClickListener(new ActivityClickListener(this, 0));

        binding.ivSearch.setOnClickListener(new BindingClickListener(this, binding, 3));

        binding.ivHelp.setOnClickListener(new ActivityClickListener(this, 2));

        AdsLoader adManager = adManager();
        ActivityContext activity = activity();
        // When showAdPrompt is set, an ad is also shown as the screen opens, using the same
        // placement as on exit.
        if (AppConfig.showAdPrompt) {
            adManager.showAd(activity, AppConfig.adPlacement);
        }

        binding.ivNewFolder.setOnClickListener(new ActivityClickListener(this, 3));

        binding.searchEditText.addTextChangedListener(new FolderSearchWatcher(4, this));
        // The saved list style is read before loading starts, so it is already set by the time the
        // paths arrive.
        playlistStyle = getPreferenceStore().getSharedPreferences().getInt("privatePlaylistBStyle", 0);

        // Starts the one-time folder load. Later calls return at once because pathsRequested is
        // already true.
        loadPlaylistFolder();

        binding.ivSorting.setOnClickListener(new ActivityClickListener(this, 4));

        // This listener is built without an index.
        binding.ivPlaylistViewStyle.setOnClickListener(new BindingClickListener(this, binding));

        binding.bottomBar.setOnClickListener(new BindingClickListener(this, binding, 5));


        binding.ivOnSelection.setOnClickListener(new ActivityClickListener(this, 5));

        binding.ivSelectAll.setOnClickListener(new ActivityClickListener(this, 6));
        binding.ivOptions.setOnClickListener(new ActivityClickListener(this, 7));

        binding.tvShare.setOnClickListener(new ActivityClickListener(this, 1));

        binding.tvDelete.setOnClickListener(new BindingClickListener(this, binding, 0));

        binding.tvRename.setOnClickListener(new BindingClickListener(this, binding, 1));

        binding.tvMoveToTrash.setOnClickListener(new BindingClickListener(this, binding, 2));

    }

    @Override
    public final void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // This runs after onCreate, so the folder under playlistRootFolder and privateFolderName
        // is ensured only after the path load has already been started.
        internalStoragePathsProvider.ensureFolder(
                "/" + AppConstants.playlistRootFolder + "/" + AppConstants.privateFolderName);
    }

    /**
     * Fills what this screen takes from the component (its Hilt base did): the storage folders
     * provider, the folder list's adapter and the view binding; the list is shown in the binding's
     * folder list.
     */
    private boolean injected = false;

    @Override
    public void injectDependencies() {
        // The flag stops a second context-available dispatch from building a new binding and
        // adapter.
        if (injected) return;
        injected = true;
        AppComponent component = (AppComponent) ComponentLookup.getAppComponent(this);
        internalStoragePathsProvider = component.internalStoragePathsProvider.get();
        // These two lines fill fields inherited from BaseActivity.
        inputController = component.inputControllerProvider.get();
        sharedPref = component.preferenceStoreProvider.get();
        // The adapter is made before the binding so it can be attached to rvFolders right away.
        // LinearLayoutManager lays the list out vertically.
        playlistListStyleBAdapter = new PlaylistListStyleBAdapter(this);
        binding = PrivateFolderCBinding.inflate(getLayoutInflater());
        binding.rvFolders.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        binding.rvFolders.setAdapter(playlistListStyleBAdapter);
    }

    /** Back goes through this screen's own back steps. */
    @Override
    public void handleBackPress() {
        // Back requests from the base class take the same path as handleBackPressed: selection
        // mode first, then search, then finish.
        handleBackPressed();
    }
}
