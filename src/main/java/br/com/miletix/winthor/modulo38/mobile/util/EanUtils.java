package br.com.miletix.winthor.modulo38.mobile.util;

/**
 * Normalises scanned barcodes before they are searched.
 */
public final class EanUtils {

    /**
     * GS1 group separator sent by the scanner between variable-length fields.
     */
    private static final String GS = String.valueOf((char) 29);
    private static final String[] PREFIXOS = {"]C1", "]e0"};

    private EanUtils() {}

    /**
     * Drops a leading "]C1" or "]e0" symbology prefix, in either case, and removes every group
     * separator. A plain EAN comes back unchanged.
     */
    public static String validateGS(String codigoComGS) {
        String codigo = codigoComGS;
        for (String prefixo : PREFIXOS) {
            if (codigo.regionMatches(true, 0, prefixo, 0, prefixo.length())) {
                codigo = codigo.substring(prefixo.length());
            }
        }
        return codigo.replace(GS, "");
    }
}
