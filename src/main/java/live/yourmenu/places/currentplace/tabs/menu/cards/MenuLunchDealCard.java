/*
 * Shows the hot deals as an image slider inside a card. bind casts the data to a HotDeal list,
 * styles the page indicator, clears the slider and adds one CustomSliderView per deal built from
 * its name, description, price, currency, vegetarian flag and image URL. With more than one deal
 * the slider gets a page transformer, the custom indicator, a description animation and a 4000 ms
 * duration; with a single deal or none it stops cycling.
 */
package live.yourmenu.places.currentplace.tabs.menu.cards;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.currentplace.hotdeals.CustomSliderView;
import live.yourmenu.places.currentplace.models.HotDeal;

public class MenuLunchDealCard extends AbstractCard {
    /**
     * Context handed to each CustomSliderView in bind.
     */
    Context sliderContext;
    @BindView(R.id.ldContent)
    RelativeLayout ldContent;
    @BindView(R.id.ldTopSlider)
    SliderLayout ldTopSlider;
    @BindView(R.id.ldCustomIndicator)
    PagerIndicator ldCustomIndicator;
    private Typeface rLight, rMedium, nRegular;

    public MenuLunchDealCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.main_grid_header, parent, false));
        // Set only by this constructor; the View constructor leaves sliderContext null, and bind then
        // passes null to CustomSliderView.
        sliderContext = context;
    }

    public MenuLunchDealCard(Context context, View itemView) {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        // Unchecked cast; the list holds the deals that MenuFragment placed at item 0.
        List<HotDeal> hotDeals = (List<HotDeal>) data;

        // Indicator colors and its 8 by 8 dp size are set on every bind, even when the list is
        // null.
        ldCustomIndicator.setDefaultIndicatorColor(Color.WHITE, 0x90FFFFFF);
        ldCustomIndicator.setDefaultIndicatorSize(8, 8, PagerIndicator.Unit.DP);

        // A null list leaves the slides from any earlier bind in place.
        if (hotDeals != null) {

            // Cleared once, so a rebound card does not repeat its slides.
            ldTopSlider.removeAllSliders();
            for (HotDeal hotDeal : hotDeals) {
                // A new slide for each deal.
                CustomSliderView textSliderView = new CustomSliderView(sliderContext);
                // The deal's name goes to the slide description and its description to the slide
                // title; a null in either becomes an empty string.
                textSliderView.setDesc(hotDeal.getName() != null ? hotDeal.getName() : "");
                textSliderView.setTitle(hotDeal.getDescription() != null ? hotDeal.getDescription() : "");

                // A prize of 0 hides the price row, and a missing currency shows "...".
                textSliderView.setPLVisible(hotDeal.getPrize() != 0);
                textSliderView.setPrice(hotDeal.getPrize() != 0 ? String.valueOf(hotDeal.getPrize()) : "");
                textSliderView.setValue(hotDeal.getCurrency() != null ? hotDeal.getCurrency().getName() : "...");

                // Vegetarian deals get the vegan icon, all others the white rating icon.
                if (hotDeal.getVegetarian()) {
                    textSliderView.setIconResource(R.drawable.fl_vegan_green);
                } else {
                    textSliderView.setIconResource(R.drawable.fl_rating_white);
                }
                // A leading slash is cut before the images base URL is prepended: "/img/a.jpg"
                // becomes the base plus "img/a.jpg". An empty URL is passed on unchanged.
                String url = hotDeal.getImageUrl();
                if (!url.isEmpty()) {
                    if (url.substring(0, 1).equals("/")) url = url.substring(1);
                    url = context.getString(R.string.images_url) + url;
                }

                // Images are center-cropped; the load listener's two callbacks do nothing.
                textSliderView.image(url).setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
                            @Override
                            public void onStart(BaseSliderView target) {
                            }

                            @Override
                            public void onEnd(boolean result, BaseSliderView target) {
                            }
                        });

                ldTopSlider.addSlider(textSliderView);
            }

            // With 3 deals the slider gets the DepthPage transformer, the custom indicator and a
            // 4000 ms duration; with 1 deal it stops cycling instead.
            if (hotDeals.size() > 1) {
                ldTopSlider.setPresetTransformer(SliderLayout.Transformer.DepthPage);
                ldTopSlider.setCustomIndicator(ldCustomIndicator);
                ldTopSlider.setCustomAnimation(new DescriptionAnimation());
                ldTopSlider.setDuration(4000);
            } else {
                if (ldTopSlider != null)
                    ldTopSlider.stopAutoCycle();
            }

        }
    }
}
