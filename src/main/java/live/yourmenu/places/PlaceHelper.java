/*
 * Process-wide singleton that opens a place's screen with an Intent: a place with several branches
 * and no remembered preferred branch goes to the address picker, anything else straight to the
 * groups screen. initialize must run before getInstance, which throws otherwise, and later
 * initialize calls keep the first instance and its context.
 */
package live.yourmenu.places;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.List;

import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.currentplacegroups.groups.GroupsActivity;
import live.yourmenu.places.currentplace.multiadress.MultiAddressActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;

public class PlaceHelper {

  private static PlaceHelper INSTANCE;

  private static Context context;

  public static void initialize(Context context) {
    if (INSTANCE == null) {
      INSTANCE = new PlaceHelper(context);
    }
  }

  public static PlaceHelper getInstance() {
    if (INSTANCE == null) {
      throw new IllegalStateException("service not initialized");
    }
    return INSTANCE;
  }

  private PlaceHelper(Context context) {
    PlaceHelper.context = context;
  }

  public void openPlace(Context context, boolean calledFromMultiAddress, List<Branch> placesList) {

    // Only the first branch's manager is checked for a saved preferred branch; three branches with
    // none saved go to the picker, while a single branch or an empty list goes to GroupsActivity
    // without get(0) being read.
    if ((placesList.size() > 1) &&
    (SharedPreferencesManager.getInstance().getPreferredBranch(placesList.get(0).getManager())
    == null)) {

      doAction(context, MultiAddressActivity.class, placesList, calledFromMultiAddress);
    } else {

      doAction(context, GroupsActivity.class, placesList, calledFromMultiAddress);
    }
  }

  public void openFavoritePlace(Context context, Branch favoritePlaceObject) {
    Intent intent = new Intent(context, MultiAddressActivity.class);
    intent.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA, favoritePlaceObject);
    intent.putExtra("MULTI_ADDRESS_CALLED_FROM", true);
    // NEW_TASK lets this start an activity from a context that is not itself an activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  private void doAction(Context context, Class activity, List<Branch> placesList,
      boolean calledFromMultiAddress) {
    Intent intent = new Intent(context, activity);
    // The cast requires the list's runtime class to be Serializable, as ArrayList is; any other
    // list class throws ClassCastException here.
    intent.putExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES, (Serializable) placesList);
    intent.putExtra("MULTI_ADDRESS_CALLED_FROM", calledFromMultiAddress);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }
}
