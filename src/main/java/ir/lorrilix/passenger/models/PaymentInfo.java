package ir.lorrilix.passenger.models;

/**
 * How the current travel is paid: the method, the cost, the discount and whether the payer is
 * authenticated.
 */
public class PaymentInfo {
    public String paymentType;
    public int cost;
    public int discount;
    public boolean authenticated;

    public PaymentInfo(String paymentType, int cost, int discount, boolean authenticated) {
        this.paymentType = paymentType;
        this.cost = cost;
        this.discount = discount;
        this.authenticated = authenticated;
    }
}
