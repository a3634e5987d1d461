package target;

/**
 * The type a target configuration is for.
 */
public final class TargetType {
}
