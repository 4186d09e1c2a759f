/*
 * Carries out order picking against the server: each hook the shared separation base class needs
 * is answered by one call on a REST client for order picking. Lookups and label printing are
 * queued with enqueue and report through the caller's Callback. Cancelling, finishing,
 * recalculating, picking an item and flagging a missing item run synchronously with execute on the
 * calling thread. cancelar, finalizar and recalcular turn a failed status into an exception
 * carrying the server's error text, while separar and atribuirItemFalta return the raw response
 * for the caller to judge.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.separacao;

import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.Ocorrencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.TipoDocumento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoPedido;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.rest.SeparacaoPedidoClient;
import br.com.miletix.winthor.modulo38.mobile.rest.ServerResponse;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public final class SeparacaoPedidoService extends AbstractSeparacaoService<SeparacaoPedido> {

    private static SeparacaoPedidoService instance;

    /**
     * One REST client per service object, built when the object is constructed and used by every
     * server call below.
     */
    private final SeparacaoPedidoClient client = ClientBuilder.create(SeparacaoPedidoClient.class);

    /**
     * Sends the picked item synchronously and returns the response as it is, success or not, so
     * the caller must check the status; network failures come out as IOException.
     */
    @Override
    protected Response<ServerResponse> separar( RegistroItem registro ) throws IOException {
        return client.separar( registro ).execute();
    }

    @Override
    protected Ocorrencia ocorrencia( RegistroItem registro ) {
        return Ocorrencia.separacaoPedido( registro );
    }

    /**
     * Picks the lookup by whether the request carries a number: with one, that specific order is
     * fetched for the branch; without one, the branch-only endpoint is used. The call is queued,
     * and its outcome reaches callBack after this method has returned.
     */
    @Override
    public void buscar( AtividadeRequest rquest, Callback callBack ) throws Exception {
        Call<SeparacaoPedido> call = ( rquest.isPossuiNumero())
            ? client.buscar( rquest.getNumero(), rquest.getFilial() )
            :client.buscar( rquest.getFilial() );

        call.enqueue( callBack );
    }

    /**
     * NetUtils.inMainThread is called before the blocking execute. A non-2xx answer makes
     * Validate.isTrue throw an IllegalArgumentException whose message is the server error text
     * from ResponseUtils.
     */
    @Override
    public void cancelar( BigDecimal numero, String filial ) throws Exception {
        NetUtils.inMainThread();
        Response<Void> response = client.cancelar( numero, filial ).execute();
        Validate.isTrue( response.isSuccessful(), ResponseUtils.errorMessage( response ) );
    }

    /**
     * Follows the same blocking request-and-validate steps as cancelar. Any exception, including
     * the IllegalArgumentException from a failed status or an IOException, is rethrown as an
     * unchecked RuntimeException that keeps the original message and cause, because this override
     * declares no checked exceptions.
     */
    @Override
    protected void finalizar( long numero, String filial ) {
        try {
            NetUtils.inMainThread();
            Response<Void> response = client.finalizar( numero, filial ).execute();
            Validate.isTrue( response.isSuccessful(), ResponseUtils.errorMessage( response ) );
        } catch ( Exception e ) {
            throw new RuntimeException( e.getMessage(), e );
        }
    }

    /**
     * Asks the server to recalculate the order with the given return-reason code. Errors are
     * wrapped the same way as in finalizar.
     */
    @Override
    protected void recalcular( long numero, String filial, int codDevolucao ) {
        try {
            NetUtils.inMainThread();
            Response<Void> response = client.recalcular( numero, filial, codDevolucao ).execute();
            Validate.isTrue( response.isSuccessful(), ResponseUtils.errorMessage( response ) );
        } catch ( Exception e ) {
            throw new RuntimeException( e.getMessage(), e );
        }
    }

    /**
     * Returns the raw synchronous response for marking an item as missing; the status is not
     * checked here.
     */
    @Override
    protected Response<Void> atribuirItemFalta( long numero, String filial, long codigoItem ) throws IOException {
        return client.atribuirItemFalta( numero, filial, codigoItem ).execute();
    }

    /**
     * Takes the operation data built by the base class and only sets its document type to PEDIDO,
     * so every other field comes from super.
     */
    @Override
    protected DadosOperacao dadosOperacao( RegistroItem registro, String codigo ) {
        DadosOperacao dadosOperacao = super.dadosOperacao( registro, codigo );
        dadosOperacao.setTipoDocumento( TipoDocumento.PEDIDO );
        return dadosOperacao;
    }

    /**
     * Queues the label print request and does not wait for it. The result, including HTTP errors,
     * goes to callback.
     */
    @Override
    public void etiquetas( long numero, String filial, String descricaoImpressora, int quantidadeEtiquetas, Callback<Void> callback ) {
        client.imprimirEtiquetas( numero, filial, descricaoImpressora, quantidadeEtiquetas ).enqueue( callback );
    }

    /**
     * Delegates unchanged to the base class.
     */
    @Override
    public void onSelectMotivo( CorteEvent event ) {
        super.onSelectMotivo( event );
    }

    /**
     * Unregisters this object from the default EventBus so it stops receiving posted events, then
     * clears the static instance reference.
     */
    @Override
    public void destroy() {
        EventBus.getDefault().unregister( this );
        instance = null;
    }
}
