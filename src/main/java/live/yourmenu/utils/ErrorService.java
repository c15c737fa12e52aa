package live.yourmenu.utils;

import android.content.Context;

import live.yourmenu.R;

/**
 * Turns an error code from the real-time server into a message for the user: the string named
 * "error_code_<code>", or a general message with the code when there is none, read through the
 * application context from ContextHolder.
 */
public class ErrorService {
    private static ErrorService INSTANCE;

    private ErrorService() {
    }

    public static ErrorService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ErrorService();
        }
        return INSTANCE;
    }

    public String getMessage(int errorCode) {
        Context context = ContextHolder.getInstance().getContext();
        // getIdentifier returns 0 when no such string exists. For example, code 17 looks up
        // "error_code_17".
        int message = context.getResources().getIdentifier("error_code_" + errorCode, "string",
                context.getPackageName());
        // The general message receives the code as a format argument.
        return message == 0 ? context.getString(R.string.error_code_unknown, errorCode) : context.getString(message);
    }
}
