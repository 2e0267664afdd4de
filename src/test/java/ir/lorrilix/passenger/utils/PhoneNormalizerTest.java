/*
 * Checks that normalizePhone turns one mobile number given with +98, 0098 or bare 98, or in
 * Persian or Arabic-Indic digits, into the 09 form, trimming surrounding spaces. It passes null
 * through as null.
 */
package ir.lorrilix.passenger.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PhoneNormalizerTest {

    @Test
    public void turnsInternationalAndPersianDigitFormsIntoZeroNine() {
        assertEquals("09121234567", PhoneNormalizer.normalizePhone(" +989121234567 "));
        assertEquals("09121234567", PhoneNormalizer.normalizePhone("00989121234567"));
        assertEquals("09121234567", PhoneNormalizer.normalizePhone("989121234567"));
        assertEquals("09121234567", PhoneNormalizer.normalizePhone("۰۹۱۲۱۲۳۴۵۶۷"));
        assertEquals("09121234567", PhoneNormalizer.normalizePhone("٠٩١٢١٢٣٤٥٦٧"));
        assertNull(PhoneNormalizer.normalizePhone(null));
    }
}
