/*
 * Shows a set of deals as an image slider inside one list card. bind() takes an AllDealData and
 * pairs each deal with its branch. For each pair it builds one CustomSliderView with text, price,
 * currency, diet icon and image, and adds it to the slider. A tap on a slide opens that slide's
 * branches through PlaceHelper. With more than one deal the slider gets a transition, an indicator
 * and a caption animation; otherwise auto-cycling is stopped.
 */
package live.yourmenu.places.deals.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.hotdeals.CustomSliderView;
import live.yourmenu.places.currentplace.models.HotDeal;
import live.yourmenu.places.deals.model.AllDealData;
import live.yourmenu.places.deals.model.DealData;

public class MainDealCard extends AbstractCard implements BaseSliderView.OnSliderClickListener{
    private final String DEAL_BRANCH_KEY = "live.yourmenu.places.deals.card_DEAL_BRANCH_KEY";

    Context context;

    @BindView(R.id.dealSlider)
    SliderLayout dealSlider;
    @BindView(R.id.dealCustomIndicator)
    PagerIndicator dealCustomIndicator;
    @BindView(R.id.dealContent)
    CardView dealContent;

    private Typeface rLight;
    private Typeface rMedium;
    private Typeface nRegular;
    /**
     * This constructor leaves this card's context field (which hides AbstractCard's) unset. Only
     * the ViewGroup constructor assigns it, and bind() needs it to build the slider views.
     */
    public MainDealCard(Context context, View view) {
        super(view,context);
        ButterKnife.bind(this,view);
    }
    public MainDealCard(Context context, ViewGroup view) {
        // Inflates deals_layout with attachToRoot false, since the RecyclerView attaches the item
        // view itself; the context is stored only after the delegating constructor has bound the
        // views.
        this(context,LayoutInflater.from(context).inflate(R.layout.deals_layout, view, false));
        this.context = context;

    }

    @Override
    public void bind(Object object) {

        // Sets the indicator's two dot colors as opaque ARGB values and makes each dot 6 by 6 dp.
        dealCustomIndicator.setDefaultIndicatorColor(0xFFCC0000 , 0xFFFFFFFF);
        dealCustomIndicator.setDefaultIndicatorSize(6,6, PagerIndicator.Unit.DP);

        // Any other type throws ClassCastException here.
        AllDealData allDealData = (AllDealData)object;
        // A recycled or refreshed card drops the slides of its earlier bind.
        dealSlider.removeAllSliders();

        List<HotDeal> hotDealList = new ArrayList<>();
        List<Branch> branchList = new ArrayList<>();

        // Splits each DealData into two parallel lists, so index i of hotDealList and of
        // branchList refers to the same pair.
        for (DealData dealData:allDealData.getDealDataList()) {

            hotDealList.add(dealData.getDeal());
            branchList.add(dealData.getBranch());

        }

        for (int i = 0; i < hotDealList.size(); i++){
            final HotDeal dealData =  hotDealList.get(i);
            final Branch branch = branchList.get(i);
            final CustomSliderView sliderView = new CustomSliderView(context);
            // A missing name or description shows as an empty string rather than null text.
            sliderView.setDesc(dealData.getName() !=null ? dealData.getName():"");
            sliderView.setTitle(dealData.getDescription() !=null ? dealData.getDescription():"");
            // A prize of 0 hides the price view; any other value is shown as its String.valueOf
            // text.
            if (dealData.getPrize() != 0) {
                sliderView.setPLVisible(true);
                sliderView.setPrice(String.valueOf(dealData.getPrize()));
            }
            else
                sliderView.setPLVisible(false);

            // With no currency the value view shows three dots in place of a currency name.
            sliderView.setValue(dealData.getCurrency() !=null ? dealData.getCurrency().getName():"...");
            sliderView.addBranch(branch);
            if(dealData.getVegetarian())
                sliderView.setIconResource(R.drawable.fl_vegan_green);
            else
            sliderView.setIconResource(R.drawable.fl_rating_white);

            sliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // Opens the place with the branches stored on this slide by addBranch, not
                    // with the adapter position.
                    PlaceHelper.getInstance().openPlace(context,false,sliderView.getBranchList());
                }
            });
            String dealImgLink = "";
            // A leading slash is cut before the path is appended to the images_url string:
            // "/img/a.jpg" becomes that string followed by "img/a.jpg". An empty image URL leaves
            // dealImgLink empty.
            if (!dealData.getImageUrl().isEmpty()) {
                String urlCut = dealData.getImageUrl();
                if (urlCut.substring(0,1).equals("/"))
                    urlCut = urlCut.substring(1);

                dealImgLink = context.getString(R.string.images_url) + urlCut;

            }

            sliderView
                    .image(dealImgLink)
                    .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                    .setOnImageLoadListener(new BaseSliderView.ImageLoadListener() {
                        @Override
                        public void onStart(BaseSliderView target) {
                        }

                        @Override
                        public void onEnd(boolean result, BaseSliderView target) {
                        }
                    });

            dealSlider.addSlider(sliderView);
        }

        // Transition, indicator and caption animation are set up only when there is more than one
        // slide to page between; setDuration(4000) puts 4000 ms between automatic page turns.
        if (hotDealList.size() > 1){
            dealSlider.setPresetTransformer(SliderLayout.Transformer.DepthPage);
            dealSlider.setCustomIndicator(dealCustomIndicator);
            dealSlider.setCustomAnimation(new DescriptionAnimation());
            dealSlider.setDuration(4000);
            dealSlider.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

        } else {
            // With a single deal, auto-cycling is stopped so the slider does not keep paging over
            // one slide.
            if (dealSlider != null){
                dealSlider.stopAutoCycle();
            }
        }




    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Toast.makeText(context,""+getAdapterPosition(),Toast.LENGTH_SHORT).show();
    }


}
