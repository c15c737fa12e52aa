/*
 * Shows one Branch as a card in the search list: name, favorite toggle, average price, thumbnail
 * and a click that opens the place. The constructor inflates the card layout, binds the views and
 * sets the fonts once. bind then runs for each row shown. It reads the favorite state from
 * FavoritesDBHelper and writes it back onto the Branch before setting the toggle. Both click
 * listeners are replaced on every bind, so a recycled holder acts on the branch it now shows.
 */
package live.yourmenu.places.search;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.PlacesRecyclerAdapter;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.favorites.FavoritesDBHelper;
import live.yourmenu.utils.AvgPriceView;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.utils.TypeFaceService;

public class SearchViewHolder extends AbstractCard {

    @BindView(R.id.placeTitle)
    TextView placeTitle;
    @BindView(R.id.placeAddFavorite)
    ToggleButton searchFavorite;
    @BindView(R.id.placesCard)
    CardView placesCard;
    @BindView(R.id.placeImage)
    ImageView placeImage;
    @BindView(R.id.avgPriceView)
    AvgPriceView avgPriceView;
    @BindView(R.id.placeProgress)
    ProgressBar placeProgress;
    @BindView(R.id.placeOpenHours)
    TextView placeOpenHours;
    @BindView(R.id.placeAvgPrice)
    TextView placeAvgPrice;

    Typeface lightTypeface;
    Typeface regularTypeface;
    Typeface boldTypeface;

    public SearchViewHolder(Context context, ViewGroup parent) {
        // Inflates without attaching to parent, since RecyclerView adds the item view itself.
        this(context, LayoutInflater.from(context).inflate(R.layout.card_place_item, parent, false));
    }

    public SearchViewHolder(Context context, View itemView) {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
        initFonts();
    }

    private void updateState(Branch place, String id) {
        //Set button state
        place.setFavorite(FavoritesDBHelper.checkIfExists(id));
        searchFavorite.setChecked(place.isFavorite());
    }

    @Override
    public void bind(Object item) {
        Branch  place = (Branch) item;
        // The average price and the favorite toggle appear only for branches with a menu attached.
        if (place.getIsMenuAttached()) {
            avgPriceView.setVisibility(View.VISIBLE);
            avgPriceView.setAvgPrice(Float.valueOf(place.getAvgPrize()));
        } else {
            avgPriceView.setVisibility(View.GONE);
        }
        // Title, favorite state and click handler are only set for VIEW_TYPE_PLACES; other types
        // keep whatever a recycled holder last showed.
        if(place.getViewType() == PlacesRecyclerAdapter.VIEW_TYPE_PLACES) {
            placeTitle.setText(place.getName());
            updateState(place, place.getId());
            if(place.getIsMenuAttached()) {
                searchFavorite.setVisibility(View.VISIBLE);
            } else {
                searchFavorite.setVisibility(View.GONE);
            }
            searchFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked again at click time, even though the toggle is hidden for branches
                    // without a menu.
                    if (place.getIsMenuAttached()) {
                        FavoritesDBHelper.favoriteAction(place);
                    }
                }
            });
        }

        String thumbImg = place.getImageUrl();
        // A null or empty URL shows the placeholder directly; otherwise GlideHelper loads the
        // image with the progress bar and the same placeholder.
        if(thumbImg != null && !thumbImg.isEmpty()){
            GlideHelper.loadImageURL(thumbImg, placeImage, placeProgress, R.drawable.place_holder_place);
        }else{
            placeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.place_holder_place));
        }
        placesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Branches without a menu only show a toast instead of opening.
                if (place.getIsMenuAttached()) {
                    PlaceHelper.getInstance().openPlace(context,false, place.getAllBranches());
                } else {
                    Toast.makeText(context, context.getString(R.string.menu_not_attached), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initFonts(){
        // Fetched once per holder; setFonts applies the regular face to the title and the light
        // face to the hours and price texts.
        lightTypeface = TypeFaceService.getInstance().getRobotoLight();
        regularTypeface = TypeFaceService.getInstance().getRobotoRegular();
        boldTypeface = TypeFaceService.getInstance().getRobotoBold();
        setFonts();
    }

    private void setFonts(){
        placeTitle.setTypeface(regularTypeface);
        placeOpenHours.setTypeface(lightTypeface);
        placeAvgPrice.setTypeface(lightTypeface);

    }
}
