/*
 * Drives the pending-work flow for one Operacao and TipoPendencia. buscarPendencias asks
 * PendenciasService for the branches asynchronously, and the response callback turns them into
 * branch codes, builds a permission map, fetches the pending entries and shows them in
 * SelecionarExpedicaoFragment. The dialog reports the user's pick through one of two
 * SelectExpedicaoEvent fields, and the field used fixes the operation for the next step.
 * handleSelectEvent turns the pick into an AtividadeRequest and calls iniciar on the separacao or
 * conferencia helper for a pedido or a carga. The services are created once per object and shared
 * by every request it makes.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao;

import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.PendenciaExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.pendencias.TipoPendencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaPedidoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.pendencias.PendenciasService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoCargaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoPedidoService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.carga.ConferenciaCargaUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.pedido.ConferenciaPedidoUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.pendencias.SelecionarExpedicaoFragment;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.pendencias.SelectExpedicaoEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.carga.SeparacaoCargaUtils;
import br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.pedido.SeparacaoPedidoUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class PendenciasUtils {
    private Operacao operacao;
    private TipoPendencia tipoPendencia;
    private FragmentManager fragmentManager;
    private AppCompatActivity activity;

    /**
     * Each event pins its own Operacao, so handleSelectEvent learns from the event used which flow
     * the dialog belonged to.
     */
    private SelectExpedicaoEvent selectItemEventSeparacao = pendenciaSelecionada ->
            handleSelectEvent(pendenciaSelecionada, Operacao.SEPARACAO);

    private SelectExpedicaoEvent selectItemEventConferencia = itemSelecionado ->
            handleSelectEvent(itemSelecionado, Operacao.CONFERENCIA);

    private PendenciasService pendenciasService = new PendenciasService();
    private PermissaoSeparacaoService permissaoSeparacaoService = new PermissaoSeparacaoService();
    private PermissaoConferenciaService permissaoConferenciaService = new PermissaoConferenciaService();

    private SeparacaoPedidoService separacaoPedidoService = new SeparacaoPedidoService();
    private SeparacaoCargaService separacaoCargaService = new SeparacaoCargaService();

    private ConferenciaPedidoService conferenciaPedidoService = new ConferenciaPedidoService();
    private ConferenciaCargaService conferenciaCargaService = new ConferenciaCargaService();

    /**
     * These values last for the life of the object and are read again when the asynchronous
     * response arrives.
     */
    public PendenciasUtils(Operacao operacao, TipoPendencia tipoPendencia, FragmentManager manager,
                           AppCompatActivity activity) {
        this.operacao = operacao;
        this.tipoPendencia = tipoPendencia;
        this.fragmentManager = manager;
        this.activity = activity;
    }

    /**
     * Only the branch request starts here; everything after it runs later in the response handler
     * from filiaisCallback.
     */
    public void buscarPendencias() {
        pendenciasService.buscarFiliais(filiaisCallback());
    }

    private Callback<List<Filial>> filiaisCallback() {
        return new Callback<List<Filial>>(activity) {
            @Override
            public void onResponseSucces(Call<List<Filial>> call, Response<List<Filial>> response)
                    throws Exception {

                // An unsuccessful, null or empty response ends the flow here, with no dialog and
                // no message.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    // Branch objects become their codes; for example, branches with codes "1" and
                    // "2" give the list ["1", "2"].
                    List<String> filiais = Stream.of(response.body())
                            .map(Filial::getCodigo)
                            .collect(Collectors.toList());

                    // Any operacao other than SEPARACAO, CONFERENCIA included, takes the
                    // conferencia path.
                    if (operacao.equals(Operacao.SEPARACAO))
                        handleSeparacaoPendencias(filiais);
                    else
                        handleConferenciaPendencias(filiais);
                }
            }
        };
    }

    private void handleSeparacaoPendencias(List<String> filiais) {
        Map<String, Object> params = permissoesSeparacao();
        List<PendenciaExpedicao> pendenciasSeparacao;

        // buscarPendencias returns the list directly, so the fetch finishes inside this callback
        // before the dialog is built.
        pendenciasSeparacao = pendenciasService.buscarPendencias(filiais, Operacao.SEPARACAO,
                tipoPendencia, params);

        showPendenciasFragment(pendenciasSeparacao, selectItemEventSeparacao);
    }

    /**
     * The throws clause lets exceptions from permissoesConferencia propagate out of
     * onResponseSucces.
     */
    private void handleConferenciaPendencias(List<String> filiais) throws Exception {
        Map<String, Object> params = permissoesConferencia();
        List<PendenciaExpedicao> pendenciasConferencia;

        pendenciasConferencia = pendenciasService.buscarPendencias(filiais, Operacao.CONFERENCIA,
                tipoPendencia, params);

        showPendenciasFragment(pendenciasConferencia, selectItemEventConferencia);
    }

    private void showPendenciasFragment(List<PendenciaExpedicao> pendencias,
                                        SelectExpedicaoEvent event) {
        SelecionarExpedicaoFragment.instance(activity, pendencias, event).show(fragmentManager);
    }

    private void handleSelectEvent(PendenciaExpedicao pendenciaSelecionada, Operacao operacao) {
        // The entry's number is wrapped as a BigDecimal and paired with its filial to identify the
        // activity to start.
        AtividadeRequest itemRequest = new AtividadeRequest(BigDecimal.valueOf(pendenciaSelecionada.getNumero()),
                pendenciaSelecionada.getFilial());

        // A tipo other than PEDIDO or CARGA does nothing.
        if (pendenciaSelecionada.getTipo().equals(TipoPendencia.PEDIDO))
            handlePedido(itemRequest, operacao);

        else if (pendenciaSelecionada.getTipo().equals(TipoPendencia.CARGA))
            handleCarga(itemRequest, operacao);

    }

    /**
     * A new helper is built for each selection and shares this object's services, with null passed
     * as the last constructor argument. An operacao other than SEPARACAO or CONFERENCIA does
     * nothing.
     */
    private void handlePedido(AtividadeRequest request, Operacao operacao) {
        if (operacao.equals(Operacao.SEPARACAO)) {
            SeparacaoPedidoUtils pedidoUtils =
                    new SeparacaoPedidoUtils(activity, separacaoPedidoService,
                            permissaoSeparacaoService, null);

            pedidoUtils.iniciar(request);

        } else if (operacao.equals(Operacao.CONFERENCIA)) {
            ConferenciaPedidoUtils conferenciaPedidoUtils =
                    new ConferenciaPedidoUtils(activity, conferenciaPedidoService,
                            permissaoConferenciaService, null);

            conferenciaPedidoUtils.iniciar(request);

        }
    }

    /**
     * Works like handlePedido, but chooses the carga helpers for each operation.
     */
    private void handleCarga(AtividadeRequest request, Operacao operacao) {
        if (operacao.equals(Operacao.SEPARACAO)) {
            SeparacaoCargaUtils cargaUtils =
                    new SeparacaoCargaUtils(activity, separacaoCargaService,
                            permissaoSeparacaoService, null);

            cargaUtils.iniciar(request);
        } else if (operacao.equals(Operacao.CONFERENCIA)) {
            ConferenciaCargaUtils cargaUtils =
                    new ConferenciaCargaUtils(activity, conferenciaCargaService,
                            permissaoConferenciaService, null);

            cargaUtils.iniciar(request);
        }
    }

    /**
     * Separacao needs only the variable-weight permission, stored under the literal key
     * permissaoPeso rather than the enum-name keys used for conferencia.
     */
    private Map<String, Object> permissoesSeparacao() {
        Map<String, Object> params = new HashMap<>();

        boolean permissaoPeso;

        permissaoPeso = this.permissaoSeparacaoService.hasPermissao(
                PermissaoSeparacao.MANIPULAR_PRODUTOS_PESOVARIAVEL);

        params.put("permissaoPeso", permissaoPeso);

        return params;
    }

    /**
     * Conferencia needs three flags. The variable-weight flag comes from the separacao permission
     * service and the other two from the conferencia service, each keyed by its enum's toString.
     */
    private Map<String, Object> permissoesConferencia() throws Exception {
        Map<String, Object> params = new HashMap<>();

        boolean permissaoPeso, permissaoPendente, permissaoAposSeparacao;

        permissaoPeso = this.permissaoSeparacaoService.hasPermissao(
                PermissaoSeparacao.MANIPULAR_PRODUTOS_PESOVARIAVEL);
        permissaoPendente = this.permissaoConferenciaService.hasPermissao(
                PermissaoConferencia.CONFERIR_PEDIDO_BLOQUEADO_PENDENTE);
        permissaoAposSeparacao = this.permissaoConferenciaService.hasPermissao(
                PermissaoConferencia.CONFERIR_APOS_FINALIZAR_SEPARACAO);

        params.put(PermissaoSeparacao.MANIPULAR_PRODUTOS_PESOVARIAVEL.toString(), permissaoPeso);
        params.put(PermissaoConferencia.CONFERIR_PEDIDO_BLOQUEADO_PENDENTE.toString(), permissaoPendente);
        params.put(PermissaoConferencia.CONFERIR_APOS_FINALIZAR_SEPARACAO.toString(), permissaoAposSeparacao);

        return params;
    }
}
