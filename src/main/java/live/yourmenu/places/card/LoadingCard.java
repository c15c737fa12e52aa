package live.yourmenu.places.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import live.yourmenu.R;

/**
 * Loading footer of the places list: a spinner shown while the next page is on its way.
 */
public class LoadingCard extends AbstractCard {

    public LoadingCard(Context context, ViewGroup parent) {
        // attachToRoot is false; the parent only supplies layout params, and the list attaches the
        // view itself.
        super(LayoutInflater.from(context).inflate(R.layout.card_loading_item, parent, false), context);
    }

    /**
     * The spinner shows no data, so there is nothing to bind.
     */
    @Override
    public void bind(Object item) {
    }
}
