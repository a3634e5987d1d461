package strategy;

/**
 * The strategy a platform's implementations hand out (ThrowableSuppressor.createStrategy).
 */
public interface ThrowableStrategy {
}
