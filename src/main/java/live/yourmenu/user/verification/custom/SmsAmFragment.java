/*
 * Collects an 8-character phone number and asks the server to send an SMS verification code to it.
 * onAttach keeps the host activity, and onCreateView binds the views through ButterKnife, fills in
 * the number the host already holds and keeps the verify button enabled only while the field has 8
 * characters. A click that passes isValidPhoneNumber stores the number through loginActivity and
 * starts requestSmsVerification. That method hides the form behind a progress bar and, on a
 * "success" status, replaces this screen with SmsVerificationFragment. The bound views are cleared
 * in onDestroyView, so the network callbacks check getView() before touching them.
 */
package live.yourmenu.user.verification.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.model.BasicSingleDataResponse;
import live.yourmenu.user.BasicFragment;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.ViewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsAmFragment extends BasicFragment {


    /**
     * Filled by ButterKnife.bind in onCreateView and set back to null by unbind in onDestroyView,
     * so they can be used only while the view exists.
     */
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.customVerifyCode) AppCompatTextView customVerifyCode;
    @BindView(R.id.customVerifyNumber) AppCompatEditText customVerifyNumber;
    @BindView(R.id.customNumberExample) AppCompatTextView customNumberExample;
    @BindView(R.id.customVerifyButton) AppCompatButton customVerifyButton;
    @BindView(R.id.standartProgressBar) ProgressBar standartProgressBar;
    @BindView(R.id.customVerifyNumberLayout) LinearLayout customVerifyNumberLayout;


    /**
     * Returned by ButterKnife.bind; onDestroyView calls its unbind, which may run only once per
     * bind.
     */
    Unbinder unbinder;
    /**
     * Set in onAttach, which runs before onCreateView, so the toolbar setup and the prefill can
     * use it.
     */
    LoginActivity hostActivity;

    public static SmsAmFragment newInstance() {

        Bundle args = new Bundle();

        SmsAmFragment fragment = new SmsAmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_am, container, false);
        unbinder = ButterKnife.bind(this, view);

        //Setup Actionbar
        hostActivity.setSupportActionBar(toolbar);
        hostActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.verify_number);

        setFonts();
        //Pre fill phone number
        String phoneNumber = hostActivity.getCurrentPhoneNumber();
        // A null or empty number leaves the field blank, so the button below starts disabled.
        if (phoneNumber != null && !phoneNumber.equals("")){
            customVerifyNumber.setText(phoneNumber);
        }

        //Enable button only when an 8-digit number is given
        Editable phone = customVerifyNumber.getText();
        // The watcher is added only after the prefill, so setText does not reach it; this call
        // gives the button its starting state, e.g. a prefilled 12345678 enables it at once.
        ViewHelper.getInstance().enableButton(phone.length() == 8, customVerifyButton);

        customVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Editable phoneNumber = customVerifyNumber.getText();
                // The button is enabled at any 8 characters, but the pattern check can still
                // reject them, which then shows the snackbar instead of sending.
                if (isValidPhoneNumber(phoneNumber)){
                    // Stored before the request because requestSmsVerification reads the number
                    // back through loginActivity rather than from the field.
                    loginActivity.setCurrentPhoneNumber(phoneNumber.toString());
                    requestSmsVerification();
                }
                else {
                    SnackBarService.showSnackBar(hostActivity, getString(R.string.dgts__try_again_phone_number));
                }
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 8){
                    ViewHelper.getInstance().enableButton(true, customVerifyButton);
                } else {
                    ViewHelper.getInstance().enableButton(false, customVerifyButton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        customVerifyNumber.addTextChangedListener(watcher);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields; the callbacks below depend on getView() being null after
        // this so they skip them.
        unbinder.unbind();
    }


    /***local Methods***/

    public final boolean isValidPhoneNumber(CharSequence target) {
        // Null is rejected first, then any length but 8, e.g. 1234567 fails here; only 8-character
        // text reaches Patterns.PHONE, which must match it whole.
        if (target == null) {
            return false;
        } else {
            if (target.length() != 8 ) {
                return false;
            } else {
                return Patterns.PHONE.matcher(target).matches();
            }
        }
    }

    private void setFonts() {
        customVerifyButton.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        customVerifyCode.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        customVerifyNumber.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        customNumberExample.setTypeface(TypeFaceService.getInstance().getRobotoLight());
    }

    //Request sms verification
    protected void requestSmsVerification()
    {
        // Hides the input and keyboard while the request runs; an "error" status or a failed
        // request restores it.
        showProgress(true);
        // A new service is built for each request; the body is a User made from two empty strings
        // with only the phone set.
        RTServices verification = ServiceGenerator.createService(RTServices.class);
        User user = new User("", "");
        // The stored 8 characters get the prefix with no space, e.g. 12345678 becomes
        // +37412345678.
        user.setPhone("+374" + loginActivity.getCurrentPhoneNumber());
        Call<BasicSingleDataResponse<User>> call = verification.verifiedNumberSms(user);
        assert call != null;
        call.enqueue(new Callback<BasicSingleDataResponse<User>>() {
            @Override
            public void onResponse(Call<BasicSingleDataResponse<User>> call, Response<BasicSingleDataResponse<User>> response) {
                // Once onDestroyView has run the bound fields are null, so the answer is dropped
                // rather than touching them.
                if (getView() == null) {
                    return;
                }
                // An HTTP error status brings no body and counts as "error"; any status other than
                // "success" or "error" leaves the progress bar showing.
                switch (response.body() != null ? response.body().getStatus() : "error") {
                    case "success":
                        // The progress bar is not hidden here because the whole screen is
                        // replaced.
                        replaceFragment(SmsVerificationFragment.newInstance(), false);
                        break;
                    case "error":
                        showProgress(false);
                        Toast.makeText(ContextHolder.getInstance().getContext(),
                                "Error", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<BasicSingleDataResponse<User>> call, Throwable t) {
               if (getView() == null) {
                   return;
               }
               System.out.print("Error" + t.getMessage());
               showProgress(false);
               Toast.makeText(ContextHolder.getInstance().getContext(),
                       "Error", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The keyboard is dismissed on both show and hide; the progress bar and the input layout
     * always take opposite visibility.
     */
    private void showProgress(boolean show){
        //Dismiss keyboard
        dismissKeyboard(hostActivity);

        standartProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        customVerifyNumberLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    public void dismissKeyboard(Activity activity){
        InputMethodManager in = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (activity.getCurrentFocus() != null) {
            in.hideSoftInputFromWindow(activity.getCurrentFocus().getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any Activity is cast to LoginActivity, so the host must be one or the cast throws
        // ClassCastException; a non-Activity context leaves hostActivity null.
        if (context instanceof Activity){
            hostActivity = (LoginActivity) context;
        }
    }
}
