package app.lock;

/**
 * A compiled statement that takes bound arguments.
 */
public interface SqlProgram {
}
