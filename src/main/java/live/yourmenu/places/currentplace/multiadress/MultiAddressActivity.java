/*
 * Hosts a screen for picking one branch of a place. onCreate reads the branch list and the
 * favorite flag from the launching Intent and stores them in fields. It then installs
 * MultiChooseFragment in the choose_address_fragment container, and the fragment reads both values
 * back through isFromFavorite and getAllBranches. Both must be set before showFragment runs,
 * because the fragment uses them while building its view. A floating button starts a QR scan for
 * opening a place.
 */
package live.yourmenu.places.currentplace.multiadress;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.places.card.model.Branch;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.QRHelper;

public class MultiAddressActivity extends BackBaseActivity {

    /**
     * Intent extra key for a boolean flag; when it is true, the fragment fetches the branches from
     * the server instead of showing the list passed in the Intent.
     */
    public static final String MULTI_ADDRESS_CALLED_FROM = "MULTI_ADDRESS_CALLED_FROM";

    @BindView(R.id.choose_address_fragment)
    FrameLayout chooseAddressFragment;

    boolean fromFavorite = false;
    @BindView(R.id.fabQrScan)
    FloatingActionButton fabQrScan;

    public boolean isFromFavorite() {
        return fromFavorite;
    }

    public List<Branch> getAllBranches() {
        return allBranches;
    }

    public void setAllBranches(List<Branch> allBranches) {
        this.allBranches = allBranches;
    }

    List<Branch> allBranches;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a branch list in the Intent, the fallback is a one-item list holding the place
        // passed under KEY_CURRENT_PLACE_DATA, so the fragment still gets a list to show or to
        // read a manager from.
        List<Branch> allBranches = (List<Branch>) getIntent().getSerializableExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA_OTHER_BRANCHES);
        if (allBranches == null) {
            allBranches = new ArrayList<>();
            allBranches.add((Branch) getIntent().getSerializableExtra(ConstantsKeys.KEY_CURRENT_PLACE_DATA));
        }
        setAllBranches(allBranches);
        fromFavorite = getIntent().getBooleanExtra(MULTI_ADDRESS_CALLED_FROM, false);
        setContentView(R.layout.activity_multi_address);
        // Binding has to follow setContentView, because it looks the views up in the inflated
        // layout; fabQrScan is still null before this call.
        ButterKnife.bind(this);
        showFragment(new MultiChooseFragment());

        fabQrScan.setVisibility(View.VISIBLE);
        fabQrScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRHelper.getInstance().openQrScan(MultiAddressActivity.this, ConstantsKeys.ACTION_QR_OPEN_PLACE);
            }
        });
    }

    /**
     * Replaces any fragment already in the container; commit schedules the transaction rather than
     * running it at once.
     */
    protected void showFragment(Fragment fragment) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.choose_address_fragment, fragment);
        fragmentTransaction.commit();
    }
}
