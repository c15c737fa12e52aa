/*
 * Screen that collects an email and a description, shows device details, and posts them to the
 * server. onCreate binds the views through ButterKnife and then runs initViews, which sets up the
 * toolbar, prefills the last saved email and attaches the click listeners. The send button runs
 * reportIssue: it checks the form with validateInput, saves the email, builds a Feedback and hands
 * it to sendRequest. While the Retrofit call is pending, sendRequest shows a progress overlay and
 * disables the inputs. A failure hides the overlay and enables the inputs again, and a success
 * closes the activity. bodyMinChar is the minimum description length that validateInput checks
 * against.
 */
package live.yourmenu.navigatordrawer.feedback;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringDef;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import live.yourmenu.R;
import live.yourmenu.apiservices.RTServices;
import live.yourmenu.apiservices.ServiceGenerator;
import live.yourmenu.base.BackBaseActivity;
import live.yourmenu.utils.CheckInternetConnection;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class FeedbackActivity extends BackBaseActivity {

    /*
     * ButterKnife injected fields.
     */
    @BindView(R.id.feedbackEmail)
    TextInputEditText inputEmail;

    @BindView(R.id.feedbackDesc)
    TextInputEditText inputDescription;

    @BindView(R.id.feedbackDevInfoText)
    TextView textDeviceInfo;

    @BindView(R.id.feedbackDevInfoButton)
    ImageButton buttonDeviceInfo;

    @BindView(R.id.feedbackDevInfoLayout)
    ExpandableRelativeLayout layoutDeviceInfo;

    @BindView(R.id.ffab)
    FloatingActionButton buttonSend;

    @BindView(R.id.feedBackToolbar)
    Toolbar toolbar;

    @BindView(R.id.feedbackProgressLayout)
    RelativeLayout feedbackProgressLayout;

    /**
     * Minimum description length. A value of 0 or less turns the length check off, and onCreate
     * sets it to 2.
     */
    private int bodyMinChar;

    private static final String RESULT_OK = "RESULT_OK";
    private static final String RESULT_BAD_CREDENTIALS = "RESULT_BAD_CREDENTIALS";
    private static final String RESULT_INVALID_TOKEN = "RESULT_INVALID_TOKEN";
    private static final String RESULT_ISSUES_NOT_ENABLED = "RESULT_ISSUES_NOT_ENABLED";
    private static final String RESULT_UNKNOWN = "RESULT_UNKNOWN";

    /**
     * A String typedef limited to the five RESULT_ constants. It is kept only in source, so it
     * serves lint checks and does not exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({RESULT_OK, RESULT_BAD_CREDENTIALS, RESULT_INVALID_TOKEN, RESULT_ISSUES_NOT_ENABLED, RESULT_UNKNOWN})
    private @interface Result {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        // bind must run after setContentView and before initViews, because initViews reads the
        // injected fields and they are null until bind runs.
        ButterKnife.bind(this);
        initViews();
        // With 2, a description of "a" is rejected and "ok" is accepted.
        setBodyMinChar(2);

        // show device info
        DeviceInfo deviceInfo = new DeviceInfo(this);
        // The on-screen text uses toString, while the text that is sent uses toMarkdown (see
        // reportIssue).
        textDeviceInfo.setText(deviceInfo.toString());
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so both calls are guarded.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setTitle(getString(R.string.menu_feedback));

        // Last inserted e-mail address
        String lastEmail = SharedPreferencesManager.getInstance().getFeedbackEmail(ConstantsKeys.KEY_FEEDBACK_EMAIL);
        // An empty stored value leaves the email field blank.
        if (!lastEmail.isEmpty()) {
            inputEmail.setText(lastEmail);
        }

        // Collapsable info box (device info)
        buttonDeviceInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Expands or collapses the device info box on each click.
                layoutDeviceInfo.toggle();
            }
        });

        // Submit reports issue
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportIssue();
            }
        });
    }

    /**
     * Validates the inputs and, if valid, proceeds to send feedback.
     */
    private void reportIssue () {

        // When validation fails, the errors are already shown on the fields and nothing is sent.
        if (!validateInput()) return;

        // email
        Editable editableEmail = inputEmail.getText();
        // This is the same email test that validateInput passed, so once validation succeeds this
        // branch runs.
        if (!TextUtils.isEmpty(editableEmail) && Patterns.EMAIL_ADDRESS.matcher(editableEmail.toString()).matches()) {
            String email = editableEmail.toString();
            // The email is stored before sending, so it is prefilled next time even if the request
            // fails.
            SharedPreferencesManager.getInstance().saveFeedbackEmail(ConstantsKeys.KEY_FEEDBACK_EMAIL, email);

            Feedback message = new Feedback();
            message.setEmail(email);
            message.setDescription(inputDescription.getText().toString());
            // A fresh DeviceInfo is built here, and its Markdown form is what gets sent.
            message.setDeviceInfo(new DeviceInfo(this).toMarkdown());

            sendRequest(message);
        }
    }


    /**
     * Sets or clears the error messages of the inputs. Returns true if the form has no errors.
     */
    private boolean validateInput () {
        // Every check runs without stopping at the first error, so each field gets its error set
        // or cleared in a single pass.
        boolean formHasErrors = false;

        // email
        if (TextUtils.isEmpty(inputEmail.getText()) || !Patterns.EMAIL_ADDRESS.matcher(inputEmail.getText().toString()).matches()) {
            setError(inputEmail, R.string.feedback_error_no_email);
            formHasErrors = true;
        } else {
            removeError(inputEmail);
        }

        // description
        if (TextUtils.isEmpty(inputDescription.getText())) {
            setError(inputDescription, R.string.feedback_error_no_description);
            formHasErrors = true;
        } else if (bodyMinChar > 0) {
            if (inputDescription.getText().toString().length() < bodyMinChar) {
                // bodyMinChar is passed twice: once as the quantity that picks the plural form,
                // and once as the number formatted into the message.
                setError(inputDescription, getResources().getQuantityString(R.plurals.feedback_error_short_description, bodyMinChar, bodyMinChar));
                formHasErrors = true;
            } else {
                removeError(inputDescription);
            }
        } else {
            removeError(inputDescription);
        }

        return !formHasErrors;
    }

    /*
     * Sets a given error message for a TextInputEditText inside a TextInputLayout.
     * Otherwise nothing is shown.
     */
    private void setError(TextInputEditText textInputEditText, @StringRes int errorResource) {
        // The message appears only when the field sits in a TextInputLayout. Otherwise the call
        // does nothing.
        ViewParent parent = inputLayoutOf(textInputEditText);
        if (parent instanceof TextInputLayout) {
            ((TextInputLayout) parent).setError(getString(errorResource));
        }
    }

    /*
     * Sets a given error message for a TextInputEditText inside a TextInputLayout.
     * Otherwise nothing is shown.
     */
    private void setError(TextInputEditText textInputEditText, String errorString) {
        // Same as the resource overload, but it takes a ready-made string such as the plural
        // length message.
        ViewParent parent = inputLayoutOf(textInputEditText);
        if (parent instanceof TextInputLayout) {
            ((TextInputLayout) parent).setError(errorString);
        }
    }

    /*
     * Clears the error from a TextInputEditText present in a TextInputLayout
     */
    private void removeError(TextInputEditText textInputEditText) {
        ViewParent parent = inputLayoutOf(textInputEditText);
        // Passing null to setError clears any message shown.
        if (parent instanceof TextInputLayout) {
            ((TextInputLayout) parent).setError(null);
        }
    }

    /*
     * The TextInputLayout around a field: Material puts the field in the layout's own frame, so
     * the layout is an ancestor, not the direct parent.
     */
    private ViewParent inputLayoutOf(TextInputEditText textInputEditText) {
        // Walks up through the parents until it finds a TextInputLayout or runs out. It returns
        // null when there is none, and the callers' instanceof checks then do nothing.
        ViewParent parent = textInputEditText.getParent();
        while (parent != null && !(parent instanceof TextInputLayout)) {
            parent = parent.getParent();
        }
        return parent;
    }

    /**
     * onCreate calls this after initViews, so the value is set before any click can trigger
     * validation.
     */
    protected void setBodyMinChar(int bodyMinChar) {
        this.bodyMinChar = bodyMinChar;
    }

    /**
     * Sends the feedback if the network is available. When the server accepts it, closes the
     * activity.
     */
    private void sendRequest(Feedback feedback) {
        // Without a network nothing is sent and the form stays enabled; only a toast is shown.
        if (CheckInternetConnection.isNetworkAvailable(getApplicationContext())) {
            feedbackProgressLayout.setVisibility(View.VISIBLE);
            // bringToFront keeps the overlay drawn above the form views.
            feedbackProgressLayout.bringToFront();
            // Disable views
            enableViews(false);

            // Create request
            RTServices api = ServiceGenerator.createService(RTServices.class);
            Call<Feedback> call = api.sendFeedBack(feedback);

            // Send request (async)
            call.enqueue(new Callback<Feedback>() {
                // Retrofit calls this for any HTTP reply, error statuses included; only a success
                // status is reported as sent and closes the screen.
                @Override
                public void onResponse(Call<Feedback> call, Response<Feedback> response) {
                    if (!response.isSuccessful()) {
                        // An error status is handled as a failed request.
                        onFailure(call, new HttpException(response));
                        return;
                    }
                    // response received
                    Toast.makeText(getApplicationContext(), getString(R.string.feedback_send_success),
                            Toast.LENGTH_SHORT).show();

                    // The overlay stays up and the inputs stay disabled until the screen closes,
                    // so the form cannot be edited after a success.
                    finish();
                }

                @Override
                public void onFailure(Call<Feedback> call, Throwable t) {
                    // failure
                    feedbackProgressLayout.setVisibility(View.GONE);
                    enableViews(true);
                    Toast.makeText(getApplicationContext(), getString(R.string.feedback_send_error),
                            Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_connection_retry),
                    Toast.LENGTH_SHORT).show();
        }
    }

    private void enableViews(boolean enable) {

        // show and hide on a FloatingActionButton animate the button in and out instead of just
        // switching its visibility.
        if (enable) {
            buttonSend.show();
        } else {
            buttonSend.hide();
        }

        // The same flag applies to the info toggle and both inputs.
        buttonDeviceInfo.setEnabled(enable);
        inputEmail.setEnabled(enable);
        inputDescription.setEnabled(enable);
    }
}
