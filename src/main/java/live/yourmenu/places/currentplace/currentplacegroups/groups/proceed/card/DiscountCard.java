/*
 * Card holder inflated from the basket discount layout. It loads three Roboto typefaces when it is
 * built, and its bind leaves the view unchanged.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import live.yourmenu.R;
import live.yourmenu.utils.TypeFaceService;

public class DiscountCard extends ProductAbstractCard
{
    Typeface robotoLight;
    Typeface robotoRegular;
    Typeface robotoMedium;

    private Context context;

    /**
     * Inflates with attachToRoot false, as a RecyclerView holder needs. It stores the context only
     * after the delegated constructor has returned.
     */
    public DiscountCard(Context context, ViewGroup viewGroup)
    {
        this(context, LayoutInflater.from(context).inflate(R.layout.card_basket_discount, viewGroup, false));

        this.context = context;

    }

    /**
     * Fonts are fetched here, so holders built through either constructor have them before any
     * bind.
     */
    public DiscountCard(Context context, View v)
    {

        super(v, context);

        initFonts();
    }

    private void initFonts(){
        robotoLight = TypeFaceService.getInstance().getRobotoLight();
        robotoRegular = TypeFaceService.getInstance().getRobotoRegular();
        robotoMedium = TypeFaceService.getInstance().getRobotoMedium();
        setFonts();
    }
    private void setFonts(){

    }

    @Override
    public void bind(Object o) {

    }
}
