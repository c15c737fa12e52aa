/*
 * Checkout row that shows a chosen product's count, total price, vegetarian mark, selected extra
 * options and an editable note, and lets the user change the count. bind refreshes the product's
 * extra options, rewires the note field and the add and remove buttons to the current product, and
 * rebuilds the option rows. Count changes go through addRemoveAction. On a positive result the row
 * recomputes its total and notifies the data listener with false; when the count reaches 0 it
 * reports the position with true. A layout listener, added once per holder, clears the note's
 * focus on layout passes when the soft keyboard is judged hidden.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.Utils;
import com.thefinestartist.utils.service.ServiceUtil;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.TypeFaceService;

public class ProductToCheckout extends ProductAbstractCard {

    @BindView(R.id.proceedProductVeganImage)
    ImageView proceedProductVeganImage;

    @BindView(R.id.proceedProductTitle)
    TextView proceedProductTitle;
    @BindView(R.id.proceedProductCount)
    TextView proceedProductCount;
    @BindView(R.id.proceedProductSum)
    AppCompatTextView proceedProductSum;
    @BindView(R.id.proceedProductSumAMD)
    AppCompatTextView proceedProductSumAMD;

    @BindView(R.id.ppNoteInput)
    EditText ppNoteInput;

    @BindView(R.id.cCustomizeProduct)
    AppCompatTextView cCustomizeProduct;
    @BindView(R.id.layoutSelOptions)
    LinearLayout layoutSelOptions;

    /**
     * Replaced on each bind, so clicks act on the product now shown.
     */
    View.OnClickListener addRemoveListener;

    /**
     * Note watcher of the current bind; removed on the next bind.
     */
    TextWatcher noteWatcher;

    /**
     * Keyboard listener of this holder, added on its first bind only.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;


    @BindView(R.id.proceedProductInfoContent)
    LinearLayout proceedProductInfoContent;


    @BindView(R.id.productView)
    CardView productView;


    /**
     * Assigned only by the ViewGroup constructor, after the delegated constructor returns. bind
     * and setupSelOptions read it for colours and inflation, separately from the base class's
     * viewContext.
     */
    private Context context;

    Typeface robotoLight;
    Typeface robotoRegular;
    Typeface robotoMedium;
    boolean keyboardVisible = false;

    public ProductToCheckout(Context context, View v) {
        super(v, context);
        // Views must be bound before initFonts, because setFonts writes straight to them.
        ButterKnife.bind(this,v);

        initFonts();
    }

    public ProductToCheckout(Context context, ViewGroup viewGroup) {
        this(context,LayoutInflater.from(context).inflate(R.layout.card_proceed_product, viewGroup, false));

        this.context = context;

    }


    @Override
    public void bind(Object o) {
        final Product product = (Product) o;

        // Called before any extra price or option row is read below.
        product.refreshExtraOptions();


        // The watcher of an earlier bind is removed before setText, so a reused holder writes the
        // note only into the product it shows now.
        ppNoteInput.removeTextChangedListener(noteWatcher);
        ppNoteInput.setText(product.getNote());

        noteWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                product.setNote(s.toString());
            }
        };
        ppNoteInput.addTextChangedListener(noteWatcher);

        // Only IME_ACTION_DONE is consumed: it hides the soft keyboard for the note's window and
        // returns true. Other actions return false and keep their default handling.
        ppNoteInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) ServiceUtil.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(ppNoteInput.getWindowToken(), 0);
                    handled = true;
                }
                return handled;
            }
        });

        // set values

        proceedProductCount.setText("x"+String.valueOf(product.getCount()));
        // The total is count times unit price plus extra price, so 2 × 500 + 150 shows "1150". The
        // price is unboxed here, so it must be non-null.
        proceedProductSum.setText(String.valueOf(product.getCount()*product.getPrize() + product.getExtraPrice()));
        proceedProductTitle.setText(product.getName());
        proceedProductTitle.setSelected(true);
        proceedProductSumAMD.setText(product.getCurrency().getSign());

        // Copied so that addRemoveAction starts from the product's stored count.
        productCount = product.getCount();

        if(product.getVegetarian())
            proceedProductVeganImage.setVisibility(View.VISIBLE);
        else
            proceedProductVeganImage.setVisibility(View.GONE);

        addRemoveListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int value = 0;


                switch (v.getId())
                {
                    case R.id.addProduct:
                        value=1;
                        break;
                    case R.id.removeProduct:
                        value = -1;
                        break;
                }

                int result = addRemoveAction(value, -1, product);

                // Only a count still between 1 and 99 reaches the first case. A clamp at 99
                // returns -1 and changes nothing here.
                switch (result)
                {
                    case ProductAbstractCard.PRODUCT_CARD_ADD_CLICKED:
                    {
                        proceedProductCount.setText("x"+String.valueOf(productCount));
                        // The extras are refreshed for the new count, so this total matches the
                        // one set at bind time.
                        product.refreshExtraOptions();
                        proceedProductSum.setText(String.valueOf(productCount*product.getPrize() + product.getExtraPrice()));
                        proceedProductSumAMD.setText(String.valueOf(product.getCurrency().getSign()));

                        product.setCount(productCount);

                        // dataListener is read without a null check, so setOnDataChangeListener
                        // must be called before the buttons are used. false marks a plain count
                        // change.
                        dataListener.dataChanged(getAdapterPosition(),false);

                        break;
                    }


                    case ProductAbstractCard.PRODUCT_CARD_REMOVE_CLICKED: {
                        // true reports that the count reached 0 at this position. The row's own
                        // views are not updated here.
                        dataListener.dataChanged(getAdapterPosition(),true);
                        break;
                    }
                }
            }
        };



        removeProduct.setOnClickListener(addRemoveListener);
        addProduct.setOnClickListener(addRemoveListener);

        // A product bound with no count starts with removal disabled.
        if(productCount<=0)
        {
            removeProduct.setEnabled(false);

        }


        // The global layout listener reads no product, so it is added on the first bind only.
        if (layoutListener == null) {
            layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {

                    // check if keyboard hided or showed
                    if(!keyboardShown(ppNoteInput.getRootView()))
                    {

                        ppNoteInput.clearFocus();
                    }
                }
            };
            ppNoteInput.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        // INVISIBLE rather than GONE keeps the link's space in the layout when a product has no
        // options.
        cCustomizeProduct.setVisibility((product.getOptions()!=null && product.getOptions().size()!=0)?View.VISIBLE:View.INVISIBLE);


        cCustomizeProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customize(product);
            }
        });

        // A product valid for checkout gets the status colour and the done icon; otherwise it gets
        // the accent colour and the finger icon.
        if(product.isValidForProceed())
        {
            cCustomizeProduct.setTextColor(ContextCompat.getColor(context, R.color.cw_status_ok));
            cCustomizeProduct.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_customize_done, 0, 0, 0);

        }else
        {

            cCustomizeProduct.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            cCustomizeProduct.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_finger, 0, 0, 0);



        }

        if(product.getOptions()!=null && product.getOptions().size()!=0)
        {
            setupSelOptions(product);
            layoutSelOptions.setVisibility(View.VISIBLE);
        }else
            layoutSelOptions.setVisibility(View.GONE);


    }


    /**
     * Old rows are removed first, so rebinding a reused holder does not pile up rows. Each extra
     * becomes one row of count, text and price.
     */
    private  void setupSelOptions(Product p)
    {
        layoutSelOptions.removeAllViews();

        for (Product.ProductExtraInfo extraInfo : p.getProductExtraInfo())
        {
            LinearLayout l = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.layout_sel_options,null);


            TextView count = l.findViewById(R.id.count);
            count.setText(extraInfo.getCount() +"x");
            TextView option = l.findViewById(R.id.sel_option);
            option.setText(extraInfo.getDisplayText());
            TextView price = l.findViewById(R.id.price);
            // The price is the extra's sum times its count: 200 × 3 shows "600" followed by the
            // currency sign.
            price.setText(extraInfo.getPriceSum() *extraInfo.getCount()+" "+p.getCurrency().getSign());


            layoutSelOptions.addView(l);

        }
    }

    /**
     * Runs from the View constructor after binding, so holders built either way get their fonts.
     */
    private  void initFonts(){
        robotoLight = TypeFaceService.getInstance().getRobotoLight();
        robotoRegular = TypeFaceService.getInstance().getRobotoRegular();
        robotoMedium = TypeFaceService.getInstance().getRobotoMedium();
        setFonts();
    }
    private void setFonts(){
        proceedProductTitle.setTypeface(robotoRegular);
        proceedProductSum.setTypeface(robotoLight);
        proceedProductSumAMD.setTypeface(robotoLight);

        proceedProductCount.setTypeface(robotoMedium);


    }


    /**
     * Returns an unstarted animator that rotates target from one angle to the other in 300 ms at a
     * constant rate, so 0 to 180 turns it half round. The caller must start it.
     */
    public ObjectAnimator createRotateAnimator(final View target, final float from, final float to) {
        final ObjectAnimator animator = ObjectAnimator.ofFloat(target, "rotation", from, to);
        animator.setDuration(300);
        animator.setInterpolator(Utils.createInterpolator(Utils.LINEAR_INTERPOLATOR));
        return animator;

    }

    /**
     * Compares the root view's bottom with the bottom of the visible window frame; a gap over 100
     * dp counts as an open keyboard. At density 2.0 the threshold is 200 px, so a 700 px gap reads
     * as shown and a 0 gap as hidden.
     */
    private boolean keyboardShown(View rootView) {
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        int heightDiff = rootView.getBottom() - r.bottom;
        return heightDiff > softKeyboardHeight * dm.density;
    }
}
