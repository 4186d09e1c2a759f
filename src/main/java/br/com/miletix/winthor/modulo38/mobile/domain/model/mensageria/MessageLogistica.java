package br.com.miletix.winthor.modulo38.mobile.domain.model.mensageria;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoAcao;

/**
 * Message published when another operator acts on a document. Read by Jackson, which sets the
 * private fields that the public getters expose. pedido and usuario are primitives, so callers
 * compare them with == and !=.
 */
public class MessageLogistica {

    private TipoAcao tipoAcao;
    private long pedido;
    private long produto;
    private int usuario;

    public TipoAcao getTipoAcao() {
        return tipoAcao;
    }

    public long getPedido() {
        return pedido;
    }

    public long getProduto() {
        return produto;
    }

    public int getUsuario() {
        return usuario;
    }
}
