package live.yourmenu.places.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.types.TypesRA;
import live.yourmenu.places.types.model.TypesData;

/**
 * Card of the home list that shows the place types of a TypesData as a nested list, one
 * TypeCardNew per type.
 */
public class TypesCard extends AbstractCard {

    @BindView(R.id.typesRecycler)
    RecyclerView typesRecycler;

    public TypesCard(Context context, ViewGroup parent) {
        // The parent only supplies layout params; the view is not attached to it here.
        this(context, LayoutInflater.from(context).inflate(R.layout.card_types, parent, false));
    }

    public TypesCard(Context context, View itemView) {
        super(itemView, context);
        // typesRecycler stays null until this bind, so it must run before the field is used.
        ButterKnife.bind(this, itemView);
        typesRecycler.setLayoutManager(new LinearLayoutManager(context));
        // The outer list scrolls; this one only lays out all its rows.
        typesRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    public void bind(Object item) {
        TypesData typesData = (TypesData) item;
        // Each bind makes a new adapter, so a recycled card shows the types of its new item.
        typesRecycler.setAdapter(new TypesRA(context, typesData.getTypes()));
    }
}
