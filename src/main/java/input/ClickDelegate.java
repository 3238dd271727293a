/*
 * A single-method callback, so a lambda can stand for it.
 */
package input;

/**
 * A plain click handler, handed in by its screen.
 */
public interface ClickDelegate {
    void handleClick();
}
