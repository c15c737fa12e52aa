/*
 * Shows Material snackbars anchored to the activity's content view, found through the window's
 * decor view under android.R.id.content. The overloads differ only in duration and styling, and
 * none keeps a reference to the snackbar after showing it.
 */
package live.yourmenu.utils;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

import live.yourmenu.R;

public class SnackBarService {

    public static void showQuickSnackBar(Activity activity, String message){
        Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_SHORT)
                .show();
    }

    public static void showSnackBar(Activity activity, String message){
        Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                message,
                Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * lengthShow goes straight to Snackbar, so it takes one of the LENGTH constants or a custom
     * duration in milliseconds.
     */
    public static void showSnackBar(Activity activity, String message, int lengthShow){
        Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                message,
                lengthShow)
                .show();
    }

    public static void showColoredSnackBar(Activity activity, String message, int bgColor, int textColor, Typeface typeface){
        Snackbar snackbar = Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        View sbView = snackbar.getView();
        // Colors the whole snackbar view, replacing its default background.
        sbView.setBackgroundColor(bgColor);

        // snackbar_text is the message view inside the Material snackbar layout; a null typeface
        // keeps its default font.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(textColor);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
        snackbar.show();

    }
}
