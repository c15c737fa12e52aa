/*
 * Shows the hookah part of the call-waiter flow: a title and two option texts, bound by
 * ButterKnife and styled with fonts from TypeFaceService. Tapping an option builds a
 * CWFragmentAction for CW_WAITER_ACTION with a request-type constant. It swaps that fragment into
 * the cwContent container with a slide from the right and pushes the swap onto the back stack, so
 * Back returns to this menu. The Unbinder taken in onCreateView is released in onDestroyView, and
 * the view fields are usable only between those two calls.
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

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import live.yourmenu.R;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.TypeFaceService;

public class CWHookahOptions extends Fragment implements View.OnClickListener {
    @BindView(R.id.cwWaiterTitle)
    AppCompatTextView cwWaiterTitle;
    @BindView(R.id.cwHookahMaster)
    AppCompatTextView cwHookahMaster;
    @BindView(R.id.cwCoal)
    AppCompatTextView cwCoal;

    Unbinder unbinder;


    /**
     * Same key string as in CWWaiterOptions; newInstance writes the int under it and onCreateView
     * reads it back with getInt.
     */
    private static final String CW2_ARG_KEY = "live.yourmenu.callwaiter_CW2_ARG_KEY";

    public CWHookahOptions() {
    }

    /**
     * The value travels in the arguments Bundle rather than a constructor, so it is restored when
     * the system recreates the fragment.
     */
    public static CWHookahOptions newInstance(int waiter_type) {
        Bundle arguments = new Bundle();
        arguments.putInt(CW2_ARG_KEY, waiter_type);

        CWHookahOptions fragment = new CWHookahOptions();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View customView = inflater.inflate(R.layout.fragment_cw_hookan, container, false);
        // Must come before initFonts and the listener calls, which dereference the bound fields.
        unbinder = ButterKnife.bind(this, customView);
        final int waiter_type = this.getArguments().getInt(CW2_ARG_KEY);

        initFonts();


        // This fragment is the single listener for all three views, and onClick tells them apart
        // by view id.
        cwHookahMaster.setOnClickListener(this);
        cwCoal.setOnClickListener(this);
        cwWaiterTitle.setOnClickListener(this);



        return customView;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addNextFragment(Fragment fragment, boolean existFragment) {

        // Below Lollipop, the transition setup is skipped and the fragment is swapped with no
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition slide = new Slide(Gravity.RIGHT);
            slide.setDuration(getResources().getInteger(R.integer.anim_duration_long));


            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(getResources().getInteger(R.integer.anim_duration_long));


            fragment.setEnterTransition(slide);
            // The caller's flag decides whether this fragment's enter and return animations may
            // overlap those of the fragment it replaces; both callers pass true.
            fragment.setAllowEnterTransitionOverlap(existFragment);
            fragment.setAllowReturnTransitionOverlap(existFragment);

            fragment.setSharedElementEnterTransition(changeBounds);
        }
        // replace removes whatever fragment currently sits in cwContent, so that id must exist in
        // the hosting activity's layout.
        getFragmentManager().beginTransaction()
                .replace(R.id.cwContent, fragment)
                .addToBackStack(null)
                .commit();
    }


    private void initFonts() {
        setFonts(TypeFaceService.getInstance().getFedraMedium(), TypeFaceService.getInstance().getFedraLight());
    }

    private void setFonts(Typeface bold, Typeface thin) {

        // The title gets the light face and the options get the medium face.
        cwWaiterTitle.setTypeface(thin);

        cwHookahMaster.setTypeface(bold);
        cwCoal.setTypeface(bold);

    }

    @Override
    public void onClick(View v) {
        // Only the two option ids have a case; a click from any other view matches none and does
        // nothing.
        switch (v.getId()) {

            case R.id.cwHookahMaster:
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_WAITER_ACTION, ConstantsKeys.W_TYPE_CHANGE_ASHTRAY), true);
                break;

            case R.id.cwCoal:
                addNextFragment(CWFragmentAction.newInstance(ConstantsKeys.CW_WAITER_ACTION, ConstantsKeys.W_HOOKAN_COAL), true);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
