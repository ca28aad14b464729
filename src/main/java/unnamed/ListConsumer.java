/*
 * Holds one target and a kind tag. accept casts the incoming value to a List, rejects null through
 * getClass with a NullPointerException, and hands the list to that target.
 */
package unnamed;

import androidx.window.reflection.Consumer2;

import java.util.List;

// Forwards a received list to one of two targets, chosen by the constructor used.
public final class ListConsumer implements Consumer2 {
    public final int kind;
    public final Object target;

    public ListConsumer(CallbackDispatcher2 callbackDispatcher2) {
        this.kind = 1;
        this.target = callbackDispatcher2;
    }

    public ListConsumer(Completer completer, ListCallback listCallback) {
        this.kind = 0;
        this.target = listCallback;
    }

    @Override // androidx.window.reflection.Consumer2
    public final void accept(Object obj) {
        // kind 0 comes only from the two-argument constructor; any other value is treated as the
        // dispatcher case set by the one-argument constructor.
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                list.getClass();
                ((ListCallback) this.target).onResult(list);
                return;
            default:
                List values = (List) obj;
                values.getClass();
                ((CallbackDispatcher2) this.target).invoke(values);
                return;
        }
    }
}
