/*
 * Runs one call-waiter request screen. After a short cancellable countdown it emits a JSON request
 * over a Socket.IO connection, then shows the server's reply and offers the next step. The action
 * string and numeric type come in through newInstance's arguments, and onCreateView reads them,
 * creates the socket and starts the first countdown through startCalling. The field actionString
 * holds the button's current mode; every tap on cwActionText goes through actionButton, which
 * switches on it. startCalling, actionButton, responseMessage and the reply listener all rewrite
 * it. The socket is connected and the reply listener registered in onResume, and both are undone
 * in onPause.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.skyfishjy.library.RippleBackground;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.io.Serializable;
import java.net.URISyntaxException;
import java.util.List;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.callwaiter.check.CheckActivity;
import live.yourmenu.places.currentplace.callwaiter.check.model.Check;
import live.yourmenu.places.currentplace.callwaiter.model.RealTimeRespone;
import live.yourmenu.user.model.User;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.ContextHolder;
import live.yourmenu.utils.ErrorService;
import live.yourmenu.utils.LocaleHelper;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on onAttach having stored the host activity before onCreateView, since the icon, the
 * animations and the reply handling all use the activity field.
 */
public class CWFragmentAction extends Fragment {


    /**
     * Bundle keys under which newInstance stores the type and the action string for onCreateView
     * to read back.
     */
    private static final String CWACTION_ARG_TYPE = "live.yourmenu.callwaiter_CWACTION_ARG_TYPE";
    private static final String CWACTION_ARG_ACTION = "live.yourmenu.callwaiter_CWACTION_ARG_ACTION";
    /**
     * Values of actionString that pick the branch of actionButton; the mode starts as cancel.
     */
    private final String LOCAL_ACTION_OKAY = "okay";
    private final String LOCAL_ACTION_AGAIN = "again";
    private final String LOCAL_ACTION_CANCEL = "cancel";
    private final String LOCAL_ACTION_CHECK = "check";
    /**
     * Keys of the JSON object built in sendMessage.
     */
    private final String REQUEST_KEY_TOKEN = "token";
    private final String REQUEST_KEY_USER_TOKEN = "user_token";
    private final String REQUEST_KEY_LANGUAGE = "locale";
    private final String REQUEST_KEY_ACTION = "action";
    private final String REQUEST_KEY_SOURCE = "source";
    private final String REQUEST_KEY_TYPE = "type";
    @BindView(R.id.cwAction)
    RippleBackground cwAction;
    @BindView(R.id.cwActionImage)
    ImageView cwActionImage;
    @BindView(R.id.cwActionText)
    AppCompatTextView cwActionText;
    @BindView(R.id.cwTitle) AppCompatTextView cwTitle;
    @BindView(R.id.cwTitle2)
    AppCompatTextView cwTitle2;

    /**
     * Created in onCreateView from the realtime_url string resource; it is connected only between
     * onResume and onPause.
     */
    private Socket socket;
    /**
     * Last parsed reply. responseMessage and the check branch of actionButton read it, and that
     * branch is reachable only after a reply has set check mode.
     */
    private RealTimeRespone response;
    Activity activity;
    /**
     * Request type and action copied from the arguments; the type also picks the icon and decides
     * whether a check can be offered.
     */
    int actionType = 0;
    String actionArg = "";
    /**
     * Countdown for the current attempt. startCalling replaces it on each attempt, and the cancel,
     * okay and check branches cancel it.
     */
    private CountDownTimer timer;
    /**
     * 3000 ms with 1000 ms ticks gives the user about three seconds to cancel before the request
     * is sent.
     */
    private final int CANCEL_TIME = 3000;
    private final int CANCEL_COUNTDOWN_INTERVAL = 1000;

    private String actionString = LOCAL_ACTION_CANCEL;

    public CWFragmentAction() {


    }

