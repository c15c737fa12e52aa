package live.yourmenu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import live.yourmenu.R;

/**
 * Shows a one-time hint beside a view: a small bubble with the text, dismissed by a tap. Each hint
 * text is shown once; the texts already shown are kept in the preferences of the application
 * context from ContextHolder.
 */
public class HintsService {
    private static final String PREFERENCES_HINTS = "_PREFERENCES_HINTS";

    private static HintsService INSTANCE;

    private HintsService() {
    }

    public static HintsService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HintsService();
        }
        return INSTANCE;
    }

    /**
     * Shows the hint under (or, without room, over) the anchor once the anchor is laid out, unless
     * this hint was shown before or the activity is closing.
     */
    public void showHint(final Activity activity, final View anchor, final String hint) {
        // Keys are the hint texts themselves: the same text in two places shares one flag, and a
        // changed text shows again.
        final SharedPreferences shownHints = ContextHolder.getInstance().getContext()
                .getSharedPreferences(ConstantsKeys.PACKAGE_NAME + PREFERENCES_HINTS, Context.MODE_PRIVATE);
        // This early return skips the post when the hint was already shown.
        if (shownHints.getBoolean(hint, false)) {
            return;
        }
        // Posting runs the popup after the anchor is laid out and attached.
        anchor.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because two calls can post before either runs. The popup also
                // needs the anchor's window token.
                if (activity.isFinishing() || anchor.getWindowToken() == null
                        || shownHints.getBoolean(hint, false)) {
                    return;
                }
                final PopupWindow popup = new PopupWindow(createBubble(activity, hint),
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A background is needed for outside touches to dismiss the popup. A transparent
                // one leaves only the bubble's own drawing.
                popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                popup.setOutsideTouchable(true);
                popup.getContentView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
                popup.showAsDropDown(anchor);
                // The flag is written only after showing, so a hint skipped above is still shown
                // on a later call.
                shownHints.edit().putBoolean(hint, true).apply();
            }
        });
    }

    private TextView createBubble(Context context, String hint) {
        // 10dp serves both as the padding and as the corner radius.
        int padding = (int) ViewHelper.getInstance().convertDpToPixel(10);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        background.setCornerRadius(padding);

        TextView bubble = new TextView(context);
        bubble.setText(hint);
        bubble.setTextColor(Color.WHITE);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setBackground(background);
        bubble.setTypeface(TypeFaceService.getInstance().getRobotoRegular());
        return bubble;
    }
}
