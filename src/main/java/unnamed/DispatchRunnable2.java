/*
 * Runnable that passes its stored l1 target to a static l1 method picked by kind: 0 calls l1.c,
 * and any other value calls l1.b.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final com.inmobi.media.l1 target;

    public DispatchRunnable2(com.inmobi.media.l1 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                com.inmobi.media.l1.c(this.target);
                return;
            default:
                com.inmobi.media.l1.b(this.target);
                return;
        }
    }
}
