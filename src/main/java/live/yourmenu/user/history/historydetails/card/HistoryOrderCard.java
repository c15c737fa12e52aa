/*
 * Renders one line of a past order as a read-only card. The constructor that takes a parent
 * inflates the card layout, and the constructor that takes a view binds the layout's views through
 * ButterKnife and applies Roboto typefaces. bind then fills those views from a HistoryOrder: the
 * note becomes non-editable text, and the quantity and vegan badge appear only when the order
 * carries them. The currency sum, info, customize and selected-options sections are always hidden.
 */
package live.yourmenu.user.history.historydetails.card;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.user.history.model.Extra;
import live.yourmenu.user.history.model.HistoryOrder;
import live.yourmenu.utils.TypeFaceService;

public class HistoryOrderCard extends AbstractCard {
    @BindView(R.id.productView)
    CardView productView;
    @BindView(R.id.proceedProductTitle)
    TextView proceedProductTitle;
    @BindView(R.id.proceedProductVeganImage)
    ImageView proceedProductVeganImage;
    @BindView(R.id.proceedProductInfoContent)
    LinearLayout proceedProductInfoContent;
    @BindView(R.id.proceedProductPriceLayout)
    LinearLayout proceedProductPriceLayout;
    @BindView(R.id.proceedProductCount)
    TextView proceedProductCount;
    @BindView(R.id.ppNoteInput)
    EditText ppNoteInput;
    @BindView(R.id.proceedProductSum)
    AppCompatTextView proceedProductSum;
    @BindView(R.id.proceedProductSumAMD)
    AppCompatTextView proceedProductSumAMD;
    @BindView(R.id.cCustomizeProduct)
    AppCompatTextView cCustomizeProduct;
    @BindView(R.id.layoutSelOptions)
    LinearLayout layoutSelOptions;
    /**
     * Set only by the parent-taking constructor, after the delegated constructor has already bound
     * the views; setupSelOptions inflates its rows with it.
     */
    private Context context;
    /**
     * Fetched from TypeFaceService.getInstance() in initFonts when the card is constructed.
     */
    Typeface fontLight;
    Typeface fontRegular;
    Typeface fontMedium;
    boolean pending = false;

    public HistoryOrderCard(Context context, ViewGroup parent) {
        // Inflates card_proceed_product against the parent for its layout params without attaching
        // it, then delegates binding to the view constructor.
        this(context, LayoutInflater.from(context).inflate(R.layout.card_proceed_product, parent, false));
        this.context = context;
    }

    public HistoryOrderCard(Context context, View v) {
        super(v, context);
        // Binding must come before initFonts, because setFonts calls methods on the bound text
        // views.
        ButterKnife.bind(this, v);
        initFonts();
    }

    @Override
    public void bind(Object obj) {
        // Passing any object that is not a HistoryOrder throws ClassCastException here.
        HistoryOrder historyOrder = (HistoryOrder) obj;
        // With no key listener and the view disabled, the note field shows text but accepts no
        // typing, focus or clicks.
        ppNoteInput.setKeyListener(null);
        ppNoteInput.setEnabled(false);
        // A null or empty note hides the field entirely rather than showing an empty box.
        if (historyOrder.getNotes() != null && !historyOrder.getNotes().equals("")) {
            ppNoteInput.setText(historyOrder.getNotes());
            ppNoteInput.setVisibility(View.VISIBLE);
        } else {
            ppNoteInput.setVisibility(View.GONE);
        }
        // A count of 3 shows as "x3" in the sum view; with no count, the whole price row is
        // hidden.
        if (historyOrder.getCount() != null) {
            proceedProductPriceLayout.setVisibility(View.VISIBLE);
            proceedProductSum.setText("x" + historyOrder.getCount());
        } else {
            proceedProductPriceLayout.setVisibility(View.GONE);
        }

        // These sections stay hidden on history lines whatever the order contains.
        proceedProductSumAMD.setVisibility(View.GONE);
        proceedProductInfoContent.setVisibility(View.GONE);
        cCustomizeProduct.setVisibility(View.GONE);

        // getItem() is used without a null check, so every bound order must carry an item.
        proceedProductTitle.setText(historyOrder.getItem().getName());
        proceedProductSumAMD.setVisibility(View.GONE);


        // getVegan returns a Boolean; the null check keeps a missing flag from throwing on
        // unboxing and treats it as not vegan.
        if (historyOrder.getItem().getVegan() != null && historyOrder.getItem().getVegan()) {
            proceedProductVeganImage.setVisibility(View.VISIBLE);
        } else {
            proceedProductVeganImage.setVisibility(View.GONE);
        }

        layoutSelOptions.setVisibility(View.GONE);

    }

    /**
     * Clears earlier rows first so repeated calls don't stack duplicates; each Extra adds one row,
     * e.g. a count of 2 reads "2x". Inflating with a null root leaves the row without the layout
     * params declared in its XML.
     */
    private void setupSelOptions(HistoryOrder order) {
        layoutSelOptions.removeAllViews();
        for (Extra extra : order.getItem().getExtra()) {
            LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_sel_options, null);
            TextView count = ll.findViewById(R.id.count);
            count.setText(extra.getCount() + "x");
            layoutSelOptions.addView(ll);
        }

    }


    /**
     * Loads the three Roboto weights, then applies them at once.
     */
    private void initFonts() {
        fontLight = TypeFaceService.getInstance().getRobotoLight();
        fontRegular = TypeFaceService.getInstance().getRobotoRegular();
        fontMedium = TypeFaceService.getInstance().getRobotoMedium();
        setFonts();
    }

    /**
     * Title uses regular, both sum views light and the count medium.
     */
    private void setFonts() {
        proceedProductTitle.setTypeface(fontRegular);
        proceedProductSum.setTypeface(fontLight);
        proceedProductSumAMD.setTypeface(fontLight);
        proceedProductCount.setTypeface(fontMedium);
    }


}
