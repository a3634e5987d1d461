/*
 * An empty ThrowableStrategy; the interface declares nothing to implement.
 */
package strategy;

public final class DefaultThrowableStrategy implements ThrowableStrategy {
}
