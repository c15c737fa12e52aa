/*
 * Renders one place as a card: title, optional average price, the first opening-hours entry, an
 * image and a favorite toggle. Each bind overwrites every view from the new Branch, because the
 * holder is reused for other rows, and replaces both click listeners. The toggle and the card tap
 * act only when the branch has a menu attached; otherwise the tap shows a short toast. Favorite
 * state is read through FavoritesDBHelper on each bind and changed through it when the toggle is
 * tapped.
 */
package live.yourmenu.places.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.PlaceHelper;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.card.model.WorkingSchedule;
import live.yourmenu.places.favorites.FavoritesDBHelper;
import live.yourmenu.utils.AvgPriceView;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.utils.TypeFaceService;

public class PlacesCard extends AbstractCard
{
    @BindView(R.id.placesCard)
    CardView placesCard;
    @BindView(R.id.placeTitle)
    TextView placeTitle;
    @BindView(R.id.placeOpenHours)
    TextView placeOpenHours;
    @BindView(R.id.placeAvgPrice)
    TextView placeAvgPrice;
    @BindView(R.id.placeImage)
    ImageView placeImage;
    @BindView(R.id.placeAddFavorite)
    ToggleButton placeAddFavorite;
    @BindView(R.id.placeProgress)
    ProgressBar placeProgress;
    @BindView(R.id.avgPriceView)
    AvgPriceView avgPriceView;
    @BindView(R.id.placeAveragePriceContent)
    LinearLayout placeAveragePriceContent;

    /**
     * Hides the base class's context and is set only by the ViewGroup constructor, after
     * delegation; bind reads it for the placeholder drawable and the toast text.
     */
    private Context context;
    Typeface lightFont;
    Typeface regularFont;
    Typeface boldFont;

    /**
     * The latest bound item; the click listeners read this field when clicked, so they act on the
     * current branch.
     */
    Branch branch;

    public PlacesCard(Context context, ViewGroup parent)
    {
        this(context, LayoutInflater.from(context)
                .inflate(R.layout.card_place_item, parent, false));
        this.context = context;
    }

    public PlacesCard(Context context, View itemView)
    {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
        initFonts();
    }

    @Override
    public void bind(Object item)
    {
        branch = (Branch) item;
        placeTitle.setText(branch.getName());
        // Shown first and hidden below when there is no price, because a recycled card may have
        // hidden it for an earlier row.
        placeAveragePriceContent.setVisibility(View.VISIBLE);

        String avgPrice = branch.getAvgPrize();
        // An empty or missing price hides the price line; a value that is not a number makes
        // Float.valueOf throw.
        if (avgPrice != null && !avgPrice.isEmpty()) {
            avgPriceView.setAvgPrice(Float.valueOf(avgPrice));
        } else {
            placeAveragePriceContent.setVisibility(View.GONE);
        }

        List<WorkingSchedule> schedule = branch.getWorkingSchedule();
        // Only the first schedule entry is used, and only when its closing time is set: from 09:00
        // to 22:00 reads "09:00 - 22:00". The list itself must not be null.
        if (!schedule.isEmpty() && schedule.get(0).getHoursTo() != null) {
            String scheduleText = String.valueOf(schedule.get(0).getHoursFrom() + " - " + schedule.get(0).getHoursTo());
            placeOpenHours.setText(scheduleText);
            placeOpenHours.setVisibility(View.VISIBLE);
        } else {
            placeOpenHours.setVisibility(View.GONE);
        }

        String imageURL = branch.getImageUrl();
        // A missing or empty URL shows the placeholder drawable at once; otherwise GlideHelper
        // gets the same placeholder plus the progress view.
        if (imageURL == null || imageURL.isEmpty()) {
            placeImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.place_holder_place));
        } else {
            GlideHelper.loadImageURL(imageURL, placeImage, placeProgress, R.drawable.place_holder_place);
        }

        if (branch.getIsMenuAttached()) {
            placeAddFavorite.setVisibility(View.VISIBLE);
        } else {
            placeAddFavorite.setVisibility(View.GONE);
        }

        // Refreshes the favorite flag from the database and checks the toggle to match, so a
        // reused card does not keep the previous row's state.
        updateState(branch);

        placeAddFavorite.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Checked again at click time, even though the toggle is hidden for branches
                // without a menu.
                if (branch.getIsMenuAttached()) {
                    FavoritesDBHelper.favoriteAction(branch);
                }
            }
        });

        placesCard.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (branch.getIsMenuAttached()) {
                    PlaceHelper.getInstance().openPlace(context, false, branch.getAllBranches());
                } else {
                    // The toast takes its Context from ContextHolder, while the message text comes
                    // from this card's context.
                    Toast.makeText(ContextHolder.getInstance().getContext(), context.getString(R.string.menu_not_attached), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateState(Branch branch)
    {
        branch.setFavorite(FavoritesDBHelper.checkIfExists(branch.getId()));
        placeAddFavorite.setChecked(branch.isFavorite());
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
        placeTitle.setTypeface(regularFont);
        placeOpenHours.setTypeface(lightFont);
        placeAvgPrice.setTypeface(lightFont);
    }
}
