package live.yourmenu.places.types;

import android.os.Bundle;
import android.os.HandlerThread;

import io.realm.Realm;

import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.favorites.FavoriteDBHandler;

/**
 * Base of the home and places screens. The first of them starts one app-wide worker thread on
 * which favorites are written to Realm: FavoritesDBHelper sends its messages to
 * workerThread.workerHandler.
 */
public class RealmActivity extends BackBaseActivity {

    /**
     * Started again only when the earlier one has stopped, so every screen shares it.
     */
    public static WorkerThread workerThread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // isAlive covers a worker that has quit. A live worker is reused, so all screens share one
        // Realm and one handler.
        if (workerThread == null || !workerThread.isAlive()) {
            workerThread = new WorkerThread();
            workerThread.start();
        }
    }

    /**
     * Looper thread that opens its own Realm and builds the FavoriteDBHandler on its looper, so the
     * handler's writes run here and not on the UI thread.
     */
    public static class WorkerThread extends HandlerThread {
        public volatile FavoriteDBHandler workerHandler;

        public WorkerThread() {
            super("FavoritesWorker");
        }

        @Override
        protected void onLooperPrepared() {
            // Runs on the worker's looper, so this Realm instance belongs to the worker thread.
            // workerHandler stays null until then, and volatile makes the assignment visible to
            // the UI thread.
            workerHandler = new FavoriteDBHandler(Realm.getDefaultInstance());
        }
    }
}
