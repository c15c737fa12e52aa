/*
 * Callback for a tapped product card, given the product and its adapter position.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.listeners;

import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public interface IProductCardListener {
	void onProductClick(Product product, int position);
}
