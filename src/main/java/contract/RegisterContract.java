package contract;

/**
 * Phone verification: checks the SMS code and sends it again.
 */
public interface RegisterContract {
    void checkVerificationCode(String phone, String code);

    void resendVerificationCode(String phone);
}
