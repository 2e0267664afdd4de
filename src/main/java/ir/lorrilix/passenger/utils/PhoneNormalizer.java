/*
 * Trims and normalizes digits, then rewrites numbers that start with the international prefixes
 * 00989, 989 or +989 to the local "09" form; null is returned as null.
 */
package ir.lorrilix.passenger.utils;

import ir.lorrilix.passenger.utils.AppUtils;

public abstract class PhoneNormalizer {
    public static String normalizePhone(String encodedPhone) {
        if (encodedPhone!=null) {
            encodedPhone = AppUtils.normalizeDigits(encodedPhone.trim());

            // Example: "00989123" becomes "09123", and the later checks then see "09" and leave it
            // alone; the length tests keep a bare prefix such as "989" unchanged.
            if (encodedPhone.startsWith("00989") && encodedPhone.length() > 5) {
                encodedPhone = "09" + encodedPhone.substring(5);
            }

            if (encodedPhone.startsWith("989") && encodedPhone.length() > 3) {
                encodedPhone = "09" + encodedPhone.substring(3);
            }

            if (encodedPhone.startsWith("+989") && encodedPhone.length() > 4) {
                encodedPhone = "09" + encodedPhone.substring(4);
            }
        }
        return encodedPhone;
    }
}
