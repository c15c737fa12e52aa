/*
 * A list card holding a title, opening hours, an image and a progress view from the
 * card_launch_item layout. Construction binds the views and applies Roboto typefaces. bind casts
 * the item to Type and sets a click listener on the card.
 */
package live.yourmenu.places.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.favorites.FavoritesDBHelper;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.utils.TypeFaceService;

public class LunchCard extends AbstractCard
{
    @BindView(R.id.lunchCard)
    CardView lunchCard;
    @BindView(R.id.lunchTitle)
    TextView lunchTitle;
    @BindView(R.id.lunchOpenHours)
    TextView lunchOpenHours;
    @BindView(R.id.lunchImage)
    ImageView lunchImage;
    @BindView(R.id.lunchProgress)
    ProgressBar lunchProgress;
    /**
     * Hides the base class's context field; only the constructor taking a ViewGroup assigns it,
     * after the other constructor has returned.
     */
    private Context context;
    Typeface lightFont;
    Typeface regularFont;
    Typeface boldFont;

    public LunchCard(Context context, ViewGroup parent)
    {
        this(context, LayoutInflater.from(context)
                .inflate(R.layout.card_launch_item, parent, false));
        this.context = context;
    }

    public LunchCard(Context context, View itemView)
    {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
        // Must follow ButterKnife.bind, because setFonts writes to the bound text views.
        initFonts();
    }

    @Override
    public void bind(Object item)
    {
        // Any item that is not a Type makes this cast throw ClassCastException.
        Type type = (Type) item;
        lunchCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

            }
        });
    }

    private void updateState(Branch branch, String id)
    {
        // Stores checkIfExists's result for this id as the branch's favorite flag.
        branch.setFavorite(FavoritesDBHelper.checkIfExists(id));
    }

    private void initFonts()
    {
        lightFont = TypeFaceService.getInstance().getRobotoLight();
        regularFont = TypeFaceService.getInstance().getRobotoRegular();
        boldFont = TypeFaceService.getInstance().getRobotoBold();
        setFonts();
    }

    private void setFonts()
    {
        // The title gets the regular face and the opening hours the light one.
        lunchTitle.setTypeface(regularFont);
        lunchOpenHours.setTypeface(lightFont);
    }
}
