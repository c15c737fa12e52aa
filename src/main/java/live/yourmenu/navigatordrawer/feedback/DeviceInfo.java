package live.yourmenu.navigatordrawer.feedback;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Arrays;

/**
 * What a feedback report tells about the app and the device: app version, Android version and the
 * device's make and model. toString() is the plain text shown on the screen, toMarkdown() the
 * table sent to the server.
 */
public class DeviceInfo {
    private final String versionName;
    private final long versionCode;
    /**
     * These initializers run before the constructor body, so they read the Build values once, at
     * construction.
     */
    private final String releaseVersion = Build.VERSION.RELEASE;
    private final int sdkVersion = Build.VERSION.SDK_INT;
    private final String buildID = Build.DISPLAY;
    private final String brand = Build.BRAND;
    private final String manufacturer = Build.MANUFACTURER;
    private final String device = Build.DEVICE;
    private final String model = Build.MODEL;
    private final String product = Build.PRODUCT;
    private final String hardware = Build.HARDWARE;
    /**
     * Gives text like "[arm64-v8a, armeabi-v7a]".
     */
    private final String abis = Arrays.toString(Build.SUPPORTED_ABIS);

    public DeviceInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            // Flags 0: only the version fields are read.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
            // The app always finds itself; the version stays unknown otherwise.
        }
        // "" and -1 mark an unknown version; the row then reads "App version:  (-1)".
        versionName = packageInfo == null ? "" : packageInfo.versionName;
        versionCode = packageInfo == null ? -1 : packageInfo.versionCode;
    }

    /**
     * One list feeds both outputs, so they always hold the same items in the same order.
     */
    private String[][] rows() {
        return new String[][]{
                {"App version", versionName + " (" + versionCode + ")"},
                {"Android version", releaseVersion + " (SDK " + sdkVersion + ")"},
                {"Build", buildID},
                {"Brand", brand},
                {"Manufacturer", manufacturer},
                {"Device", device},
                {"Model", model},
                {"Product", product},
                {"Hardware", hardware},
                {"ABIs", abis}
        };
    }

    /**
     * One "Name: value" line per item.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (String[] row : rows()) {
            // Newlines go only between lines, so there is no trailing newline.
            if (text.length() > 0) text.append('\n');
            text.append(row[0]).append(": ").append(row[1]);
        }
        return text.toString();
    }

    /**
     * A two-column Markdown table of the same items.
     */
    public String toMarkdown() {
        StringBuilder markdown = new StringBuilder("Device info:\n\n| Item | Value |\n|---|---|\n");
        for (String[] row : rows()) {
            // Each row ends its own line, e.g. "| ABIs | [arm64-v8a] |".
            markdown.append("| ").append(row[0]).append(" | ").append(row[1]).append(" |\n");
        }
        return markdown.toString();
    }
}
