/*
 * Card that shows one Type as a tinted polygon drawing over a square image and opens
 * PlacesActivity for that type when tapped. bind picks the polygon color and padding from the
 * card's adapter position, loads the image or a placeholder, and installs the click handler. The
 * views are filled by ButterKnife binding in the constructor.
 */
package live.yourmenu.places.types.card;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.PlacesActivity;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.currentplace.grid.SquareImageView;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.views.PolygonDrawViewNew;

public class TypeCard extends AbstractCard{

    @BindView(R.id.typeName) TextView typeName;
    @BindView(R.id.typeCard) FrameLayout typeCard;
    @BindView(R.id.typeImage) SquareImageView typeImage;
    @BindView(R.id.typePolygon) PolygonDrawViewNew typePolygon;
    @BindView(R.id.typeProgress) ProgressBar typeProgress;

    /**
     * Fill color passed to the polygon on every bind, alongside one entry of polygonColors.
     */
    int polygonBaseColor = 0xBF252525;
    int[] polygonColors = new int[]{0xFFFF3D00,0xFF00E5FF,0xFFED145B,0xFFFFEE58,
            0xFF00E676,0xFFD50000,0xFFAEEA00,0xFFFF00E5,0xFFED145B,0xFF9E9D24,0xFFFFEE58};

    Context context;

    public TypeCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.card_type, parent, false));
    }

    public TypeCard(Context context, View view) {
        super(view, context);
        ButterKnife.bind(this, view);
        this.context = context;
    }

    @Override
    public void bind(Object data) {

        final Type type = (Type) data;

        String name = type.getName();
        String image = type.getImageUrl();


        // Only the first five colors and padding entries are used: position 7 gives index 2, so
        // the third color and getPolygonPaddings().get(2). The paddings list therefore needs at
        // least five entries.
        int listPosition = getAdapterPosition() % 5;
        typePolygon.setInitialData(polygonBaseColor, polygonColors[listPosition], type.getPolygonPaddings().get(listPosition));
        typePolygon.setDatas(name);
        // A null or empty URL shows the placeholder drawable directly; otherwise GlideHelper loads
        // the URL with the progress bar and the same placeholder.
        if (image == null || image.isEmpty())
            typeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.place_holder_category_cube));
        else {
            GlideHelper.loadImageURL(image, typeImage, typeProgress, R.drawable.place_holder_category_cube);
        }

        typeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PlacesActivity.class);
                intent.putExtra(ConstantsKeys.KEY_TYPE_DATA, type);
                // The flag lets startActivity succeed when the stored context is not an Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

    }

}
