/*
 * Front end for the tasted list. Reads run synchronously on the caller's thread. Writes are queued
 * as messages to the worker handler held by CurrentProductActivity's tasted thread, and the
 * product's own flag is flipped to match.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.helper;

import android.os.Message;

import io.realm.Realm;

import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.CurrentProductActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.Tasted;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public class TastedDBHelper {

	/**
	 * Opens the default Realm on the calling thread, reports whether any Tasted row has this id,
	 * and closes the Realm again.
	 */
	public static boolean checkIfExists(String productId) {
		Realm realm = Realm.getDefaultInstance();
		long count = realm.where(Tasted.class)
				.equalTo("productId", productId)
				.count();
		realm.close();
		return count != 0;
	}

	public static void tastedAction(Product product) {
		String productId = product.getId();
		if (!product.isTasted()) {
			Message msgObj = CurrentProductActivity.buildTastedMessage(
					TastedDBHandler.ADD_TASTED_PRODUCT, product.getName(), productId);
			CurrentProductActivity.tastedDBThread.tastedworkerHandler.sendMessage(msgObj);
		} else {
			Message msgObj = CurrentProductActivity.buildTastedMessage(
					TastedDBHandler.REMOVE_TASTED_PRODUCT, product.getName(), productId);
			CurrentProductActivity.tastedDBThread.tastedworkerHandler.sendMessage(msgObj);
		}

		// The flag flips as soon as the message is queued, before the worker commits, so a
		// checkIfExists call right after may still report the old state. The branch above reads
		// the flag before this flip.
		product.setTasted(!product.isTasted());
	}

}
