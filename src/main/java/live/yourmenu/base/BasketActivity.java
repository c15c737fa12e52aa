/*
 * Screen base that keeps a shopping basket in step with taps on product cards. Taps arrive through
 * onProductClick. Action 0 opens the product details screen for a result. Every other action goes
 * to updateCheckoutView, which edits the basket list held by the BasketHelper singleton and then
 * redraws productToBuyView. Because that list lives in the singleton, every screen using
 * BasketHelper sees the same entries and counts.
 */
package live.yourmenu.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.CurrentProductActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.listeners.IProductCardListener;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.places.currentplace.currentplacegroups.models.ProductsGroup;
import live.yourmenu.utils.ConstantsKeys;

public class BasketActivity extends BackBaseActivity implements IProductCardListener {

    @BindView(R.id.productToBuyCurrency)
    public TextView productToBuyCurrency;
    @BindView(R.id.productToBuyPrice)
    public TextView productToBuyPrice;
    @BindView(R.id.productToBuySum)
    public TextView productToBuySum;
    @BindView(R.id.productToBuyProceed)
    public TextView productToBuyProceed;
    @BindView(R.id.productToBuyView)
    public LinearLayout productToBuyView;
    @BindView(R.id.callWaiterButton)
    public FloatingActionButton callWaiterButton;

    protected boolean checkoutReady = false;

    protected List<ProductsGroup> allProducts = new ArrayList<>();
    protected List<ProductsGroup> pendingGroups = new ArrayList<ProductsGroup>();

    /**
     * onCreate points this listener at the activity itself, so card taps reach onProductClick.
     */
    public IProductCardListener productClickListener;
    /**
     * These are request codes for startActivityForResult, and each has a different value so a
     * result can be matched to the screen that sent it.
     */
    public static int FILTER_REQUEST = 10;
    public static int PROCEED_REQUEST = 11;
    public static int CURRENT_PRODUCT_REQUEST = 12;
    public static int SEARCH_REQUEST = 13;



    /**
     * Returns the live list rather than a copy, so changes made by callers show up here.
     */
    public List<ProductsGroup> getAllProductsList() {
        return allProducts;
    }

    public IProductCardListener getProductClickListener() {
        return productClickListener;
    }

    public void setProductClickListener(IProductCardListener productClickListener) {
        this.productClickListener = productClickListener;
    }

    /**
     * The work is posted to a Handler on the calling thread's looper, so it runs after the current
     * event has finished. Action 1 appends the item even when an entry with the same id is already
     * present. Action 2 removes it only once its count is zero or less. Any other action only
     * resyncs counts. The loop then copies the item's count onto every entry with a matching id;
     * for example, action 2 with a count of 3 keeps the entry and sets it to 3. Entry ids must not
     * be null.
     */
    public void updateCheckoutView(Product item, final int action) {
        new Handler().post(new Runnable() {
            @Override
            public void run () {
                switch (action) {
                    // add to basket
                    case 1:
                        BasketHelper.getInstance().getProductsToBuyList().add(item);
                        break;
                    // remove from basket once the count drops to zero
                    case 2:
                        if (item.getCount() <= 0) {
                            BasketHelper.getInstance().getProductsToBuyList().remove(item);
                        }
                        break;
                }

                for (Product product : BasketHelper.getInstance().getProductsToBuyList()) {
                    if (product.getId().equals(item.getId())) {
                        product.setCount(item.getCount());
                    }
                }
                BasketHelper.getInstance().updateBasketView(productToBuyView);
            }
        });

    }

    /**
     * A null product still opens the details screen, only without the item extra.
     */
    private void openCurrentProduct(Product product, int requestId) {
        Intent intent = new Intent(BasketActivity.this, CurrentProductActivity.class);
        if (product != null) {
            intent.putExtra(ConstantsKeys.KEY_CURRENT_ITEM_DETAILS, product);
        }
        startActivityForResult(intent, requestId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setProductClickListener(this);
        BasketHelper.getInstance().updateBasketView(productToBuyView);
    }

    @Override
    public void onProductClick(Product product, int action) {
        // action 0 opens the product details
        if (action == 0) {
            openCurrentProduct(product, CURRENT_PRODUCT_REQUEST);
        } else {
            updateCheckoutView(product, action);
        }
    }

}
