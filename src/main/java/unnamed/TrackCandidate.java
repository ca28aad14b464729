/*
 * Scores an audio track against the selection parameters and ranks it among other candidates. The
 * constructor computes every score once: renderer support, default and forced flags, the first
 * matching preferred language, role overlap, and an eligibility flag. compareCandidates chains
 * these through Guava's ComparisonChain, where a positive result means this track ranks above the
 * other.
 */
package unnamed;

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

    public TrackCandidate(int rendererIndex, com.google.android.exoplayer2.source.TrackGroup trackGroup, int trackIndex,
                          TrackParameters parameters, int trackSupport, String normalizedPreferredLanguage) {
        super(rendererIndex, trackGroup, trackIndex);
        rendererSupported = TrackUtil.isSupported(trackSupport, false);
        int selectionFlags = format.selectionFlags;
        // Selection flag bit 1 marks a default track and bit 2 a forced one.
        defaultTrack = (selectionFlags & 1) != 0;
        forcedTrack = (selectionFlags & 2) != 0;
        // With no preferred audio languages, a single empty string is tried instead.
        com.google.common.collect.ImmutableList<String> languages = !parameters.preferredAudioLanguages.isEmpty()
                ? parameters.preferredAudioLanguages : com.google.common.collect.ImmutableList.of("");
        int langIdx = 0, langScore = 0;
        // Stops at the first language that py0.a scores above zero. For preferences ["fr", "en"]
        // and a track matching only "en", languageIndex is 1.
        while (langIdx < languages.size()) {
            langScore = py0.a(format, (String) languages.get(langIdx), false);
            if (langScore > 0) break;
            langIdx++;
        }
        // With no match, index MAX_VALUE and score 0 put the track last on language.
        if (langIdx >= languages.size()) {
            // No language matched
            langIdx = Integer.MAX_VALUE;
            langScore = 0;
        }
        languageIndex = langIdx;
        languageScore = langScore;
        int roleFlags = format.roleFlags;
        int preferredRole = parameters.preferredRoleFlags;
        // An exact, non-zero match with the preferred roles scores MAX_VALUE. Otherwise the score
        // counts shared bits: roleFlags 0b0101 with preference 0b0111 gives 2, and roleFlags 0
        // gives 0.
        roleScore = (roleFlags == 0 || roleFlags != preferredRole)
                ? java.lang.Integer.bitCount(roleFlags & preferredRole)
                : 2147483647;
        hasAccessibilityRole = (format.roleFlags & 0x440) != 0;
        // py0.c's null result decides the third argument passed to py0.a below.
        boolean anyLangIdx = py0.c(normalizedPreferredLanguage) == null;
        preferredLanguageScore = py0.a(format, normalizedPreferredLanguage, anyLangIdx);
        // A track counts as wanted if any one of four conditions holds: a language match, a role
        // overlap when no languages are preferred, the default flag, or forced with a
        // preferred-language score. selectionEligibility is 1 only if it is also supported under
        // allowMixed.
        boolean isWanted = languageScore > 0
                || (parameters.preferredAudioLanguages.isEmpty() && roleScore > 0)
                || defaultTrack
                || (forcedTrack && preferredLanguageScore > 0);
        selectionEligibility = TrackUtil.isSupported(trackSupport, parameters.allowMixed) && isWanted ? 1 : 0;
    }

    @Override
    public int getSelectionEligibility() { return selectionEligibility; }

    /**
     * Candidates are never treated as compatible with one another.
     */
    @Override
    public boolean isCompatible(BaseCandidate other) { return false; }

    /**
     * The ranking checks, in order: renderer support, lower language index, language score, role
     * score, and the default flag. Next comes forced, which ranks higher when no language matched
     * and lower when one did, and then the preferred-language score. Only when roleScore is 0 does
     * an accessibility role break the remaining ties, and it ranks such a track lower.
     */
    public int compareCandidates(TrackCandidate other) {
        com.google.common.collect.ComparisonChain chain = com.google.common.collect.ComparisonChain.start().compareFalseFirst(rendererSupported, other.rendererSupported)
                .compare(languageIndex, other.languageIndex, com.google.common.collect.Ordering.natural().reverse())
                .compare(languageScore, other.languageScore)
                .compare(roleScore, other.roleScore)
                .compareFalseFirst(defaultTrack, other.defaultTrack)
                .compare(forcedTrack, other.forcedTrack,
                        languageScore == 0 ? com.google.common.collect.Ordering.natural() : com.google.common.collect.Ordering.natural().reverse())
                .compare(preferredLanguageScore, other.preferredLanguageScore);
        return (roleScore == 0 ? chain.compareTrueFirst(hasAccessibilityRole, other.hasAccessibilityRole) : chain).result();
    }

    @Override
    public int compareTo(TrackCandidate other) { return compareCandidates(other); }
}
