/*
 * Callback that receives the product whose customization was requested.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct;

import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public interface ICustomizeProduct {
    void customizeClicked(Product product);
}
