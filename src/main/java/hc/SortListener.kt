package hc

/** Told the sorted list (the folder list's sortItems). */
interface SortListener

