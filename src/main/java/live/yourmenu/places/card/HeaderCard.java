/*
 * A card whose bind does nothing, so its view keeps whatever the layout gives it.
 */
package live.yourmenu.places.card;

import android.content.Context;
import android.view.View;

public class HeaderCard extends AbstractCard {

    public HeaderCard(Context context, View itemView){
        super(itemView, context);
    }

    @Override
    public void bind(Object item) {

    }
}
