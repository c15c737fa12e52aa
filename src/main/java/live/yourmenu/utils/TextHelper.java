/*
 * Holds text utilities behind a singleton set up with initialize; getInstance throws
 * NullPointerException if called first. textToUpperCase maps null or empty input to an empty
 * string, and doDescShort trims a TextView to two lines once its layout is known.
 */
package live.yourmenu.utils;

import android.content.Context;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class TextHelper {
    private static TextHelper INSTANCE = null;

    private Context context;

    public TextHelper(Context context) {
        this.context = context;
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new TextHelper(context);
        }
    }

    public static TextHelper getInstance() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NullPointerException("Text helper not initialized");
        }
    }

    public String textToUpperCase(String text){
        if (text == null || text.isEmpty()){
            return  "";
        } else {
            return text.toUpperCase();
        }
    }

    public void doDescShort(TextView textView){
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        // Line counts and line ends exist only after layout, so the trimming waits for the first
        // global layout pass.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                // The listener removes itself before changing the text, so the layout caused by
                // the new text does not run it again.
                ViewTreeObserver obs = textView.getViewTreeObserver();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    obs.removeGlobalOnLayoutListener(this);
                } else {
                    obs.removeOnGlobalLayoutListener(this);
                }
                if(textView.getLineCount() > 2){
                    final int endPos = textView.getLayout().getLineEnd(1);

                    String endWith = "...";
                    // Keeps the text up to the end of the second line minus three characters, then
                    // adds the ellipsis; if line two ends at index 80, characters 0 to 76 are kept
                    // and the result is again 80 long.
                    String newText = textView.getText().subSequence(0, endPos - endWith.length()) + endWith;


                    textView.setText(newText);
                }

            }
        });
    }
}
