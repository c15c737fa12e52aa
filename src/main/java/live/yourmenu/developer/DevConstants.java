/*
 * Holds two compile-time boolean flags for developer mode, both set to false.
 */
package live.yourmenu.developer;

/**
 * Developer mode flags.
 */
public class DevConstants {
    public final static boolean DEVELOPER_MODE_LOCAL = false;
    public final static boolean DEVELOPER_MODE = false;
}
