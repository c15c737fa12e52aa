/*
 * Shows the first call-waiter menu: call the waiter, ask for the bill, and a hookah entry that
 * appears only when the current branch has hookah active. Each choice replaces the cwContent
 * container with the next step and adds it to the back stack. The next step is CWWaiterOptions,
 * CWFragmentPayment, or a CWFragmentAction that starts the hookah request directly.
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
import live.yourmenu.utils.CurrentBranchHelper;
import live.yourmenu.utils.TypeFaceService;

public class CWFragmentWaiter extends Fragment {


    @BindView(R.id.cwHookah)
    TextView cwHookah;
    @BindView(R.id.cwWaiterAction)
    TextView cwWaiterAction;
    @BindView(R.id.cwBillAction) TextView cwBillAction;
    @BindView(R.id.cwTitle)
    TextView cwTitle;


    public CWFragmentWaiter() {

    }


    /**
     * Arguments are attached empty; this screen takes no parameters.
     */
    public static CWFragmentWaiter newInstance() {

        Bundle args = new Bundle();
        CWFragmentWaiter fragment = new CWFragmentWaiter();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cw_first_page, container, false);
        ButterKnife.bind(this, view);

        cwWaiterAction.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        cwTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());
        cwBillAction.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        cwHookah.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        // GONE also removes the hookah entry from the layout, so the remaining entries close up
        // around it.
        cwHookah.setVisibility(CurrentBranchHelper.getInstance().isHookahActive() ? View.VISIBLE : View.GONE);
        cwWaiterAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All three entries pass false for needAnimate, so the next screen's enter and
                // return transitions may not overlap.
                addNextFragment(CWWaiterOptions.newInstance(0), false);
            }
        });

        cwBillAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNextFragment(CWFragmentPayment.newInstance(0), false);
            }
        });


        cwHookah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No intermediate screen: the hookah request's countdown starts as soon as the
                // action view is created.
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_WAITER_ACTION, ConstantsKeys.W_HOOKAH_MASTER), false);

            }
        });

        return view;
    }


    /**
     * On Lollipop and later the new fragment slides in from the right over the medium animation
     * duration, with a bounds change as its shared-element transition. Older versions just swap
     * the fragment.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addNextFragment(Fragment fragment, boolean needAnimate) {


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide slide = new Slide(Gravity.RIGHT);
            slide.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
            fragment.setEnterTransition(slide);

            fragment.setAllowEnterTransitionOverlap(needAnimate);
            fragment.setAllowReturnTransitionOverlap(needAnimate);
            fragment.setSharedElementEnterTransition(changeBounds);
        }

        // The back stack entry lets back return to this menu.
        getFragmentManager().beginTransaction().
                replace(R.id.cwContent, fragment)
                .addToBackStack(null)
                .commit();


    }

}
