/*
 * Holds one fixed table of ad placements keyed by placement name and exposes it through an
 * InlinePlacements wrapper on each instance. The static initializer builds all 27 entries once,
 * when the class is initialized: 21 NativePlacementModel values and 6 BannerPlacementModel values.
 * Every instance wraps that same static map, so no entry is per-instance. Callers look an entry up
 * by its underscore key in byName and must check which model type comes back, because the map is
 * declared without type arguments. Nothing else in the class reads or changes the table after it
 * is built.
 */
package unnamed;

import com.mobile.monetization.admob.models.banners.AdmobAdaptiveBannerAdInfo;
import com.mobile.monetization.admob.models.banners.AdmobSimpleBannerAdInfo;
import com.mobile.monetization.ui.placement.RefreshMode;
import com.mobile.monetization.ui.placement.models.BannerPlacementModel;
import com.mobile.monetization.ui.placement.models.NativePlacementModel;
import com.mobile.monetization.ui.placement.models.RefreshModel;

import java.util.Map;

import kotlin.Pair;

/**
 * The ad keys chain together: Language_Bottom uses LANGUAGE_NATIVE with no list, Onboarding_Bottom
 * uses ONBOARDING_NATIVE with LANGUAGE_NATIVE and REFRESH_NATIVE, Home_Bottom uses HOME_NATIVE and
 * adds ONBOARDING_NATIVE to that list, and all 18 COMMON_NATIVE entries list LANGUAGE_NATIVE,
 * REFRESH_NATIVE, ONBOARDING_NATIVE and HOME_NATIVE. Each list names only REFRESH_NATIVE and keys
 * of entries placed before it, never the entry's own key. Because these are plain strings,
 * renaming an ad key means editing every list that names it. The table is built on first access to
 * placements or when the first subclass instance is created.
 */
public abstract class PlacementConfig {
  /**
   * Values are NativePlacementModel or BannerPlacementModel, so whatever get returns must be
   * type-checked, and an absent key gives null. Keys equal the display names with spaces turned
   * into underscores, except Voice_Changer_Recorder_2nd_Bottom, whose display name keeps its
   * underscores; a lookup with "Home Bottom" finds nothing while "Home_Bottom" finds the entry.
   * Layout names among the native entries: small_native_large_cta on 14, large_native_large_cta on
   * 4 (Language_Bottom, Language_Setting_Bottom, Exit_Bottom, Feature_Bottom),
   * split_native_large_cta on Onboarding_Bottom and Main_Screen_Bottom, and small_native_small_cta
   * only on Home_Bottom.
   */
  public static final Map placements;

