/*
 * Callback taking an option group's id, the changed option and its new checked state.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card;

import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOption;

public interface IExtraChoiceDataListener {

    void optionChanged(String exOpId, ExtraOption exOption, boolean isChecked);
}
