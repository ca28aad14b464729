package unnamed

/**
 * The recordings list's listener under the name the count callbacks use; it is the adapter's
 * SelectionListener (adapterMyRecordingsListsGeneralInterfaceListeners).
 */
typealias RecordingsListListener = SelectionListener
