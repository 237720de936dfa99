/*
 * A Runnable that, when run, passes the fixed event code 5 to the held target's handleEvent.
 */
package unnamed;

public final class DelayedInvoker implements Runnable {
    public final EventTarget target;

    public DelayedInvoker(EventTarget target) {
        this.target = target;
    }

    @Override
    public final void run() {
        target.handleEvent(5);
    }
}
