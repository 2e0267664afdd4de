package base;

/**
 * What a presenter reports to: the screen behind it.
 */
public interface MvpView {
}
