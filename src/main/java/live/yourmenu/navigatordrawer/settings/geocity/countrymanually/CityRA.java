/*
 * Shows a list of cities as rows, each a CityItem that reports taps on its city to the listener
 * given at construction.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card.CityItem;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card.SettingAbstractCard;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.City;

public class CityRA extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so edits to the list reach the screen only after a notify call on this
     * adapter; the list must not be null, since getItemCount reads its size directly.
     */
    private List<City> mItems;
    private Context context;
    private ICityClickListener cityClickListener;

    public CityRA(Context context, List<City> mItems, ICityClickListener cityClickListener) {
        this.mItems = mItems;
        this.context = context;
        this.cityClickListener = cityClickListener;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is one view type only, and every holder gets the same listener when it is created.
        CityItem sc = new CityItem(context, parent);
        sc.setCityListener(cityClickListener);
        return sc;
    }

    /**
     * The cast holds because onCreateViewHolder only makes CityItem holders.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SettingAbstractCard) holder).bind(mItems.get(position));
    }
}
