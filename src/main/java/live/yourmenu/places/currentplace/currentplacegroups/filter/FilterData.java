/*
 * Holds the saved filter choices; isTasted carries the "not_tasted" toggle.
 */
package live.yourmenu.places.currentplace.currentplacegroups.filter;

public class FilterData {

    public boolean isTasted = false;
    public boolean isVegan = false;
    public boolean sortByCost = false;

    public FilterData() {
    }

    public FilterData(boolean isTasted, boolean isVegan, boolean sortByCost) {
        this.isTasted = isTasted;
        this.isVegan = isVegan;
        this.sortByCost = sortByCost;
    }

    /**
     * True when any of the three options is on; all false means plain listing.
     */
    public boolean isFilterApplied() {
        return isTasted || isVegan || sortByCost;
    }

}
