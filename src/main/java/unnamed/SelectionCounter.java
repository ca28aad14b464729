/*
 * Holds a selection count. setSelectedCount only stores it, so refreshSelection must follow to
 * publish whether the count is above zero.
 */
package unnamed;

/**
 * The selection of the playlists page as the tabbed home (MainActivityC) resets it:
 * how many items are selected; refreshSelection tells the lists whether a selection is on.
 */
public final class SelectionCounter {
    public int selectedCount = 0;

    public void setSelectedCount(int count) {
        selectedCount = count;
    }

    public void refreshSelection() {
        MediaUtils.mediaEvents.postValue(selectedCount > 0);
    }
}
