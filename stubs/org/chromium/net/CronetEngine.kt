// Stand-in for Cronet's CronetEngine (org.chromium.net cronet-api is not served here): only
// Builder.compareVersions, which the provider comparator org.chromium.net.a calls.
package org.chromium.net

abstract class CronetEngine {
    abstract class Builder {
        companion object {
            /**
             * Compares dotted version strings segment by segment as integers ("1.10" > "1.9");
             * segments past the shorter string are ignored. Null or non-numeric segments are
             * rejected with IllegalArgumentException, as Cronet does.
             */
            @JvmStatic
            fun compareVersions(s1: String?, s2: String?): Int {
                if (s1 == null || s2 == null) {
                    throw IllegalArgumentException("The input values cannot be null")
                }
                // Kotlin's split keeps trailing empty segments, so "1." against "1.2" throws
                // IllegalArgumentException here, while Cronet's Java split drops them and returns
                // 0.
                val s1segments = s1.split(".")
                val s2segments = s2.split(".")
                var i = 0
                while (i < s1segments.size && i < s2segments.size) {
                    try {
                        val s1node = s1segments[i].toInt()
                        val s2node = s2segments[i].toInt()
                        if (s1node != s2node) {
                            return s1node.compareTo(s2node)
                        }
                    } catch (e: NumberFormatException) {
                        throw IllegalArgumentException(
                            "Unable to convert version segments into integers: " + s1segments[i] + " & " + s2segments[i], e
                        )
                    }
                    i++
                }
                return 0
            }
        }
    }
}
