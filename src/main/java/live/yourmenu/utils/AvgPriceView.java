/*
 * Shows an average price as a row of four icons, filled from the left up to the whole part of the
 * value. Each constructor builds the four ImageViews in init, sized and spaced by iconSize and
 * iconMargin. setAvgPrice later swaps their drawables between active and passive images. Both the
 * sizing defaults and the images depend on the country code from CountryHelper: one set for the
 * Armenian code and another for every other code.
 */
package live.yourmenu.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import live.yourmenu.R;

public class AvgPriceView extends LinearLayout {

    /**
     * Raw defaults used by the one- and three-argument constructors, which pass them to
     * LayoutParams as pixels; only the two-argument constructor replaces them with dp-converted
     * values.
     */
    int iconSize = 12; int iconMargin = -1;
    ImageView[] icons;

    public AvgPriceView(Context context) {
        super(context);
        init();
    }

    public AvgPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AvgPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.AvgPriceView,
                0, 0);

        String countryCode = CountryHelper.getInstance().getCountryCode();
        boolean isArm;

        // With the Armenian code the defaults are 12 and -1, otherwise 13 and -3; a negative
        // margin pulls neighbouring icons closer together.
        switch (countryCode) {
            case ConstantsKeys.COUTRY_CODE_ARM: isArm = true; break;
            default: isArm = false;
        }

        if (isArm) {
            iconSize = 12;
            iconMargin = -1;
        } else {
            iconSize = 13;
            iconMargin = -3;
        }

        try {
            // XML attributes override the country defaults, and both are read as dp; for example,
            // with no attributes and a non-Armenian code, 13 dp becomes convertDpToPixel(13)
            // truncated to int.
            iconSize = (int)ViewHelper.getInstance().convertDpToPixel(a.getInt(R.styleable.AvgPriceView_avgIconSize, iconSize));
            iconMargin = (int)ViewHelper.getInstance().convertDpToPixel(a.getInt(R.styleable.AvgPriceView_avgIconMargin, iconMargin));
        } finally {
            // Recycling in finally returns the TypedArray even if a lookup throws.
            a.recycle();
        }

        // init runs last so the icons pick up the final size and margin.
        init();
    }

    private void init() {
        icons = new ImageView[4];
        ImageView icon;

        final LayoutInflater inflater = LayoutInflater.from(ContextHolder.getInstance().getContext());

        for (int i = 0; i < 4; i++) {
            // Inflating with a null parent drops any layout params from the item layout's root,
            // which is why explicit square LayoutParams are set right after.
            icon = (ImageView)inflater.inflate(R.layout.item_avg_price, null);
            LayoutParams params = new LayoutParams(iconSize, iconSize);
            params.setMargins(iconMargin, 0, iconMargin, 0);
            icon.setLayoutParams(params);
            icons[i] = icon;

            this.addView(icon);
        }
    }

    /**
     * The icons must already exist, so this works only after construction. For example, 2.7
     * truncates to 2, so icons 0 and 1 are active and icons 2 and 3 passive; values of 4 or more
     * light all four, and values below 1 light none.
     */
    public void setAvgPrice(float avgPrice) {
        int avgPriceInt = (int)avgPrice;

        for (int i = 0; i < 4; i++) {
            if (i <= avgPriceInt -1) {
                icons[i].setImageDrawable(getDrawableByCountry(true));
            } else {
                icons[i].setImageDrawable(getDrawableByCountry(false));
            }
        }
    }

    /**
     * Reads the country code on every call, so a changed country shows the next time setAvgPrice
     * runs; the drawable is looked up by resource name.
     */
    private Drawable getDrawableByCountry(boolean isActive) {
        String countryCode = CountryHelper.getInstance().getCountryCode();
        String drawableName;

        switch (countryCode) {
            case ConstantsKeys.COUTRY_CODE_ARM:
                drawableName = (isActive) ? "ic_dram_active" : "ic_dram_passive";
                break;
            default:
                drawableName = (isActive) ? "avg_price_active" : "avg_price_passive";
                break;
        }

        return ResourceService.getInstance().getDrawable(drawableName);
    }
}
