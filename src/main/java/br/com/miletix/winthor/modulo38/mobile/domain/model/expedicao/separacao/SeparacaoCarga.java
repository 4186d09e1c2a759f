/*
 * Load-level separation holding load details, its items and the positions of the orders it
 * contains. Besides the shared checks, it groups pending items by location. modulos returns each
 * modulo with the set of ruas that still have non-apurado items. paraSeparar(modulo, rua) then
 * lists those items for one pair, so a caller can pick a pair from the first method and fetch its
 * items with the second.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Carga;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.Posicao;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.annimon.stream.function.Predicate;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SeparacaoCarga extends AbstractSeparacao implements Carga {

    private long numero;
    private String placa;
    private String veiculo;
    private String destino;
    private int qtdItens;
    private BigDecimal pesoTotal;
    private boolean cargaRua;
    private TipoSeparacao tipoSeparacao;

    /**
     * Starts empty so the stream-based checks work before setItens is called; setItens may swap in
     * a list the caller still holds.
     */
    private List<ItemSeparacao> itens = new ArrayList<>();
    /**
     * The class never fills this list itself; isFaturado reads it.
     */
    private List<Posicao> posicoesPedidos = new ArrayList<>();

    @Override
    public String getPlaca() {
        return placa;
    }

    @Override
    public int getQtdItens() {
        return qtdItens;
    }

    @Override
    public String getDestino() {
        return destino;
    }

    @Override
    public String getVeiculo() {
        return veiculo;
    }

    @Override
    public BigDecimal getPesoTotal() {
        return pesoTotal;
    }

    @Override
    public long getNumero() {
        return numero;
    }

    @Override
    public boolean isCargaRua() {
        return cargaRua;
    }

    public void setCargaRua(boolean cargaRua) {
        this.cargaRua = cargaRua;
    }

    @Override
    public TipoSeparacao getTipoSeparacao() {
        return tipoSeparacao;
    }

    @Override
    public List<ItemSeparacao> getItens() {
        return this.itens;
    }

    @Override
    public void setItens(final List<ItemSeparacao> itens) {
        this.itens = itens;
    }

    @Override
    public boolean isFaturado() {
        // Returns true as soon as any order position in the load is F, not only when all of them
        // are.
        return posicoesPedidos.contains(Posicao.F);
    }

    /**
     * Builds a fresh map in one pass over non-apurado items. For example, pending items at (modulo
     * 2, rua 5), (2, 7), (2, 5) and (3, 5) give {2=[5, 7], 3=[5]}. A modulo whose items are all
     * apurado does not appear.
     */
    public Map<Integer, Set<Integer>> modulos() {
        final Map<Integer, Set<Integer>> map = new HashMap<>();
        final Predicate<ItemSeparacao> naoApurado = item -> ! item.isApurado();
        final Consumer<Endereco> adicionarRua = endereco -> {
            // Adds the rua to the existing set, or creates the set the first time a modulo is
            // seen. The set drops repeated ruas.
            if (map.containsKey(endereco.getModulo()))
                map.get(endereco.getModulo()).add(endereco.getRua());
            else {
                final Set<Integer> ruas = new HashSet<>();
                ruas.add(endereco.getRua());
                map.put(endereco.getModulo(), ruas);
            }
        };
        Stream.of(this.itens)
                .filter(naoApurado)
                .map(ItemSeparacao::getEndereco)
                .forEach(adicionarRua);
        return map;
    }

    /**
     * Keeps non-apurado items that match both modulo and rua, in list order. A pair that is absent
     * from modulos() yields an empty list.
     */
    public List<ItemSeparacao> paraSeparar(final int modulo, final int rua) {
        final Predicate<ItemSeparacao> naoApurado = item -> ! item.isApurado();
        final Predicate<ItemSeparacao> naRua = i -> i.getEndereco().getRua() == rua;
        final Predicate<ItemSeparacao> noModulo = i -> i.getEndereco().getModulo() == modulo;
        return Stream.of(this.itens)
                .filter(naoApurado)
                .filter(noModulo)
                .filter(naRua)
                .collect(Collectors.toList());
    }

}
