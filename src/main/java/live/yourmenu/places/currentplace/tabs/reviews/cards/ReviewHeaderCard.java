/*
 * Review list row with a caller-supplied view and no data; binding leaves the view as it was laid
 * out.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.content.Context;
import android.view.View;

public class ReviewHeaderCard extends ReviewAbstractCard {

    public ReviewHeaderCard(Context context, View view) {
        super(view, context);
    }

    @Override
    public void bind(Object entity) {

    }

}
