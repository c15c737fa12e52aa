package live.yourmenu.utils;

import live.yourmenu.places.currentplace.models.CurrentPlaceData;

/**
 * Holds the data of the branch whose menu is open (set by GroupsActivity when it loads) and
 * answers the branch's feature flags from it; before any branch is loaded every flag is off.
 */
public class CurrentBranchHelper {
    private static CurrentBranchHelper INSTANCE;

    /**
     * Null until GroupsActivity sets it; every flag getter checks for that.
     */
    private CurrentPlaceData currentPlaceProductsData;

    private CurrentBranchHelper() {
    }

    public static CurrentBranchHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CurrentBranchHelper();
        }
        return INSTANCE;
    }

    public CurrentPlaceData getCurrentPlaceProductsData() {
        return currentPlaceProductsData;
    }

    public void setCurrentPlaceProductsData(CurrentPlaceData currentPlaceProductsData) {
        this.currentPlaceProductsData = currentPlaceProductsData;
    }

    /** Whether the branch takes waiter calls. */
    public boolean isCwActive() {
        // False when no branch is loaded.
        return currentPlaceProductsData != null && currentPlaceProductsData.getCwActive();
    }

    public boolean isHookahActive() {
        return currentPlaceProductsData != null && currentPlaceProductsData.isHookahActive();
    }

    /** Whether the branch takes orders at the table. */
    public boolean isOrderActive() {
        return currentPlaceProductsData != null && currentPlaceProductsData.getOrderActive();
    }

    /** The branch's delivery fee flag; 1 means free delivery. */
    public int getDeliveryFee() {
        // 0 when no branch is loaded, which is not the free-delivery value.
        return currentPlaceProductsData == null ? 0 : currentPlaceProductsData.getDeliveryFee();
    }
}
