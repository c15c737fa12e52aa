/*
 * Screen for choosing or entering a delivery address. onCreate loads the saved list through
 * SharedPreferencesManager, then shows either the list fragment or the input fragment in the
 * container. Picking an address ends the screen and returns that address to the caller under
 * CURRENT_DEL_ADDRESS. The list is null until onCreate has run.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;
import live.yourmenu.utils.SharedPreferencesManager;

public class DeliveryAddressActivity extends BackBaseActivity implements IDelAddressListener {

  /**
   * Intent extra key under which the chosen address is returned to the starting screen.
   */
  public static final String CURRENT_DEL_ADDRESS = "live.yourmenu.places.currentplace.currentplacegroups" +
      "_CURRENT_DEL_ADDRESS";

  public List<DeliveryAddress> deliveryAddresses;

  public List<DeliveryAddress> getDeliveryAddresses() {
    return deliveryAddresses;
  }

  /**
   * Appends, then saves the whole list again, so stored and in-memory lists stay equal. Duplicates
   * are not checked, and calling this before onCreate fails on the null list.
   */
  public void addAddress(DeliveryAddress deliveryAddress) {
    deliveryAddresses.add(deliveryAddress);
    SharedPreferencesManager.getInstance().saveDelAddresses(deliveryAddresses);
  }

  @BindView(R.id.toolbar) Toolbar toolbar;
  @BindView(R.id.contentDellAddress) FrameLayout contentDellAddress;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_delivery_address);
    // Binding must follow setContentView, because the toolbar and container are looked up in the
    // layout that was just set.
    ButterKnife.bind(this);
    setToolbar(toolbar);

    List<DeliveryAddress> delAddresses = SharedPreferencesManager.getInstance().getDelAddresses();

    // A null result from storage becomes an empty list, so size() below and later add() calls
    // always have a list to work on.
    if (delAddresses == null) {
      deliveryAddresses = new ArrayList<>();
    } else {
      deliveryAddresses = delAddresses;
    }

    // Show the saved address list if there is any, otherwise go straight to input
    BaseFragment fragment =
        getDeliveryAddresses().size() > 0 ? DAddressesFragment.newInstance() : DInputFragment.newInstance();

    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
    // replace swaps out whatever fragment is already in the container. Example: with 0 saved
    // addresses the input fragment is shown; with 2 or more saved addresses the list fragment is
    // shown.
    ft.replace(R.id.contentDellAddress, fragment);
    ft.commit();
  }

  /**
   * Puts the address in the result intent with RESULT_OK and closes the screen, so the caller
   * receives it in its own result callback.
   */
  public void goBackWithResult(DeliveryAddress deliveryAddress) {
    Intent resultIntent = new Intent();
    resultIntent.putExtra(CURRENT_DEL_ADDRESS, deliveryAddress);
    setResult(Activity.RESULT_OK, resultIntent);
    finish();
  }

  @Override public void addressSelected(DeliveryAddress deliveryAddress) {
    goBackWithResult(deliveryAddress);
  }

  /**
   * Only forwards to the superclass; no request code is handled here.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Hands out the activity itself as the listener, so every selection made through it ends in
   * goBackWithResult.
   */
  public IDelAddressListener getClickListener() {
    return this;
  }
}
