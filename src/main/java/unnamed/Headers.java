/*
 * Stores headers as one flat array of alternating names and values, so pair i sits at indexes 2i
 * and 2i+1 and size is half the length. Lookups by name ignore case: get returns the last match,
 * values returns every match in order, and toMultimap groups them under lowercased keys. equals
 * and hashCode compare the raw array, so pair order and name case both count.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import kotlin.Pair;
import kotlin.text.StringsKt;

public final class Headers implements Iterable, kotlin.jvm.internal.markers.KMappedMarker {

  public static final Headers EMPTY = new Headers(new String[0]);

  public final String[] namesAndValues;

  public Headers(String[] namesAndValues) {
    this.namesAndValues = namesAndValues;
  }

  public final String get(String name) {
    String[] strArr = this.namesAndValues;
    int size = strArr.length - 2;
    // Walks names from the last pair backward in steps of 2 down to the progression end (0 for an
    // even-length array), so the last match wins: for [A,1,a,2], get("a") returns 2. An empty
    // array makes size -2, below last, so it returns null.
    int last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(size, 0, -2);
    if (last <= size) {
      for (; !name.equalsIgnoreCase(strArr[size]); size -= 2) {
        if (size == last) {
          return null;
        }
      }
      return strArr[size + 1];
    }
    return null;
  }

  public final String name(int index) {
    // Index i maps to slot 2i; an out-of-range or null slot raises IndexOutOfBoundsException
    // instead of returning null.
    String str = (String) kotlin.collections.ArraysKt.getOrNull(this.namesAndValues, index * 2);
    if (str != null) {
      return str;
    }
    throw new IndexOutOfBoundsException("name[" + index + ']');
  }

  public final HeadersBuilder newBuilder() {
    HeadersBuilder builder = new HeadersBuilder(0);
    kotlin.collections.CollectionsKt.addAll(builder.namesAndValues, this.namesAndValues);
    return builder;
  }

  public final Map<String, List<String>> toMultimap() {
    kotlin.jvm.internal.StringCompanionObject.INSTANCE.getClass();
    Comparator comparator = String.CASE_INSENSITIVE_ORDER;
    Comparator<String> comparator2 = (Comparator<String>) Objects.requireNonNull(comparator);
    // Keys are ordered case-insensitively and also lowercased with Locale.US, so "Accept" and
    // "ACCEPT" share one list holding their values in header order.
    TreeMap map = new TreeMap(comparator2);
    int size = size();
    for (int i = 0; i < size; i++) {
      String name = name(i);
      Locale locale = Locale.US;
      String lowerCase = name.toLowerCase(locale);
      List list = (List) map.get(lowerCase);
      if (list == null) {
        list = new ArrayList(2);
        map.put(lowerCase, list);
      }
      list.add(value(i));
    }
    return map;
  }

  public final String value(int index) {
    String str = (String) kotlin.collections.ArraysKt.getOrNull(this.namesAndValues, index * 2 + 1);
    if (str != null) {
      return str;
    }
    throw new IndexOutOfBoundsException("value[" + index + ']');
  }

  public boolean equals(Object obj) {
    if (obj instanceof Headers) {
      String[] strArr = ((Headers) obj).namesAndValues;
      if (Arrays.equals(this.namesAndValues, strArr)) {
        return true;
      }
    }
    return false;
  }

  public final List values(String name) {
    int size = size();
    List result = null;
    List matches = null;
    for (int i = 0; i < size; i++) {
      if (StringsKt.equals(name, name(i), true)) {
        if (matches == null) {
          matches = new ArrayList(2);
        }
        matches.add(value(i));
      }
    }
    // Returns an unmodifiable list of the matches, or the shared empty list when nothing matches.
    if (matches != null) {
      result = Collections.unmodifiableList(matches);
    }
    if (result == null) {
      return kotlin.collections.EmptyList.INSTANCE;
    }
    return result;
  }

  public int hashCode() {
    return Arrays.hashCode(this.namesAndValues);
  }

  @Override
  public Iterator iterator() {
    int size = size();
    Pair[] pairArr = new Pair[size];
    for (int i = 0; i < size; i++) {
      String name = name(i);
      String str = value(i);
      pairArr[i] = new Pair<>(name, str);
    }
    return kotlin.jvm.internal.ArrayIteratorKt.iterator(pairArr);
  }

  public final int size() {
    return this.namesAndValues.length / 2;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    int size = size();
    for (int i = 0; i < size; i++) {
      String name = name(i);
      String value = value(i);
      sb.append(name);
      sb.append(": ");
      // A value whose name CloseUtils.isSensitive flags is replaced by a fixed mask, so it never
      // appears in the text.
      if (CloseUtils.isSensitive(name)) {
        value = "\u2588\u2588";
      }
      sb.append(value);
      sb.append("\n");
    }
    return sb.toString();
  }

}
