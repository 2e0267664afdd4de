package presenter;

/**
 * Phone login: the number the user typed.
 */
public interface RegisterPresenterView {
    void submitPhone(String phone);
}
