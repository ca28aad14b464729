/*
 * Returns the entry that get(i) on m7.a() yields for the integer, and throws a checked Exception
 * when that entry is null.
 */
package unnamed;

import dramerex.m7;

public final class AdFormatParser {
    public static m7 fromNumber(int i) throws Exception {
        m7 forNumber = (m7) m7.a().get(i);
        if (forNumber != null) {
            return forNumber;
        }
        throw new Exception("Invalid for value enum " + AdFormatParser.class.getName() + ": " + i);
    }
}
