/*
 * Maps a JSON "transactions" array into Transaction objects with amount, type, dates and a
 * description that can come in several languages. getTransactions hands back the list raw,
 * defaulting to empty.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TransactionHistory {
    @Expose
    @SerializedName("transactions")
    ArrayList<Transaction> transactions = new ArrayList<>();

    public ArrayList getTransactions() {
        return transactions;
    }

    /**
     * Non-static inner class, so each instance is tied to an enclosing TransactionHistory.
     */
    public class Transaction {
        @Expose
        @SerializedName("_id")
        private String transactionId; // شناسه یکتای تراکنش
        @Expose
        @SerializedName("amount")
        private String amount; // مبلغ تراکنش
        @Expose
        @SerializedName("turnover_type")
        private String turnoverType; // نوع تراکنش
        @Expose
        @SerializedName("full_date")
        private String fullDate; // تاریخ و زمان کامل

        @Expose
        @SerializedName("description")
        private String description; // توضیحات تراکنش

        @Expose
        @SerializedName("mdescription")
        private LocalizedText localizedDescription; // توضیحات تراکنش
        @Expose
        @SerializedName("readable_date")
        private String readableDate; // تاریخ با فرمت قابل خواندن

        @Expose
        @SerializedName("time")
        private String time; // زمان تراکنش

        public String getFullDate() {
            return fullDate;
        }

        /**
         * Prefers the multi-language "mdescription" and falls back to the plain "description" only
         * when that object is null. If the object exists but lacks the current language, the
         * result is null or "" rather than the plain text.
         */
        public String getDescription() {
            if (localizedDescription != null) {
                return localizedDescription.getLocalizedText();
            }
            return description;
        }

        public String getAmount() {
            return amount;
        }

        public String getTurnoverType() {
            return turnoverType;
        }
    }
}
