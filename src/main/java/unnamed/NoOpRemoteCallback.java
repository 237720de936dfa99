/*
 * Gives a remote callback stub in which every method does nothing, for use where a callback is
 * required but no event needs handling.
 */
package unnamed;

public final class NoOpRemoteCallback extends RemoteCallbackStub {
    @Override
    public final void onEvent() {
    }

    @Override
    public final void onCode(int code) {
    }

    @Override
    public final void onObject(WrappedObject wrapper, String first, String second) {
    }

    @Override
    public final void onValue(int value) {
    }

    @Override
    public final void onByteArray(byte[] data) {
    }

    @Override
    public final void onIntArray(int[] values) {
    }
}
