package io.fabric.sdk.android;

/** Stand-in for Fabric's {@code Logger}. */
public interface Logger {
    void d(String tag, String text);

    void w(String tag, String text);
}
