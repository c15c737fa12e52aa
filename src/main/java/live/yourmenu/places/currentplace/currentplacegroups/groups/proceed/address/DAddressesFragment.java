/*
 * Lists the delivery addresses held by the host DeliveryAddressActivity and opens DInputFragment
 * to add a new one. onAttach stores the host, and onCreateView uses it for the toolbar title and
 * the address list, so the fragment must be attached to that activity before its view is built.
 * setupAdapter builds a vertical list with dividers. It also marks the address stored as current
 * in SharedPreferencesManager, if one in the list matches.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.BaseFragment;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;
import live.yourmenu.utils.SharedPreferencesManager;

public class DAddressesFragment extends BaseFragment {


    Unbinder unbinder;
    /**
     * Set in onAttach. If the context is an Activity of any other type, the cast there throws.
     */
    DeliveryAddressActivity deliveryActivity;
    @BindView(R.id.deladdRA)
    RecyclerView deladdRA;
    @BindView(R.id.fab)
    FloatingActionButton fab;



    public static DAddressesFragment newInstance() {
        return new DAddressesFragment();
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_delivery_address, container, false);

        unbinder = ButterKnife.bind(this, view);
        deliveryActivity.toolbar.setTitle(R.string.my_addresses);

        setupAdapter(deliveryActivity.getDeliveryAddresses());

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                DInputFragment inputFragment = new DInputFragment();
                transaction.addToBackStack(null);
                // Hiding instead of replacing keeps this fragment and its view alive underneath.
                // The back stack entry undoes both the hide and the add when the user presses
                // Back.
                transaction.hide(DAddressesFragment.this);
                transaction.add(R.id.contentDellAddress, inputFragment);
                
                transaction.commit();

            }
        });
        return view;
    }

    private void setupAdapter(List<DeliveryAddress> deliveryAddresses) {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(deliveryActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deladdRA.setLayoutManager(layoutManager);
        deladdRA.setHasFixedSize(false);
        deladdRA.addItemDecoration(new DividerItemDecoration(deliveryActivity, LinearLayoutManager.VERTICAL));
        // The click listener comes from the base class's activity field, not from
        // deliveryActivity, and is cast to the same activity type.
        DAddressRecycleAdapter addressRecycleAdapter = new DAddressRecycleAdapter(deliveryAddresses, ((DeliveryAddressActivity) activity).getClickListener());

        DeliveryAddress currentDelAddress = SharedPreferencesManager.getInstance().getCurrentDelAddress();

        if (currentDelAddress != null) {
            // Matching uses DeliveryAddress.equals, and the loop does not stop at the first match.
            // If several entries are equal, the last one is marked. The mark is set before
            // setAdapter, so the first layout already shows it.
            for (int i = 0; i < deliveryAddresses.size(); i++) {
                if (currentDelAddress.equals(deliveryAddresses.get(i))) {
                    addressRecycleAdapter.setLastCheckedPosition(i);
                }
            }
        }

        deladdRA.setAdapter(addressRecycleAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView. They are bound again the next time the
        // view is created.
        unbinder.unbind();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A context that is not an Activity leaves deliveryActivity null, and onCreateView would
        // then fail on the toolbar call.
        if (context instanceof Activity) {
            deliveryActivity = (DeliveryAddressActivity) context;
        }
    }


}
