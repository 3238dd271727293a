/*
 * A function of no arguments whose result may be any object.
 */
package fn;

public interface Func0 {
    Object invoke();
}
