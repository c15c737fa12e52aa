/*
 * Reads one UserOrder from the launching intent and titles the toolbar with its branch name and a
 * localized order-type label. It then lists the order's lines in a vertical RecyclerView. The
 * intent must carry the order under HistorySectionsRA.HISTORY_DETAILS_DATA_KEY.
 */
package live.yourmenu.user.history.historydetails;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.user.history.HistorySectionsRA;
import live.yourmenu.user.history.model.UserOrder;
import live.yourmenu.utils.ResourceService;

/**
 * Shows one order from the history: the place and order type in the toolbar and the ordered lines
 * below, one HistoryOrderCard each.
 */
public class HistoryDetailsActivity extends BackBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.historyDetailsRecyclerView)
    RecyclerView historyDetailsRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_details);
        // Binding must come before setToolbar and the list setup, because both use the bound
        // fields.
        ButterKnife.bind(this);
        setToolbar(toolbar);

        UserOrder order = getIntent().getParcelableExtra(HistorySectionsRA.HISTORY_DETAILS_DATA_KEY);
        setTitle(order.getBranch().getName());
        // The label's resource name is built from the order type: a type of X reads the string
        // named "type_X".
        toolbar.setSubtitle(ResourceService.getInstance().getString("type_" + order.getOrderType()));
        historyDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        historyDetailsRecyclerView.setAdapter(new HistoryDetailsRA(order.getOrder()));
    }
}
