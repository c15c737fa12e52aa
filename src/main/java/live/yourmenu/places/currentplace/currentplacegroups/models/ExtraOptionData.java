/*
 * Models one group of extra choices for a product, read by Gson from JSON with a numeric type, an
 * id, a name and a list of options whose checked state the user changes. Two objects count as
 * equal, and hash alike, when their ids match, whatever their lists hold. getSelectedValues turns
 * the checked options into a SelExtOptData, and cloneMe makes an independent copy so each ordered
 * unit of a product can be checked separately.
 */
package live.yourmenu.places.currentplace.currentplacegroups.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model.SelExtOptionData;

public class ExtraOptionData implements Serializable {

    /*
    type = 0 -> at least one option must be selected
     */

    @Expose
    @SerializedName("type")
    private int type;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("list")
    private List<ExtraOption> list = null;

    @Expose
    @SerializedName("name")
    private String name = "";

    /**
     * These two fields have no JSON mapping and stay at -1 unless the constructor or a setter
     * gives them a value.
     */
    int viewType = -1;
    int position = -1;


    public ExtraOptionData(int type, String id, List<ExtraOption> list, String name, int viewType, int position) {
        this.type = type;
        this.id = id;
        this.list = list;
        this.name = name;
        this.viewType = viewType;
        this.position = position;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ExtraOption> getList() {
        return list;
    }

    public void setList(List<ExtraOption> list) {
        this.list = list;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Only the id is compared, so two groups with the same id but different checked options are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExtraOptionData that = (ExtraOptionData) o;
        return this.id != null ? this.id.equals(that.id) : that.id == null;
    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }

    /**
     * Walks the whole list, adding the id of each checked option and setting the price from each
     * one in turn, so checked options priced 10 then 20 give both ids and price 20. Returns null
     * when nothing is checked, and the list must not be null.
     */
    public SelExtOptionData getSelectedValues(){

        SelExtOptionData selExtOptionData = new SelExtOptionData();
        selExtOptionData.setOptionId(this.getId());

        boolean isAnySelected = false;

        for (ExtraOption extraOption : this.getList()){
            if (extraOption.isChecked()){
                isAnySelected = true;
                selExtOptionData.getSelectedValues().add(extraOption.getId());
                selExtOptionData.setPrice(extraOption.getPrice());
            }
        }

        if (isAnySelected)
            return selExtOptionData;

        return null;
    }

    /**
     * Creates new ExtraOption objects carrying id, price, name and checked state, so ticking an
     * option on the copy leaves this group's options untouched. The list must not be null.
     */
    public ExtraOptionData cloneMe(){
        List<ExtraOption> extraOptionList = new ArrayList<>();
        for (ExtraOption option : this.list){
            extraOptionList.add(new ExtraOption(option.getId(),option.getPrice(),option.getName(),
                              option.isChecked()));
        }

        return new ExtraOptionData(this.type,this.id,extraOptionList,this.name,this.viewType,this.position);
    }
}
