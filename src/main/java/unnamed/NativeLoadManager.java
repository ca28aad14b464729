/*
 * Chooses and starts a native ad load for one slot. loadAd fails fast when monetization is off,
 * then reuses a stored ad for the same slot and index if there is one. Otherwise it builds an
 * ordered list of placements to try and fails with AdNotPreloadedException if nothing can be
 * tried. It then launches a NativeLoadJob coroutine, giving it the list, a state flow seeded with
 * the first entry and a NativeLoadedHandler.
 */
package unnamed;

import android.util.Log;

import com.mobile.monetization.ui.exceptions.AdNotPreloadedException;
import com.mobile.monetization.ui.exceptions.MonetizationDisabledException;
import com.mobile.monetization.ui.placement.RefreshMode;
import com.mobile.monetization.ui.placement.models.BackupModel;
import com.mobile.monetization.ui.placement.models.NativePlacementModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class NativeLoadManager {
    public final AppOpenAdDependency adConfig;
    public final BannerAdDependency adPreloader;
    /**
     * Taken from the interstitial dependency's component holder; its hasAdUnit check decides which
     * ad groups count as available.
     */
    public final ComponentHolder2 adGroupFilter;

    public NativeLoadManager(InterstitialAdDependency interstitialAdDependency, AppOpenAdDependency adConfig, BannerAdDependency adPreloader) {
        this.adConfig = adConfig;
        this.adPreloader = adPreloader;
        this.adGroupFilter = interstitialAdDependency.componentHolder;
    }

    /**
     * Static, so one map is shared by every instance.
     */
    public static final LinkedHashMap<String, kotlinx.coroutines.sync.Mutex> pendingLoads = new LinkedHashMap();

    public final void loadAd(final CoroutineContext2 scope, final String slotId, final int adIndex, final boolean isRefresh, NativePlacementModel placementModel, EntryStore storage, final Function1 onConsume, Function1 onFail) {
        // The enabled flag is a function read on each call, so it can change between loads.
        if (!((Boolean) this.adPreloader.monetizationEnabled.invoke()).booleanValue()) {
            Log.d("NativeLoadManagerTAG", "monetization disabled for placement " + placementModel.getTag());
            onFail.invoke(new MonetizationDisabledException(0));
            return;
        }
        NativeAdData nativeAdData = (NativeAdData) storage.find(slotId);
        // A stored ad for this slot with the same index ends the call; it is handed to onConsume
        // and no load starts.
        if (!(nativeAdData == null || nativeAdData.adIndex != adIndex)) {
            // Index 0 gets no suffix in the log message; other indexes get one built from the
            // number.
            String indexSuffix = adIndex != 0 ? ArgumentChecks.withSeparator(adIndex, " ") : "";
            Log.d("NativeLoadManagerTAG", ArgumentChecks.startBuilder("preserved ad", indexSuffix, " reused for ")
                    .append(placementModel.getTag()).toString());
            onConsume.invoke(nativeAdData);
            return;
        } else if (nativeAdData != null && !isRefresh) {
            String previousSuffix = adIndex != 0 ? ArgumentChecks.withSeparator(adIndex, " ") : "";
            Log.d("NativeLoadManagerTAG", ArgumentChecks.startBuilder("preserved previous ad", previousSuffix, " reused for ")
                    .append(placementModel.getTag()).toString());
            // With a different index and no refresh, the old ad is shown meanwhile, but there is
            // no return, so a new load is still built and launched below.
            onConsume.invoke(nativeAdData);
        }
        // Consumable groups that have an ad unit go first, each marked instant.
        Iterable consumableAdGroups = placementModel.getConsumableAdGroups();
        ArrayList allowedConsumable = new ArrayList();
        Iterator consumableIterator = consumableAdGroups.iterator();
        while (consumableIterator.hasNext()) {
            Object next = consumableIterator.next();
            String adGroup = (String) next;
            ComponentHolder2 componentHolder2 = this.adGroupFilter;
            if (ComponentHolder2.hasAdUnit(componentHolder2, adGroup)) {
                allowedConsumable.add(next);
            }
        }
        ArrayList consumablePlacements = new ArrayList(CollectionUtils.sizeOrDefault(allowedConsumable, 10));
        int size = allowedConsumable.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                break;
            }
            consumablePlacements.add(new PlacementInfo((String) allowedConsumable.get(index), true));
            index++;
        }
        String adGroupType = placementModel.getAdGroupType();
        boolean isAdGroupAllowed = ComponentHolder2.hasAdUnit(this.adGroupFilter, adGroupType);
        RefreshMode refreshMode = placementModel.getRefreshMode();
        RefreshMode currentRefreshMode = placementModel.getRefreshMode();
        // An empty refresh ad group falls back to the placement's own group.
        PlacementInfo refreshPlacement;
        // Only the three refresh modes produce a refresh placement, carrying the refresh model's
        // instant flag; any other mode leaves null, which forces the main-group branch below.
        if ((currentRefreshMode instanceof RefreshMode.RefreshOnAction)) {
            refreshPlacement = new PlacementInfo(((RefreshMode.RefreshOnAction) refreshMode).getRefreshModel().getAdGroupType().length() == 0 ? adGroupType : ((RefreshMode.RefreshOnAction) refreshMode).getRefreshModel().getAdGroupType(), ((RefreshMode.RefreshOnAction) refreshMode).getRefreshModel().isInstantAllowed());
        } else if ((currentRefreshMode instanceof RefreshMode.RefreshOnInterval)) {
            refreshPlacement = new PlacementInfo(((RefreshMode.RefreshOnInterval) refreshMode).getRefreshModel().getAdGroupType().length() == 0 ? adGroupType : ((RefreshMode.RefreshOnInterval) refreshMode).getRefreshModel().getAdGroupType(), ((RefreshMode.RefreshOnInterval) refreshMode).getRefreshModel().isInstantAllowed());
        } else if ((currentRefreshMode instanceof RefreshMode.RefreshOnResume)) {
            refreshPlacement = new PlacementInfo(((RefreshMode.RefreshOnResume) refreshMode).getRefreshModel().getAdGroupType().length() == 0 ? adGroupType : ((RefreshMode.RefreshOnResume) refreshMode).getRefreshModel().getAdGroupType(), ((RefreshMode.RefreshOnResume) refreshMode).getRefreshModel().isInstantAllowed());
        } else {
            refreshPlacement = null;
        }
        Iterable backupAdGroups = placementModel.getBackupAdGroups();
        ArrayList allowedBackups = new ArrayList();
        Iterator backupIterator = backupAdGroups.iterator();
        while (backupIterator.hasNext()) {
            Object nextBackup = backupIterator.next();
            ComponentHolder2 backupFilter = this.adGroupFilter;
            String backupAdGroupType = ((BackupModel) nextBackup).getAdGroupType();
            if (ComponentHolder2.hasAdUnit(backupFilter, backupAdGroupType)) {
                allowedBackups.add(nextBackup);
            }
        }
        // Backups without an ad unit are still tried, only after those with one, e.g. backups A,
        // B, C where only B has a unit are ordered B, A, C.
        Iterable otherBackups = CollectionsKt.minus(placementModel.getBackupAdGroups(), CollectionsKt.toSet(allowedBackups));
        // Order: consumable groups, then the main or refresh group, then allowed backups, then the rest.
        ArrayList placements = new ArrayList();
        placements.addAll(consumablePlacements);
        // The refresh placement replaces the main group only when refreshing an index other than
        // 0. The main group is added as instant whenever the placement allows instant loads, even
        // without an ad unit, and otherwise only when it has one.
        if (refreshPlacement == null || adIndex == 0 || !isRefresh) {
            if (placementModel.isInstantAllowed()) {
                placements.add(new PlacementInfo(adGroupType, true));
            } else if (isAdGroupAllowed) {
                placements.add(new PlacementInfo(adGroupType, false));
            }
        } else {
            placements.add(refreshPlacement);
        }
        ArrayList allowedBackupPlacements = new ArrayList(CollectionUtils.sizeOrDefault(allowedBackups, 10));
        int backupCount = allowedBackups.size();
        for (int backupIndex = 0; backupIndex < backupCount; backupIndex++) {
            allowedBackupPlacements.add(new PlacementInfo(((BackupModel) allowedBackups.get(backupIndex)).getAdGroupType(), ((BackupModel) allowedBackups.get(backupIndex)).isInstantAllowed()));
        }
        placements.addAll(allowedBackupPlacements);
        ArrayList otherBackupPlacements = new ArrayList(CollectionUtils.sizeOrDefault(otherBackups, 10));
        Iterator otherIterator = otherBackups.iterator();
        while (otherIterator.hasNext()) {
            BackupModel backupModel = (BackupModel) otherIterator.next();
            otherBackupPlacements.add(new PlacementInfo(backupModel.getAdGroupType(), backupModel.isInstantAllowed()));
        }
        placements.addAll(otherBackupPlacements);
        // With instant loads allowed, the main or refresh placement was always added. So the list
        // can be empty here only in the non-instant case, and first() below always finds an entry.
        if (!placementModel.isInstantAllowed() && placements.isEmpty()) {
            Log.d("MonetizationLib NativeLoadManagerTAG", placementModel.getTag() + " failed to show, no preloaded ad");
            onFail.invoke(new AdNotPreloadedException(placementModel.getTag() + " failed to show, no preloaded ad"));
            return;
        }
        final String tag = placementModel.getTag();
        NativeLoadedHandler adLoader = new NativeLoadedHandler(adIndex, onConsume, placementModel, storage, slotId);
        // The job receives both this copy and the original list.
        final ArrayList placementsCopy = new ArrayList(placements);
        // The flow starts at the first placement in order, e.g. the first consumable group when
        // any passed the filter.
        final kotlinx.coroutines.flow.MutableStateFlow queue = StateFlowFactory.create(CollectionsKt.first(placementsCopy));
        CoroutineLauncher.launch(scope, null, null,
                new NativeLoadJob(scope, null, adLoader, this, queue, tag, placementsCopy, placements, onFail), 3);
    }
}
