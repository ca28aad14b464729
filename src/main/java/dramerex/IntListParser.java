/*
 * Turns a ValueSource into a list of Integers. It first reads the source as a list of strings
 * through ValueParsers.stringList, then parses each string with Integer.parseInt, keeping their
 * order.
 */
package dramerex;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import unnamed.CollectionUtils;
import kotlin.jvm.internal.Lambda;
import unnamed.ValueSource;

public final class IntListParser extends Lambda implements Function1 {
    
    public static final IntListParser instance;
    
    public IntListParser() {
        // Arity 1 matches the single argument that Function1 takes.
        super(1);
    }

    @Override
    public final Object invoke(final Object o) {
        final ValueSource source = (ValueSource)o;
        // Dereferences source so that a null input throws here, before any parsing.
        source.getClass();
        final Iterable iterable = (Iterable)ValueParsers.stringList.invoke(source);
        // Presizes the list to the input's size when it is a collection, else to 10.
        final ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        final Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            // A string that is not a decimal int throws NumberFormatException, and no list is
            // returned.
            list.add(Integer.parseInt((String)iterator.next()));
        }
        return list;
    }
    
    static {
        instance = new IntListParser();
    }
}
