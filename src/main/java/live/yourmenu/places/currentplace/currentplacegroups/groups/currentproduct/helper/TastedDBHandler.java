/*
 * Applies tasted-product add and remove requests to a Realm as messages reach this Handler, which
 * runs them on the Looper of the thread that constructed it. Each message bundle carries an action
 * code, a product name and an id. Each change runs in its own transaction.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.helper;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import io.realm.Realm;

import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.Tasted;

public class TastedDBHandler extends Handler {

	public static final String TASTED_PRODUCT_NAME = "TASTED_PRODUCT_NAME";
	public static final String TASTED_PRODUCT_ID = "TASTED_PRODUCT_ID";
	public static final String TASTED_PRODUCT_ACTION = "TASTED_PRODUCT";

	public static final int ADD_TASTED_PRODUCT = 1;
	public static final int REMOVE_TASTED_PRODUCT = 2;

	private Realm realm;

	public TastedDBHandler(Realm realm) {
		this.realm = realm;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();

		// getInt gives 0 when the key is absent. That matches no case and falls to default, so
		// such a message changes nothing.
		int action = data.getInt(TASTED_PRODUCT_ACTION);
		String productName = data.getString(TASTED_PRODUCT_NAME);
		String productID = data.getString(TASTED_PRODUCT_ID);

		switch (action) {
			case ADD_TASTED_PRODUCT:
				realm.beginTransaction();
				Tasted tastedObject = realm.createObject(Tasted.class);
				tastedObject.setProductName(productName);
				tastedObject.setProductId(productID);
				realm.commitTransaction();
				break;
			case REMOVE_TASTED_PRODUCT:
				realm.beginTransaction();
				realm.where(Tasted.class)
						.equalTo("productId", productID)
						.findAll().deleteAllFromRealm();
				realm.commitTransaction();
				break;
			default:
				break;
		}
	}
}
