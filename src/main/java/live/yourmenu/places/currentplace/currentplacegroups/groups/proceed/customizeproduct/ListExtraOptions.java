/*
 * Holds the extra option choices for one unit of a product, plus the row index set by the adapter.
 * It is Serializable so that a list of these can travel in an intent extra.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct;

import java.io.Serializable;
import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOptionData;

public class ListExtraOptions implements Serializable {

    List<ExtraOptionData> extraOptionDataList;
    /**
     * Written by the adapter with the row position on each bind.
     */
    int positionAndCount;

    public List<ExtraOptionData> getExtraOptionDataList() {
        return extraOptionDataList;
    }

    public void setExtraOptionDataList(List<ExtraOptionData> extraOptionDataList) {
        this.extraOptionDataList = extraOptionDataList;
    }

    public int getPositionAndCount() {
        return positionAndCount;
    }

    public void setPositionAndCount(int count) {
        this.positionAndCount = count;
    }
}
