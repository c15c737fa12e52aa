/*
 * Entry points for favorite changes. Reads run on the caller's thread, while adds and removes are
 * posted as messages to the worker handler held by RealmActivity.workerThread, which must be
 * running before these are called.
 */
package live.yourmenu.places.favorites;

import android.os.Bundle;
import android.os.Message;

import io.realm.Realm;

import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.favorites.model.Favorite;
import live.yourmenu.places.types.RealmActivity;

public class FavoritesDBHelper {

    public static boolean checkIfExists(String id){
        // Uses the calling thread's default Realm instance and closes it again.
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(Favorite.class).equalTo("id",id).count() != 0L;
        } finally {
            realm.close();
        }
    }

    public static void favoriteAction(Branch branch){
        // Chooses add or remove from the branch's current flag, then flips the flag at once,
        // before the worker has written anything, so the UI state leads the database.
        if(!branch.isFavorite()) {
            Message msgObj = buildMessage(FavoriteDBHandler.ADD_FAVORITE_PLACE, branch);
            RealmActivity.workerThread.workerHandler.sendMessage(msgObj);
        } else {
            Message msgObj = buildMessage(FavoriteDBHandler.REMOVE_FAVORITE_PLACE, branch);
            RealmActivity.workerThread.workerHandler.sendMessage(msgObj);
        }
        branch.setFavorite(!branch.isFavorite());
    }

    public static void removeAt(Branch branch) {
        Message msgObj = buildMessage(FavoriteDBHandler.REMOVE_FAVORITE_PLACE, branch);
        RealmActivity.workerThread.workerHandler.sendMessage(msgObj);
    }

    /**
     * The keys match the ones FavoriteDBHandler reads, and the Branch goes in as Serializable.
     */
    public static Message buildMessage(int action, Branch branch){
        Bundle bundle = new Bundle();
        bundle.putInt(FavoriteDBHandler.ACTION, action);
        bundle.putSerializable(FavoriteDBHandler.FAVORITE_PLACE, branch);
        Message msgObj = new Message();
        msgObj.setData(bundle);
        return msgObj;
    }
}
