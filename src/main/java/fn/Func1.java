/*
 * A function of one object argument returning any object.
 */
package fn;

public interface Func1 {
    Object invoke(Object value);
}
