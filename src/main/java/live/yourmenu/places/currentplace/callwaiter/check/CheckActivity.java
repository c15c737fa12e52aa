/*
 * Shows an order check: it reads a list of Check items from the launching intent and lists them
 * through CheckRecycleAdapter. It computes the subtotal, a ten percent service charge and the
 * total as whole numbers and writes them into text views. The currency sign is taken from the
 * first item, and the OK button just finishes the activity. Fonts come from the fontLight and
 * fontMedium fields inherited from BackBaseActivity.
 */
package live.yourmenu.places.currentplace.callwaiter.check;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.currentplace.callwaiter.check.model.Check;
import live.yourmenu.utils.ConstantsKeys;

public class CheckActivity extends BackBaseActivity {
    @BindView(R.id.ckTitle)
    AppCompatTextView ckTitle;
    @BindView(R.id.checkRA)
    RecyclerView checkRA;
    @BindView(R.id.ckSubTotalTitle)
    AppCompatTextView ckSubTotalTitle;
    @BindView(R.id.ckSubTotalValue)
    AppCompatTextView ckSubTotalValue;
    @BindView(R.id.ckSubTotalSign)
    AppCompatTextView ckSubTotalSign;
    @BindView(R.id.ckServiceTitle)
    AppCompatTextView ckServiceTitle;
    @BindView(R.id.ckServiceValue)
    AppCompatTextView ckServiceValue;
    @BindView(R.id.ckTotalTitle)
    AppCompatTextView ckTotalTitle;
    @BindView(R.id.ckTotalValue)
    AppCompatTextView ckTotalValue;
    @BindView(R.id.ckTotalSign)
    AppCompatTextView ckTotalSign;
    @BindView(R.id.ckOkButton)
    AppCompatTextView ckOkButton;

    /**
     * Set once in onCreate from the intent extras and passed both to calculate and to the adapter.
     */
    private List<Check> checkDataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        ButterKnife.bind(this);


        setFonts();

        // The intent must carry a Serializable list under KEY_ORDER_CHECK_DATA, with at least one
        // entry, because the first item supplies the currency sign below.
        checkDataList = (List<Check>) getIntent().getExtras().getSerializable(ConstantsKeys.KEY_ORDER_CHECK_DATA);

        calculate(checkDataList);

        // Every line is assumed to share one currency, since only the first item's sign is shown
        // for both the subtotal and the total.
        ckTotalSign.setText(checkDataList.get(0).getCurrency().getSign());
        ckSubTotalSign.setText(checkDataList.get(0).getCurrency().getSign());

        setupAdapter(checkDataList);

        ckOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    private void setupAdapter(List<Check> data) {
        CheckRecycleAdapter adapter = new CheckRecycleAdapter(getApplicationContext(), data);
        checkRA.setAdapter(adapter);
        // setHasFixedSize tells RecyclerView that item changes will not resize the list itself, so
        // it can skip relayout of the parent.
        checkRA.setHasFixedSize(true);
        checkRA.setLayoutManager(new LinearLayoutManager(this));
    }

    private void setFonts() {
        ckTotalValue.setTypeface(fontLight);
        ckTotalSign.setTypeface(fontLight);
        ckTotalTitle.setTypeface(fontLight);
        ckServiceValue.setTypeface(fontLight);
        ckServiceTitle.setTypeface(fontLight);
        ckSubTotalSign.setTypeface(fontLight);
        ckSubTotalValue.setTypeface(fontLight);
        ckSubTotalTitle.setTypeface(fontLight);

        ckOkButton.setTypeface(fontMedium);
    }


    /**
     * Fills the three amount views; the service value is shown with no currency sign view of its
     * own.
     */
    private void calculate(List<Check> data) {
        int sum = 0;
        for (Check check : data) {
            // intValue drops any fraction before multiplying. For example, a price of 12.9 with
            // count 2 adds 24, not 25.8.
            sum += check.getPrize().intValue() * check.getCount().intValue();
        }

        ckSubTotalValue.setText(String.valueOf(sum));

        // The float cast makes the tenth exact before truncation back to int. For example, a sum
        // of 257 gives 2570/100 = 25.7, which becomes 25, so the total shows 282.
        int service  = (int)((float)sum*10/100);

        ckServiceValue.setText(String.valueOf(service));
        ckTotalValue.setText(String.valueOf(sum+service));
    }
}
