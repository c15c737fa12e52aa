package io.realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for Realm Java's {@code io.realm.RealmSchema}: the classes a store holds, by simple name. */
public class RealmSchema {

    private final Realm.Store store;

    RealmSchema(Realm.Store store) {
        this.store = store;
    }

    /** Returns the schema of a stored class, or null when the store holds no class of that name. */
    public RealmObjectSchema get(String className) {
        Map<Class<?>, List<RealmObject>> tables = store.head;
        for (Class<?> clazz : tables.keySet()) {
            if (clazz.getSimpleName().equals(className)) {
                Map<String, Class<?>> added = store.addedFields.get(className);
                if (added == null) {
                    added = new HashMap<>();
                    store.addedFields.put(className, added);
                }
                return new RealmObjectSchema(clazz, added);
            }
        }
        return null;
    }
}
