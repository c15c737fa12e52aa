package live.yourmenu.places.types.model;

import java.util.List;

import live.yourmenu.places.THInterface;

/**
 * A row of the home screen's list: a label (view type 3, with a name) or the row of place types
 * (view type 5).
 */
public class TypesData implements THInterface {

    /**
     * Filled for the types row (view type 5). Null unless setTypes is called.
     */
    private List<Type> types;

    private int viewType;

    /**
     * Label text for view type 3 rows. Null unless setName is called.
     */
    private String name;

    public List<Type> getTypes() {
        return types;
    }

    public void setTypes(List<Type> types) {
        this.types = types;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
