/*
 * Checks EanUtils.validateGS. Plain codes come back unchanged, while GS1 strings lose their
 * leading symbology prefix, in either letter case, and their group separators, keeping the element
 * data in order.
 */
package br.com.miletix.winthor.modulo38.mobile.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EanUtilsTest {

    /**
     * ASCII 29, the GS1 group separator character.
     */
    private static final char GS = 29;

    @Test
    public void eanSimplesVoltaIgual() {
        assertEquals("7891234567895", EanUtils.validateGS("7891234567895"));
        assertEquals("12", EanUtils.validateGS("12"));
    }

    @Test
    public void gs1PerdePrefixoESeparadores() {
        String esperado = "0107891234567895" + "10L123" + "3103001250";
        assertEquals(esperado, EanUtils.validateGS("]C1" + "0107891234567895" + "10L123" + GS + "3103001250"));
        assertEquals(esperado, EanUtils.validateGS("]c1" + "0107891234567895" + "10L123" + GS + "3103001250"));
        assertEquals("0107891234567895", EanUtils.validateGS("]e00107891234567895"));
    }
}
