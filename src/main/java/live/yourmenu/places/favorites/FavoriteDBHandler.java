/*
 * Applies favorite changes to Realm on the looper this Handler belongs to. Each message carries an
 * action code and a serialized Branch in its data Bundle, as built by
 * FavoritesDBHelper.buildMessage. An add copies the branch's fields into a new Favorite, and a
 * remove deletes every Favorite with that id. The Realm passed in must belong to the thread the
 * handler runs on, since a Realm instance is confined to its thread.
 */
package live.yourmenu.places.favorites;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;
import io.realm.RealmResults;

import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.favorites.model.Favorite;

public class FavoriteDBHandler extends Handler {
    public static final int ADD_FAVORITE_PLACE = 1;
    public static final int REMOVE_FAVORITE_PLACE = 2;
    public static final String FAVORITE_PLACE = "favoritePlace";
    public static final String FAVORITE_REMOVE_POSITION = "favoriteRemovePosition";
    public static final String ACTION = "action";
    private Realm realm;

    public FavoriteDBHandler(Realm realm){
        this.realm = realm;
    }

    @Override
    public void handleMessage(Message msg) {

        Bundle bundle = msg.getData();
        // A Bundle without an action yields 0, which matches no case and does nothing; a null
        // branch also skips both writes.
        int action = bundle.getInt(ACTION);
        Branch branch = (Branch) bundle.getSerializable(FAVORITE_PLACE);
        bundle.getInt(FAVORITE_REMOVE_POSITION);

        switch (action) {
            case ADD_FAVORITE_PLACE:
                if(branch != null){
                    realm.beginTransaction();
                    Favorite favorite = realm.createObject(Favorite.class);
                    favorite.setName(branch.getName());
                    favorite.setId(branch.getId());
                    favorite.setImageUrl(branch.getImageUrl());
                    favorite.setType(branch.getType());
                    favorite.setManager(branch.getManager());
                    realm.commitTransaction();
                }
                break;
            case REMOVE_FAVORITE_PLACE:
                if(branch != null){
                    realm.beginTransaction();
                    // Deletes all records with this id, so duplicate entries for one branch go
                    // together; when none match, nothing changes.
                    RealmResults<Favorite> results = realm.where(Favorite.class).equalTo("id",branch.getId()).findAll();
                    results.deleteAllFromRealm();
                    realm.commitTransaction();
                }
                break;
            default:
                break;
        }
    }

}
