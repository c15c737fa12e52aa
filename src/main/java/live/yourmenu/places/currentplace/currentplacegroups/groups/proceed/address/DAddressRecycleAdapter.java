/*
 * Shows delivery addresses as tappable cards and tells a listener which address was chosen.
 * lastCheckedPosition holds the index of the one row whose check icon is shown. A tap or
 * setLastCheckedPosition moves that mark and redraws the rows. The adapter keeps the list it was
 * given by reference, not as a copy, so addAddress also adds to the caller's list.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;
import live.yourmenu.utils.TypeFaceService;

public class DAddressRecycleAdapter extends RecyclerView.Adapter<DAddressRecycleAdapter.ViewHolder> {


    /**
     * -1 matches no index, so no row is marked until a position is set or a card is tapped.
     */
    private int lastCheckedPosition = -1;
    private final List<DeliveryAddress> deliveryAddresses;

    public void setLastCheckedPosition(int lastCheckedPosition) {
        this.lastCheckedPosition = lastCheckedPosition;
        notifyDataSetChanged();
    }

    private IDelAddressListener delAddressListener;

    public DAddressRecycleAdapter(List<DeliveryAddress> deliveryAddresses, IDelAddressListener listener) {
        this.deliveryAddresses = deliveryAddresses;
        this.delAddressListener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_del_address_item, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final DeliveryAddress deliveryAddress = deliveryAddresses.get(position);

        assignAddressCard(holder, deliveryAddress);
        holder.dAName.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

        if (position == lastCheckedPosition) {
            holder.dAIconChecked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so marked and unmarked rows keep
            // the same layout.
            holder.dAIconChecked.setVisibility(View.INVISIBLE);
        }

        // The handler captures the position this row was bound with. Because every change in this
        // adapter rebinds all rows, the captured value stays current.
        holder.dACard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastCheckedPosition = position;
                // All rows are redrawn so the row marked before hides its icon and the tapped row
                // shows it. Only then is the listener told.
                notifyItemRangeChanged(0, deliveryAddresses.size());
                delAddressListener.addressSelected(deliveryAddress);
            }
        });
    }


    private void assignAddressCard(final ViewHolder holder, final DeliveryAddress deliveryAddress) {
        // An empty name falls back to street, house and apartment joined by spaces. For example,
        // street "Main", house "5" and apartment "12" show "Main 5 12". An empty apartment leaves
        // a trailing space.
        if (deliveryAddress.getName().equals("")) {
            holder.dAName.setText(deliveryAddress.getStreet() + " " + deliveryAddress.getHouse() + " " + deliveryAddress.getApartment());
        } else {
            holder.dAName.setText(deliveryAddress.getName());
        }
    }

    public void addAddress(DeliveryAddress deliveryAddress) {
        // With no list nothing is added. getItemCount also treats a missing list as zero rows.
        if (this.deliveryAddresses != null) {
            deliveryAddresses.add(deliveryAddress);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getItemCount() {
        return deliveryAddresses != null ? deliveryAddresses.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.dAName)
        AppCompatTextView dAName;
        @BindView(R.id.dAIconChecked)
        ImageView dAIconChecked;
        @BindView(R.id.dACard)
        FrameLayout dACard;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

    }
}
