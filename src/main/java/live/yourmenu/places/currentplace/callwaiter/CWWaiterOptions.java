/*
 * Shows the general waiter menu: a title over four request options for calling the waiter,
 * cleaning the table, changing the ashtray and bringing napkins. Each tap creates a
 * CWFragmentAction for CW_WAITER_ACTION with the matching request-type constant. It replaces the
 * content of cwContent with that fragment, animated by a right slide on Lollipop and later, and
 * puts the swap on the back stack. Options use the medium font from TypeFaceService and the title
 * uses the light one.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.annotation.TargetApi;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.transition.ChangeBounds;
import android.transition.Slide;
import android.transition.Transition;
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
import live.yourmenu.utils.TypeFaceService;

public class CWWaiterOptions extends Fragment implements View.OnClickListener {

    /**
     * Fields are package-private so the generated CWWaiterOptions_ViewBinding can assign them
     * directly.
     */
    @BindView(R.id.cwWaiterWaiter)
    TextView cwWaiterWaiter;
    @BindView(R.id.cwWaiterTable)
    TextView cwWaiterTable;
    @BindView(R.id.cwWaiterAshtray)
    TextView cwWaiterAshtray;
    @BindView(R.id.cwWaiterNapkins)
    TextView cwWaiterNapkins;
    @BindView(R.id.cwWaiterTitle)
    TextView cwWaiterTitle;


    /**
     * Same key string as in CWHookahOptions; the value is written by newInstance and read back in
     * onCreateView.
     */
    private static final String CW2_ARG_KEY = "live.yourmenu.callwaiter_CW2_ARG_KEY";

    public CWWaiterOptions() {
    }

    /**
     * Passing the int through setArguments keeps it across fragment recreation, which a
     * constructor argument would not.
     */
    public static CWWaiterOptions newInstance(int waiter_type) {
        Bundle arguments = new Bundle();
        arguments.putInt(CW2_ARG_KEY, waiter_type);

        CWWaiterOptions fragment = new CWWaiterOptions();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View customView = inflater.inflate(R.layout.fragment_cw_waiter_details_page, container, false);
        // Must run before initFonts and the listener setup, because both dereference the bound
        // view fields.
        ButterKnife.bind(this, customView);
        final int waiter_type = this.getArguments().getInt(CW2_ARG_KEY);

        initFonts();


        // One listener, this fragment, serves all five views; onClick picks the action by view id.
        cwWaiterWaiter.setOnClickListener(this);
        cwWaiterTable.setOnClickListener(this);
        cwWaiterAshtray.setOnClickListener(this);
        cwWaiterNapkins.setOnClickListener(this);
        cwWaiterTitle.setOnClickListener(this);



        return customView;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addNextFragment(Fragment fragment, boolean existFragment) {

        // Older platforms lack the transition classes, so there the fragment swap happens without
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition slide = new Slide(Gravity.RIGHT);
            slide.setDuration(getResources().getInteger(R.integer.anim_duration_long));


            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(getResources().getInteger(R.integer.anim_duration_long));


            fragment.setEnterTransition(slide);
            // With true, as every caller passes, the new fragment's enter and return animations
            // may overlap the outgoing one's.
            fragment.setAllowEnterTransitionOverlap(existFragment);
            fragment.setAllowReturnTransitionOverlap(existFragment);

            fragment.setSharedElementEnterTransition(changeBounds);
        }
        // addToBackStack(null) lets Back pop the action screen and bring this menu back; cwContent
        // must be in the host layout.
        getFragmentManager().beginTransaction()
                .replace(R.id.cwContent, fragment)
                .addToBackStack(null)
                .commit();
    }


    private void initFonts() {
        // Both faces come from the TypeFaceService singleton, which must be initialised before
        // this fragment's view is created.
        setFonts(TypeFaceService.getInstance().getFedraMedium(), TypeFaceService.getInstance().getFedraLight());
    }

    private void setFonts(Typeface bold, Typeface thin) {

        cwWaiterTitle.setTypeface(thin);

        cwWaiterAshtray.setTypeface(bold);
        cwWaiterTable.setTypeface(bold);
        cwWaiterNapkins.setTypeface(bold);
        cwWaiterWaiter.setTypeface(bold);

    }

    @Override
    public void onClick(View v) {
        // The cases map each option id to its request-type constant; the title id has no case, so
        // tapping it triggers nothing.
        switch (v.getId()) {
            case R.id.cwWaiterWaiter:
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_WAITER_ACTION, ConstantsKeys.W_TYPE_CALL_WAITER), true);
                break;
            case R.id.cwWaiterTable:
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_WAITER_ACTION, ConstantsKeys.W_TYPE_CLEAN_TABLE), true);
                break;
            case R.id.cwWaiterAshtray:
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_WAITER_ACTION, ConstantsKeys.W_TYPE_CHANGE_ASHTRAY), true);
                break;
            case R.id.cwWaiterNapkins:
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_WAITER_ACTION, ConstantsKeys.W_TYPE_BRING_NAPKINS), true);
                break;
        }
    }


}
