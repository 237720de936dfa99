/*
 * When given a service, casts it to RemoteService and sets the stored client on it; a
 * RemoteException passes to the caller.
 */
package unnamed;

import android.os.RemoteException;

public final class ClientSetter implements RemoteConsumer {
    public final RemoteClient client;

    @Override
    public final void accept(Object service) throws RemoteException {
        ((RemoteService) service).setClient(client);
    }

    public ClientSetter(RemoteClient client) {
        this.client = client;
    }
}
