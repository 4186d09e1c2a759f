/*
 * Binds the shared picking flow to carga separations by mapping each abstract hook to a
 * SeparacaoCargaClient request. Occurrences are built by Ocorrencia.separacaoCarga, and item
 * lookups are tagged with the CARGA document type. Synchronous calls check success with Validate,
 * and in finalizar and recalcular failures are wrapped in RuntimeException. Finishing posts
 * FinalizadoEvent.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.separacao;

import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.Ocorrencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.TipoDocumento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.SeparacaoCarga;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.rest.SeparacaoCargaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.ServerResponse;
import br.com.miletix.winthor.modulo38.mobile.ui.events.FinalizadoEvent;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import java.io.IOException;
import java.math.BigDecimal;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

public final class SeparacaoCargaService extends AbstractSeparacaoService<SeparacaoCarga> {

    private final SeparacaoCargaClient client = ClientBuilder.create(SeparacaoCargaClient.class);

    @Override
    protected Response<ServerResponse> separar(final RegistroItem registro) throws IOException {
        return client.separar(registro).execute();
    }

    @Override
    protected Response<Void> atribuirItemFalta(long carga, String filial, long codigoItem) throws IOException {
        return client.atribuirItemFalta(carga, filial, codigoItem).execute();
    }

    @Override
    protected Ocorrencia ocorrencia(final RegistroItem registro) {
        return Ocorrencia.separacaoCarga(registro);
    }

    /**
     * FinalizadoEvent is posted only after a successful response; any failure, including the
     * Validate check, becomes a RuntimeException.
     */
    @Override
    protected void finalizar(final long codigo, final String filial) {
        try {
            NetUtils.inMainThread();
            final Response<Void> response = client.finalizar(codigo, filial).execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
            EventBus.getDefault().post(new FinalizadoEvent());
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * The motive is passed through unchanged, and it is 0 whenever the base class recalculates
     * without a chosen cut reason.
     */
    @Override
    protected void recalcular(final long codigo, final String filial, final int motivo) {
        try {
            NetUtils.inMainThread();
            final Response<Void> response = client.recalcular(codigo, filial, motivo).execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    /**
     * With a number the specific carga is requested; otherwise the request carries only the
     * branch.
     */
    @Override
    public void buscar(final AtividadeRequest atividade, final Callback<SeparacaoCarga> callback) throws Exception {
        (atividade.isPossuiNumero() ? client.buscar(atividade.getNumero(), atividade.getFilial()) :
            client.buscar(atividade.getFilial()))
                .enqueue(callback);
    }

    @Override
    protected DadosOperacao dadosOperacao(final RegistroItem registro, final String codigo) {
        final DadosOperacao dadosOperacao = super.dadosOperacao(registro, codigo);
        // Tags the base lookup data so item searches are made against a carga document.
        dadosOperacao.setTipoDocumento(TipoDocumento.CARGA);
        return dadosOperacao;
    }

    @Override
    public void onSelectMotivo(final CorteEvent event) {
        // Behaviour is identical to the base method.
        super.onSelectMotivo(event);
    }

    /**
     * Unlike finalizar and recalcular, failures are not wrapped: an IOException propagates and an
     * unsuccessful response throws IllegalArgumentException from Validate.
     */
    @Override
    public void cancelar(final BigDecimal codigo, final String filial) throws Exception {
        NetUtils.inMainThread();
        final Response<Void> response = client.cancelar(codigo, filial).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    @Override
    public void destroy() {
        // Unregisters this service from the default EventBus.
        EventBus.getDefault().unregister(this);
    }
}
