package io.realm;

/** Stand-in for Realm Java's {@code io.realm.RealmChangeListener}: told after a commit changed what it watches. */
public interface RealmChangeListener<T> {
    void onChange(T element);
}
