/*
 * Checks that list operations find a Lote by its code alone: an entry holding a quantity is
 * matched by a new Lote with the same code and no quantity.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.lote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class LoteTest {

    @Test
    public void loteDigitadoDeNovoEstaNaLista() {
        List<Lote> lotes = new ArrayList<>();
        lotes.add(new Lote("A1"));
        Lote l2 = new Lote("B2");
        l2.setQuantidade(new BigDecimal("4"));
        lotes.add(l2);

        // contains, indexOf and remove all go through equals, so they find l2 even though the
        // probe carries no quantity of 4.
        assertTrue(lotes.contains(new Lote("B2")));
        assertEquals(1, lotes.indexOf(new Lote("B2")));
        // Removing A1 leaves only the B2 entry, which still holds its quantity of 4.
        assertTrue(lotes.remove(new Lote("A1")));
        assertEquals(1, lotes.size());
        assertEquals(new BigDecimal("4"), lotes.get(0).getQuantidade());
    }
}
