package live.yourmenu.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * Reads the text of a table QR code. The text is a link whose last path segment is the table code;
 * the code is the URL-safe Base64 (padding optional) of "branchId:table" in UTF-8, e.g.
 * "https://host/table/NWE0OjM" for branch "5a4", table 3.
 */
public class URLHelper {
    private static final String CODE_SEPARATOR = ":";

    /**
     * Created lazily on first use; the helper keeps no state of its own.
     */
    private static URLHelper INSTANCE;

    private URLHelper() {
    }

    public static URLHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new URLHelper();
        }
        return INSTANCE;
    }

    /**
     * The table code alone: the text after the link's last "/", without a query or fragment; the
     * whole (trimmed) text when it is no link.
     */
    public String trimURL(String url) {
        String code = url.trim();
        int end = code.length();
        int query = code.indexOf('?');
        int fragment = code.indexOf('#');
        if (query >= 0) end = query;
        // Whichever of "?" and "#" comes first ends the code, e.g. "a/b?x#y" and "a/b#y?x" both
        // give "b".
        if (fragment >= 0 && fragment < end) end = fragment;
        code = code.substring(0, end);
        // Trailing slashes are dropped so ".../code/" still yields the code. An input of only
        // slashes gives "".
        while (code.endsWith("/")) {
            code = code.substring(0, code.length() - 1);
        }
        return code.substring(code.lastIndexOf('/') + 1);
    }

    /**
     * The branch id that the table code holds, or "" when the text is no table code.
     */
    public String decodeBranchId(String url) throws UnsupportedEncodingException {
        byte[] decoded;
        try {
            decoded = Base64.decode(trimURL(url), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            // Text that is not Base64 counts as no table code.
            return "";
        }
        String code = new String(decoded, "UTF-8");
        int separator = code.indexOf(CODE_SEPARATOR);
        // A separator at index 0 means an empty branch id, which also counts as none.
        return separator > 0 ? code.substring(0, separator) : "";
    }
}
