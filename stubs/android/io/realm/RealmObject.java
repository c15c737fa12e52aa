package io.realm;

/**
 * Stand-in for Realm Java's {@code io.realm.RealmObject}: the base of model classes. The store
 * keeps the objects themselves and queries read their fields by name.
 */
public abstract class RealmObject {
}
