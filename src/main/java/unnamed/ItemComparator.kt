/*
 * Provides orderings picked by `kind` for recordings, int arrays, strings, language models, views,
 * positioned items and scroll entries. Most kinds compare two RecordingItem values by size,
 * duration, date, title or the base name of the file path. The argument order decides the
 * direction. Casts throw ClassCastException when the arguments do not match the kind.
 */
package unnamed

import android.view.View
import java.io.File

class ItemComparator(private val kind: Int) : Comparator<Any> {

    override fun compare(o1: Any?, o2: Any?): Int {
        // Kinds 0–2, 16–20, 27, 28 and every unlisted kind compare o2 with o1 and so sort
        // descending; kinds 10–15 and 21–26 sort ascending. Several kinds share an ordering, for
        // example 10, 12, 21 and 23 all sort by date ascending.
        when (kind) {
            0 -> return (o2 as RecordingItem).size.compareTo((o1 as RecordingItem).size)
            1 -> return (o2 as RecordingItem).duration.compareTo((o1 as RecordingItem).duration)
            // Names are compared as Strings, which is case-sensitive and character by character.
            2 -> return FileNameUtils.getBaseName(File((o2 as RecordingItem).path)).compareTo(FileNameUtils.getBaseName(File((o1 as RecordingItem).path)))
            // Orders arrays by their first element, ascending: [3] against [7] gives -4.
            3 -> return (o1 as IntArray)[0] - (o2 as IntArray)[0]
            4 -> {
                // Compares the strings from index 4 onward
                var s = o1 as String
                var s2 = o2 as String
                val min = minOf(s.length, s2.length)
                // The first four characters are skipped: "zzzzA" sorts before "aaaaB".
                for (i in 4 until min) {
                    if (s[i] != s2[i]) {
                        return if (s[i] < s2[i]) -1 else 1
                    }
                }
                // When the compared parts match, the shorter string comes first: "abcdX" sorts
                // before "abcdXY".
                val a = s.length
                val b = s2.length
                if (a == b) return 0
                return if (a < b) -1 else 1
            }
            5 -> return ComparisonUtils.compareNullable((o1 as LanguageSelectionModel).langName, (o2 as LanguageSelectionModel).langName)
            6 -> {
                // Higher elevation (z) sorts first
                val view = o1 as View
                val view2 = o2 as View
                val z = view.z
                val z2 = view2.z
                // A view with z 8 sorts before one with z 2.
                return if (z > z2) -1 else if (z < z2) 1 else 0
            }
            // Ascending by position; 2 against 5 gives -3.
            7 -> return (o1 as PositionItem).position - (o2 as PositionItem).position
            8 -> {
                val ls = o1 as ScrollItem
                val ls2 = o2 as ScrollItem
                val d = ls.recyclerView
                // Entries with a recyclerView sort before those without; when both have one or
                // both lack one, immediate entries come first.
                if ((d == null) != (ls2.recyclerView == null)) {
                    if (d == null) return 1
                } else {
                    val immediate = ls.immediate
                    if (immediate != ls2.immediate) {
                        return if (!immediate) 1 else -1
                    }
                    // Higher velocity comes first: 5 against 9 gives 4. On a tie, smaller distance
                    // comes first: 3 against 7 gives -4.
                    val deltaY = ls2.velocity - ls.velocity
                    if (deltaY != 0) return deltaY
                    val deltaY2 = ls.distance - ls2.distance
                    if (deltaY2 != 0) return deltaY2
                    return 0
                }
                return -1
            }
            // Natural order; o1 must implement Comparable.
            9 -> return (o1 as Comparable<Any?>).compareTo(o2)
            10 -> return (o1 as RecordingItem).date.compareTo((o2 as RecordingItem).date)
            11 -> return ComparisonUtils.compareNullable((o1 as RecordingItem).title, (o2 as RecordingItem).title)
            12 -> return (o1 as RecordingItem).date.compareTo((o2 as RecordingItem).date)
            13 -> return (o1 as RecordingItem).size.compareTo((o2 as RecordingItem).size)
            14 -> return (o1 as RecordingItem).duration.compareTo((o2 as RecordingItem).duration)
            15 -> return FileNameUtils.getBaseName(File((o1 as RecordingItem).path)).compareTo(FileNameUtils.getBaseName(File((o2 as RecordingItem).path)))
            16 -> return ComparisonUtils.compareNullable((o2 as RecordingItem).title, (o1 as RecordingItem).title)
            17 -> return (o2 as RecordingItem).date.compareTo((o1 as RecordingItem).date)
            18 -> return (o2 as RecordingItem).size.compareTo((o1 as RecordingItem).size)
            19 -> return (o2 as RecordingItem).duration.compareTo((o1 as RecordingItem).duration)
            20 -> return FileNameUtils.getBaseName(File((o2 as RecordingItem).path)).compareTo(FileNameUtils.getBaseName(File((o1 as RecordingItem).path)))
            21 -> return (o1 as RecordingItem).date.compareTo((o2 as RecordingItem).date)
            22 -> return ComparisonUtils.compareNullable((o1 as RecordingItem).title, (o2 as RecordingItem).title)
            23 -> return (o1 as RecordingItem).date.compareTo((o2 as RecordingItem).date)
            24 -> return (o1 as RecordingItem).size.compareTo((o2 as RecordingItem).size)
            25 -> return (o1 as RecordingItem).duration.compareTo((o2 as RecordingItem).duration)
            26 -> return FileNameUtils.getBaseName(File((o1 as RecordingItem).path)).compareTo(FileNameUtils.getBaseName(File((o2 as RecordingItem).path)))
            27 -> return ComparisonUtils.compareNullable((o2 as RecordingItem).title, (o1 as RecordingItem).title)
            28 -> return (o2 as RecordingItem).date.compareTo((o1 as RecordingItem).date)
            else -> return (o2 as RecordingItem).size.compareTo((o1 as RecordingItem).size)
        }
    }
}
