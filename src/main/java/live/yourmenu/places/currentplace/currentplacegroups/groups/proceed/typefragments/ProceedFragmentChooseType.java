/*
 * Shows four proceed type choices. A tap stores the chosen type in shared preferences and replaces
 * this screen with ProceedFragmentOption, keeping this one on the back stack. The toolbar becomes
 * the host's action bar, with an up arrow and no title, so the host must be an AppCompatActivity.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.TypeFaceService;

public class ProceedFragmentChooseType extends Fragment {

    @BindView(R.id.prTypePreOrder)
    TextView prTypePreOrder;

    @BindView(R.id.prTypeTakeAway)
    TextView prTypeTakeAway;
    @BindView(R.id.prTypeTitle)
    TextView prTypeTitle;
    @BindView(R.id.prTypeOrder)
    TextView prTypeOrder;
    @BindView(R.id.prTypeToolbar)
    Toolbar prTypeToolbar;
    @BindView(R.id.prTypeDelivery)
    TextView prTypeDelivery;
    String qrCode;

    public ProceedFragmentChooseType() {
        // Required empty public constructor
    }

    /**
     * The arguments bundle stays empty; nothing here reads it.
     */
    public static ProceedFragmentChooseType newInstance() {
        Bundle args = new Bundle();
        ProceedFragmentChooseType fragment = new ProceedFragmentChooseType();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.proceed_types_options, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(prTypeToolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        qrCode = QRHelper.getInstance().getQrCode();
        prTypeTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());
        prTypePreOrder.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prTypeTakeAway.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prTypeOrder.setTypeface(TypeFaceService.getInstance().getFedraMedium());

        // proceed types: 0 order, 1010 pre-order, 1009 take-away, 1012 delivery
        prTypeOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnData(ConstantsKeys.PROCEED_TYPE_ORDER);
            }
        });
        prTypePreOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnData(ConstantsKeys.PROCEED_TYPE_PRE_ORDER);
            }
        });
        prTypeTakeAway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnData(ConstantsKeys.PROCEED_TYPE_TAKE_AWAY);
            }
        });
        prTypeDelivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReturnData(ConstantsKeys.PROCEED_TYPE_DELIVERY);
            }
        });
        return view;
    }

    /**
     * The type is saved before the next fragment is created, so it is already stored when that
     * screen opens.
     */
    private void setReturnData(int proceedType) {
        SharedPreferencesManager.getInstance().saveProceedType(ConstantsKeys.KEY_PROCEED_TYPE, proceedType);
        addNextFragment(false);
    }

    /**
     * The annotation only affects lint; the runtime check limits the Fade calls to Lollipop and
     * later, and older versions switch without a transition. Passing false keeps the enter and
     * return fades from overlapping the other screen's transition.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addNextFragment(boolean overlaping) {
        Fragment nextFragment = ProceedFragmentOption.newInstance();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
            fade.setMode(Fade.IN);
            nextFragment.setEnterTransition(fade);
            nextFragment.setAllowEnterTransitionOverlap(overlaping);
            nextFragment.setAllowReturnTransitionOverlap(overlaping);
        }
        // Replacing into prTypeContent and adding to the back stack lets Back restore this chooser
        // instead of leaving the host.
        getFragmentManager().beginTransaction()

                .replace(R.id.prTypeContent, nextFragment)
                .addToBackStack(null)
                .commit();
    }
}
