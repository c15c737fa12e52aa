/*
 * Upgrades stored Realm data: from schema version 0 it adds an int branchCount column to Favorite,
 * and any other version is left unchanged.
 */
package live.yourmenu.places.favorites.model;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class Migration implements RealmMigration {
  @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
    RealmSchema schema = realm.getSchema();
    if (oldVersion == 0) {
          schema.get("Favorite")
          .addField("branchCount", int.class);
    }
  }
}
