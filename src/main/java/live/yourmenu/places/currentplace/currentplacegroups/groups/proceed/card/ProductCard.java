/*
 * Menu product card that shows a product's image, name, vegetarian mark, price and availability,
 * and lets the user set its quantity. bind copies the product's count into productCount, chooses
 * between the plain add button and the quantity controls, and attaches click handlers that capture
 * the product. Quantity clicks go through addRemoveAction in the base class, and the returned code
 * decides whether the card shows the quantity or falls back to the add button. The add button
 * switches to the quantity controls and simulates a click on addProduct.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.GlideHelper;
import live.yourmenu.utils.TypeFaceService;

public class ProductCard extends ProductAbstractCard {

    @BindView(R.id.productImage)
    AppCompatImageView productImage;
    @BindView(R.id.productTitle)
    TextView productTitle;
    @BindView(R.id.productPrice)
    TextView productPrice;
    @BindView(R.id.progressBarFeed)
    ProgressBar progressBarFeed;
    @BindView(R.id.openCurrentPorduct)
    LinearLayout openCurrentPorduct;
    @BindView(R.id.productView)
    CardView productView;
    @BindView(R.id.productAddToCardText)
    TextView productAddToCardText;
    @BindView(R.id.productAddButton)
    AppCompatButton productAddButton;
    @BindView(R.id.productAddConsLayout)
    LinearLayout productAddConsLayout;
    @BindView(R.id.productNotAvailable)
    AppCompatTextView productNotAvailable;
    @BindView(R.id.buyButtonsLayout)
    FrameLayout buyButtonsLayout;

    private int bgColor = 0xBF252525;
    private View.OnClickListener productAddRemove;
    private String currency = "";
    public ProductCard(Context context, View v) {
        super(v, context);
        // Fills every @BindView field, including the base class's addProduct and removeProduct,
        // and wires addButton. No view can be used before this runs.
        ButterKnife.bind(this,v);

    }

    public ProductCard(Context context, ViewGroup viewGroup) {
        this(context,LayoutInflater.from(context).inflate(R.layout.product_card, viewGroup, false));

    }

    @Override
    public void bind(Object o)
    {
        final Product product = (Product) o;
        currency = product.getCurrency().getSign();
        String imageURL = product.getImageUrl();

        // A null or empty URL goes straight to the placeholder. Otherwise GlideHelper receives the
        // progress bar and the same placeholder.
        if(imageURL!=null && !imageURL.isEmpty())
            GlideHelper.loadImageURL(imageURL,productImage,progressBarFeed,R.drawable.place_holder_category_list);
        else productImage.setImageDrawable(ContextCompat.getDrawable(viewContext,R.drawable.place_holder_category_list));

        productTitle.setText(product.getName());
        productTitle.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        productAddToCardText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        // A true flag shows the not-available label and hides the buy buttons; false does the
        // reverse.
        isProductAvailable(product.getIsNotAvailable());

        // A count of 0 or less shows the add button. A positive count shows the quantity controls
        // with text such as "x3".
        productCount = product.getCount();
        if(productCount>0)
            updateViewsData(product);
        else
        {
            productRemoved();
        }

        if(product.getVegetarian())
        {
            productTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.fl_vegan_green, 0, 0, 0);
        }else
        {
            productTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // A null price hides the label. 250 shows as "250", a space and the currency sign.
        Integer price = product.getPrize();

        if(price!=null)
        {

            productPrice.setVisibility(View.VISIBLE);
            productPrice.setText(price + " " + product.getCurrency().getSign());
        }else
            productPrice.setVisibility(View.GONE);

        // cardListener is read without a null check, so setListener must be called before the card
        // can be opened. The 0 code marks an open rather than a quantity step.
        openCurrentPorduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardListener.onProductClick(product, PRODUCT_CARD_CLICKED);
            }
        });

        // Rebuilt on every bind, so a reused holder's buttons act on the product it now shows.
        productAddRemove = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int value = 0;
                int movementFlag = -1;

                switch (v.getId())
                {

                    case R.id.addProduct:
                        value = +1;
                        movementFlag = PRODUCT_CARD_ADD_CLICKED;
                        break;
                    case R.id.removeProduct:
                        value = -1;
                        movementFlag = PRODUCT_CARD_REMOVE_CLICKED;

                        break;
                }

                int result = addRemoveAction(value,movementFlag, product);

                // A -1 result, from the 99 clamp, matches no case. The base class has already
                // disabled addProduct, so the views stay as they are.
                switch (result)
                {
                    case ProductCard.PRODUCT_CARD_ADD_CLICKED:
                    {
                        updateViewsData(product);
                        break;
                    }


                    case ProductCard.PRODUCT_CARD_REMOVE_CLICKED: {
                        productRemoved();
                        break;
                    }

                }
            }
        };


        removeProduct.setOnClickListener(productAddRemove);
        addProduct.setOnClickListener(productAddRemove);
    }

    private void isProductAvailable(boolean available)
    {
        productNotAvailable.setVisibility(available?View.VISIBLE:View.GONE);
        int val = available?View.GONE:View.VISIBLE;

        buyButtonsLayout.setVisibility(val);
    }

    /**
     * Switches back to the add button and disables removal. The count text is made visible but not
     * rewritten.
     */
    private void productRemoved()
    {
        productAddToCardText.setVisibility(View.VISIBLE);
        removeProduct.setEnabled(false);

        hideAddButton(false);
    }

    /**
     * In both callers product.getCount() equals productCount here, so the check and the "x2"-style
     * text agree.
     */
    private void updateViewsData(Product product)
    {
        removeProduct.setEnabled(true);

        if(product.getCount()>0)
        {
            hideAddButton(true);
        }
        else
        {
            productRemoved();
        }

        productAddToCardText.setText("x"+String.valueOf(productCount));
    }

    /**
     * performClick goes through productAddRemove, so a count of 0 becomes 1 and the card listener
     * receives +1. It depends on bind having set that listener first.
     */
    @OnClick(R.id.productAddButton)
    public void addButton(Button v)
    {
        hideAddButton(true);

        addProduct.performClick();
    }

    /**
     * true hides the add button but keeps its space and shows the quantity controls. false shows
     * the button and removes the controls from the layout.
     */
    private void hideAddButton(boolean add)
    {
        productAddButton.setVisibility(add?View.INVISIBLE:View.VISIBLE);
        productAddConsLayout.setVisibility(add?View.VISIBLE:View.GONE);

    }
}
