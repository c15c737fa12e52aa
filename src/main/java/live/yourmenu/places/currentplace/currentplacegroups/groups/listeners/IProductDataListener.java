/*
 * Callback for a product card's new quantity and whether it was removed.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.listeners;

public interface IProductDataListener {
	void dataChanged(int quantity, boolean isDeleted);
}
