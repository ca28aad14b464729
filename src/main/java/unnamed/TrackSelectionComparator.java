/*
 * Ranks tracks by two flags fixed at construction: whether TrackUtil.isSupported accepts the
 * support code, and whether bit 1 of the format's selection flags is set.
 */
package unnamed;

public final class TrackSelectionComparator implements Comparable {
    public final boolean isDefault;
    public final boolean isSupported;

    public TrackSelectionComparator(com.google.android.exoplayer2.Format formatInfo, int i) {
        this.isDefault = (formatInfo.selectionFlags & 1) != 0;
        this.isSupported = TrackUtil.isSupported(i, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        TrackSelectionComparator trackSelectionComparator = (TrackSelectionComparator) obj;
        com.google.common.collect.ComparisonChain start = com.google.common.collect.ComparisonChain.start();
        boolean z = this.isSupported;
        boolean z2 = trackSelectionComparator.isSupported;
        // ComparisonChain orders false before true, so a supported track compares greater. Support
        // decides first, and the default flag only breaks ties.
        return start.compare(z, z2).compare(this.isDefault, trackSelectionComparator.isDefault).result();
    }
}
