package coroutines;

/**
 * What a suspended computation resumes into.
 */
public interface Continuation {
}
