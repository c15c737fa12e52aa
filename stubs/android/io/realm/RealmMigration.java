package io.realm;

/** Stand-in for Realm Java's {@code io.realm.RealmMigration}: raises stored data from an older schema version. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
