/*
 * Defines a fixed table of ad placements that is built once, when the class is first initialised.
 * Each entry maps a placement key to a group object holding one RemoteAdInfo, whose arguments are
 * an ad unit string, a format name, a display label and a second tag string. Splash and onboarding
 * keys use FlatFallbackRemoteAdInfoGroup, while app-open, common interstitial and common reward
 * use RotationRemoteAdInfoGroup. Each group also receives a key, a label, four flags and two
 * trailing arguments, 16 and null, and the trailing pair is the same in every entry.
 */
package unnamed;

import com.mobile.monetization.core.models.ad.remote.RemoteAdInfo;
import com.mobile.monetization.core.models.ad.remote.group.FlatFallbackRemoteAdInfoGroup;
import com.mobile.monetization.core.models.ad.remote.group.RotationRemoteAdInfoGroup;

import java.util.Map;

import kotlin.Pair;

/**
 * Abstract and without instance members, so it serves only as a holder for the static adGroups
 * table.
 */
public abstract class AdGroupConfig {

    /**
     * Declared as a raw Map, so a lookup returns Object and the caller must cast the value to the
     * group class it expects.
     */
    public static final Map adGroups;

    static {
        // Kotlin's mapOf copies the pairs into a read-only map that keeps insertion order. Across
        // the six pairs only the third boolean differs: it is true for every
        // FlatFallbackRemoteAdInfoGroup and false for every RotationRemoteAdInfoGroup, and the
        // other three flags are false everywhere. The format strings used are INTERSTITIAL,
        // APP_OPEN and REWARDED, passed as plain text rather than typed constants.
        adGroups = kotlin.collections.MapsKt.mapOf(new Pair[] {
                new Pair<>(
                        "SPLASH_WELCOME",
                        new FlatFallbackRemoteAdInfoGroup(
                                kotlin.collections.CollectionsKt.listOf(
                                        new RemoteAdInfo(
                                                "ca-app-pub-0000000000000000/0000000001",
                                                "INTERSTITIAL",
                                                "Splash Ad",
                                                "matched_splash_ad"
                                        )
                                ),
                                "SPLASH_WELCOME",
                                "Splash Ad",
                                false,
                                false,
                                true,
                                false,
                                16,
                                null
                        )
                ),
                new Pair<>(
                        "ONBOARDING_INTER",
                        new FlatFallbackRemoteAdInfoGroup(
                                kotlin.collections.CollectionsKt.listOf(
                                        new RemoteAdInfo(
                                                "ca-app-pub-0000000000000000/0000000002",
                                                "INTERSTITIAL",
                                                "Splash Ad",
                                                "matched_splash_ad"
                                        )
                                ),
                                "SPLASH_WELCOME",
                                "Splash Ad",
                                false,
                                false,
                                true,
                                false,
                                16,
                                null
                        )
                ),
                new Pair<>(
                        "APP_OPEN",
                        new RotationRemoteAdInfoGroup(
                                kotlin.collections.CollectionsKt.listOf(
                                        new RemoteAdInfo(
                                                "ca-app-pub-0000000000000000/0000000003",
                                                "APP_OPEN",
                                                "App Open",
                                                "matched_app_open"
                                        )
                                ),
                                "APP_OPEN",
                                "App Open",
                                false,
                                false,
                                false,
                                false,
                                16,
                                null
                        )
                ),
                new Pair<>(
                        "COMMON_INTER",
                        new RotationRemoteAdInfoGroup(
                                kotlin.collections.CollectionsKt.listOf(
                                        new RemoteAdInfo(
                                                "ca-app-pub-0000000000000000/0000000004",
                                                "INTERSTITIAL",
                                                "Common Inter",
                                                "matched_common_inter"
                                        )
                                ),
                                "COMMON_INTER",
                                "Common Inter",
                                false,
                                false,
                                false,
                                false,
                                16,
                                null
                        )
                ),
                new Pair<>(
                        "COMMON_REWARD",
                        new RotationRemoteAdInfoGroup(
                                kotlin.collections.CollectionsKt.listOf(
                                        new RemoteAdInfo(
                                                "ca-app-pub-0000000000000000/0000000005",
                                                "REWARDED",
                                                "Common Reward",
                                                "matched_common_reward"
                                        )
                                ),
                                "COMMON_REWARD",
                                "Common Reward",
                                false,
                                false,
                                false,
                                false,
                                16,
                                null
                        )
                ),
                new Pair<>(
                        "ONBOARDING_INTER",
                        new FlatFallbackRemoteAdInfoGroup(
                                kotlin.collections.CollectionsKt.listOf(
                                        new RemoteAdInfo(
                                                "ca-app-pub-0000000000000000/0000000006",
                                                "INTERSTITIAL",
                                                "Onboarding Inter",
                                                "matched_onbarding_inter"
                                        )
                                ),
                                "ONBOARDING_INTER",
                                "Onboarding Inter",
                                false,
                                false,
                                true,
                                false,
                                16,
                                null
                        )
                )
        });
    }
}
