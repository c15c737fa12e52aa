/*
 * Holds a single process-wide helper for product collections, set up once through initialize and
 * fetched with getInstance.
 */
package live.yourmenu.utils;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public class CollectionHelper {
    private static CollectionHelper INSTANCE = null;
    private static Context context;

    public static void initialize(Context con) {
        if (INSTANCE == null) {
            INSTANCE = new CollectionHelper(con);
        }
    }

    /**
     * Throws until initialize has been called; later initialize calls keep the first instance and
     * its context.
     */
    public static CollectionHelper getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("service not initialized");
        } else {
            return INSTANCE;
        }
    }

    private CollectionHelper(Context con) {
        context = con;
    }

    /**
     * Removes products whose count is zero or negative from the given set in place and returns
     * that same set. Removing through the iterator avoids ConcurrentModificationException, and an
     * empty set comes back unchanged.
     */
    public Set<Product> removeItemsWithCountZero(Set<Product> products) {
        Iterator<Product> iterator = products.iterator();
        while (iterator.hasNext()) {
            Product currentObject = iterator.next();
            if (currentObject.getCount() <= 0) {
                iterator.remove();
            }
        }
        return products;
    }
}
