/*
 * Looks up Throwable.addSuppressed by reflection on each call and invokes it on cause; any
 * reflective failure is swallowed, leaving cause unchanged.
 */
package platform;

/**
 * Attaches a suppressed exception through reflection, for runtimes whose Throwable may lack
 * addSuppressed. Where it is missing, nothing is attached.
 */
public class SuppressionSupport {
    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            // InvocationTargetException is a ReflectiveOperationException, so an exception thrown
            // by addSuppressed itself, such as for a null argument, is swallowed too.
            Throwable.class.getMethod("addSuppressed", Throwable.class).invoke(cause, exception);
        } catch (ReflectiveOperationException e) {
            // No addSuppressed on this runtime.
        }
    }
}
