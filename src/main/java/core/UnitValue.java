/*
 * One shared constant, so callers can compare results with equals or identity.
 */
package core;

/**
 * What invoke returns when it has nothing to return.
 */
public enum UnitValue {
    INSTANCE
}
