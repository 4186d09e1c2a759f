/*
 * Plain JUnit checks of the quantity texts and the cut rule of ItemSeparacao. Items are built with
 * Gson from one template: 30 units ordered, a conversion factor of 12, a given separated quantity
 * and weight flag, and a UNIDADES_FRIOS minimum of 28.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;

public class ItemSeparacaoTest {

    private static ItemSeparacao item(String separada, boolean pesoVariavel) {
        return new Gson().fromJson("{codigo:'10', qtdPedido:30, fatorConversao:12, qtdSeparada:" + separada
                + ", pesoVariavel:" + pesoVariavel + ", extras:{UNIDADES_FRIOS:{QTD_MINIMA:28}}}", ItemSeparacao.class);
    }

    @Test
    public void quantidadesEmUnidadesOuEmbalagens() {
        ItemSeparacao item = item("6", false);
        // The total is 30 in units; in packages it is 30 / 12 = 2.5.
        assertEquals("30", item.getQtdApurarTotalItem(false));
        assertEquals("2.5", item.getQtdApurarTotalItem(true));
        // Six units separated is 6 / 12 = 0.5 packages.
        assertEquals("6", item.getQtdApuradaItem(false));
        assertEquals("0.5", item.getQtdApuradaItem(true));
        // Remaining is 30 - 6 = 24 units, and 24 / 12 = 2 packages.
        assertEquals("24", item.getQtdApurarRestanteItem(false));
        assertEquals("2", item.getQtdApurarRestanteItem(true));
    }

    @Test
    public void necessitaCorte() {
        // Without variable weight, 29 of 30 still needs a cut, while the full 30 does not.
        assertTrue(item("29", false).necessitaCorte());
        assertFalse(item("30", false).necessitaCorte());
        // With variable weight, the expected results follow the minimum of 28 instead of the 30
        // ordered: 27.5 needs a cut and 29 does not.
        assertTrue(item("27.5", true).necessitaCorte());
        assertFalse(item("29", true).necessitaCorte());
    }
}
