/*
 * Wraps an already inflated view as a product card whose bind ignores its argument and binds no
 * views.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.content.Context;
import android.view.View;

public class HeaderCard extends ProductAbstractCard {

    public HeaderCard(Context context, View v) {
        super(v, context);
    }

    @Override
    public void bind(Object o) {

    }
}