  static {
    // Kotlin's mapOf keeps the order of the pairs, so iteration follows this listing, and a
    // repeated key would keep only the later pair. Every native entry passes true, a display name,
    // an ad key, a list of other ad keys or null, null, a refresh mode or null, a layout name,
    // true, true, an integer and null, in that order. Only Language_Bottom and Onboarding_Bottom
    // pass RefreshOnAction built on a RefreshModel for REFRESH_NATIVE; every other native entry
    // passes null there. The integer is 24 for Language_Bottom, 16 for Onboarding_Bottom and 48
    // for each of the other 19 native entries.
    placements = kotlin.collections.MapsKt.mapOf(new Pair[]{
                new Pair<>("Language_Bottom",
                   new NativePlacementModel(true, "Language Bottom", "LANGUAGE_NATIVE", null,
                                            null,
                                            new RefreshMode.RefreshOnAction(new RefreshModel("REFRESH_NATIVE", true), true), "large_native_large_cta", true, true, 24,
                                            null)), new Pair<>("Language_Top",
                   new BannerPlacementModel(true, "Language Top",
                                            new AdmobSimpleBannerAdInfo("ca-app-pub-0000000000000000/0000000001", "Adaptive Banner", false, false), true)),
                new Pair<>("Onboarding_Top",
                   new BannerPlacementModel(true, "Onboarding Top",
                                            new AdmobSimpleBannerAdInfo("ca-app-pub-0000000000000000/0000000002", "Onboarding Top Banner", false, false), true)),
                new Pair<>("Onboarding_Bottom",
                   new NativePlacementModel(true, "Onboarding Bottom", "ONBOARDING_NATIVE", kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE"), null,
                                            new RefreshMode.RefreshOnAction(new RefreshModel("REFRESH_NATIVE", true), true), "split_native_large_cta", true, true, 16,
                                            null)), new Pair<>("Home_Top",
                   new BannerPlacementModel(true, "Home Top",
                                            new AdmobSimpleBannerAdInfo("ca-app-pub-0000000000000000/0000000003", "Adaptive Banner", false, false), true)),
                new Pair<>("Home_Bottom",
                   new NativePlacementModel(true, "Home Bottom", "HOME_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE"), null, null,
                                            "small_native_small_cta", true, true, 48, null)), new Pair<>("Add_Files_To_Pvt_Bottom",
                   new NativePlacementModel(true, "Add Files To Pvt Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "small_native_large_cta", true, true, 48, null)), new Pair<>("Language_Setting_Bottom",
                   new NativePlacementModel(true, "Language Setting Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "large_native_large_cta", true, true, 48, null)), new Pair<>("Exit_Bottom",
                   new NativePlacementModel(true, "Exit Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "large_native_large_cta", true, true, 48, null)), new Pair<>("Feature_Bottom",
                   new NativePlacementModel(true, "Feature Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "large_native_large_cta", true, true, 48, null)), new Pair<>("Main_Screen_Bottom",
                   new NativePlacementModel(true, "Main Screen Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "split_native_large_cta", true, true, 48, null)), new Pair<>("Private_Folder_Main_Bottom",
                   new NativePlacementModel(true, "Private Folder Main Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "small_native_large_cta", true, true, 48, null)), new Pair<>("Setting_Bottom",
                   new NativePlacementModel(true, "Setting Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "small_native_large_cta", true, true, 48, null)),
                new Pair<>("Show_Imported_Recordings_Bottom",
                   new NativePlacementModel(true, "Show Imported Recordings Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "small_native_large_cta", true, true, 48, null)),
                new Pair<>("Voice_Changer_Recorder_Bottom",
                   new NativePlacementModel(true, "Voice Changer Recorder Bottom", "COMMON_NATIVE",
                                            kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE", "HOME_NATIVE"), null, null,
                                            "small_native_large_cta", true, true, 48, null)),
                new Pair<>("Voice_Changer_Result_Bottom", new NativePlacementModel(true, "Voice Changer Result Bottom", "COMMON_NATIVE",
                                                                           kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE", "REFRESH_NATIVE", "ONBOARDING_NATIVE",
                                                                                         "HOME_NATIVE"), null, null, "small_native_large_cta", true,
                                                                           true, 48, null)),
                new Pair<>("New_Recorder_Bottom", new NativePlacementModel(true, "New Recorder Bottom", "COMMON_NATIVE",
                                                                   kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE",
                                                                                 "REFRESH_NATIVE",
                                                                                 "ONBOARDING_NATIVE",
                                                                                 "HOME_NATIVE"),
                                                                   null, null, "small_native_large_cta", true, true,
                                                                   48, null)),
                new Pair<>("Voice_Changer_Bottom", new NativePlacementModel(true, "Voice Changer Bottom", "COMMON_NATIVE",
                                                                    kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE",
                                                                                  "REFRESH_NATIVE",
                                                                                  "ONBOARDING_NATIVE",
                                                                                  "HOME_NATIVE"), null,
                                                                    null, "small_native_large_cta", true,
                                                                    true, 48, null)),
                new Pair<>("Voice_To_Text_Bottom", new NativePlacementModel(true, "Voice To Text Bottom", "COMMON_NATIVE",
                                                                    kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE",
                                                                                  "REFRESH_NATIVE",
                                                                                  "ONBOARDING_NATIVE",
                                                                                  "HOME_NATIVE"), null,
                                                                    null, "small_native_large_cta", true,
                                                                    true, 48, null)),
                new Pair<>("Dialog_Speed_Save_Bottom", new NativePlacementModel(true, "Dialog Speed Save Bottom", "COMMON_NATIVE",
                                                                        kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE",
                                                                                      "REFRESH_NATIVE",
                                                                                      "ONBOARDING_NATIVE",
                                                                                      "HOME_NATIVE"),
                                                                        null, null, "small_native_large_cta", true, true,
                                                                        48, null)),
                new Pair<>("Dialog_Confirmation_Bottom", new NativePlacementModel(true, "Dialog Confirmation Bottom", "COMMON_NATIVE",
                                                                          kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE",
                                                                                        "REFRESH_NATIVE",
                                                                                        "ONBOARDING_NATIVE",
                                                                                        "HOME_NATIVE"),
                                                                          null, null, "small_native_large_cta", true, true,
                                                                          48, null)),
                new Pair<>("Dialog_Voice_Recording_Save_Bottom", new NativePlacementModel(true, "Dialog Voice Recording Save Bottom", "COMMON_NATIVE",
                                                                                  kotlin.collections.CollectionsKt.listOf(
                                                                                      "LANGUAGE_NATIVE",
                                                                                      "REFRESH_NATIVE",
                                                                                      "ONBOARDING_NATIVE",
                                                                                      "HOME_NATIVE"),
                                                                                  null, null, "small_native_large_cta", true,
                                                                                  true, 48, null)),
                new Pair<>("Dialog_Recording_Save_Bottom", new NativePlacementModel(true, "Dialog Recording Save Bottom", "COMMON_NATIVE",
                                                                            kotlin.collections.CollectionsKt.listOf(
                                                                                "LANGUAGE_NATIVE",
                                                                                "REFRESH_NATIVE",
                                                                                "ONBOARDING_NATIVE",
                                                                                "HOME_NATIVE"),
                                                                            null, null, "small_native_large_cta", true,
                                                                            true, 48, null)),
                new Pair<>("Voice_Changer_Recorder_2nd_Bottom", new BannerPlacementModel(true, "Voice_Changer_Recorder_2nd_Bottom",
                                                                                 new AdmobAdaptiveBannerAdInfo("ca-app-pub-0000000000000000/0000000004", "Adaptive Banner", false, true),
                                                                                 true)),
                new Pair<>("My_Recordings_Bottom", new NativePlacementModel(true, "My Recordings Bottom", "COMMON_NATIVE",
                                                                    kotlin.collections.CollectionsKt.listOf("LANGUAGE_NATIVE",
                                                                                  "REFRESH_NATIVE",
                                                                                  "ONBOARDING_NATIVE",
                                                                                  "HOME_NATIVE"), null,
                                                                    null, "small_native_large_cta", true,
                                                                    true, 48, null)),
                new Pair<>("New_Playing_Bottom", new BannerPlacementModel(true, "New Playing Bottom",
                                                                  new AdmobAdaptiveBannerAdInfo("ca-app-pub-0000000000000000/0000000005", "Adaptive Banner", false, false),
                                                                  true)),
                new Pair<>("VTT_Playing_Bottom", new BannerPlacementModel(true, "VTT Playing Bottom",
                                                                  new AdmobAdaptiveBannerAdInfo("ca-app-pub-0000000000000000/0000000006", "Adaptive Banner", false, false),
                                                                  true))
            });
  }

  /**
   * The inline (native and banner) placements of a placement config, by name; the table above is
   * the app's whole set of them.
   */
  public final InlinePlacements inlinePlacements = new InlinePlacements(placements);

  /** Inline placements keyed by placement name. */
  public static final class InlinePlacements {
    /**
     * When built through the inlinePlacements field this is the static placements map. Its banner
     * entries: Language_Top, Onboarding_Top and Home_Top use AdmobSimpleBannerAdInfo, while
     * Voice_Changer_Recorder_2nd_Bottom, New_Playing_Bottom and VTT_Playing_Bottom use
     * AdmobAdaptiveBannerAdInfo. All six pass true as both the first and last BannerPlacementModel
     * argument. Only Voice_Changer_Recorder_2nd_Bottom passes true as the last ad-info flag, and
     * only Onboarding_Top carries a label other than "Adaptive Banner".
     */
    public final Map byName;

    /**
     * Stores the map reference as given, with no copy, so every PlacementConfig instance sees the
     * same entries through the one static map; a null argument is stored as null.
     */
    public InlinePlacements(Map byName) {
      this.byName = byName;
    }
  }
}
