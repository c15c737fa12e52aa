/*
 * Callback through which a chosen delivery address is handed on; DeliveryAddressActivity
 * implements it by returning that address.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;

public interface IDelAddressListener {

  void addressSelected(DeliveryAddress deliveryAddress);
}
