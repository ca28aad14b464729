package unnamed;

/**
 * Support is compared first, and isDefault only breaks ties between tracks with equal support.
 */
public final class TrackSelectionComparator implements Comparable {
    public final boolean isDefault;
    public final boolean isSupported;

    public TrackSelectionComparator(FormatInfo formatInfo, int i) {
        // Bit value 1 of selectionFlags marks the format as a default track.
        this.isDefault = (formatInfo.selectionFlags & 1) != 0;
        this.isSupported = TrackUtil.isSupported(i, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        TrackSelectionComparator trackSelectionComparator = (TrackSelectionComparator) obj;
        ComparisonChain start = ComparisonChain.START;
        boolean z = this.isSupported;
        boolean z2 = trackSelectionComparator.isSupported;
        return start.compare(z, z2).compare(this.isDefault, trackSelectionComparator.isDefault).result();
    }
}
