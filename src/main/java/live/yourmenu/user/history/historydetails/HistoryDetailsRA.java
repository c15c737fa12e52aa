/*
 * Adapts a list of HistoryOrder lines to HistoryOrderCard holders, one per line, binding each card
 * from the line at its position.
 */
package live.yourmenu.user.history.historydetails;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.user.history.historydetails.card.HistoryOrderCard;
import live.yourmenu.user.history.model.HistoryOrder;

/**
 * Lists the lines of one past order, read-only.
 */
public class HistoryDetailsRA extends RecyclerView.Adapter<HistoryOrderCard> {

    /**
     * Held by reference, not copied; changes to the caller's list appear only after a notify call
     * on this adapter.
     */
    private List<HistoryOrder> orderList;

    public HistoryDetailsRA(List<HistoryOrder> orderList) {
        this.orderList = orderList;
    }

    @Override
    public HistoryOrderCard onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same card type, so viewType is ignored.
        return new HistoryOrderCard(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(HistoryOrderCard holder, int position) {
        holder.bind(orderList.get(position));
    }

    @Override
    public int getItemCount() {
        return orderList.size();
    }
}
