/*
 * Builds one slide for a hot-deals slider from an icon resource, title, description, value, price,
 * a list of branches and a flag that shows the price row, all set before the slide is displayed.
 * getView inflates a fresh layout on each call and fills the texts in Roboto Light. It then shows
 * or hides the price row and passes the view and its target image to the base class's
 * bindEventAndShow.
 */
package live.yourmenu.places.currentplace.hotdeals;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.utils.TypeFaceService;

public class CustomSliderView extends BaseSliderView {

    private Context context;
    private int iconResource;
    private String title = "";
    private String desc = "";
    private String value = "";
    private String price = "";
    /**
     * Starts empty and only grows through addBranch; getBranchList returns this list itself, so
     * callers can change it.
     */
    private List<Branch> branchList = new ArrayList<>();
    /**
     * Defaults to false, so the price row stays hidden unless setPLVisible(true) is called.
     */
    private boolean isPLVisible = false;

    public CustomSliderView(Context context) {
        super(context);
        this.context = context;
    }

    public List<Branch> getBranchList() {
        return branchList;
    }

    public void addBranch(Branch branch) {
        this.branchList.add(branch);
    }

    public boolean isPLVisible() {
        return isPLVisible;
    }

    public void setPLVisible(boolean PLVisible) {
        isPLVisible = PLVisible;
    }

    public int getIconResource() {
        return iconResource;
    }

    public void setIconResource(int iconResource) {
        this.iconResource = iconResource;
    }

    /**
     * price must not be set to null: isEmpty would throw; the title and description getters share
     * this rule.
     */
    public String getPrice() {
        if (!price.isEmpty())
            return price;
        return "";
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Unlike the other text getters this one checks for null and maps it to an empty string, so
     * setValue(null) is tolerated.
     */
    public String getValue() {
        if (value != null)
            return value;
        return "";
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        if (!desc.isEmpty())
            return desc;

        return "";
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        if (!title.isEmpty())
            return title;

        return "";
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public View getView() {
        // Inflated without a parent on every call, so each call builds a new view from the field
        // values at that moment.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.custom_hot_deal_slider,null);
        ImageView target = (ImageView) v.findViewById(R.id.hotDealImage);
        ImageView icon = (ImageView)v.findViewById(R.id.hotDealIcon);
        TextView value = (TextView)v.findViewById(R.id.hotDealValue);
        TextView price = (TextView)v.findViewById(R.id.hotDealPrice);
        TextView desc = (TextView)v.findViewById(R.id.hotDealDesc);
        TextView title = (TextView)v.findViewById(R.id.hotDealTitle);
        LinearLayout priceLayout = (LinearLayout)v.findViewById(R.id.hotDealPriceLayout);

        // iconResource stays 0 unless setIconResource was called first.
        icon.setImageResource(getIconResource());

        Typeface regularTF = TypeFaceService.getInstance().getRobotoLight();
        desc.setTypeface(regularTF);
        title.setTypeface(regularTF);
        value.setTypeface(regularTF);
        price.setTypeface(regularTF);

        desc.setText(getDesc());
        title.setText(getTitle());
        value.setText(getValue());
        price.setText(getPrice());

        // GONE rather than INVISIBLE, so a hidden price row takes up no space in the layout.
        int visibility = isPLVisible() == true ? View.VISIBLE : View.GONE;
        priceLayout.setVisibility(visibility);

        bindEventAndShow(v, target);
        return v;
    }

}
