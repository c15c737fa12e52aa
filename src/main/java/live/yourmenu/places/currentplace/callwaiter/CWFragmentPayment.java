/*
 * Offers the bill-payment choice. Tapping cash or card replaces the cwContent container with a
 * CWFragmentAction that carries the ask-for-bill action and the matching payment type. The step is
 * added to the back stack, so back returns here. On Lollipop and later the next screen slides in
 * from the right.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.TypeFaceService;

public class CWFragmentPayment extends Fragment {


    /**
     * Argument key for the int given to newInstance.
     */
    private static final String CW2_ARG_KEY = "live.yourmenu.callwaiter_CW2_ARG_KEY";

    @BindView(R.id.cwBillMethodTitle)
    TextView cwBillMethodTitle;
    @BindView(R.id.cwMethodCash)
    TextView cwMethodCash;
    @BindView(R.id.cwMethodCard)
    TextView cwMethodCard;

    public CWFragmentPayment() {

    }


    public static CWFragmentPayment newInstance(int type) {

        Bundle args = new Bundle();
        args.putInt(CW2_ARG_KEY, type);
        CWFragmentPayment fragment = new CWFragmentPayment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cw_bill_details_page, container, false);
        ButterKnife.bind(this, view);
        getArguments().getInt(CW2_ARG_KEY);
        QRHelper.getInstance().getQrCode();

        cwMethodCash.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        cwBillMethodTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());
        cwMethodCard.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        cwMethodCash.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Both buttons send the same action and differ only in payment type, which later
                // decides whether a check can be offered.
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_ASK_FOR_BILL_ACTION, ConstantsKeys.W_PAYMENT_TYPE_CASH), true);
            }
        });
        cwMethodCard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_ASK_FOR_BILL_ACTION, ConstantsKeys.W_PAYMENT_TYPE_CARD), true);
            }
        });

        return view;
    }


    /**
     * On Lollipop and later the new fragment slides in from the right over the long animation
     * duration, with a bounds change as its shared-element transition. needAnimate only sets
     * whether enter and return transitions may overlap, and both buttons pass true. Older versions
     * swap the fragment without these transitions.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addNextFragment(Fragment fragment, boolean needAnimate) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.RIGHT);
            slide.setDuration(getResources().getInteger(R.integer.anim_duration_long));
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(getResources().getInteger(R.integer.anim_duration_long));
            fragment.setEnterTransition(slide);

            fragment.setAllowEnterTransitionOverlap(needAnimate);
            fragment.setAllowReturnTransitionOverlap(needAnimate);
            fragment.setSharedElementEnterTransition(changeBounds);
        }

        // Replacing inside cwContent and adding to the back stack lets the back button return to
        // this payment choice.
        getFragmentManager().beginTransaction().
                replace(R.id.cwContent, fragment)
                .addToBackStack(null)
                .commit();


    }

}
