/*
 * Lists countries, each row a CountryCard that nests its own list of cities. The click listener
 * handed in here is passed to every card when it is created. Each card passes it on to its city
 * rows, so a city tap anywhere reaches this one listener.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card.CountryCard;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.card.SettingAbstractCard;
import live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model.CountriesData;
import live.yourmenu.places.card.AbstractCard;

public class CountryCityRA extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<CountriesData> mItems;
    private Context context;
    private ICityClickListener cityClickListener;

    public CountryCityRA(Context context, List<CountriesData> mItems, ICityClickListener cityClickListener) {
        this.mItems = mItems;
        this.context = context;
        this.cityClickListener = cityClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty, and then no rows are bound.
        if (mItems != null) {
            return mItems.size();
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CountryCard sc = new CountryCard(context, parent);
        sc.setCityListener(cityClickListener);
        return sc;
    }

    /**
     * Position indexes the same list counted by getItemCount; the cast holds since only
     * CountryCard holders are created.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SettingAbstractCard) holder).bind(mItems.get(position));
    }
    private AbstractCard.CardListener cardListener = new AbstractCard.CardListener() {
        @Override
        public void requestListUpdate() {

            // A Handler made with no arguments uses the current thread's looper, so the full
            // refresh runs as a later message rather than inside the caller's work.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            });
        }
    };
}
