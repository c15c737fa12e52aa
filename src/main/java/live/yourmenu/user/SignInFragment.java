/*
 * Drives the email-and-password sign-in screen. onCreateView inflates and binds the layout, wires
 * the skip, footer and form listeners, and starts with the sign-in button disabled. The text
 * watcher added in onResume enables the button once both fields hold text. A tap on the button or
 * an editor action checks connectivity first. attemptLogin then validates the input locally and
 * only on success calls signIn, which hides the form behind a spinner and posts the credentials
 * through Retrofit. The asynchronous reply restores the form and either saves the user and picks
 * the next screen, or shows a message.
 */
package live.yourmenu.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.model.BasicSingleDataResponse;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.UserHelper;
import live.yourmenu.utils.ViewHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// This class implements the user signin onBoarding layout

public class SignInFragment extends BasicFragment {

    /**
     * Host activity captured in onAttach; it stays null if the attached context is not an
     * Activity, and is used for snackbars, the connectivity check and finish().
     */
    Activity activity;
    /**
     * Handle returned by ButterKnife.bind; onDestroyView calls unbind on it, which nulls every
     * view field below.
     */
    Unbinder unbinder;

    @BindView(R.id.signInSkip) AppCompatTextView signInSkip;
    @BindView(R.id.signInProgress) ProgressBar signInProgress;
    @BindView(R.id.signInEmail) AutoCompleteTextView signInEmail;
    @BindView(R.id.signInPassword) EditText signInPassword;
    @BindView(R.id.signInButton) Button signInButton;
    @BindView(R.id.signInLostPassword) AppCompatTextView signInLostPassword;
    @BindView(R.id.socialOr) AppCompatTextView socialOr;
    @BindView(R.id.googlePlus) AppCompatTextView googlePlus;
    @BindView(R.id.signInEmailform) LinearLayout signInEmailform;
    @BindView(R.id.signInContent) LinearLayout signInContent;
    @BindView(R.id.signInform) ScrollView signInform;
    @BindView(R.id.loginLayout) LinearLayout loginLayout;
    @BindView(R.id.loginFooterDesc) AppCompatTextView loginFooterDesc;
    @BindView(R.id.loginFooterAction) AppCompatTextView loginFooterAction;
    @BindView(R.id.passwordTextInput) TextInputLayout passwordTextInput;
    @BindView(R.id.emailTextInput) TextInputLayout emailTextInput;
    @BindView(R.id.privacyDecs) AppCompatTextView privacyDecs;
    @BindView(R.id.standartProgressBar) ProgressBar standartProgressBar;
    @BindView(R.id.fbLoadingLayout) FrameLayout fbLoadingLayout;
    @BindView(R.id.fbButton) AppCompatTextView fbButton;

    /**
     * Factory that attaches an empty argument bundle before returning the new fragment.
     */
    public static SignInFragment newInstance() {

        Bundle bundle = new Bundle();
        SignInFragment signInFragment = new SignInFragment();
        signInFragment.setArguments(bundle);
        return signInFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_sign_in, container, false);
        // Binding fills all the @BindView fields; every view access in this class depends on it,
        // and the fields become null again after onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        setupPrivacy(privacyDecs);

        signInSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // On first run, skipping goes to the home screen through goHome; otherwise the
                // host activity is simply closed.
                if (SharedPreferencesManager.getInstance().getFirstTime()) {
                    goHome();
                } else {
                    activity.finish();
                }
                logLoginEvent(v);
            }
        });

        setFonts();
        showLoginLayout();
        setupFacebookLogin(fbButton, fbLoadingLayout, standartProgressBar);
        // Starts disabled; updateSignInButtonState enables it once both fields hold text.
        ViewHelper.getInstance().enableButton(false, signInButton);

        return rootView;
    }

    // This function initialize the login layout
    private void showLoginLayout() {

        // Also called again after an "error" reply; the setOnClickListener calls then replace
        // their earlier listeners, while addTextChangedListener at the end adds another one.
        fbButton.setText(getString(R.string.sign_in_fb));
        googlePlus.setText(getString(R.string.sign_in_gp));
        loginFooterAction.setText(getString(R.string.login_ft_action_sign_in));
        loginFooterDesc.setText(getString(R.string.login_ft_decs_sign_in));
        loginFooterAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The footer action swaps this screen for the sign-up fragment.
                replaceFragment(SignUpFragment.newInstance(), false);
                logLoginEvent(view);
            }
        });
        signInContent.setVisibility(View.VISIBLE);

        signInPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {

                // Handles the custom login IME action id or IME_NULL, which is what Enter on a
                // hardware keyboard sends; returning true consumes the event even when the network
                // check fails.
                if (i == R.id.login || i == EditorInfo.IME_NULL) {
                    if (checkInternetConnection()) {
                        attemptLogin();
                    }
                    return true;
                }
                return false;
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                // The login event is logged only when a network is available, unlike the skip and
                // footer taps, which always log.
                if (checkInternetConnection()) {
                    attemptLogin();
                    logLoginEvent(view);
                }
            }
        });

        signInPassword.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

                // The show/hide password toggle appears only while the field has at least one
                // character, e.g. typing "a" enables it and clearing the field hides it again.
                if (s.toString().length() > 0) {
                    passwordTextInput.setPasswordVisibilityToggleEnabled(true);
                } else {
                    passwordTextInput.setPasswordVisibilityToggleEnabled(false);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) { }

        });
    }

    // This function check internet connection
    private boolean checkInternetConnection() {

        // Without a network the message is shown twice: once through SnackBarService and once as
        // an indefinite snackbar on loginLayout with yellow text, which stays until dismissed or
        // replaced; callers then skip the login.
        if (!CheckInternetConnection.isNetworkAvailable(activity)) {
            SnackBarService.showSnackBar(activity, getString(R.string.no_internet_connection_desc));
            Snackbar snack = Snackbar.make(loginLayout,
                    R.string.no_internet_connection_desc, Snackbar.LENGTH_INDEFINITE);
            View view = snack.getView();
            // snackbar_text is the Material library's id for the message view inside the snackbar
            // layout.
            TextView tv = view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.YELLOW);
            snack.show();
            return false;
        } else {
            return true;
        }
    }

    // This function prepares input data for signin process
    private void attemptLogin() {

        // Reset errors.
        signInEmail.setError(null);
        signInPassword.setError(null);

        // Store values at the time of the login attempt.
        String email;
        if (signInEmail.getText() != null) {
            email = signInEmail.getText().toString();
        } else {
            email = "";
        }

        String password = signInPassword.getText().toString();

        // cancel collects any validation failure; because the email check runs last, focusView
        // ends on the email field whenever both fields fail.
        boolean cancel = false;
        View focusView = null;

        // Check for a valid password, if the user entered one.
        if (!TextUtils.isEmpty(password) && !isPasswordValid(password)) {
            // An empty password is never flagged here; only a non-empty one of five or fewer
            // characters is, e.g. "abc12" fails while "" passes this check.
            signInPassword.setError(getString(R.string.error_invalid_password));
            focusView = signInPassword;
            cancel = true;
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            signInEmail.setError(getString(R.string.error_field_required));
            focusView = signInEmail;
            cancel = true;
        } else if (!isEmailValid(email)) {
            signInEmail.setError(getString(R.string.error_invalid_email));
            focusView = signInEmail;
            cancel = true;
        }

        // With no errors, the raw field values go straight to the server call without trimming.
        if (cancel) {
            focusView.requestFocus();
        } else  {
            signIn(email, password);
        }
    }

    // This function validate the email adress
    private boolean isEmailValid(String email) {
        // Only checks for an '@' anywhere, e.g. "a@" passes and "ab.com" fails.
        return email.contains("@");
    }

    // This function checks password validation
    private boolean isPasswordValid(String password) {
        // Needs at least six characters: "abcdef" (6) passes, "abcde" (5) fails.
        return password.length() > 5;
    }

    // Show progress during server validate data auth process
    private void showProgress(final boolean show) {

        // Both fades use the platform's short animation duration.
        int shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);

        // signInform is switched immediately and again when the email-form fade ends; the null
        // check covers views already unbound by then.
        signInform.setVisibility(show ? View.GONE : View.VISIBLE);
        signInEmailform.animate().setDuration(shortAnimTime).alpha(
                show ? 0 : 1).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (signInform != null) {
                    signInform.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            }
        });

        // The spinner is made visible before its fade-in so the alpha change can be seen, and is
        // set again when the fade ends.
        signInProgress.setVisibility(show ? View.VISIBLE : View.GONE);
        signInProgress.animate().setDuration(shortAnimTime).alpha(
                show ? 1 : 0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (signInProgress != null) {
                    signInProgress.setVisibility(show ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    // This function use to initialize the signin process
    private void signIn(String email, String password) {

        // Hides the form and shows the spinner; both callbacks hide it again.
        showProgress(true);

        // A new service proxy is built for each sign-in; enqueue runs the request off the main
        // thread, and on Android Retrofit delivers the callbacks on the main thread.
        RTServices service = ServiceGenerator.createService(RTServices.class);
        // The request body is a User built from the typed email and password.
        Call<BasicSingleDataResponse<User>> call = service.singIn(new User(email, password));

        assert call != null;
        call.enqueue(new Callback<BasicSingleDataResponse<User>>() {
            @Override
            public void onResponse(Call<BasicSingleDataResponse<User>> call, final Response<BasicSingleDataResponse<User>> response) {

                // The user left the screen before the reply; its views are unbound.
                if (getView() == null) {
                    return;
                }
                showProgress(false);

                // body() is null for non-2xx replies: shown like a failed call. Statuses other
                // than "success" and "error" only bring the form back.
                if (response.body() == null) {
                    SnackBarService.showSnackBar(activity, getString(R.string.no_internet_connection_desc));
                    return;
                }
                // Status text is matched exactly and case-sensitively.
                switch (response.body().getStatus()) {
                    case "success":
                        // The user is persisted before determineWhatToOpen chooses the next
                        // screen, with false as its second argument.
                        UserHelper.getInstance().saveUser(response.body().getData());
                        determineWhatToOpen(response.body().getData(), false);
                        break;

                    case "error":
                        // Re-applies the login layout setup before the short wrong-credentials
                        // message; the form itself was already restored by showProgress(false).
                        showLoginLayout();
                        SnackBarService.showSnackBar(activity, getString(R.string.wrong_credentials), Snackbar.LENGTH_SHORT);
                        // something went wrong
                        break;
                }
            }

            @Override
            public void onFailure(Call<BasicSingleDataResponse<User>> call, Throwable t) {
                // Same unbound-view guard as onResponse.
                if (getView() == null) {
                    return;
                }
                System.out.print("Error" + t.getMessage());
                // Network and response-conversion failures land here and reuse the no-connection
                // message.
                showProgress(false);
                SnackBarService.showSnackBar(activity, getString(R.string.no_internet_connection_desc));
            }
        });
    }

    private void singInOk() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears all bound view fields; pending network callbacks rely on their getView() checks
        // to avoid touching them.
        unbinder.unbind();
    }

    // This function setup fonts
    private void setFonts() {
        loginFooterDesc.setTypeface(fLight);
        socialOr.setTypeface(fLight);
        loginFooterAction.setTypeface(rBold);
        signInLostPassword.setTypeface(fRegular);
        fbButton.setTypeface(rBold);
        googlePlus.setTypeface(fLight);
        signInSkip.setTypeface(fLight);
        signInEmail.setTypeface(fRegular);
        signInPassword.setTypeface(fRegular);
        signInButton.setTypeface(fRegular);
    }

    @Override
    public void onResume() {
        super.onResume();
        // One watcher is shared by both fields, so any edit re-evaluates the button from the
        // current contents of both.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                updateSignInButtonState();
            }

            @Override
            public void afterTextChanged(Editable s) {}
        };

        // Added on every resume, so after returning to the screen each field holds one more
        // watcher; each runs the same update and yields the same button state.
        signInPassword.addTextChangedListener(textWatcher);
        signInEmail.addTextChangedListener(textWatcher);
    }

    // This function updates sign in button state
    private void updateSignInButtonState() {

        // The button is enabled only when both fields hold at least one character, e.g. email "a"
        // with an empty password keeps it disabled; format rules are left to attemptLogin.
        boolean isLoginValid = true;

        boolean isEmail = signInEmail.getText().length() > 0;
        if (!isEmail) {
            isLoginValid = false;
        }

        boolean isPassword = signInPassword.getText().length() > 0;
        if (!isPassword) {
            isLoginValid = false;
        }

        ViewHelper.getInstance().enableButton(isLoginValid, signInButton);
    }

    // This function handle the context. If context has activity, associate activity
    @Override
    public void onAttach(final Context context) {

        super.onAttach(context);
        // A non-Activity context leaves activity unchanged, so on a first attach it stays null.
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }
}
