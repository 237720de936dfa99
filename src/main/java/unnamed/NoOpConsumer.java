/*
 * Casts the target to EventTarget and does nothing else; the owner argument is ignored.
 */
package unnamed;

public final class NoOpConsumer implements PairConsumer {
    @Override
    public final void accept(Object target, EventArgs args) {
        EventTarget eventTarget = (EventTarget) target;
    }

    public NoOpConsumer(ConsumerOwner owner) {
    }
}
