/*
 * An immutable holder for a preferences store's name.
 */
package store;

/**
 * Names a preferences store; its file is datastore/NAME.preferences_pb.
 */
public final class StoreSpec {
    public final String name;

    public StoreSpec(String name) {
        this.name = name;
    }
}