    /**
     * Packs action and type into the arguments bundle so they survive the fragment being
     * recreated.
     */
    public static CWFragmentAction newInstance(String action, int type) {
        CWFragmentAction fragment = new CWFragmentAction();
        Bundle args = new Bundle();
        args.putInt(CWACTION_ARG_TYPE, type);
        args.putString(CWACTION_ARG_ACTION, action);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cw_action, container, false);
        ButterKnife.bind(this, view);
        // A malformed URL is rethrown unchecked, so view creation fails instead of going on
        // without a socket.
        try {
            socket = IO.socket(getString(R.string.realtime_url));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        cwActionText.setTypeface(TypeFaceService.getInstance().getFedraLight());
        cwTitle.setTypeface(TypeFaceService.getInstance().getFedraBook());
        cwTitle2.setTypeface(TypeFaceService.getInstance().getRobotoLight());

        actionType = getArguments().getInt(CWACTION_ARG_TYPE);
        actionArg = getArguments().getString(CWACTION_ARG_ACTION);
        // activity is set in onAttach, which runs before onCreateView.
        cwActionImage.setImageDrawable(ActionImageManager.getActionImage(activity, actionType));
        // The tap passes the current actionString, so this one button acts as cancel, again, okay
        // or check depending on state.
        cwActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionButton(actionString, QRHelper.getInstance().getQrCode(), actionType);
            }
        });

        // Starts the first attempt at once; the request goes out only when its countdown finishes.
        startCalling(actionType);
        return view;
    }

    /**
     * Dispatches on the button mode. Example: a tap during the countdown takes the cancel branch,
     * which stops the timer before onFinish so nothing is sent and switches the mode to again. A
     * second tap then calls startCalling for a fresh countdown.
     */
    public void actionButton(String action, String qr, int type) {
        switch (action) {
            case LOCAL_ACTION_CANCEL:
                cwAction.stopRippleAnimation();

                // Cancelling inside the three seconds keeps sendMessage from running for this
                // attempt.
                timer.cancel();
                cwActionText.setText(getString(R.string.cw_again));
                cwTitle.setText(R.string.cw_retry);
                animateTextView(cwActionText, true);
                cwTitle2.setVisibility(View.INVISIBLE);
                actionString = LOCAL_ACTION_AGAIN;
                break;

            case LOCAL_ACTION_AGAIN:

                startCalling(type);

                break;

            case LOCAL_ACTION_OKAY:
                cwAction.stopRippleAnimation();
                timer.cancel();
                // okay closes the whole host activity, not just this fragment.
                activity.finish();

                break;

            case LOCAL_ACTION_CHECK:
                cwAction.stopRippleAnimation();
                timer.cancel();
                // only bill requests (1004 card, 1003 cash) can come back with a check
                if ((type == ConstantsKeys.W_PAYMENT_TYPE_CARD || type == ConstantsKeys.W_PAYMENT_TYPE_CASH) && response.getData().getCheck() != null && !response.getData().getCheck().isEmpty()) {
                    openCheck(response.getData().getCheck());
                }
                break;
        }
    }


    /**
     * Resets the screen to the waiting state and sets the mode back to cancel before starting the
     * timer, so a tap during the countdown cancels the attempt.
     */
    private void startCalling(final int type) {
        actionString = LOCAL_ACTION_CANCEL;
        cwAction.startRippleAnimation();
        cwActionText.setText(getString(R.string.cancel));
        animateTextView(cwActionText, true);
        // Recolours the icon background to the normal status colour, undoing an ok or error colour
        // left by an earlier attempt.
        GradientDrawable shape = ActionImageManager.getActionShape(cwActionImage);
        shape.setColor(ContextCompat.getColor(getContext(), R.color.cw_status_normal));

        // the request is sent only after the cancel window has passed
        timer = new CountDownTimer(CANCEL_TIME, CANCEL_COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long l) {
                cwTitle.setText(R.string.cw_wait);
            }

            @Override
            public void onFinish() {
                // The QR token, user and language are read when the countdown ends, not when it
                // starts.
                sendMessage(actionArg, type);
            }
        }.start();

    }

    /**
     * Paints the result. true shows the wait time and either an okay or a check button; false
     * shows the error texts and stops the ripple. The caller has already set actionString for both
     * outcomes, and only the check case overrides it here.
     */
    private void responseMessage(View imageView, boolean status, int type) {
        GradientDrawable shape = ActionImageManager.getActionShape(imageView);

        if (status) { //success

            // The first ':' field picks the unit: "00:45" or "0:45" gets the seconds label, and
            // "05:00" keeps the minute label. The whole string is then passed as the format
            // argument of cw_waiter_come plus that unit.
            String time = response.getData().getWaitTime();
            String m = getString(R.string.minute);
            String tmp = time.split(":")[0];
            if (tmp.equals("00") || tmp.equals("0")) {
                m = getString(R.string.secs);
            }
            String messageFormat = getString(R.string.cw_waiter_come)+" "+m;
            String message = String.format(messageFormat, time);


            shape.setColor(ContextCompat.getColor(getContext(), R.color.cw_status_ok));

            // A bill request answered with a non-empty check list switches the button to check
            // mode; otherwise it stays in the okay mode the listener set.
            if ((type == ConstantsKeys.W_PAYMENT_TYPE_CARD || type == ConstantsKeys.W_PAYMENT_TYPE_CASH) && response.getData().getCheck() != null && !response.getData().getCheck().isEmpty()) {
                cwActionText.setText(getString(R.string.check));
                actionString = LOCAL_ACTION_CHECK;
            } else {

                cwActionText.setText(getString(R.string.cw_ok));
            }
            cwTitle.setText(getString(R.string.cw_status_ok));
            cwTitle2.setText(message);


        } else {
            shape.setColor(ContextCompat.getColor(getContext(), R.color.cw_status_error));
            cwActionText.setText(getString(R.string.cw_again));
            cwTitle.setText(getString(R.string.cw_status_error));
            cwTitle2.setText(getString(R.string.cw_waiter_not_come));
            cwAction.stopRippleAnimation();
        }
        // Shown for both outcomes; the cancel branch of actionButton hides it again.
        cwTitle2.setVisibility(View.VISIBLE);


    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Builds the request from source, action, QR token, type, the user's token (added only when a
     * user is signed in) and the request language, then emits it as a "message" event. If building
     * the JSON throws, nothing is emitted.
     */
    private void sendMessage(String text, int type) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put(REQUEST_KEY_SOURCE, "mobile");
            jsonObject.put(REQUEST_KEY_ACTION, text);
            jsonObject.put(REQUEST_KEY_TOKEN, QRHelper.getInstance().getQrCode());
            jsonObject.put(REQUEST_KEY_TYPE, type);
            User user = UserHelper.getInstance().getUser();
            if (user != null) { //if user isn't guest
                jsonObject.put(REQUEST_KEY_USER_TOKEN, user.getToken());
            }
            jsonObject.put(REQUEST_KEY_LANGUAGE, LocaleHelper.getRequestLanguage(ContextHolder.getInstance().getContext()));
            socket.emit("message", jsonObject);


        } catch (JSONException e) {
        }
    }

    /**
     * Fades the view in and makes it VISIBLE when show is true; otherwise it fades out and becomes
     * GONE. Every call in this class passes true.
     */
    private void animateTextView(View view, boolean show) {
        Animation out = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
        Animation in = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        if (show) {
            view.setAnimation(in);

            view.setVisibility(View.VISIBLE);
        } else {
            view.setAnimation(out);

            view.setVisibility(View.GONE);
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the disconnect in onPause, so a reply that arrives while the fragment is
        // paused is not handled.
        socket.connect();
        // Registered here and removed in onPause, so one reply is handled once.
        socket.on("message", handleIncomingMessages);
    }

    @Override
    public void onPause() {
        super.onPause();
        socket.off("message", handleIncomingMessages);
        socket.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        socket.disconnect();
    }

    /**
     * Socket.IO invokes listeners on its own thread, so the handling is posted to the activity's
     * UI thread before any view is touched.
     */
    private Emitter.Listener handleIncomingMessages = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    try {
                        // Exceptions from parsing, from a null status or from a non-numeric error
                        // code are caught and printed. A status other than success or error skips
                        // both branches but still fades in the button and stops the ripple.
                        response = parseRealTimeData(data);
                        switch (response.getStatus()) {
                            case "success":
                                actionString = LOCAL_ACTION_OKAY;
                                responseMessage(cwActionImage, true, actionType);
                                break;

                            case "error":
                                actionString = LOCAL_ACTION_AGAIN;
                                responseMessage(cwActionImage, false, actionType);
                                // The error code arrives as a string and is parsed to an int to
                                // look up the snackbar message.
                                SnackBarService.showSnackBar(activity, ErrorService.getInstance().getMessage(Integer.parseInt(response.getErrorCode())));
                                break;
                        }
                        animateTextView(cwActionText, true);

                        cwAction.stopRippleAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };

    /**
     * Hands the check list to CheckActivity as a Serializable extra, then finishes the host
     * activity so back does not return to this screen.
     */
    private void openCheck(List<Check> checks) {
        Intent intent = new Intent(activity, CheckActivity.class);
        intent.putExtra(ConstantsKeys.KEY_ORDER_CHECK_DATA, (Serializable) checks);
        startActivity(intent);
        activity.finish();
    }


    /**
     * Maps the reply onto RealTimeRespone through its JSON string form with a default Gson.
     */
    private RealTimeRespone parseRealTimeData(JSONObject response) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(response.toString(), RealTimeRespone.class);
    }

    /**
     * The host is stored only when the context is an Activity; views, animations and the reply
     * listener all depend on it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof Activity) {
            activity = (Activity) context;
        }

    }
}
