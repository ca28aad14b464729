/*
 * Tells protobuf which int codes are valid GenerationSource values. 0 and 1 are in range and every
 * other value is out of range. One shared instance is created when the class loads.
 */
package dramerex;

import com.google.protobuf.Internal.EnumVerifier;

public final class GenerationValidator implements EnumVerifier {
    
    public static final GenerationValidator instance;
    
    @Override
    public final boolean isInRange(final int n) {
        Object o;
        // Example: 1 selects CLIENT_GENERATION and returns true, while 2 leaves o null and returns
        // false.
        if (n != 0) {
            if (n != 1) {
                o = null;
            }
            else {
                o = GenerationSource.CLIENT_GENERATION;
            }
        }
        else {
            o = GenerationSource.SOURCE_UNSPECIFIED;
        }
        return o != null;
    }
    
    static {
        instance = new GenerationValidator();
    }
}
