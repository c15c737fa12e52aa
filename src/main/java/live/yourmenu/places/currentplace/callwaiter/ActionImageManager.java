package live.yourmenu.places.currentplace.callwaiter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import live.yourmenu.R;
import live.yourmenu.utils.ConstantsKeys;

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
        // Case labels must be compile-time constants, so each ConstantsKeys value used here has to
        // stay a static final int. Two codes with the same value would not compile.
        switch (type) {
            case ConstantsKeys.W_PAYMENT_TYPE_CASH: icon = R.drawable.ic_action_cash; break;
            case ConstantsKeys.W_PAYMENT_TYPE_CARD: icon = R.drawable.ic_action_card; break;
            case ConstantsKeys.W_TYPE_CLEAN_TABLE: icon = R.drawable.ic_action_table; break;
            case ConstantsKeys.W_TYPE_BRING_NAPKINS: icon = R.drawable.ic_action_napkins; break;
            case ConstantsKeys.W_TYPE_CHANGE_ASHTRAY: icon = R.drawable.ic_action_ashtray; break;
            case ConstantsKeys.W_HOOKAH_MASTER: icon = R.drawable.ic_action_hookah; break;
            case ConstantsKeys.W_HOOKAN_COAL: icon = R.drawable.ic_action_coal; break;
            case ConstantsKeys.PROCEED_TYPE_ORDER: icon = R.drawable.ic_order_visit; break;
            case ConstantsKeys.PROCEED_TYPE_TAKE_AWAY: icon = R.drawable.ic_order_take_away; break;
            case ConstantsKeys.PROCEED_TYPE_PRE_ORDER: icon = R.drawable.ic_order_pre_order; break;
            case ConstantsKeys.PROCEED_TYPE_DELIVERY: icon = R.drawable.ic_order_delivery; break;
            // Unknown codes fall back to the waiter icon, so the view is never left without an
            // icon.
            default: icon = R.drawable.ic_action_waiter;
        }
        // Drawables from the same resource share their state, so recolouring this result would
        // also recolour other users unless it is mutated first.
        return ContextCompat.getDrawable(context, icon);
    }

    /**
     * The view's background, which must be a shape drawable; mutated so that recolouring it does
     * not change other views sharing the same drawable.
     */
    public static GradientDrawable getActionShape(View view) {
        // Throws ClassCastException if the background is not a shape, and NullPointerException if
        // the view has no background.
        return (GradientDrawable) view.getBackground().mutate();
    }
}
