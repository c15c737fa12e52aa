package live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.realm.Realm;

import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.currentplace.currentplacegroups.basket.BasketHelper;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.helper.TastedDBHandler;
import live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct.helper.TastedDBHelper;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.GlideHelper;

/**
 * Details of one product (extra KEY_CURRENT_ITEM_DETAILS): image, name, description and price,
 * its count in the basket with plus and minus, and the "tasted" mark kept in Realm. Any change
 * sets RESULT_OK, so the caller redraws its cards and basket bar.
 */
public class CurrentProductActivity extends BackBaseActivity {

    /**
     * The looper thread that writes the tasted marks; started once, by the first details screen.
     */
    public static TastedDBThread tastedDBThread;

    @BindView(R.id.cpToolbar)
    Toolbar cpToolbar;
    @BindView(R.id.cpImage)
    AppCompatImageView cpImage;
    @BindView(R.id.cpImageProgress)
    ProgressBar cpImageProgress;
    @BindView(R.id.cpTitle)
    TextView cpTitle;
    @BindView(R.id.cpDescription)
    TextView cpDescription;
    @BindView(R.id.cpPrice)
    TextView cpPrice;
    @BindView(R.id.cpNotAvailable)
    TextView cpNotAvailable;
    @BindView(R.id.cpBuyLayout)
    LinearLayout cpBuyLayout;
    @BindView(R.id.cpCount)
    TextView cpCount;
    @BindView(R.id.cpAdd)
    Button cpAdd;
    @BindView(R.id.cpRemove)
    Button cpRemove;
    @BindView(R.id.cpTasted)
    CheckBox cpTasted;

    /**
     * The same limit as on the product cards.
     */
    private int MAX_PRODUCT_TO_BUY = 10;

    private Product product;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_product);
        ButterKnife.bind(this);
        setToolbar(cpToolbar);

        // Only the first details screen starts the thread, and later screens reuse it through the
        // static field. startAndWait blocks the main thread until the handler exists.
        if (tastedDBThread == null) {
            tastedDBThread = new TastedDBThread();
            tastedDBThread.startAndWait();
        }

        // If the extra is missing, this is null and the next line throws NullPointerException.
        product = (Product) getIntent().getSerializableExtra(ConstantsKeys.KEY_CURRENT_ITEM_DETAILS);
        // The tasted state is read again from Realm instead of being taken from the extra.
        product.setTasted(TastedDBHelper.checkIfExists(product.getId()));
        setTitle(product.getName());

        String imageUrl = product.getImageUrl();
        if (imageUrl != null && !imageUrl.isEmpty()) {
            GlideHelper.loadImageURL(imageUrl, cpImage, cpImageProgress, R.drawable.place_holder_category_list);
        } else {
            cpImage.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.place_holder_category_list));
        }
        cpTitle.setText(product.getName());
        // A resource id of 0 means no drawable on the left.
        cpTitle.setCompoundDrawablesWithIntrinsicBounds(product.getVegetarian() ? R.drawable.fl_vegan_green : 0, 0, 0, 0);
        cpDescription.setText(product.getDescription());
        // Without a price, the view keeps its layout text. When a price is set, getCurrency() must
        // not be null.
        if (product.getPrize() != null) {
            cpPrice.setText(product.getPrize() + " " + product.getCurrency().getSign());
        }
        // The two views are exclusive: an unavailable product shows the notice and hides plus and
        // minus.
        cpNotAvailable.setVisibility(product.getIsNotAvailable() ? View.VISIBLE : View.GONE);
        cpBuyLayout.setVisibility(product.getIsNotAvailable() ? View.GONE : View.VISIBLE);
        cpTasted.setChecked(product.isTasted());
        showCount();
    }

    @OnClick(R.id.cpAdd)
    public void addProduct() {
        changeCount(1);
    }

    @OnClick(R.id.cpRemove)
    public void removeProduct() {
        changeCount(-1);
    }

    @OnClick(R.id.cpTasted)
    public void tasted() {
        TastedDBHelper.tastedAction(product);
        // Set from the product after the action, not left in the state the click gave it, so the
        // box and the product stay in step.
        cpTasted.setChecked(product.isTasted());
        setResult(RESULT_OK);
    }

    /**
     * Moves the count by one within 0..MAX_PRODUCT_TO_BUY and mirrors it in the basket: the
     * product joins the basket at its first unit and leaves it at zero.
     */
    private void changeCount(int addRemove) {
        int count = product.getCount() + addRemove;
        // An out-of-range step is ignored. showCount normally disables the button first: at 10,
        // plus is already off.
        if (count < 0 || count > MAX_PRODUCT_TO_BUY) {
            return;
        }
        product.setCount(count);
        Set<Product> basket = BasketHelper.getInstance().getProductsToBuyList();
        // Finds the basket's own entry for this product, which may be a different object from the
        // one in the extra.
        Product inBasket = BasketHelper.getInstance().belongToList(product, basket);
        if (count == 0) {
            // At zero the product leaves the basket; for example, 1 minus 1 gives 0 and removes
            // it.
            basket.remove(product);
        } else if (inBasket == null) {
            basket.add(product);
        } else {
            // The basket's entry is updated too, because product and inBasket may be separate
            // objects.
            inBasket.setCount(count);
        }
        showCount();
        setResult(RESULT_OK);
    }

    private void showCount() {
        // For example, a count of 3 shows "x3".
        cpCount.setText("x" + product.getCount());
        cpRemove.setEnabled(product.getCount() > 0);
        cpAdd.setEnabled(product.getCount() < MAX_PRODUCT_TO_BUY);
    }

    /**
     * The message TastedDBHandler reads: the action (ADD_TASTED_PRODUCT or REMOVE_TASTED_PRODUCT)
     * and the product's name and id.
     */
    public static Message buildTastedMessage(int action, String productName, String productId) {
        Bundle data = new Bundle();
        data.putInt(TastedDBHandler.TASTED_PRODUCT_ACTION, action);
        data.putString(TastedDBHandler.TASTED_PRODUCT_NAME, productName);
        data.putString(TastedDBHandler.TASTED_PRODUCT_ID, productId);
        // Message.obtain takes a message from the global pool. Once the message is sent, the
        // handler owns it and it must not be reused.
        Message message = Message.obtain();
        message.setData(data);
        return message;
    }

    /**
     * Looper thread with its own Realm; tastedworkerHandler, created on it, applies the queued
     * tasted messages there.
     */
    public static class TastedDBThread extends Thread {
        public TastedDBHandler tastedworkerHandler;

        @Override
        public void run() {
            // Must run before the handler is created, so that the handler binds to this thread's
            // looper.
            Looper.prepare();
            synchronized (this) {
                // A Realm instance is confined to the thread that opened it, so it is opened here
                // on the worker thread.
                tastedworkerHandler = new TastedDBHandler(Realm.getDefaultInstance());
                // Wakes startAndWait. Both sides synchronize on this thread object.
                notifyAll();
            }
            // Handles queued messages for the rest of the thread's life.
            Looper.loop();
        }

        /**
         * Starts the thread and returns once its handler exists, so messages can be sent at once.
         */
        synchronized void startAndWait() {
            start();
            // A loop rather than a single wait, so a spurious wakeup cannot return before the
            // handler is set.
            while (tastedworkerHandler == null) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    // On interrupt, this returns with tastedworkerHandler possibly still null.
                    return;
                }
            }
        }
    }
}
