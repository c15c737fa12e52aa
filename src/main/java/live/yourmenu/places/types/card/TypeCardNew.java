/*
 * Card that shows one Type as its name in Roboto Light beside an icon and opens PlacesActivity for
 * that type when tapped. The icon is chosen by the card's adapter position rather than by the Type
 * itself, so reordering the list changes which icon each type gets.
 */
package live.yourmenu.places.types.card;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.PlacesActivity;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.TypeFaceService;

public class TypeCardNew extends AbstractCard{

    @BindView(R.id.typeName) TextView typeName;
    @BindView(R.id.typeCard) LinearLayout typeCard;
    @BindView(R.id.typeIcon) AppCompatImageView typeIcon;

    Context context;

    public TypeCardNew(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.card_type_new, parent, false));
    }

    public TypeCardNew(Context context, View view) {
        super(view, context);
        ButterKnife.bind(this, view);
        this.context = context;
    }

    @Override
    public void bind(Object data) {

        final Type type = (Type) data;
        String name = type.getName();

        typeName.setText(name);
        // The typeface comes from a shared TypeFaceService instance and is reapplied on every
        // bind.
        typeName.setTypeface(TypeFaceService.getInstance().getRobotoLight());
        int drawable;
        // Positions 1 to 9 map to fixed icons; position 0, positions above 9 and NO_POSITION fall
        // to the all-places icon. Example: the card at position 3 gets the sushi icon whatever its
        // type's name.
        switch (getAdapterPosition()) {
            case 1:
                drawable = R.drawable.ic_lunch;
                break;
            case 2:
                drawable = R.drawable.ic_burger;
                break;
            case 3:
                drawable = R.drawable.ic_sushi;
                break;
            case 4:
                drawable = R.drawable.ic_wine;
                break;
            case 5:
                drawable = R.drawable.ic_beer;
                break;
            case 6:
                drawable = R.drawable.ic_coffee;
                break;
            case 7:
                drawable = R.drawable.ic_chiniese;
                break;
            case 8:
                drawable = R.drawable.ic_romantic;
                break;
            case 9:
                drawable = R.drawable.ic_night;
                break;
            default:
                drawable = R.drawable.ic_all_places;
                break;
        }
        typeIcon.setImageResource(drawable);


        // The listener is replaced on each bind, so a recycled card opens the type it was last
        // bound to; the final local lets the anonymous class capture it.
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
