/*
 * Adapts a mixed list for a RecyclerView: a leading header view, then items that are either a
 * List, shown as a deal slider, or a Group, shown as a menu tile. Positions 1 and up map to item
 * index position minus one, and position 0 always reports the header type. Tile paddings are
 * generated once from the item count and handed to each Group as it is bound.
 */
package live.yourmenu.places.currentplace.tabs.menu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card.HeaderCard;
import live.yourmenu.places.currentplace.models.Group;
import live.yourmenu.places.currentplace.tabs.menu.cards.MenuItemCard;
import live.yourmenu.places.currentplace.tabs.menu.cards.MenuLunchDealCard;
import live.yourmenu.views.PolygonHelper;

public class MenuHeaderRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_LUNCH_OR_DEAL = 2;
    /**
     * Replaced in the constructor; later changes to the item list do not regenerate it.
     */
    Map<Integer, List<Integer>> polygonPaddings = new HashMap<>();
    private List<Object> mItems;
    private View mHeaderView;
    private Context context;

    public MenuHeaderRecyclerAdapter(Context activity, List<Object> items, View headerView) {
        mItems = items;
        mHeaderView = headerView;
        context = activity;
        // Sized from the items passed in, counting the deal list as one item.
        polygonPaddings = PolygonHelper.generatePaddings(items.size());
    }

    @Override
    public int getItemCount() {
        // A header adds one row ahead of the items.
        return mHeaderView == null ? mItems.size() : mItems.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 and position 1 both map to item 0, and position 3 maps to item 2; position 0
        // still returns the header type.
        int realPosition = position;
        if (realPosition > 0)
            realPosition -= 1;
        return mItems.get(realPosition) instanceof List ? (position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_LUNCH_OR_DEAL)
                : (position == 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ITEM) {
            return new MenuItemCard(context, parent);
        } else if (viewType == VIEW_TYPE_LUNCH_OR_DEAL) {
            return new MenuLunchDealCard(context, parent);
        } else {
            // The header card wraps the given header view itself, so no layout is inflated for it.
            return new HeaderCard(context, mHeaderView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Group tiles use the shifted index, while the deal card is always bound with item 0, the
        // place MenuFragment puts the deal list.
        if (holder instanceof MenuItemCard) {
            int realPosition = position;
            if (realPosition > 0) realPosition -= 1;
            Group group = (Group) mItems.get(realPosition);
            group.setPolygonPaddings(polygonPaddings);
            ((MenuItemCard) holder).bind(group);
        } else if (holder instanceof MenuLunchDealCard)
            ((MenuLunchDealCard) holder).bind(mItems.get(0));
        else
            ((HeaderCard) holder).bind(null);
    }
}
