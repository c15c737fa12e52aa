/*
 * Provides one section of the sectioned history list: a header showing the title and one card per
 * UserOrder. It keeps the full itemList and a separate filteredList. The adapter reads the count
 * and the bound rows from filteredList, so filter changes what is shown without touching the
 * source. sectionType decides whether the call icon is shown. Tapping the call icon dials the
 * branch, and tapping the card opens HistoryDetailsActivity with the order passed as an extra.
 */
package live.yourmenu.user.history;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.user.history.historydetails.HistoryDetailsActivity;
import live.yourmenu.user.history.model.UserOrder;
import live.yourmenu.utils.ResourceService;
import live.yourmenu.utils.TimeHelper;
import live.yourmenu.utils.UserActionHelper;

public class HistorySectionsRA extends StatelessSection implements FilterableSection {

    /**
     * Intent extra key under which the tapped order is passed to HistoryDetailsActivity.
     */
    public static final String HISTORY_DETAILS_DATA_KEY = "live.yourmenu.user.history_HISTORY_DETAILS_DATA_KEY";
    private String title;
    private List<UserOrder> itemList;
    /**
     * Kept separate from itemList so that clearing it while filtering never loses the source
     * orders.
     */
    private List<UserOrder> filteredList;
    int sectionType;
    /**
     * Only compared against sectionType in onBindItemViewHolder; the two values just need to
     * differ.
     */
    public static int HISTORY_IN_PROGRESS = 78;
    public static int HISTORY = 79;
    Activity activity;

    public HistorySectionsRA(Activity activity, String title, List<UserOrder> itemList, int sectionType) {
        // The first layout is for the header and the second is for each order card.
        super(R.layout.history_section, R.layout.card_history_item);
        this.title = title;
        this.sectionType = sectionType;
        this.itemList = itemList;
        this.activity = activity;
        // A separate copy, so filter can clear it safely; a null itemList would throw here.
        filteredList = new ArrayList<>(itemList);
    }

    @Override
    public int getContentItemsTotal() {
        // The count comes from the filtered list, so rows that are filtered out disappear from the
        // adapter.
        return filteredList.size();
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // A sectionType matching neither constant leaves the icon's visibility as the recycled
        // view last had it.
        if (sectionType == HISTORY) {
            itemHolder.historyCall.setVisibility(View.GONE);
        } else if (sectionType == HISTORY_IN_PROGRESS)
            itemHolder.historyCall.setVisibility(View.VISIBLE);

        // position is relative to this section's items and indexes filteredList, not itemList.
        final UserOrder order = filteredList.get(position);
        String orderName = order.getBranch().getName();
        itemHolder.historyTitle.setText(orderName);
        // The listener captures this row's order, so a recycled holder dials the branch it is
        // currently showing.
        itemHolder.historyCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String number = order.getBranch().getManagerPhoneNumber();
                // Dials the branch's first phone number when the manager's number is null, empty
                // or equal to that fixed value, and otherwise dials the manager's number.
                if (number == null || number.equals("") || number.equals("15550100100"))
                    UserActionHelper.getInstance().callToNumber(activity, order.getBranch().getPhone().get(0).getNumber());
                else
                    UserActionHelper.getInstance().callToNumber(activity, number);
            }
        });

        // The same createdAt value is formatted twice, once as a time and once as a date.
        itemHolder.historyTime.setText(TimeHelper.getInstance().parseTime(order.getCreatedAt(), TimeHelper.getInstance().TIME_FORMAT));
        itemHolder.historyDate.setText(TimeHelper.getInstance().parseTime(order.getCreatedAt(), TimeHelper.getInstance().DATE_FORMAT));
        // Builds a resource name from the order type; a type value X looks up the string named
        // "type_X".
        itemHolder.historyType.setText(ResourceService.getInstance().getString("type_" + order.getOrderType()));
        itemHolder.historyCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, HistoryDetailsActivity.class);
                // The tapped order itself is passed as the extra, under HISTORY_DETAILS_DATA_KEY.
                intent.putExtra(HISTORY_DETAILS_DATA_KEY, order);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.sectionText.setText(title);
    }

    @Override
    public void filter(String text) {
        // Null and "" both count as empty and restore every order.
        if (TextUtils.isEmpty(text)) {
            // Assigns a fresh copy, so a later clear still cannot touch itemList.
            this.filteredList = new ArrayList<>(itemList);
            setVisible(true);
        } else {
            this.filteredList.clear();
            // Matching is a case-insensitive substring test on the branch name; for example, the
            // text "caf" keeps a branch named "Cafe Central".
            for (UserOrder item : this.itemList)
                if (item.getBranch().getName().toLowerCase().contains(text.toLowerCase()))
                    this.filteredList.add(item);
            // Hides the whole section, header included, when nothing matches, so no empty titled
            // section is shown.
            setVisible(!this.filteredList.isEmpty());
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.section_text)
        TextView sectionText;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.historyTitle)
        AppCompatTextView historyTitle;
        @BindView(R.id.historyType)
        AppCompatTextView historyType;
        @BindView(R.id.historyTime)
        AppCompatTextView historyTime;
        @BindView(R.id.historyDate)
        AppCompatTextView historyDate;
        @BindView(R.id.historyCard)
        LinearLayout historyCard;
        @BindView(R.id.historyCall)
        ImageView historyCall;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
