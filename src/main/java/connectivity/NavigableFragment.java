package connectivity;

/**
 * A screen its host activity hands Back to, and tells when it is on top again.
 */
public interface NavigableFragment {
    void onBackAction();

    void onFragmentVisible();
}
