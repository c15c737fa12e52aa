/*
 * Adapter that shows each Type in a TypeCardNew and hands every item the same padding map, which
 * PolygonHelper builds once from the item count.
 */
package live.yourmenu.places.types;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.types.card.TypeCardNew;
import live.yourmenu.places.types.model.Type;
import live.yourmenu.views.PolygonHelper;

public class TypesRA extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Type> mItems;
    private Context context;
    Map<Integer, List<Integer>> paddings = new HashMap<>();
    public TypesRA(Context context, List<Type> mItems) {
        this.mItems=mItems;
        this.context=context;
        // Built once, from the list's size at construction.
        paddings=PolygonHelper.generatePaddings(mItems.size());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        // Every position gets the same card type; the view-type argument is not used.
        return new TypeCardNew(context,viewGroup);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        // The cast holds because onCreateViewHolder only ever returns TypeCardNew.
        AbstractCard abstractCard = (AbstractCard) viewHolder;
        Type type =mItems.get(i);
        type.setPolygonPaddings(paddings);

        abstractCard.bind(type);

    }
}
