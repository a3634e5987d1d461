package sources;

/**
 * The source used while no analytics connector is available; it yields no events.
 */
public final class DefaultEventSource implements EventSource {
}
