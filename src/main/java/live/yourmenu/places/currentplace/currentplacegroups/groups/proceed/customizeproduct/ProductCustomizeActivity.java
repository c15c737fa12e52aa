/*
 * Screen for customizing a product's extra options, with one option set for each ordered unit.
 * onCreate reads the Product from the intent, then builds or reuses its list of ListExtraOptions.
 * If the product was not visited before, it preselects choices. It then shows the list in a
 * RecyclerView inside a collapsing app bar. The save button, the toolbar home button and back all
 * end in onBackPressed, which returns the list in the result intent under the same key that
 * carried the product in.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card.IExtraChoiceDataListener;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOption;
import live.yourmenu.places.currentplace.currentplacegroups.models.ExtraOptionData;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.utils.TypeFaceService;

public class ProductCustomizeActivity extends BackBaseActivity implements IExtraChoiceDataListener {

    @BindView(R.id.customizeRecycler)
    RecyclerView customizeRecycler;
    @BindView(R.id.currentItemImage)
    ImageView currentItemImage;
    @BindView(R.id.currentItemProgress)
    ProgressBar currentItemProgress;
    @BindView(R.id.currentItemTopContent)
    FrameLayout currentItemTopContent;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;

    /**
     * Used both for the incoming Product extra and for the outgoing list of ListExtraOptions.
     */
    public static final String CUSTOMIZABLE_PRODUCT_DATA = "live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct_CUSTOMIZABLE_PRODUCT_DATA";
    /**
     * One entry per unit of the product. This same list is bound by the adapter and returned as
     * the result.
     */
    List<ListExtraOptions> extraOptionList;
    @BindView(R.id.custItemSave)
    AppCompatButton custItemSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_customize);
        ButterKnife.bind(this);
        setToolbar(toolbar);
        final Product product = (Product) getIntent().getSerializableExtra(CUSTOMIZABLE_PRODUCT_DATA);
            // Runs before getExtraOptions is read, so the size check below sees its result.
            product.refreshExtraOptions();
            // With no stored option sets, one set is built for each unit. For example, a count of
            // 3 gives three entries, each holding the cloneMe result of every entry from
            // getOptions.
            if(product.getExtraOptions().size() == 0) {
                extraOptionList = new ArrayList<>(product.getCount());
                for (int j = 0; j < product.getCount(); j++) {
                    ListExtraOptions le = new ListExtraOptions();
                    List<ExtraOptionData> options = product.getOptions();
                    List<ExtraOptionData> newOption = new ArrayList<>();
                    for(ExtraOptionData e: options){
                        newOption.add(e.cloneMe());
                    }
                    le.setExtraOptionDataList(newOption);
                    extraOptionList.add(le);
                }
            } else extraOptionList = new ArrayList<>(product.getExtraOptions());
        // On a first visit, each option group of type 0 with nothing checked gets its first choice
        // checked. For example, if choices A and B are both unchecked, A ends up checked, while a
        // group with B already checked is left as it is.
        if(!product.isVisitedForOptions()){
            for(ListExtraOptions listExtraOption :extraOptionList){
                for(ExtraOptionData e: listExtraOption.getExtraOptionDataList()){
                    if(e.getType() == 0){
                        boolean hasChecked = false;
                        for(ExtraOption ex: e.getList()){
                            if(ex.isChecked()) hasChecked = true;
                        }
                        if(!hasChecked) e.getList().get(0).setChecked(true);
                    }
                }
            }
        }
        if (extraOptionList != null) {
            setupAdapter(extraOptionList);
        }
        toolbarLayout.setCollapsedTitleTypeface(TypeFaceService.getInstance().getRobotoRegular());
        toolbarLayout.setExpandedTitleTypeface(TypeFaceService.getInstance().getRobotoRegular());
        toolbarLayout.setCollapsedTitleTextColor(Color.WHITE);
        // Shows the product name only while the app bar is fully collapsed; every other offset
        // clears the title.
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Full collapse is reached when the offset equals minus the layout's height less
                // the toolbar's height; for example, heights of 600 and 150 give -450.
                if (verticalOffset == (toolbarLayout.getHeight() - toolbar.getHeight()) * -1) {
                    toolbarLayout.setTitle(product.getName());
                } else {
                    toolbarLayout.setTitle("");
                }
            }
        });
    }

    private void setupAdapter(List<ListExtraOptions> extraOptionDataList) {
        // Vertical scrolling is switched off so the RecyclerView does not scroll its own content.
        // With auto-measure on, it takes the height of all its rows.
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        customizeRecycler.setLayoutManager(layoutManager);
        customizeRecycler.getLayoutManager().setAutoMeasureEnabled(true);
        customizeRecycler.setNestedScrollingEnabled(false);
        customizeRecycler.setHasFixedSize(false);
        // On a move gesture, the parent is asked not to take over the touch stream. Returning
        // false leaves the event to the RecyclerView's normal handling.
        customizeRecycler.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_MOVE) {
                    recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent event) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
        // The adapter binds the same list objects that onBackPressed later returns.
        CustomizeRecycleAdapter adapter = new CustomizeRecycleAdapter(getApplicationContext(), extraOptionDataList, this);
        customizeRecycler.setAdapter(adapter);
        custItemSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving goes through onBackPressed, so it returns the same result as pressing
                // back.
                ProductCustomizeActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // onBackPressed sets the result and finishes the activity; super still runs
            // afterwards.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void optionChanged(String action, ExtraOption option, boolean checked) {

    }

    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        // The cast holds because both branches in onCreate make extraOptionList an ArrayList.
        resultIntent.putExtra(CUSTOMIZABLE_PRODUCT_DATA, (Serializable)extraOptionList);
        // Passes RESULT_OK, so the caller sees a success result even when the user only pressed
        // back.
        setResult(RESULT_OK, resultIntent);
        // finish is called directly, instead of super.onBackPressed, once the result is set.
        finish();
    }
}
