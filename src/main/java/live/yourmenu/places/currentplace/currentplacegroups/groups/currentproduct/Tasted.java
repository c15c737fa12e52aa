package live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct;

import io.realm.RealmObject;

/**
 * Realm row marking one product as tasted by the user; looked up by the field name "productId".
 */
public class Tasted extends RealmObject {

    /**
     * Lookups use the field name "productId" as a string. Renaming this field breaks them and
     * changes the Realm schema.
     */
    private String productId;
    private String productName;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }
}
