package presenter;

/**
 * The registration form's submit.
 */
public interface RegisterPresenter2View {
    void register(String phone, String referral, String name, String lastName, String gender, String email);
}
