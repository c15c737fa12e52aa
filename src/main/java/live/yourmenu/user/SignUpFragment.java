/*
 * Collects an e-mail and a password, validates them locally, and only then sends them to the
 * server through the RTServices sign-up call. While the request runs, the form is swapped for a
 * spinner. A success response saves the returned user through UserHelper and passes it to
 * determineWhatToOpen; any other response or a network failure shows a snackbar. View fields are
 * bound in onCreateView and released in onDestroyView, so the views can only be used between those
 * two calls. The footer link swaps in the sign-in fragment instead.
 */
package live.yourmenu.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.model.BasicSingleDataResponse;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registration form: e-mail and password, checked as the sign-in form checks them, sent with
 * singUp; the new user is stored and routed as after sign-in (on to phone verification).
 */
public class SignUpFragment extends BasicFragment {

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView uses it to null the bound views.
     */
    Unbinder unbinder;

    @BindView(R.id.signUpForm) LinearLayout signUpForm;
    @BindView(R.id.signUpProgress) ProgressBar signUpProgress;
    @BindView(R.id.signUpEmail) EditText signUpEmail;
    @BindView(R.id.signUpPassword) EditText signUpPassword;
    @BindView(R.id.signUpButton) Button signUpButton;
    @BindView(R.id.loginFooterDesc) AppCompatTextView loginFooterDesc;
    @BindView(R.id.loginFooterAction) AppCompatTextView loginFooterAction;
    @BindView(R.id.privacyDecs) AppCompatTextView privacyDecs;

    public static SignUpFragment newInstance() {
        Bundle bundle = new Bundle();
        SignUpFragment signUpFragment = new SignUpFragment();
        signUpFragment.setArguments(bundle);
        return signUpFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_sign_up, container, false);
        // Binding must come before the typeface and listener calls below, because they dereference
        // the bound fields.
        unbinder = ButterKnife.bind(this, rootView);

        setupPrivacy(privacyDecs);
        loginFooterDesc.setTypeface(fLight);
        loginFooterAction.setTypeface(rBold);
        signUpEmail.setTypeface(fRegular);
        signUpPassword.setTypeface(fRegular);
        signUpButton.setTypeface(fRegular);

        loginFooterAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                replaceFragment(SignInFragment.newInstance(), false);
                logLoginEvent(view);
            }
        });
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs first; the network call starts only when both fields pass.
                attemptSignUp();
                logLoginEvent(view);
            }
        });
        return rootView;
    }

    /**
     * Both fields are required here: an e-mail with "@" and a password of 6 or more characters.
     */
    private void attemptSignUp() {
        String email = signUpEmail.getText().toString();
        String password = signUpPassword.getText().toString();
        // Clears errors left from an earlier attempt, so only the field failing now is marked.
        signUpEmail.setError(null);
        signUpPassword.setError(null);

        // The password is checked before the e-mail, so when both are invalid only the password
        // gets the error and focus; for example, password "ab" with e-mail "x" flags the password
        // alone.
        if (password.length() < 6) {
            signUpPassword.setError(getString(R.string.error_invalid_password));
            signUpPassword.requestFocus();
        } else if (!email.contains("@")) {
            signUpEmail.setError(getString(R.string.error_invalid_email));
            signUpEmail.requestFocus();
        } else {
            signUp(email, password);
        }
    }

    private void signUp(String email, String password) {
        // Swaps the form for the spinner; one of the two callbacks below always restores it.
        showProgress(true);
        RTServices service = ServiceGenerator.createService(RTServices.class);
        // enqueue runs the request asynchronously, and Retrofit delivers the callbacks on the
        // Android main thread, so they can touch views directly.
        service.singUp(new User(email, password)).enqueue(new Callback<BasicSingleDataResponse<User>>() {
            @Override
            public void onResponse(Call<BasicSingleDataResponse<User>> call, Response<BasicSingleDataResponse<User>> response) {
                showProgress(false);
                // A null body (as Retrofit gives for a non-2xx HTTP status) or any status other
                // than "success" goes to the error branch.
                if (response.body() != null && "success".equals(response.body().getStatus())) {
                    // The user from the response is stored, not the one built from the form
                    // fields.
                    UserHelper.getInstance().saveUser(response.body().getData());
                    determineWhatToOpen(response.body().getData(), false);
                } else {
                    // The server refuses an e-mail that is already registered.
                    SnackBarService.showSnackBar(loginActivity, getString(R.string.sign_up_error));
                }
            }

            @Override
            public void onFailure(Call<BasicSingleDataResponse<User>> call, Throwable t) {
                // A network failure also brings the form back, so the user can try again.
                showProgress(false);
                SnackBarService.showSnackBar(loginActivity, getString(R.string.no_internet_connection_desc));
            }
        });
    }

    private void showProgress(boolean show) {
        // The form and the spinner always have opposite visibility.
        signUpForm.setVisibility(show ? View.GONE : View.VISIBLE);
        signUpProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; a second call would throw, because the binding's unbind refuses
        // to run twice.
        unbinder.unbind();
    }
}
