/*
 * Path helpers work on za3 and u30 values and accept both '/' and '\\' throughout. rootLength
 * classifies the start of a path. resolve returns the child untouched if it has its own root;
 * otherwise it joins base and child with a separator taken from either path and hands the result
 * to canonicalize. canonicalize writes the root, drops '.' and empty segments, and, when normalize
 * is set, folds '..'. It then rejoins everything with a single separator style. toSlash maps a
 * separator byte or string to its constant.
 */
package unnamed

val slash: g50 = g71.l("/")
val backslash: g50 = g71.l("\\")
val anySlash: g50 = g71.l("/\\")
val dot: g50 = g71.l(".")
val dotDot: g50 = g71.l("..")
/**
 * Returns -1 when there is no root and 1 for a leading '/' or a single '\\'. It returns 3 for a
 * drive form such as 'C:\\'. For a '\\\\' prefix it returns the index of the next backslash
 * searched from position 2, or a.d() when none is found.
 */
fun za3.rootLength(): Int {
    if (a.d() == 0) return -1
    if (a.i(0) == '/'.code.toByte()) return 1
    if (a.i(0) == '\\'.code.toByte()) {
        if (a.d() > 2 && a.i(1) == '\\'.code.toByte()) {
            val uncDelimiter = a.f(
                backslash.h(),
                2,
            ) // Index pos for UNC parsing.
            return if (uncDelimiter == -1) {
                // No delimiter found, treat everything as root segment.
                a.d()
            } else {
                // Delimiter found.
                uncDelimiter
            }
        }
        return 1
    }

    if (a.d() > 2 && a.i(1) == ':'.code.toByte() && a.i(2) == '\\'.code.toByte()) {
        // Possible absolute Windows-style drive path.
        when (a.i(0).toInt().toChar()) {
            in 'a'..'z', in 'A'..'Z' -> return 3
        }
    }

    return -1
}
/**
 * A child with a root or a non-null e() replaces the base. Otherwise, for example, 'a' resolved
 * with 'b/c' becomes 'a/b/c', taking '/' from the child because 'a' has no separator.
 */
fun za3.resolve(child: za3, normalize: Boolean): za3 {
    if (child.rootLength() != -1 || child.e() != null) return child

    // Reuse a separator already present in either path, otherwise fall back to the default one.
    val existingPrefixSeparator = findSeparator() ?: child.findSeparator() ?: za3.b.toSlash()

    val buffer = u30()
    buffer.B(a)
    if (buffer.b_3 > 0L) {
        buffer.B(existingPrefixSeparator)
    }
    buffer.B(child.a)
    return buffer.canonicalize(normalize)
}
/**
 * '/' wins when both kinds appear, and the result is null when the path has neither.
 */
fun za3.findSeparator(): g50? {
    when {
        g50.g(a, slash) != -1 -> return slash
        g50.g(a, backslash) != -1 -> return backslash
    }
    return null
}
/**
 * Leading separators are counted first, and the first one fixes the separator style. When there
 * are none, the style comes from the first separator in the path, or from za3.b if the path has
 * none.
 */
fun u30.canonicalize(normalize: Boolean): za3 {
    val buffer = u30()
    var root: g50? = null
    var rootLength = 0

    while (true) {
        if (j(0L, slash) || j(0L, backslash)) {
            val byte = readByte()
            if (root == null) root = byte.toSlash()
            rootLength++
            continue
        }

        break
    }

    // This needs two or more leading separators and a backslash first, so '//x' gets a single '/'
    // root rather than a UNC-style one.
    val isRooted = (rootLength >= 2 && root == backslash)
    when {
        isRooted -> {
            buffer.B(root)
            buffer.B(root)
        }
        rootLength > 0 -> {
            buffer.B(root)
        }
        else -> {
            val indexOfSlash = s(anySlash)
            if (root == null) root = if (indexOfSlash == -1L) za3.b.toSlash() else h(indexOfSlash).toSlash()
            // Prevents drives ending in ':' from being interpreted as a relative path.
            if (root == backslash && b_3 >= 2L && h(1L) == ':'.code.toByte()) {
                val c = h(0L).toInt().toChar()
                if (c in 'a'..'z' || c in 'A'..'Z') {
                    if (indexOfSlash == 2L) {
                        buffer.C(this, 3L)
                    } else {
                        buffer.C(this, 2L)
                    }
                }
            }
        }
    }
    // This is true when a root or drive prefix was written, and it makes a '..' right after that
    // prefix disappear.
    val indexOfSeparator = buffer.b_3 > 0L
    // Canonicalize based on our collected metadata
    val canonical = mutableListOf<g50>()

    while (!exhausted()) {
        val slash = s(anySlash)
        val segment = if (slash == -1L) {
            readByteString(b_3)
        } else {
            readByteString(slash).also {
                // Consume the separator.
                readByte()
            }
        }

        // With normalize, 'a/b/../c' gives 'a/c', while '../../a' keeps both '..' because nothing
        // is left to cancel them. Without normalize, '..' in a relative path stays as written.
        when (segment) {
            dotDot -> { // Handle '..'
                when {
                    indexOfSeparator && canonical.isEmpty() -> {
                        // Omit '..' directly after the root of a rooted path.
                    }
                    normalize && (indexOfSeparator || canonical.isNotEmpty() && canonical.last() != dotDot) -> {
                        if (isRooted && canonical.size == 1) {
                            // The first segment after a UNC root can't be traversed with '..'.
                        } else {
                            canonical.removeLast() // '..' cancels directly-preceding canonical segment.
                        }
                    }
                    else -> {
                        canonical.add(segment)
                    }
                }
            }

            dot, g50.d_3 -> { // Drop '.' and empty segments.
            }

            else -> {
                canonical.add(segment)
            }
        }
    }

    // Segments are rejoined with the root separator, so 'a\\b/c' comes out as 'a\\b\\c'.
    for (i in canonical.indices) {
        if (i > 0) buffer.B(root)
        buffer.B(canonical[i])
    }
    // An empty result becomes '.'; for example, 'a/..' with normalize gives '.'.
    if (buffer.b_3 == 0L) {
        buffer.B(dot)
    }
    return za3(buffer.readByteString(buffer.b_3))
}
/**
 * Any byte other than '/' or '\\' throws AssertionError.
 */
fun Byte.toSlash(): g50 {
    return when (this) {
        '/'.code.toByte() -> slash
        '\\'.code.toByte() -> backslash
        else -> throw AssertionError("not a directory separator: $this")
    }
}
/**
 * This is the string form of the same mapping, with the same AssertionError for any other input.
 */
fun String.toSlash(): g50 {
    return when (this) {
        "/" -> slash
        "\\" -> backslash
        else -> throw AssertionError("not a directory separator: $this")
    }
}
