package io.fabric.sdk.android;

/** Stand-in for Fabric's {@code Kit}: an SDK that {@link Fabric#with} sets up. */
public abstract class Kit {
}
