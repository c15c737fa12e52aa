/*
 * Shows the first step of the proceed flow, where the user picks an order type and a reach time
 * and then moves on. The choices are made in ProceedFragmentChooseType and ProceedFragmentTime,
 * which store them through SharedPreferencesManager. When the back stack returns here, onResume
 * reads them again and rewrites the labels. The Next button routes by type: order-here needs a
 * scanned QR code, and the other types need a registered, number-verified user before
 * ProceedFragmentAction replaces this page. The host is captured in onAttach, which runs before
 * onCreateView uses it.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Visibility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserHelper;

public class ProceedFragmentOption extends Fragment {
    /**
     * Set in onAttach. onCreateView casts it to AppCompatActivity, so the host must be one.
     */
    Activity activity;
    String pendingText = "";

    /**
     * -1 means no type chosen yet. It is reloaded from preferences on every onResume, and the Next
     * button checks it.
     */
    int proceedType = -1;
    /**
     * -1 means no time chosen. Otherwise onResume reads small values as minutes and larger ones as
     * epoch milliseconds.
     */
    long reachTime = -1;
    /**
     * The running highlight pulse, or null.
     */
    ValueAnimator colorAnim;

    @BindView(R.id.prChooseType) TextView prChooseType;
    @BindView(R.id.prTypeToolbar) Toolbar prTypeToolbar;
    @BindView(R.id.prFirstTitle) TextView prFirstTitle;
    @BindView(R.id.prReachTimeTitle) TextView prReachTimeTitle;
    @BindView(R.id.prReachTime) TextView prReachTime;
    @BindView(R.id.prSectionMoreInfo) LinearLayout prSectionMoreInfo;
    @BindView(R.id.prOptionsNext) AppCompatButton prOptionsNext;

    public static ProceedFragmentOption newInstance(){
        return new ProceedFragmentOption();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view = inflater.inflate(R.layout.proceed_first_page,container,false);
       ButterKnife.bind(this,view);


        ((AppCompatActivity)activity).setSupportActionBar(prTypeToolbar);
        // The toolbar becomes the action bar so the up arrow shows, and the default title is
        // hidden.
        ActionBar actionBar = ((AppCompatActivity)activity).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        //عنوان
        prTypeToolbar.bringToFront();
        prFirstTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());
        prReachTimeTitle.setTypeface(TypeFaceService.getInstance().getFedraLight());

        prChooseType.setTypeface(TypeFaceService.getInstance().getFedraMedium());
        prReachTime.setTypeface(TypeFaceService.getInstance().getFedraMedium());


        // The type chooser opens only while QRHelper holds no code. With a scanned code, tapping
        // the row does nothing.
        prChooseType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (QRHelper.getInstance().getQrCode() == null) {
                    addNextFragment(ProceedFragmentChooseType.newInstance(), true);
                }
            }
        });

        // The time picked there comes back through preferences and is shown by onResume after the
        // back stack pops.
        prReachTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNextFragment(ProceedFragmentTime.newInstance(), true);
            }
        });

        prOptionsNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // proceedType is -1 until a type has been saved and reloaded in onResume.
                if (proceedType != -1) {
                    // Order-here with no scanned code launches the scanner with the checkout
                    // action instead of moving on.
                    if (proceedType == ConstantsKeys.PROCEED_TYPE_ORDER){
                        if (QRHelper.getInstance().getQrCode() == null) {
                            QRHelper.getInstance().openQrScan(activity,ConstantsKeys.ACTION_QR_CHECKOUT);
                        } else {
                            addNextFragment(ProceedFragmentAction.newInstance(proceedType), true);
                        }
                    }
                    else {
                        // An unregistered user goes to the sign-in page and a registered but
                        // unverified user goes to the SMS page. Only a verified user reaches the
                        // action fragment.
                        if (UserHelper.getInstance().isRegistered()) {
                            if (UserHelper.getInstance().isUserNumberVerified()) {
                                addNextFragment(ProceedFragmentAction.newInstance(proceedType), true);
                            } else {
                                UserHelper.getInstance().openRegistration(activity,
                                        "remote_order",
                                        LoginActivity.SMS_FRAGMENT_TAG);
                            }
                        } else {
                            UserHelper.getInstance().openRegistration(activity,
                                    "remote_order",
                                    LoginActivity.SINGIN_FRAGMENT_TAG);
                        }
                    }
                }
                else {
                    // With no type chosen, a snackbar appears and the type row starts pulsing.
                    SnackBarService.showSnackBar(activity,getString(R.string.order_type_title));
                    highlight(prChooseType);
                }
            }
        });

    return view;
    }

    /**
     * Pulses the background between two colours every second, reversing, with no end; the animator
     * is kept, so the next highlight and onDestroyView stop it.
     */
    public void  highlight(View view){
        // Any earlier pulse is cancelled first, so at most one animator is held and running.
        if (colorAnim != null)
            colorAnim.cancel();
        // ObjectAnimator drives the "backgroundColor" property through the view's
        // setBackgroundColor setter, between the two resource colours.
        colorAnim = ObjectAnimator.ofInt(view, "backgroundColor", ContextCompat.getColor(getContext(),R.color.pr_highlight)
                ,ContextCompat.getColor(getContext(),R.color.pr_highlight_dark));
        colorAnim.setDuration(1000);
        // Without ArgbEvaluator the packed colour ints would be interpolated as plain numbers,
        // which mixes channels and flickers through unrelated colours.
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();

    }

    /**
     * Swaps the page inside prTypeContent and adds it to the back stack, so Back returns here and
     * onResume refreshes the labels.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void addNextFragment(Fragment fragment, boolean allowOverlap) {
        // Transitions exist only from API 21, so older devices switch pages without the fade.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Fade fade = new Fade();
            fade.setDuration(getResources().getInteger(R.integer.anim_duration_medium));
            fade.setMode(Visibility.MODE_IN);
            fragment.setEnterTransition(fade);
            fragment.setAllowEnterTransitionOverlap(allowOverlap);
            fragment.setAllowReturnTransitionOverlap(allowOverlap);
        }
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Only the action and time fragments are added with the ProceedTypeActivity tags. Any
        // other fragment is added untagged.
        if (fragment.getClass().equals(ProceedFragmentAction.class)){
            transaction.replace(R.id.prTypeContent, fragment,ProceedTypeActivity.PRODUCT_ACTION_FRAGMENT_TAG);
        }
        else if (fragment.getClass().equals(ProceedFragmentTime.class)){
            transaction.replace(R.id.prTypeContent, fragment,ProceedTypeActivity.PRODUCT_TIME_FRAGMENT_TAG);
        }
        else {
            transaction.replace(R.id.prTypeContent, fragment);
        }
        transaction.addToBackStack(null).commit();
    }

    @Override
    public void onResume() {
        // Reloading here picks up values saved by the fragments this one opened, for example after
        // ProceedFragmentTime pops itself.
        proceedType = SharedPreferencesManager.getInstance().getProceedType(ConstantsKeys.KEY_PROCEED_TYPE);
        reachTime = SharedPreferencesManager.getInstance().getReachTime();
        String time;
        // With no time chosen, the row shows the prompt in the passive colour.
        if (reachTime == -1){
            time = getString(R.string.choose_time);
            prReachTime.setTextColor(ContextCompat.getColor(activity,R.color.passive_text_color));
        }
        else {
            prReachTime.setTextColor(ContextCompat.getColor(activity,R.color.black));
            // short values are minutes, longer ones are timestamps
            int length = 1;
            // Zero or negative values skip log10, which would give infinity or NaN, and keep
            // length 1, so they show as minutes.
            if (reachTime > 0) {
                // The result is the digit count. For 15, log10 is about 1.18, plus 1 truncates to
                // 2, so the text is "15" plus the minute word. For 100 the count is 3, so the
                // value takes the clock branch.
                length = (int) (Math.log10(reachTime) + 1);
            }
            if (length < 3){
                time = (int) reachTime+" "+activity.getString(R.string.minute);
            }
            else {
                Date date = new Date(reachTime);
                // The format uses the device's default locale and time zone.
                DateFormat formatter = new SimpleDateFormat("HH:mm");
                time = formatter.format(date);
            }
        }

        // Take-away, pre-order and car pickup show the time section and its text. Order-here hides
        // it, and any other value, including -1, shows the order-type prompt.
        switch (proceedType){
            case ConstantsKeys.PROCEED_TYPE_TAKE_AWAY:
                prSectionMoreInfo.setVisibility(View.VISIBLE);
                prChooseType.setText(getText(R.string.pr_take_away));
                prReachTime.setText(time);
                break;
            case ConstantsKeys.PROCEED_TYPE_PRE_ORDER:
                prSectionMoreInfo.setVisibility(View.VISIBLE);
                prChooseType.setText(getText(R.string.pr_pre_order));
                prReachTime.setText(time);
                break;
            case ConstantsKeys.PROCEED_TYPE_CAR_PICKUP:
                prSectionMoreInfo.setVisibility(View.VISIBLE);
                prChooseType.setText(getText(R.string.pr_car));
                prReachTime.setText(time);
                break;
            // The time text is computed but not shown for order-here.
            case ConstantsKeys.PROCEED_TYPE_ORDER:
                prSectionMoreInfo.setVisibility(View.GONE);
                prChooseType.setText(getText(R.string.pr_order_here));
                break;
            default:
                prSectionMoreInfo.setVisibility(View.GONE);
                prChooseType.setText(getText(R.string.pr_order_type));
                break;

        }
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The pulse repeats forever, so it is cancelled with the view.
        super.onDestroyView();
        if (colorAnim != null)
            colorAnim.cancel();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // activity stays null when the context is not an Activity.
        if (context instanceof Activity){
            this.activity =(Activity) context;
        }
    }
}
