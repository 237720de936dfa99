// Stands in for OkHttp's EventListener, which RealCall names CallEventListener: it hears no events.
package unnamed;

public class CallEventListener {
}
