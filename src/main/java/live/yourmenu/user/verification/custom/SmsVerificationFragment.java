/*
 * Takes the 6-digit SMS code and sends it to the server for checking. onCreateView shows the
 * number held by the host activity, starts a 40-second countdown that keeps the resend link
 * disabled, and enables the check button only while the field holds 6 characters.
 * checkVerification hides the form behind a progress bar. A "success" status copies the verified
 * phone onto the locally saved user and passes that user to determineWhatToOpen, while an error or
 * a failed call shows the form again with a toast. Resend goes back to SmsAmFragment, and
 * onDestroyView stops the countdown before the views are unbound.
 */
package live.yourmenu.user.verification.custom;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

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
import live.yourmenu.utils.UserHelper;
import live.yourmenu.utils.ViewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsVerificationFragment extends BasicFragment {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.vCTitle) TextView vCTitle;
    @BindView(R.id.vCEditText) SpacedEditText vCEditText;
    @BindView(R.id.vCButton) Button vCButton;
    @BindView(R.id.vCresendButton) AppCompatTextView vCresendButton;
    @BindView(R.id.vCresendCountdown) AppCompatTextView vCresendCountdown;
    @BindView(R.id.standartProgressBar) ProgressBar standartProgressBar;
    @BindView(R.id.vCPhoneNumber) TextView vCPhoneNumber;
    @BindView(R.id.vCLayout) LinearLayout vCLayout;


    /**
     * Held so onDestroyView can cancel it; replaced on each startTimer call.
     */
    private CountDownTimer countDownTimer;

    /**
     * Set in onAttach, before onCreateView reads it for the toolbar and the phone number.
     */
    LoginActivity hostActivity;
    Unbinder unbinder;

    public static SmsVerificationFragment newInstance() {

        Bundle args = new Bundle();

        SmsVerificationFragment fragment = new SmsVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sms_number_custom, container, false);
        unbinder = ButterKnife.bind(this, view);

        //Action Bar
        hostActivity.setSupportActionBar(toolbar);
        hostActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setTitle(R.string.verf_code);

        //Set Phone Number
        String phoneNumber = hostActivity.getCurrentPhoneNumber();
        if (phoneNumber != null) {
            // Shown with a space after the prefix, e.g. 12345678 becomes +374 12345678; a null
            // number leaves the layout's own text.
            vCPhoneNumber.setText("+374 " + phoneNumber);
        }
        setFonts();
        // Disables the check button; before the countdown ends, only typing 6 characters through
        // the watcher can enable it again.
        startTimer();

        vCButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed text is sent as is; apart from the 6-character gate on the button, no
                // check is made here.
                checkVerification(vCEditText.getText().toString());
            }
        });

        vCresendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resending means going back to the number screen, which prefills the stored
                // number and sends a new request when its button is clicked.
                replaceFragment(SmsAmFragment.newInstance(), false);
            }
        });

        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Decides on length only, so 6 characters enable the button even while the
                // countdown runs.
                if (s.length() == 6) {
                    ViewHelper.getInstance().enableButton(true, vCButton);
                } else {
                    ViewHelper.getInstance().enableButton(false, vCButton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        vCEditText.addTextChangedListener(watcher);
        vCEditText.requestFocus();

        return view;
    }

    private void checkVerification(String code) {
        // Hides the code layout, with its button, until an answer arrives.
        showProgress(true);
        RTServices service = ServiceGenerator.createService(RTServices.class);
        // The request body carries only the code, on a User built from two empty strings.
        User user = new User("", "");
        user.setCustomVerificationCode(code);
        Call<BasicSingleDataResponse<User>> call = service.checkSmsVerification(user);
        assert call != null;
        call.enqueue(new Callback<BasicSingleDataResponse<User>>() {
            @Override
            public void onResponse(Call<BasicSingleDataResponse<User>> call, Response<BasicSingleDataResponse<User>> response) {
                // An HTTP error status brings no body and counts as "error"; an unmatched status
                // leaves the progress bar showing.
                switch (response.body() != null ? response.body().getStatus() : "error") {
                    case "success":
                        User user = UserHelper.getInstance().getUser();
                        // The verified phone and its flag are copied from the response onto the
                        // locally saved user.
                        user.setPhone(response.body().getData().getPhone());
                        user.setPhoneVerified(response.body().getData().isPhoneVerified());
                        Toast.makeText(ContextHolder.getInstance().getContext(), R.string.phone_verified, Toast.LENGTH_SHORT).show();
                        // Saved before determineWhatToOpen, which receives the same updated user.
                        UserHelper.getInstance().saveUser(user);
                        determineWhatToOpen(user, false);
                        break;
                    case "error":
                        // The user may have left, and the views been unbound, before the answer.
                        if (getView() == null) {
                            break;
                        }
                        showProgress(false);
                        Toast.makeText(ContextHolder.getInstance().getContext(),
                                "Unsuccessful", Toast.LENGTH_SHORT).show();
                        break;
                }
            }

            @Override
            public void onFailure(Call<BasicSingleDataResponse<User>> call, Throwable t) {
                if (getView() == null) {
                    return;
                }
                System.out.print("Error" + t.getMessage());
                // As with the error status, the form comes back so another code can be tried.
                showProgress(false);
                Toast.makeText(ContextHolder.getInstance().getContext(),
                        "Unsuccessful", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (countDownTimer != null) {
            // Runs on while the app is in the background, so resend is offered on return; stops
            // before its ticks would write to unbound views.
            countDownTimer.cancel();
        }
        unbinder.unbind();
    }

    public void startTimer() {
        vCresendCountdown.setVisibility(View.VISIBLE);
        ViewHelper.getInstance().enableButton(false, vCButton);
        ViewHelper.getInstance().enableButton(false, vCresendButton);
        // 40000 ms in 1000 ms steps; each tick shows the whole seconds left, truncated, e.g. 25400
        // ms left shows 25 followed by the short-seconds string.
        countDownTimer = new CountDownTimer(40000, 1000) {
            public void onTick(long millisUntilFinished) {
                vCresendCountdown.setText((millisUntilFinished / 1000) + " "
                        + ContextHolder.getInstance().getContext().getString(R.string.second_short));
            }

            public void onFinish() {
                vCresendCountdown.setVisibility(View.GONE);
                ViewHelper.getInstance().enableButton(true, vCresendButton);
                // The code button follows the watcher's rule: on when 6 digits are typed.
                ViewHelper.getInstance().enableButton(vCEditText.getText().length() == 6, vCButton);
            }
        }.start();
    }

    //Local Methods

    private void setFonts() {
        vCButton.setTypeface(rRegular);
        vCresendButton.setTypeface(rRegular);
        vCPhoneNumber.setTypeface(rMedium);
        vCTitle.setTypeface(rRegular);
        vCEditText.setTypeface(rRegular);
    }

    private void showProgress(boolean show) {
        // Unlike the number screen, this does not dismiss the keyboard; the progress bar and the
        // code layout always take opposite visibility.
        standartProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        vCLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // The host must be a LoginActivity or this cast throws ClassCastException; a
            // non-Activity context leaves hostActivity null.
            hostActivity = (LoginActivity) context;
        }
    }

}
