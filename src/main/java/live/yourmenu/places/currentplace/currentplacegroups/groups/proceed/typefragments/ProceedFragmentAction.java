/*
 * Drives one order round trip over a Socket.IO connection. Once the view is built, a three-second
 * countdown runs during which the user can cancel. When it ends, the products held by the host
 * ProceedTypeActivity become an Order and are emitted as a "message" event. The server's "message"
 * reply is parsed on the UI thread and switches the screen to success or error colours and texts.
 * The static actionString decides what tapping the action text does: cancel the countdown, start
 * again, or report success to the host.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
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

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Set;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.callwaiter.ActionImageManager;
import live.yourmenu.places.currentplace.callwaiter.model.RealTimeRespone;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.ProceedTypeActivity;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model.Order;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model.OrderData;
import live.yourmenu.places.currentplace.currentplacegroups.models.Product;
import live.yourmenu.user.LoginActivity;
import live.yourmenu.utils.ConstantsKeys;
import live.yourmenu.utils.ErrorService;
import live.yourmenu.utils.QRHelper;
import live.yourmenu.utils.SharedPreferencesManager;
import live.yourmenu.utils.SnackBarService;
import live.yourmenu.utils.TypeFaceService;
import live.yourmenu.utils.UserHelper;

import org.json.JSONObject;

public class ProceedFragmentAction extends Fragment {
    private static final String PROCEED_ARG_TYPE = "live.yourmenu.callwaiter_PROCEED_ARG_TYPE";
    private static final String CWACTION_ARG_ACTION = "live.yourmenu.callwaiter_CWACTION_ARG_ACTION";
    /**
     * Three seconds pass before the order is sent; the one-second interval only sets how often
     * onTick runs.
     */
    private final int CANCEL_TIME = 3000;
    private final int CANCEL_COUNTDOWN_INTERVAL = 1000;
    @BindView(R.id.prAction)
    RippleBackground prAction;
    @BindView(R.id.prActionImage)
    ImageView prActionImage;
    @BindView(R.id.prActionText)
    AppCompatTextView prActionText;
    @BindView(R.id.prTitle)
    AppCompatTextView prTitle;
    @BindView(R.id.prTitle2)
    AppCompatTextView prTitle2;
    @BindView(R.id.prTypeToolbar)
    Toolbar prTypeToolbar;
    public static final String LOCAL_ACTION_OKAY = "okay";
    public static final String LOCAL_ACTION_AGAIN = "again";
    public static final String LOCAL_ACTION_CANCEL = "cancel";
    /**
     * Static, so every instance shares it: startCalling sets cancel, socket replies set okay or
     * again, and a tap on prActionText dispatches on it.
     */
    public static String actionString = LOCAL_ACTION_CANCEL;
    Activity attachedActivity;
    Set<Product> productList;
    int proceedType = 0;
    ActionBar actionBar;
    private Socket socket;
    private RealTimeRespone response;
    private CountDownTimer timer;

    public ProceedFragmentAction() {
    }


    /**
     * Only this factory stores the proceed type; onCreateView reads it through getArguments(),
     * which has no arguments when the fragment is built with the bare constructor.
     */
    public static ProceedFragmentAction newInstance(int proceedType) {
        Bundle args = new Bundle();
        ProceedFragmentAction fragment = new ProceedFragmentAction();
        args.putInt(PROCEED_ARG_TYPE, proceedType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.proceed_types_action, container, false);
        ButterKnife.bind(this, view);
        ((AppCompatActivity) attachedActivity).setSupportActionBar(prTypeToolbar);
        actionBar = ((AppCompatActivity) attachedActivity).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // A malformed orders_url fails view creation with an unchecked exception.
        try {
            socket = IO.socket(getString(R.string.orders_url));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
        productList = ((ProceedTypeActivity) attachedActivity).getProductList();

        prActionText.setTypeface(TypeFaceService.getInstance().getFedraLight());
        prTitle.setTypeface(TypeFaceService.getInstance().getFedraBook());
        prTitle2.setTypeface(TypeFaceService.getInstance().getFedraLight());

        proceedType = getArguments().getInt(PROCEED_ARG_TYPE);
        prActionImage.setImageDrawable(ActionImageManager.getActionImage(attachedActivity, proceedType));

        prActionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                actionButton(actionString, proceedType);
            }
        });
        // The countdown starts as soon as the view exists, so opening this screen begins sending
        // the order.
        startCalling(proceedType);

        return view;
    }

    /**
     * Cancel stops the timer and ripple and switches to again; again restarts the countdown; okay,
     * set only by a success reply, hands true back to the host.
     */
    public void actionButton(String action, int proceedType) {
        switch (action) {
            case LOCAL_ACTION_OKAY:
                prAction.stopRippleAnimation();
                timer.cancel();
                if (actionBar != null)
                    actionBar.setDisplayHomeAsUpEnabled(false);
                ((ProceedTypeActivity) attachedActivity).sendDataBack(true);
                break;
            case LOCAL_ACTION_CANCEL: {
                prAction.stopRippleAnimation();
                timer.cancel();
                prActionText.setText(getString(R.string.cw_again));
                prTitle.setText(R.string.cw_retry);
                animateTextView(prActionText, true);
                prTitle2.setVisibility(View.INVISIBLE);
                actionString = LOCAL_ACTION_AGAIN;
            }
            break;
            case LOCAL_ACTION_AGAIN:
                startCalling(proceedType);
                break;
        }

    }

    /**
     * The state is reset to cancel first, so a tap during the countdown cancels it; the ripple,
     * cancel label and normal colour mark a pending order.
     */
    private void startCalling(int proceedType) {
        actionString = LOCAL_ACTION_CANCEL;
        prAction.startRippleAnimation();
        prActionText.setText(getString(R.string.cancel));
        animateTextView(prActionText, true);
        GradientDrawable shape = ActionImageManager.getActionShape(prActionImage);
        shape.setColor(ContextCompat.getColor(getContext(), R.color.cw_status_normal));
        // Cancelling this timer in actionButton stops onFinish from running, so no order is sent.
        timer = new CountDownTimer(CANCEL_TIME, CANCEL_COUNTDOWN_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                prTitle.setText(R.string.cw_wait);
            }

            @Override
            public void onFinish() {
                // The order is sent now and can no longer be cancelled, so the cancel button is
                // hidden until the reply shows it again.
                animateTextView(prActionText, false);
                checkout(productList, proceedType);
            }
        }.start();
    }

    /**
     * Success paints the ok colour, hides the up arrow and clears the second title; error paints
     * the error colour, shows retry texts and stops the ripple. Either way prTitle2 becomes
     * visible again after the INVISIBLE set on cancel.
     */
    private void responseMessage(View view, boolean isOkay, int proceedType) {
        GradientDrawable shape = ActionImageManager.getActionShape(view);
        if (isOkay) {
            shape.setColor(ContextCompat.getColor(getContext(), R.color.cw_status_ok));
            ActionBar actionBar = ((AppCompatActivity) attachedActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
            prActionText.setText(getString(R.string.cw_ok));
            prTitle.setText(getString(R.string.pr_order_success));
            switch (proceedType) {
                case ConstantsKeys.PROCEED_TYPE_ORDER:
                    break;
                default:

            }
            prTitle2.setText("");

        } else {
            shape.setColor(ContextCompat.getColor(getContext(), R.color.cw_status_error));
            prActionText.setText(getString(R.string.cw_again));
            prTitle.setText(getString(R.string.cw_status_error));
            prTitle2.setText(getString(R.string.cw_waiter_not_come));
            prAction.stopRippleAnimation();
        }
        prTitle2.setVisibility(View.VISIBLE);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * One OrderData per product copies id, count, note and extras. The table order type sends the
     * scanned QR code as branch token. Every other type sends the saved branch id, the phone if
     * logged in, the type and a reach time. Delivery also adds the saved address and then forces
     * reach time to -1. An empty set yields an empty item list.
     */
    public void checkout(Set<Product> basketSet, int proceedType) {
        List<OrderData> orderDataList = new ArrayList<>();
        for (Product product : basketSet) {
            OrderData orderData = new OrderData();
            orderData.setItemId(product.getId());
            orderData.setCount(product.getCount());
            orderData.setNotes(product.getNote());
            orderData.setExtDataList(product.getSelExtOptList());
            orderDataList.add(orderData);
        }
        Order order = new Order();
        if (proceedType == ConstantsKeys.PROCEED_TYPE_ORDER) {
            order.setBranchToken(QRHelper.getInstance().getQrCode());
        } else {
            order.setBranchToken(SharedPreferencesManager.getInstance().getBranchID());
            if (UserHelper.getInstance().getUser() != null)
                order.setPhone(UserHelper.getInstance().getUser().getPhone());
            order.setOrderType(proceedType);
            long reachTime = SharedPreferencesManager.getInstance().getReachTime();
            // A stored -1 passes through unchanged; any other value becomes milliseconds from now.
            order.setReach_time(reachTime != -1L ? parseReachTime(reachTime) : reachTime);
        }
        // delivery order
        if (proceedType == ConstantsKeys.PROCEED_TYPE_DELIVERY) {
            order.setDeliveryAddress(SharedPreferencesManager.getInstance().getCurrentDelAddress());
            order.setReach_time(-1L);
        }
        order.setSource("mobile");
        // With no logged-in user no token is sent; the server takes a table order without one.
        if (UserHelper.getInstance().getUser() != null)
            order.setUserToken(UserHelper.getInstance().getUser().getToken());
        order.setAction("order");
        order.setOrderDataList(orderDataList);
        sendOrder(order);
    }

    /**
     * Gson builds a JSON string that JSONObject re-parses for emitting; any failure is printed and
     * nothing is emitted.
     */
    private void sendOrder(Order order) {
        try {
            JSONObject jsonObject = new JSONObject(new Gson().toJson(order));
            socket.emit("message", jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE also frees the view's layout space, unlike the INVISIBLE used for prTitle2.
     */
    private void animateTextView(View view, boolean isShow) {
        Animation fadeOut = AnimationUtils.loadAnimation(attachedActivity, android.R.anim.fade_out);
        Animation fadeIn = AnimationUtils.loadAnimation(attachedActivity, android.R.anim.fade_in);
        if (isShow) {

            view.setAnimation(fadeIn);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setAnimation(fadeOut);
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is removed before it is added, so repeated resumes leave one registration.
        if (!socket.connected())
            socket.connect();
        socket.off("message", handleIncomingMessages);
        socket.on("message", handleIncomingMessages);
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused the socket is disconnected, so a reply arriving then is not handled.
        socket.disconnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        socket.disconnect();
    }

    /**
     * Socket.IO calls this off the main thread, so the work is posted to the UI thread before
     * views change.
     */
    private Emitter.Listener handleIncomingMessages = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            attachedActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JSONObject job = (JSONObject) args[0];
                    try {
                        response = parseRealTimeData(job);
                        // A status other than success or error changes no state but still shows
                        // the action text and stops the ripple.
                        switch (response.getStatus()) {
                            case "success":
                                actionString = LOCAL_ACTION_OKAY;
                                responseMessage(prActionImage, true, proceedType);
                                break;
                            case "error":
                                actionString = LOCAL_ACTION_AGAIN;
                                responseMessage(prActionImage, false, proceedType);
                                // If the code string is not a number, parseInt throws, the catch
                                // prints it and the snackbar and later steps are skipped.
                                int errorCode = Integer.parseInt(response.getErrorCode());
                                SnackBarService.showSnackBar(attachedActivity, ErrorService.getInstance().getMessage(errorCode));
                                // Codes 1 and 2 also remove the user and open the login screen;
                                // other codes only show the message.
                                switch (errorCode) {
                                    case 1:
                                    case 2: {
                                        UserHelper.getInstance().removeUser();
                                        Intent intent = new Intent(attachedActivity, LoginActivity.class);
                                        startActivity(intent);
                                    }
                                    break;

                                }
                                break;
                        }
                        animateTextView(prActionText, true);
                        prAction.stopRippleAnimation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    };

    private RealTimeRespone parseRealTimeData(JSONObject jobj) {
        Gson gson = new GsonBuilder().create();
        return gson.fromJson(jobj.toString(), RealTimeRespone.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity)
            attachedActivity = (Activity) context;
    }

    /**
     * Digit count decides the meaning. For 1 to 99, the value is minutes added to now and the
     * result is that offset in milliseconds: 30 gives log10 1.47, magnitude 2, about 1,800,000.
     * Three or more digits are taken as an absolute time in milliseconds, and the result is its
     * distance from now.
     */
    private long parseReachTime(long mins) {
        int mag = (int) Math.log10(mins) + 1;
        if (mag < 3) {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MINUTE, (int) mins);
            Date futureDate = calendar.getTime();
            Calendar currentCal = Calendar.getInstance();
            return futureDate.getTime() - currentCal.getTimeInMillis();
        } else
            return mins - Calendar.getInstance().getTimeInMillis();
    }
}
