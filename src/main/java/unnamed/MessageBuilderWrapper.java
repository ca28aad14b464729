/*
 * Builder subclass of po0 whose two methods call b(), take field b as an ob, reject a null value,
 * pass ob.o(message) with bit 8 or bit 4 added to ob.p, and then hand the value to ob.q or ob.r.
 */
package unnamed;

import dramerex.eo;
import dramerex.ob;
import dramerex.po0;
import dramerex.ro0;

public final class MessageBuilderWrapper extends po0 {
    public MessageBuilderWrapper(ro0 instance) {
        super(instance);
    }

    public final void addExtraInfo(eo value) {
        b();
        ob message = (ob) this.b;
        // getClass() throws NullPointerException for a null value before anything is written.
        value.getClass();
        ob.p(message, ob.o(message) | 8);
        ob.q(message, value);
    }

    public final void addLogEntry(eo value) {
        b();
        ob message = (ob) this.b;
        value.getClass();
        ob.p(message, ob.o(message) | 4);
        ob.r(message, value);
    }
}
