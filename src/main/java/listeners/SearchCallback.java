package listeners;

/**
 * The cancel-reasons dialog: its adapter asks it to load the reasons once the list exists.
 */
public interface SearchCallback {
    void onCancelled();
}
