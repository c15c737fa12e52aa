/*
 * Represents one menu item read by Gson from JSON, plus order state the app keeps on it: how many
 * units are wanted, one cloned set of option groups per unit, a note and flags. After setCount,
 * refreshExtraOptions grows or shrinks the per-unit option copies to match the count and rebuilds
 * a summary. The summary merges units with identical checked options into entries with a count,
 * and getExtraPrice totals prices from it. isValidForProceed checks every unit against its
 * required groups. Equality and hashing use only the id, and clone makes a shallow copy.
 */
package live.yourmenu.places.currentplace.currentplacegroups.models;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ListExtraOptions;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model.SelExtOpt;
import live.yourmenu.places.currentplace.models.Currency;
import live.yourmenu.utils.ContextHolder;

public class Product implements SortedListAdapter.ViewModel, Serializable, Cloneable {
    @Expose
    @SerializedName("def_locale")
    private String defaultLocale;
    /**
     * Template groups from the JSON; refreshExtraOptions gives each new unit copies of these
     * rather than the same objects.
     */
    @Expose
    @SerializedName("options")
    private List<ExtraOptionData> options = null;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("is_not_available")
    private boolean isNotAvailable;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Boxed Integer, so it is null when the JSON lacks the "prize" key.
     */
    @Expose
    @SerializedName("prize")
    private Integer prize;

    @Expose
    @SerializedName("delivery")
    private Delivery delivery;

    @Expose
    @SerializedName("currency")
    private Currency currency;

    @Expose
    @SerializedName("vegetarian")
    private boolean vegetarian;

    @Expose
    @SerializedName("vegan")
    private boolean vegan;

    private int optionCardNumber;
    private boolean isVisitedForOptions=false;
    private String note;
    private boolean isTasted;
    List<SelExtOpt> selExtOptList;


    /**
     * Number of units wanted; the per-unit copies and the summary follow it only after
     * refreshExtraOptions runs.
     */
    private int count;
    /**
     * One entry per unit, each with its own cloned option groups; its size equals count after each
     * refreshExtraOptions call.
     */
    private List<ListExtraOptions> extraOptions=new ArrayList<>();
    /**
     * Replaced by a new list on every rebuild, so a list taken earlier from getProductExtraInfo
     * does not see later changes.
     */
    private List<ProductExtraInfo> mProductExtraInfo=new ArrayList<>();

    /**
     * Compares only ids, so two products with the same id but different counts or options are
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Product product = (Product) o;
        return this.id != null ? this.id.equals(product.id) : product.id == null;
    }

    @Override
    public int hashCode() {
        return this.id != null ? this.id.hashCode() : 0;
    }


    public Currency getCurrency() {
        return currency;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public String getDefaultLocale() {
        return defaultLocale;
    }

    public void setDefaultLocale(String defaultLocale) {
        this.defaultLocale = defaultLocale;
    }

    public List<ListExtraOptions> getExtraOptions() {
        return extraOptions;
    }

    public List<ProductExtraInfo> getProductExtraInfo() {
        return mProductExtraInfo;
    }

    /**
     * Example: count 3 with one entry adds two entries, each holding fresh copies of every
     * template group; count 1 with three entries drops the last two. Growing needs getOptions to
     * be non-null. The summary is rebuilt in every case, including when the sizes already match.
     */
    public void refreshExtraOptions() {

        // each added item gets its own clone of the options
        if (this.count > this.extraOptions.size()){
            int extraCount = this.count - this.extraOptions.size();
            for (int i = 0; i < extraCount; i++) {
                ListExtraOptions listExtraOptions=new ListExtraOptions();

                List<ExtraOptionData> optionsList =  this.getOptions();
                List<ExtraOptionData> clonedList = new ArrayList<>();

                for (ExtraOptionData data : optionsList){
                    clonedList.add(data.cloneMe());
                }

                listExtraOptions.setExtraOptionDataList(clonedList);
                this.extraOptions.add(listExtraOptions);
            }
            // Reset only when units are added; removing units leaves the flag as it was.
            this.isVisitedForOptions=false;
        }else if (this.count<this.extraOptions.size()){
            int removablePizzaCount = this.extraOptions.size() - this.count;
            for (int i = 0; i < removablePizzaCount; i++) {
                // Removes from the end, so the first units keep their selections.
                this.extraOptions.remove(this.extraOptions.size()-1);
            }
        }

        refreshProductExtraInfoData();
    }

