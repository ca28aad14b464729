// Stand-in for androidx.window's Consumer2 (the window library is not served here): a consumer of
// one value, as ListConsumer implements it.
package androidx.window.reflection;

public interface Consumer2<T> {
    void accept(T value);
}
