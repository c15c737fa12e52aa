package live.yourmenu.places;

/**
 * Lets a settings screen tell the home screen that the language or the city changed, so the home
 * screen rebuilds itself with them. The home screen registers itself as the listener.
 */
public class RestartAppModel {
    private static RestartAppModel INSTANCE;

    private OnAppRestartListener listener;

    /**
     * Implemented by the screen that must rebuild after a settings change.
     */
    public interface OnAppRestartListener {
        void restartApp();
    }

    private RestartAppModel() {
    }

    public static RestartAppModel getInstance() {
        // Creation is not synchronized, so every caller must be on one thread.
        if (INSTANCE == null) {
            INSTANCE = new RestartAppModel();
        }
        return INSTANCE;
    }

    public void setListener(OnAppRestartListener listener) {
        // Only one listener is held; a new one replaces the previous, and null clears it.
        this.listener = listener;
    }

    /**
     * With changed true, the registered screen rebuilds now.
     */
    public void settingsChanged(boolean changed) {
        // With no listener registered, the change is dropped.
        if (changed && listener != null) {
            listener.restartApp();
        }
    }
}
