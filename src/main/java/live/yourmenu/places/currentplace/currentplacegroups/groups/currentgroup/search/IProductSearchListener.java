/*
 * Callback with a single method that hands its implementer a new set of products.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import java.util.Set;

import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public interface IProductSearchListener {
    void updateList(Set<Product> productSet);
}
