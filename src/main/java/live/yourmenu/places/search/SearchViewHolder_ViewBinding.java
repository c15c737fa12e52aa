/*
 * Binds the card holder's eight view fields to views found by id in the item view, and clears them
 * on unbind.
 */
package live.yourmenu.places.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;
import live.yourmenu.utils.AvgPriceView;

public class SearchViewHolder_ViewBinding implements Unbinder {
    private SearchViewHolder target;

    @UiThread
    public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
        this.target = target;

        // Each lookup requires the view to exist and to match the given type; the quoted field
        // name is used in the error if it does not.
        target.placeTitle = Utils.findRequiredViewAsType(source, R.id.placeTitle, "field 'placeTitle'", TextView.class);
        // The card's placeAddFavorite view is stored in the field searchFavorite.
        target.searchFavorite = Utils.findRequiredViewAsType(source, R.id.placeAddFavorite, "field 'searchFavorite'", ToggleButton.class);
        target.placesCard = Utils.findRequiredViewAsType(source, R.id.placesCard, "field 'placesCard'", CardView.class);
        target.placeImage = Utils.findRequiredViewAsType(source, R.id.placeImage, "field 'placeImage'", ImageView.class);
        target.avgPriceView = Utils.findRequiredViewAsType(source, R.id.avgPriceView, "field 'avgPriceView'", AvgPriceView.class);
        target.placeProgress = Utils.findRequiredViewAsType(source, R.id.placeProgress, "field 'placeProgress'", ProgressBar.class);
        target.placeOpenHours = Utils.findRequiredViewAsType(source, R.id.placeOpenHours, "field 'placeOpenHours'", TextView.class);
        target.placeAvgPrice = Utils.findRequiredViewAsType(source, R.id.placeAvgPrice, "field 'placeAvgPrice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchViewHolder target = this.target;
        // Unbinding twice throws, because target is cleared before the fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every view field so the holder keeps no reference to the card's views.
        target.placeTitle = null;
        target.searchFavorite = null;
        target.placesCard = null;
        target.placeImage = null;
        target.avgPriceView = null;
        target.placeProgress = null;
        target.placeOpenHours = null;
        target.placeAvgPrice = null;
    }
}
