/*
 * Shows one text label in a list row, filled from the name of either a TypesData or a Branch.
 */
package live.yourmenu.places.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.types.model.TypesData;
import live.yourmenu.utils.TypeFaceService;

public class LabelsCard extends AbstractCard
{
    @BindView(R.id.labelText)
    TextView labelText;

    public LabelsCard(Context context, ViewGroup parent)
    {
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        this(context, LayoutInflater.from(context).inflate(R.layout.card_label_item, parent, false));
    }

    public LabelsCard(Context context, View itemView)
    {
        super(itemView, context);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item)
    {
        // Items of any other type leave the label's previous text in place, which a recycled
        // holder may still hold.
        if(item instanceof TypesData) {
            TypesData typesData = (TypesData)item;
            labelText.setText(typesData.getName());
        } else if (item instanceof Branch){
            Branch branch = (Branch) item;
            labelText.setText(branch.getName());
        }
        // Applied on every bind, whatever the item's type.
        labelText.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
    }
}
