/*
 * Stores a fixed argument count for subclasses; nothing here checks it against calls.
 */
package lambda;

/**
 * Base of the function objects: it records how many arguments invoke takes.
 */
public abstract class LambdaBase {
    public final int arity;

    public LambdaBase(int arity) {
        this.arity = arity;
    }
}
