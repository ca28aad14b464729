/*
 * Gives the grid listing of the playlist folder screen its own names for the types and orders
 * defined in PlaylistPrivateFilesSupport.kt. The typealiases add no type: every re-sort listener
 * is a PlaylistSortCallback and every search watcher is a SearchTextWatcherOne, so changing those
 * classes changes the grid as well. The comparator values and classes pass compare straight to the
 * list's sorters through DelegatingFileComparator.
 */
package com.galtanex.recordaudio.activities

import java.io.File

/*
 * The names the grid listing of PlaylistPrivateFolderFilesListActivity (applySorting, moved in from
 * the .kt copy) reads its sorters, re-sort callbacks and search watchers by. Each is the list
 * listing's class of the same role (PlaylistPrivateFilesSupport.kt) under the .kt copy's name.
 */

/** The re-sort callbacks the grid adapter is given. */
typealias SortRefreshListener = PlaylistSortCallback
typealias NameSortListener = PlaylistSortCallback
typealias ItemSortListener = PlaylistSortCallback
typealias DateSortListener = PlaylistSortCallback
typealias FileActionListener = PlaylistSortCallback

/** The grid's search watchers: filter the adapter by the search field. */
typealias SearchWatcherFirst = SearchTextWatcherOne
typealias SearchWatcherSecond = SearchTextWatcherOne
typealias SearchWatcherThird = SearchTextWatcherOne
typealias SearchWatcherFourth = SearchTextWatcherOne
typealias SearchWatcherFifth = SearchTextWatcherOne
typealias SearchWatcherSixth = SearchTextWatcherOne
typealias SearchWatcherSeventh = SearchTextWatcherOne
typealias SearchWatcherEighth = SearchTextWatcherOne

/** The orders: duration, extension, size (ascending). */
@JvmField val DurationSorterOne: Comparator<File> = DurationSorterTwo
@JvmField val PathComparatorOne: Comparator<File> = FileNameComparator
@JvmField val SizeSorterOne: Comparator<File> = SizeSorterTwo

/** (kind, order): the order handed on. */
typealias ModeComparator = SortCallbackThree

/** Modified-time order (new to old when reversed, old to new as it is). */
typealias ModifiedTimeTernaryComparator = ModifiedTimeComparator
/**
 * Both aliases name the same ascending modified-time order; the caller decides whether it is
 * reversed.
 */
typealias OldestFirstComparator = ModifiedTimeComparator

/** Size order. */
class SizeComparator : DelegatingFileComparator(SizeSorterTwo)

/** The grid's default order (kind 1): modified time, reversed by the caller to new to old. */
class FileComparator(kind: Int) : DelegatingFileComparator(ModifiedTimeSorter)
