/*
 * Screen for editing filter and sort choices on top of BasketActivity: setupLists takes two
 * RecyclerViews, seeds both adapters from the saved FilterData and installs one listener that
 * writes every toggle change straight back to shared preferences. The local flags mirror the saved
 * data, so each save records the current state of all three options.
 */
package live.yourmenu.places.currentplace.currentplacegroups.filter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yourmenu.base.BasketActivity;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;

public class FilterActivity extends BasketActivity {

    List<ProductsGroup> productGroups = new ArrayList<>();

    Map<String, Boolean> fastFilterItems = new HashMap<>();
    Map<String, Boolean> sortingItems = new HashMap<>();

    private boolean isNotTasted;
    private boolean isVegan;
    private boolean isFilterCost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void setupLists(RecyclerView fastFilterList, RecyclerView sortingList, Button applyFilterBtn) {

        // Keys put here must equal the adapters' key arrays: "vegan" and "not_tasted" for the fast
        // list, "cost" for sorting; the stored isTasted value backs "not_tasted".
        FilterData filterData = SharedPreferencesManager.getInstance().getFilter(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED);
        fastFilterItems.put("vegan", filterData.isVegan);
        fastFilterItems.put("not_tasted", filterData.isTasted);
        sortingItems.put("cost", filterData.sortByCost);
        isNotTasted = filterData.isTasted;
        isVegan = filterData.isVegan;
        isFilterCost = filterData.sortByCost;

        fastFilterList.setHasFixedSize(true);
        fastFilterList.setLayoutManager(new LinearLayoutManager(this));

        sortingList.setHasFixedSize(true);
        sortingList.setLayoutManager(new LinearLayoutManager(this));

        FilterItemsClickListener filterItemsClickListener = new FilterItemsClickListener() {
            @Override
            public void onFFitemClick(String filterItemKey, ToggleButton filterItem) {

                boolean isChecked = filterItem.isChecked();

                // A key outside these three changes no flag, but the unchanged filter is still
                // saved.
                switch (filterItemKey) {
                    case "vegan":
                        isVegan = isChecked;
                        break;
                    case "not_tasted":
                        isNotTasted = isChecked;
                        break;
                    case "cost":
                        isFilterCost = isChecked;
                        break;
                }

                // All three flags are saved on every click; they start from the saved data.
                SharedPreferencesManager.getInstance().saveFilter(ConstantsKeys.SP_KEY_IS_FILTER_APPLIED,
                        new FilterData(isNotTasted, isVegan, isFilterCost));
            }
        };

        // Both adapters get the same listener, so changes from either list end up in the same
        // saved record.
        fastFilterList.setAdapter(new FastFilterItemsRA(this, fastFilterItems, filterItemsClickListener));

        sortingList.setAdapter(new SortingItemsRA(this, sortingItems, filterItemsClickListener));
    }

    private void goBackWithResult(List<ProductsGroup> filteredValues) {
        Intent returnIntent = null;
        // With null nothing is set, so the activity finishes with the default canceled result;
        // otherwise the cast to Serializable fails at runtime if the list's class is not
        // serializable.
        if (filteredValues != null) {
            returnIntent = new Intent();
            returnIntent.putExtra(ConstantsKeys.KEY_INSIDE_ITEM_FILTERED, (Serializable) filteredValues);
            setResult(RESULT_OK, returnIntent);
        }

        finish();
    }
}
