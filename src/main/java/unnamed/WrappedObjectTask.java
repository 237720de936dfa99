/*
 * Wraps a WrappedObject as a Runnable; run hands it to the shared AdsRuntime object handler.
 */
package unnamed;

public final class WrappedObjectTask implements Runnable {
    public final WrappedObject target;

    public WrappedObjectTask(WrappedObject target) {
        this.target = target;
    }

    @Override
    public final void run() {
        WrappedObject wrapper = this.target;
        AdsRuntime.INSTANCE.objectHandler.handle(wrapper);
    }
}
