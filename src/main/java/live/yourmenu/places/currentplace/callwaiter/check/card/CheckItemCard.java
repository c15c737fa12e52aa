/*
 * Renders one line of a check as a card: the constructors inflate or take the row view, find its
 * four text views and set the medium Roboto face on all of them, after which bind fills them from
 * a Check object.
 */
package live.yourmenu.places.currentplace.callwaiter.check.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.callwaiter.check.model.Check;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.ProductAbstractCard;
import live.yourmenu.utils.TypeFaceService;

public class CheckItemCard extends ProductAbstractCard {

    AppCompatTextView numberText;
    AppCompatTextView nameText;
    AppCompatTextView priceText;
    AppCompatTextView countText;

    private Typeface rMedium;
    private Typeface nRegular;
    private Typeface rLight;

    public CheckItemCard(Context context, ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout parameters, so the row is not
        // added to it here.
        this(context, LayoutInflater.from(context).inflate(R.layout.check_item, parent, false));
    }

    public CheckItemCard(Context context, View itemView) {
        super(itemView, context);

        numberText = itemView.findViewById(R.id.chkItemNumber);
        nameText = itemView.findViewById(R.id.chkItemName);
        priceText = itemView.findViewById(R.id.chkItemPrice);
        countText = itemView.findViewById(R.id.chkItemCount);

        initFonts();
    }

    @Override
    public void bind(Object obj) {
        // Anything other than a Check throws ClassCastException here. The zero-based position is
        // shown one-based, so position 0 prints "1.", and a count of 3 prints "x3".
        Check o = (Check) obj;
        numberText.setText(String.valueOf(o.getPosition()+1) + ".");
        nameText.setText(o.getName());
        priceText.setText(String.valueOf(o.getPrize()));
        countText.setText("x" + o.getCount());
    }

    private void initFonts() {
        rMedium = TypeFaceService.getInstance().getRobotoMedium();

        setFonts();
    }

    private void setFonts() {
        numberText.setTypeface(rMedium);
        nameText.setTypeface(rMedium);
        priceText.setTypeface(rMedium);
        countText.setTypeface(rMedium);
    }
}
