package unnamed;

/**
 * An audio track candidate scored once at construction; compareCandidates orders candidates by
 * these fields.
 */
public final class TrackCandidate extends BaseCandidate implements Comparable<TrackCandidate> {
    public final boolean rendererSupported;
    public final boolean defaultTrack;
    public final boolean forcedTrack;
    public final int languageIndex;
    public final int languageScore;
    public final int roleScore;
    public final boolean hasAccessibilityRole;
    public final int preferredLanguageScore;
    public final int selectionEligibility;

    public TrackCandidate(int rendererIndex, uh4 trackGroup, int trackIndex,
                          TrackParameters parameters, int trackSupport, String normalizedPreferredLanguage) {
        super(rendererIndex, trackGroup, trackIndex);
        rendererSupported = TrackUtil.isSupported(trackSupport, false);
        int selectionFlags = format.selectionFlags;
        defaultTrack = (selectionFlags & 1) != 0;
        forcedTrack = (selectionFlags & 2) != 0;
        // With no preferred languages the list holds one empty string, so the loop below still
        // runs once.
        vz1 languages = !parameters.preferredAudioLanguages.isEmpty()
                ? parameters.preferredAudioLanguages : vz1.o("");
        int langIdx = 0, langScore = 0;
        while (langIdx < languages.size()) {
            langScore = py0.a(format, (String) languages.get(langIdx), false);
            if (langScore > 0) break;
            langIdx++;
        }
        // When no language matched, the index becomes Integer.MAX_VALUE, so any matching track has
        // a smaller index than this one.
        if (langIdx >= languages.size()) {
            // No language matched
            langIdx = Integer.MAX_VALUE;
            langScore = 0;
        }
        languageIndex = langIdx;
        languageScore = langScore;
        int roleFlags = format.roleFlags;
        int preferredRole = parameters.preferredRoleFlags;
        // An exact non-zero role match scores Integer.MAX_VALUE, above any partial match.
        // Otherwise the score counts shared bits: roles 0b0110 and preferred 0b0011 give 1.
        roleScore = (roleFlags == 0 || roleFlags != preferredRole)
                ? java.lang.Integer.bitCount(roleFlags & preferredRole)
                : 2147483647;
        hasAccessibilityRole = (format.roleFlags & 0x440) != 0;
        boolean anyLangIdx = py0.c(normalizedPreferredLanguage) == null;
        preferredLanguageScore = py0.a(format, normalizedPreferredLanguage, anyLangIdx);
        boolean isWanted = languageScore > 0
                || (parameters.preferredAudioLanguages.isEmpty() && roleScore > 0)
                || defaultTrack
                || (forcedTrack && preferredLanguageScore > 0);
        // Eligibility is 1 only if the track is supported under allowMixed and wanted for one of
        // the reasons above.
        selectionEligibility = TrackUtil.isSupported(trackSupport, parameters.allowMixed) && isWanted ? 1 : 0;
    }

    @Override
    public int getSelectionEligibility() { return selectionEligibility; }

    @Override
    public boolean isCompatible(BaseCandidate other) { return false; }

    public int compareCandidates(TrackCandidate other) {
        ke0 chain = ke0.a.c(rendererSupported, other.rendererSupported)
                .b(languageIndex, other.languageIndex, j13.c)
                .a(languageScore, other.languageScore)
                .a(roleScore, other.roleScore)
                .c(defaultTrack, other.defaultTrack)
                .b(forcedTrack, other.forcedTrack,
                        languageScore == 0 ? j13.b : j13.c)
                .a(preferredLanguageScore, other.preferredLanguageScore);
        // The accessibility role is compared only when no role bits matched.
        return (roleScore == 0 ? chain.d(hasAccessibilityRole, other.hasAccessibilityRole) : chain).e();
    }

    @Override
    public int compareTo(TrackCandidate other) { return compareCandidates(other); }
}
