/*
 * When invoked, releases whatever the holder returns from getReleasable, and does nothing when
 * that is null.
 */
package unnamed;

public final class ReleaseCallback implements Callback {
    public final ReleasableHolder holder;

    @Override
    public final void invoke() {
        if (holder.getReleasable() != null) {
            holder.getReleasable().release();
        }
    }

    public ReleaseCallback(ReleasableHolder holder) {
        this.holder = holder;
    }
}
