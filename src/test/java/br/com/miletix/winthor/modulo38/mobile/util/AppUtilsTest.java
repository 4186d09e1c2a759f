/*
 * Pins AppUtils.toMD5 to lowercase hexadecimal output for two fixed inputs, one of them empty.
 */
package br.com.miletix.winthor.modulo38.mobile.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

    @Test
    public void toMD5EmHexMinusculo() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.toMD5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", AppUtils.toMD5(""));
    }
}
