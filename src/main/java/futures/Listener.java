package futures;

/**
 * Part of a future's state, named in GlUtils' compare-and-set signatures.
 */
public final class Listener {
}
