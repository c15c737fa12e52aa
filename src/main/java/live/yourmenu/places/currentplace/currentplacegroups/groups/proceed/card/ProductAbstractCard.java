/*
 * Base view holder for cards with add and remove buttons. It holds the shown quantity in
 * productCount, keeps card, customize and data listeners set from outside, and leaves filling the
 * views to subclasses through bind. Subclass click handlers send each +1 or -1 step through
 * addRemoveAction, which clamps the count, toggles the buttons, writes the count to the product
 * and returns a code that the subclass uses to refresh its views.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductCardListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductDataListener;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.ICustomizeProduct;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;

public abstract class ProductAbstractCard extends RecyclerView.ViewHolder {

    /**
     * PRODUCT_CARD_CLICKED is the second argument ProductCard passes for an open-card click. The
     * other two values are the result codes that addRemoveAction returns.
     */
    public static final int PRODUCT_CARD_CLICKED = 0;
    public static final int PRODUCT_CARD_ADD_CLICKED = 1;
    public static final int PRODUCT_CARD_REMOVE_CLICKED = 2;
    protected IProductCardListener cardListener;
    protected ICustomizeProduct customizeListener;
    protected IProductDataListener dataListener;

    @BindView(R.id.addProduct)
    AppCompatImageView addProduct;
    @BindView(R.id.removeProduct)
    AppCompatImageView removeProduct;

    protected Context viewContext;

    /**
     * Kept between 0 and 99 by addRemoveAction. Subclasses reload it from the product on each
     * bind.
     */
    public int productCount = 0;

    public void setOnDataChangeListener(IProductDataListener dataListener)
    {
        this.dataListener = dataListener;
    }


    public void setiCustomizeProduct(ICustomizeProduct listener)
    {
        this.customizeListener = listener;
    }

    public ProductAbstractCard(View v, Context context)
    {
        super(v);
        this.viewContext = context;
    }

    public void setListener(IProductCardListener listener)
    {
        this.cardListener = listener;
    }

    public void customize(Product product)
    {
        if(customizeListener != null)
            customizeListener.customizeClicked(product);
    }

    /**
     * Any resulting count from 1 to 99 yields PRODUCT_CARD_ADD_CLICKED, even after a removal: 3
     * with value -1 gives 2 and code 1. Dropping to 0 or below clamps to 0, disables removal and
     * yields PRODUCT_CARD_REMOVE_CLICKED. 99 plus 1 is held at 99 with addProduct disabled.
     */
    public int addRemoveAction(int value, int movement, Product product)
    {
        // stays -1 when the count had to be clamped at the upper limit
        int result = -1;
        productCount+=value;
        if(productCount>0 && productCount <= 99)
        {

            removeProduct.setEnabled(true);
            addProduct.setEnabled(true);
            result = PRODUCT_CARD_ADD_CLICKED;
        }else
        {
            if(productCount<=0)
            {
                removeProduct.setEnabled(false);
                addProduct.setEnabled(true);
                productCount = 0;
                result = PRODUCT_CARD_REMOVE_CLICKED;
            }else
            {
                if(productCount >= 99)
                {
                    removeProduct.setEnabled(true);
                    addProduct.setEnabled(false);
                    productCount = 99;
                }

            }
        }


        // The product is updated and the card listener is told the raw step (+1 or -1) in every
        // case, including a clamp.
        product.setCount(productCount);

        if(cardListener != null)
            cardListener.onProductClick(product, value);



        return result;
    }

    public abstract void bind(Object o);
}
