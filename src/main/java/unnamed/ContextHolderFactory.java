/*
 * Creates a new ContextHolder on each get call, wrapping the Context supplied by the injected
 * provider.
 */
package unnamed;

import android.content.Context;

public final class ContextHolderFactory implements InstanceFactory {

    public final ValueProvider<Context> contextProvider;

    public ContextHolderFactory(ValueProvider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // The provider must actually be a ContextSource, or this cast throws a ClassCastException.
        Context context = ((ContextSource) this.contextProvider).getContext();
        return new ContextHolder(context);
    }
}
