/*
 * Card holder that keeps the given item view as it is and binds nothing, whatever data it
 * receives.
 */
package live.yourmenu.places.currentplace.tabs.menu.cards;

import android.content.Context;
import android.view.View;

import live.yourmenu.places.card.AbstractCard;

public class MenuHeaderCard extends AbstractCard {

    public MenuHeaderCard(Context context, View itemView) {
        super(itemView, context);
    }

    @Override
    public void bind(Object data) {

    }


}
