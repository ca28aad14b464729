/*
 * Builds a fixed table of native ad placements, keyed by a placement name that is also passed as
 * each group's own key argument. LANGUAGE_NATIVE, ONBOARDING_NATIVE and REFRESH_NATIVE use
 * FlatFallbackRemoteAdInfoGroup, while HOME_NATIVE and COMMON_NATIVE use
 * RotationRemoteAdInfoGroup. Each group wraps a list of RemoteAdInfo entries, and each entry
 * carries a unit id, the format "NATIVE", a display name and a matched key.
 */
package unnamed;

import com.mobile.monetization.core.models.ad.remote.RemoteAdInfo;
import com.mobile.monetization.core.models.ad.remote.group.FlatFallbackRemoteAdInfoGroup;
import com.mobile.monetization.core.models.ad.remote.group.RotationRemoteAdInfoGroup;

import java.util.Map;

import kotlin.Pair;

/**
 * The class is abstract and holds nothing but the static map, so it is read through GROUPS and
 * never instantiated here.
 */
public abstract class AdGroups {
    /**
     * Keep each map key equal to the group's second constructor argument. Kotlin's mapOf keeps
     * entries in the order listed here. Only LANGUAGE and ONBOARDING set the third boolean, and
     * only COMMON sets the fourth. Every group passes 16 and null as its last two arguments.
     * COMMON is the only group with two entries, and its first unit id is the same string as
     * HOME's single entry.
     */
    public static final Map GROUPS = kotlin.collections.MapsKt.mapOf(
            new Pair<>("LANGUAGE_NATIVE", new FlatFallbackRemoteAdInfoGroup(
                    kotlin.collections.CollectionsKt.listOf(
                            new RemoteAdInfo("ca-app-pub-0000000000000000/0000000001", "NATIVE", "Language Native", "matched_language_native")
                    ),
                    "LANGUAGE_NATIVE",
                    "Language Native",
                    false, false, true, false,
                    16, null
            )),
            new Pair<>("ONBOARDING_NATIVE", new FlatFallbackRemoteAdInfoGroup(
                    kotlin.collections.CollectionsKt.listOf(
                            new RemoteAdInfo("ca-app-pub-0000000000000000/0000000002", "NATIVE", "Onboarding Native", "matched_onboarding_native")
                    ),
                    "ONBOARDING_NATIVE",
                    "Onboarding Native",
                    false, false, true, false,
                    16, null
            )),
            new Pair<>("HOME_NATIVE", new RotationRemoteAdInfoGroup(
                    kotlin.collections.CollectionsKt.listOf(
                            new RemoteAdInfo("ca-app-pub-0000000000000000/0000000003", "NATIVE", "Home Native", "matched_home_native")
                    ),
                    "HOME_NATIVE",
                    "Home Native",
                    false, false, false, false,
                    16, null
            )),
            new Pair<>("COMMON_NATIVE", new RotationRemoteAdInfoGroup(
                    kotlin.collections.CollectionsKt.listOf(
                            new RemoteAdInfo("ca-app-pub-0000000000000000/0000000003", "NATIVE", "Common Native 1", "matched_common_native_1"),
                            new RemoteAdInfo("ca-app-pub-0000000000000000/0000000004", "NATIVE", "Common Native 2", "matched_common_native_2")
                    ),
                    "COMMON_NATIVE",
                    "Common Native",
                    false, false, false, true,
                    16, null
            )),
            new Pair<>("REFRESH_NATIVE", new FlatFallbackRemoteAdInfoGroup(
                    kotlin.collections.CollectionsKt.listOf(
                            new RemoteAdInfo("ca-app-pub-0000000000000000/0000000005", "NATIVE", "Refresh Native", "matched_refresh_native")
                    ),
                    "REFRESH_NATIVE",
                    "Refresh Native",
                    false, false, false, false,
                    16, null
            ))
    );
}
