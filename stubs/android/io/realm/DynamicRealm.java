package io.realm;

/** Stand-in for Realm Java's {@code io.realm.DynamicRealm}: the store as a migration sees it. */
public class DynamicRealm {

    private final Realm.Store store;

    DynamicRealm(Realm.Store store) {
        this.store = store;
    }

    public RealmSchema getSchema() {
        return new RealmSchema(store);
    }
}