    public void setExtraOptions(List<ListExtraOptions> extraOptions) {
        this.extraOptions = extraOptions;
    }

    public int getOptionCardNumber() {
        return optionCardNumber;
    }

    public void setOptionCardNumber(int optionCardNumber) {
        this.optionCardNumber = optionCardNumber;
    }

    public boolean isVisitedForOptions() {
        return isVisitedForOptions;
    }

    public void setVisitedForOptions(boolean visitedForOptions) {
        isVisitedForOptions = visitedForOptions;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isTasted() {
        return isTasted;
    }

    public void setTasted(boolean tasted) {
        isTasted = tasted;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public List<ExtraOptionData> getOptions() {

        return options;
    }

    public void setOptions(List<ExtraOptionData> options) {
        this.options = options;
    }

    public boolean getVegan() {
        return vegan;
    }

    public void setVegan(boolean vegan) {
        this.vegan = vegan;
    }

    public boolean getVegetarian() {
        return vegetarian;
    }

    public void setVegetarian(boolean vegetarian) {
        this.vegetarian = vegetarian;
    }

    public boolean getIsNotAvailable() {
        return isNotAvailable;
    }

    public void setIsNotAvailable(boolean isNotAvailable) {
        this.isNotAvailable = isNotAvailable;
    }

    public Delivery getDelivery() {
        return delivery;
    }

    public void setDelivery(Delivery delivery) {
        this.delivery = delivery;
    }

    public Integer getPrize() {
        return this.prize;
    }


    public void setPrize(Integer prize) {
        this.prize = prize;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Object.clone copies fields one by one, so the copy shares the options, extraOptions and
     * summary lists with this product, and a checkbox changed through either one shows in both.
     * The catch cannot run because the class implements Cloneable.
     */
    @Override
    public Product clone() {
        try {
            return (Product) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            throw new RuntimeException();
        }
    }


    public List<SelExtOpt> getSelExtOptList() {
        return selExtOptList;
    }

    public void setSelExtOptList(List<SelExtOpt> selExtOptList) {
        this.selExtOptList = selExtOptList;
    }

    /**
     * Builds a key for each unit by appending the ids of its checked options in group and list
     * order, and merges units with the same key into one entry. Example: three units where two
     * have nothing checked and one has option a checked give key "" with count 2 and key "a" with
     * count 1.
     */
    public void refreshProductExtraInfoData() {
        Map<String, ProductExtraInfo> productExtraInfoMap = new HashMap<>();

        // for each pizza extras
        if (extraOptions != null) {
            for (ListExtraOptions listExtraOptions : extraOptions) {
                List<ExtraOptionData> extraOptions = listExtraOptions.getExtraOptionDataList();
                String key = "";
                List<ProductExtraInfoItem> productExtraInfoItems = new ArrayList<>();
                // one pizza extras
                for (ExtraOptionData extraOptionData : extraOptions) {
                    for (ExtraOption extraOption : extraOptionData.getList()) {
                        if (extraOption.isChecked()) {
                            key += extraOption.getId();
                            // Each option's price is converted with intValue, so it must not be
                            // null.
                            productExtraInfoItems.add(new ProductExtraInfoItem(extraOption.getName(), extraOption.getPrice().intValue(), extraOptionData.getId()));
                        }
                    }
                }
                // The first unit with a given key supplies the item list; later units with the
                // same key only raise the count, and their items are not added again.
                if (productExtraInfoMap.containsKey(key)) {
                    productExtraInfoMap.get(key).addCount();
                } else {
                    productExtraInfoMap.put(key, new ProductExtraInfo(productExtraInfoItems));
                }
            }
        }

        // entry without selected extras goes first
        mProductExtraInfo = new ArrayList<>();
        // HashMap iteration order is not fixed, so only the empty-key entry has a set place at
        // index 0, and the others follow in whatever order the map returns.
        for (String s : productExtraInfoMap.keySet()) {
            if (s.equals("")) {
                mProductExtraInfo.add(0, productExtraInfoMap.get(s));
            } else {
                mProductExtraInfo.add(productExtraInfoMap.get(s));
            }
        }
    }

    /**
     * Returns false as soon as any unit has a type 0 group with no checked option; with no units,
     * or no type 0 groups, it returns true.
     */
    public boolean isValidForProceed() {

        for (ListExtraOptions listExtraOptions : extraOptions) {
            for (ExtraOptionData option : listExtraOptions.getExtraOptionDataList()) {
                if (option.getType() == 0) {
                    boolean isAnySelected = false;
                    for (ExtraOption extraOption : option.getList()) {
                        if (extraOption.isChecked()) {
                            isAnySelected = true;
                        }
                    }
                    if (!isAnySelected){
                        return false;
                    }
                }
            }
        }
        return true;
    }




    /**
     * Multiplies each entry's item total by its unit count, so the result is only current after
     * refreshProductExtraInfoData. Example: entries "" (sum 0, count 2) and "a" (sum 50, count 1)
     * give 50.
     */
    public int getExtraPrice() {
        int price = 0;
        for (ProductExtraInfo productExtraInfo : mProductExtraInfo) {
            price += productExtraInfo.getPriceSum() * productExtraInfo.getCount();
        }
        return price;
    }

    /**
     * One checked option inside a summary entry, holding its name, its price as an int and the id
     * of the group it came from.
     */
    public class ProductExtraInfoItem implements Serializable {
        private String name;
        private int price;
        private String groupId;

        public ProductExtraInfoItem(String name, int price, String groupId) {
            this.name = name;
            this.price = price;
            this.groupId = groupId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getGroupId() {
            return groupId;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }
    }

    /**
     * One distinct combination of checked options and how many units share it; count starts at 1
     * for the unit that created the entry.
     */
    public class ProductExtraInfo implements Serializable {
        private int count;

        private List<ProductExtraInfoItem> productExtraInfoItems;

        public ProductExtraInfo() {
            this.productExtraInfoItems = new ArrayList<>();
            this.count = 1;
        }

        public ProductExtraInfo(List<ProductExtraInfoItem> productExtraInfoItems) {
            this.productExtraInfoItems = productExtraInfoItems;
            this.count = 1;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void addCount() {
            this.count++;
        }

        public List<ProductExtraInfoItem> getProductExtraInfoItems() {
            return productExtraInfoItems;
        }

        public void setProductExtraInfoItems(List<ProductExtraInfoItem> productExtraInfoItems) {
            this.productExtraInfoItems = productExtraInfoItems;
        }

        public void addInfoItem(String text, int price, String groupId) {
            productExtraInfoItems.add(new ProductExtraInfoItem(text, price, groupId));
        }


        /**
         * Price of one unit's extras; getExtraPrice multiplies it by count.
         */
        public int getPriceSum() {
            int priceSum = 0;
            for (ProductExtraInfoItem item : productExtraInfoItems) {
                priceSum += item.getPrice();
            }
            return priceSum;
        }

        /**
         * Joins item names with newlines and no trailing one, so items Cheese and Ham give
         * "Cheese\nHam". An empty item list returns a localized resource string instead, which
         * needs ContextHolder to hold a context.
         */
        public String getDisplayText() {
            String text = "";
            if (productExtraInfoItems.size() == 0) {
                return ContextHolder.getInstance().getContext().getString(R.string.extra_not_selected);
            }

            for (int i = 0; i < productExtraInfoItems.size(); i++) {
                text += productExtraInfoItems.get(i).getName();
                if (i != productExtraInfoItems.size()-1){
                    text += "\n";
                }
            }
            return text;
        }


    }

}
