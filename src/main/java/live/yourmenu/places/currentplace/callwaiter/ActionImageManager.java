package live.yourmenu.places.currentplace.callwaiter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import live.yourmenu.R;

/**
 * Gives the icon of a call-waiter request or order type, and the round background shape behind
 * it, which the action screens recolour to show the state of the request.
 */
public class ActionImageManager {

    /**
     * Icon for a request code (1001 waiter, 1003 cash bill, 1004 card bill, 1005 table,
     * 1006 napkins, 1007 ashtray or hookah master, 1014 hookah, 1016 coal) or an order type
     * (0 visit, 1009 take-away, 1010 pre-order, 1012 delivery). Any other code gets the waiter
     * icon.
     */
    public static Drawable getActionImage(Context context, int type) {
        int icon;
        switch (type) {
            case 1003: icon = R.drawable.ic_action_cash; break;
            case 1004: icon = R.drawable.ic_action_card; break;
            case 1005: icon = R.drawable.ic_action_table; break;
            case 1006: icon = R.drawable.ic_action_napkins; break;
            case 1007: icon = R.drawable.ic_action_ashtray; break;
            case 1014: icon = R.drawable.ic_action_hookah; break;
            case 1016: icon = R.drawable.ic_action_coal; break;
            case 0: icon = R.drawable.ic_order_visit; break;
            case 1009: icon = R.drawable.ic_order_take_away; break;
            case 1010: icon = R.drawable.ic_order_pre_order; break;
            case 1012: icon = R.drawable.ic_order_delivery; break;
            default: icon = R.drawable.ic_action_waiter;
        }
        return ContextCompat.getDrawable(context, icon);
    }

    /**
     * The view's background, which must be a shape drawable; mutated so that recolouring it does
     * not change other views sharing the same drawable.
     */
    public static GradientDrawable getActionShape(View view) {
        return (GradientDrawable) view.getBackground().mutate();
    }
}
