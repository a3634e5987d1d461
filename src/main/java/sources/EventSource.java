package sources;

/**
 * Where the events the bridge passes on come from.
 */
public interface EventSource {
}
