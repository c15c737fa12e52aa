/*
 * Holds one menu group tile: an image, its loading spinner and a polygon text view. bind takes a
 * Group, uses the holder's adapter position to pick one of seven color and padding patterns, hands
 * them and the group name to the polygon view, then loads the group image through GlideHelper, or
 * shows the placeholder when there is no URL.
 */
package live.yourmenu.places.currentplace.tabs.menu.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.currentplace.models.Group;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.views.PolygonDrawViewNew;

public class MenuItemCard extends AbstractCard {
    @BindView(R.id.gridItemLayout)
    CardView gridItemLayout;
    @BindView(R.id.mmGridProgress)
    ProgressBar mmGridProgress;
    @BindView(R.id.mmGridImage)
    ImageView mmGridImage;
    @BindView(R.id.mmGridTextPlace)
    PolygonDrawViewNew mmGridTextPlace;

    private int MAX_PRODUCT_TO_BUY = 10;
    private String currency = "";
    private Typeface rLight, rMedium, nRegular;
    int colorSeed = -1088084699;
    /**
     * Only indexes 0 to 6 are read, because bind takes the position modulo 7.
     */
    int[] colors = new int[]{0xFFFF3D00, 0xFF00E5FF, 0xFFED145B, 0xFFFFEE58, 0xFF00E676, 0xFFD50000, 0xFFAEEA00, 0xFFFF00E5, 0xFFED145B, 0xFF9E9D24, 0xFFFFEE58};

    public MenuItemCard(Context context, ViewGroup parent) {
        // Inflated without attaching, so the RecyclerView can attach the row itself.
        this(context, LayoutInflater.from(context).inflate(R.layout.mm_grid_item, parent, false));
    }

    public MenuItemCard(Context context, View itemView) {
        super(itemView, context);
        // Binds the view fields once, so each later bind call reuses the same views.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        Group groupData = (Group) data;
        String mealImage = groupData.getImageUrl();
        String gridItemTitle = groupData.getName();
        // At position 9 this gives 2, so colors[2] and padding pattern 2 are used; tiles repeat
        // the pattern every seven rows.
        int paddingMatix = getAdapterPosition() % 7;
        mmGridTextPlace.setInitialData(colorSeed, colors[paddingMatix], groupData.getPolygonPaddings().get(paddingMatix));
        mmGridTextPlace.setDatas(gridItemTitle);

        // A null or empty URL shows the placeholder at once; otherwise GlideHelper loads the image
        // with the same placeholder and the spinner.
        if (mealImage != null && !mealImage.isEmpty())
            GlideHelper.loadImageURL(mealImage, mmGridImage, mmGridProgress,
                    R.drawable.place_holder_category_cube);
        else
            mmGridImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.place_holder_category_cube));
    }

}
