/*
 * Runs the barcode check (conferência) of items against a conference. A scan is resolved to
 * exactly one Item through ItemService, then validated against the conference's item list for
 * presence, sale packaging, quantity, lot, serial, variable weight and fractional handling. The
 * scan is then either sent to the server through the subclass's conferir(RegistroItem), or held
 * back by posting an EventBus event that asks the UI for more input. Failed checks report an
 * occurrence through OcorrenciaClient before throwing. Finalization chooses between finalizing
 * directly, asking for a cut reason (MotivoEvent, answered through onSelectMotivo) or a permission
 * error, based on divergence, billing and the user's permissions.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia;

import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.common.EmbalagemVendaException;
import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleLoteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleSerieEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.FinalizacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.MotivoEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.PostCorteEvent;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.AcaoOcorencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.Ocorrencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.usuario.Usuario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemUtils;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.usuario.UsuarioService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.OcorrenciaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.rest.ServerResponse;
import br.com.miletix.winthor.modulo38.mobile.ui.events.AtualizarItensConferidosEvent;
import br.com.miletix.winthor.modulo38.mobile.ui.fracionado.FracionadoEvent;
import br.com.miletix.winthor.modulo38.mobile.util.EanUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

/**
 * Subclasses supply the server calls: finalizar, recalcular, validarMultiplo,
 * conferir(RegistroItem) and ocorrencia. The flag given to the constructor switches the
 * sale-packaging rules used throughout.
 */
public abstract class AbstractConferenciaService<C extends Conferencia> implements ConferenciaService<C>{

    private final ItemService itemService = new ItemService();
    private final PermissaoConferenciaService permissaoService = new PermissaoConferenciaService();
    /**
     * REST client used only to report occurrences (wrong product, unknown product, excess
     * quantity, different packaging). Each report is a synchronous execute() call.
     */
    private final OcorrenciaClient ocorrenciaClient = ClientBuilder.create(OcorrenciaClient.class);
    private final UsuarioService usuarioService = new UsuarioService();
    private final ParametrosService parametrosService;

    /**
     * Set only in the constructor and read through isSomenteEmbalagemVenda(). When true, the
     * scanned code must be a sale packaging, the weight and fraction prompts are skipped, variable
     * weight is scaled by the conversion factor, and the packaging code is stamped on the item.
     */
    private boolean somenteEmbalagemVenda;

    protected AbstractConferenciaService(boolean somenteEmbalagemVenda) {
        this.somenteEmbalagemVenda = somenteEmbalagemVenda;
        parametrosService = new ParametrosService();
    }

    @Override
    public final boolean conferir(String codigo, RegistroItem registro, BigDecimal quantidade, Conferencia conferencia, boolean passou) throws Exception {
        // commons-lang3 throws NullPointerException for null and IllegalArgumentException for
        // blank, so no lookup happens for an empty scan.
        Validate.notBlank(codigo, "Informe o código de barras");
        // The value returned by validateGS, not the raw scan, is used both for the item lookup and
        // as the barcode recorded on registro.
        String embalagem = EanUtils.validateGS(codigo);
        // Throws when no product matches, after reporting an occurrence, or when several match.
        Item conferido = getItem(embalagem, registro);
        return conferir(embalagem, conferido, registro, quantidade, conferencia, passou);
    }

    @Override
    public boolean conferir(String barcode, Item conferido, RegistroItem registro, BigDecimal quantidade, Conferencia conferencia, boolean passou) throws Exception {
        // A false result from isValid means an EventBus prompt was posted and nothing was sent.
        // Any invalid input throws instead of returning false.
        if (isValid(conferencia, registro, conferido, barcode, quantidade, passou)) {
            // registro must be completed before the server call, because the subclass's
            // conferir(RegistroItem) sends registro as it stands.
            updateRegistro(registro, barcode, quantidade, conferido, conferencia);
            return conferir(conferencia, registro, conferido);
        }
        // false tells the caller the scan is waiting on a lot, serial, weight or fraction prompt.
        return false;
    }

    @Override
    public final void conferir(RegistroItem registro, C conferencia) {
        try {
            conferir(conferencia, registro, registro.getItem());
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    private AbstractItemConferencia recuperaItemConferencia(RegistroItem registro, Conferencia conferencia, Item conferido) {
        return getItem(conferencia, conferido.getCodigo()).orElseThrow(() -> gerarOcorrencia(registro, conferido));
    }

    @Override
    public final void finalizar(C conferencia, String filial, FinalizacaoEvent event) throws Exception {
        if (conferencia.isPossuiDivergencia()) {
            if (finalizarDivergente(conferencia, filial)) {
                event.executar();
            }
        } else {
            finalizar(conferencia.getNumero(), filial);
            event.executar();
        }
    }

    @Override
    public boolean finalizar(C atividade, String filial) throws Exception {
        if (atividade.isPossuiDivergencia()) {
            return finalizarDivergente(atividade, filial);
        } else {
            finalizar(atividade.getNumero(), filial);
            return true;
        }
    }

    @Override
    public void finalizarComDivergencia(C atividade, String filial) throws Exception {
        finalizar(atividade.getNumero(), filial);
    }

    /**
     * Continues a finalization that stopped at MotivoEvent. The conference is recalculated with
     * the chosen reason code before it is finalized, then PostCorteEvent is posted. On any failure
     * the error is logged and handed to the event, and AtualizarItensConferidosEvent asks the UI
     * to refresh the checked items.
     */
    public void onSelectMotivo(final CorteEvent event) {
        try {
            recalcular(event.atividade().getNumero(), event.filial(), event.motivo());
            finalizar(event.atividade().getNumero(), event.filial());
            EventBus.getDefault().post(new PostCorteEvent());
        } catch (Exception e) {
            Log.e("Conferência",e.getMessage(), e);
            event.tratarExcecao(e);
            EventBus.getDefault().post(new AtualizarItensConferidosEvent());
        }
    }

    /**
     * True only when both the branch parameter and the access permission are set. Any failure,
     * including a null parameter value failing to unbox, becomes one generic RuntimeException.
     */
    public boolean isMultiOperador(String filial){
        boolean multioperador;
        try {
            boolean parametroMultioperador = (Boolean) parametrosService.parametro(ParametrosMobile.UTILIZA_MULTI_OPERADOR, filial).getValor();
            boolean permissaoMultioperador = permissaoService.hasPermissao(PermissaoConferencia.PERMITIR_ACESSAR_CONFERENCIA_INICIADA_OUTRO_USUARIO);
            multioperador = parametroMultioperador && permissaoMultioperador;
        } catch (Exception e) {
            throw new RuntimeException("Erro ao validar permissão de acesso. Verifique as permissões do usuário e tente novamente.");
        }
        return multioperador;
    }

    /**
     * Returns null when the lookup throws, so callers must handle a null user.
     */
    public Usuario getUsuario(){
        Usuario usuario = null;

        try {
            usuario = usuarioService.buscarUsuario();
        } catch (Exception e) {
            Log.e("GetUsuario", e.getMessage(), e);
        }

        return usuario;
    }

    protected abstract void finalizar(long number, String filial);

    protected abstract void validarMultiplo(BigDecimal qtd, AbstractItemConferencia itemConferencia, Conferencia conferencia) throws Exception;

    /**
     * codigo is the cut reason: this class passes 0 when no reason applies and the CorteEvent's
     * motivo otherwise.
     */
    protected abstract void recalcular(long number, String filial, int codigo);

    /**
     * Both permissions are read up front. A billed (faturado) activity can't be cut, so it only
     * accepts the finalize-with-divergence permission.
     */
    private boolean finalizarDivergente(C atividade, String filial) throws Exception {
        boolean permissaoCorte = permissaoService.hasPermissao(PermissaoConferencia.CORTE);
        boolean permissaoFinalizar = permissaoService.hasPermissao(PermissaoConferencia.FINALIZAR_DIVERGENTE);

        if (atividade.isFaturado()) {
            return finalizarDivergente(atividade, filial, permissaoFinalizar);
        }

        return finalizarComCorte(atividade, filial, permissaoCorte, permissaoFinalizar);
    }


    private boolean finalizarDivergente(C atividade, String filial, boolean permissaoFinalizar) {
        if (permissaoFinalizar) {
            finalizar(atividade.getNumero(), filial);
            return true;
        }

        throw new RuntimeException("Não é permitido o corte para ###, e o usuário não possui permissão para \"Finalizar conferência com divergência.\"");
    }

    /**
     * Three outcomes. No cut needed: recalculate with reason 0, then finalize. Cut allowed and the
     * activity has a cut: post MotivoEvent and return false, so the flow resumes in
     * onSelectMotivo. Otherwise finalize if the user may finalize with divergence, or throw.
     */
    private boolean finalizarComCorte(C atividade, String filial, boolean permissaoCorte, boolean permissaoFinalizar) {
        if (!atividade.necessitaCorte()) {
            recalcular(atividade.getNumero(), filial, 0);
            finalizar(atividade.getNumero(), filial);
            return true;
        }

        if (permissaoCorte && atividade.isPossuiCorte()) {
            EventBus.getDefault().post(new MotivoEvent(filial));
            return false;
        }

        if (permissaoFinalizar) {
            // Divergent variable-weight activities are recalculated with reason 0 before
            // finalizing. Other activities on this path are finalized as they are.
            if (atividade.possuiPesoVariavel() && atividade.isDivergente()) {
                recalcular(atividade.getNumero(), filial, 0);
            }
            finalizar(atividade.getNumero(), filial);
            return true;
        }

        throw new RuntimeException("Usuário não possui permissão para \"Realizar Corte\" e \"Finalizar conferência com divergência\"");
    }

    /**
     * A non-successful response throws with the server's error text. On success the local item
     * takes the quantity the server returned, so the method returns true whenever it returns at
     * all.
     */
    private boolean conferir(Conferencia conferencia, RegistroItem registro, Item conferido) throws Exception {
        Response<ServerResponse> response = conferir(registro);
        if (!response.isSuccessful()) {
            throw new Exception(ResponseUtils.errorMessage(response));
        } else {
            updateQuantidade(conferencia, conferido, response);
        }
        return true;
    }

    protected abstract Response<ServerResponse> conferir(RegistroItem registro) throws IOException;

    /**
     * Matches on item code and returns the first match, or an empty Optional when the conference
     * has no such item.
     */
    private Optional<AbstractItemConferencia> getItem(Conferencia conferencia, String codigo) {
        return Stream.of(conferencia.getItens())
                .filter(item -> item.getCodigo().equals(codigo))
                .findFirst();
    }

    /**
     * Replaces qtdApurada with the server's quantity instead of adding to it, so the local count
     * follows the server after each scan.
     */
    private void updateQuantidade(Conferencia conferencia, Item conferido, Response<ServerResponse> response) {
        getItem(conferencia, conferido.getCodigo())
                .get()
                .setQtdApurada(ResponseUtils.quantidade(response));
    }

    /**
     * Checks run in a fixed order: presence (reporting a wrong-product occurrence), sale
     * packaging, quantity, then attaching a lot and serial taken from the scanned item. Any of
     * these may throw.
     */
    private boolean isValid(final Conferencia conferencia, final RegistroItem registro, final Item conferido, String codigo,
                            BigDecimal quantidade, final boolean passou) throws Exception {

        // Matches with Item.isEquals, whereas getItem(Conferencia, String) matches only on code.
        Optional<AbstractItemConferencia> optional = Stream.of(conferencia.getItens())
                .filter(conferido::isEquals)
                .findFirst();

        // Stored before validation because the occurrence reports and the lot and serial checks
        // read registro.getItem().
        registro.setItem(conferido);

        AbstractItemConferencia conferenciaItem = optional
                .orElseThrow(() -> gerarOcorrencia(registro, conferido));

        validarEmbalagemVenda(codigo, conferenciaItem, registro, conferido);
        validarQuantidade(quantidade, conferido, registro, conferenciaItem, codigo, conferencia);
        atribuiLotes(registro, conferido, quantidade);
        atribuiSerie(registro, conferido);
        // A lot or serial prompt registers registro later without updateRegistro: it needs this scan's quantity and code.
        registro.setQuantidade(quantidade);
        registro.setCodprod(codigo);

        // Short-circuit evaluation means at most one prompt is posted per scan, checked in the
        // order lot, serial, weight, fraction. The result is true only when none applies.
        return !isControleLote(registro, conferenciaItem, quantidade, codigo)
                && !isControleSerie(registro, conferenciaItem, quantidade, codigo)
                && !isPesoVariavel(conferenciaItem, registro, conferido, passou)
                && !isFracionado(conferenciaItem, conferido, passou);
    }

    private void validarEmbalagemVenda(String barcode, AbstractItemConferencia item, RegistroItem registro, Item conferido) throws Exception {
        if (isSomenteEmbalagemVenda()) {
            // validateGS is applied again because the public overload that takes an Item can
            // receive a barcode that did not pass through the final overload.
            final String embalagem = EanUtils.validateGS(barcode);
            // Rejected when the barcode is not among the item's sale packagings or when
            // isFatorConversaoEmbalagemVendaDiferente is true. The occurrence is sent before the
            // exception is thrown.
            if (!item.getEmbalagemVenda().contains(embalagem) || item.isFatorConversaoEmbalagemVendaDiferente(embalagem, conferido)) {
                notificarOcorrencia(registro, item.getCodigo(), AcaoOcorencia.EMBALAGEM_DIFERENTE);
                throw new EmbalagemVendaException(item);
            }
        }
    }

    private void validarQuantidade(final BigDecimal multiplicador, final Item conferido,
                                   final RegistroItem registro, final AbstractItemConferencia itemConferencia,
                                   String barcode, Conferencia conferencia) throws Exception {
        boolean quantidadeAceita;

        // Quantity in base units, e.g. 3 scans × factor 12 = 36, compared with qtdApurar.
        // "< 1" means the quantity may equal qtdApurar.
        final BigDecimal quantidadeApurada = multiplicador.multiply(conferido.getFatorConversao());
        // A fractional item is always accepted. A variable-weight item (when not in sale-packaging
        // mode) is accepted unless it is already fully checked. Any other item needs the base
        // quantity to be at most qtdApurar.
        quantidadeAceita = false;
        if (itemConferencia.isFracionado()) {
            quantidadeAceita = true;
        } else {
            if (itemConferencia.isPesoVariavel() && !isSomenteEmbalagemVenda()) {
                quantidadeAceita = true;
                Validate.isTrue(!itemConferencia.isApurado(), "Quantidade informada maior que a quantidade a conferir.");
            } else if (quantidadeApurada.compareTo(itemConferencia.qtdApurar()) < 1) {
                quantidadeAceita = true;
            }
        }

        if (!quantidadeAceita) {
            // The item is set on registro so the excess-quantity occurrence describes the scanned
            // product.
            registro.setItem(conferido);
            enviarOcorrenciaQuantidadeSuperior(registro, barcode);
        }

        // Reached only after the occurrence was sent; it throws IllegalArgumentException with the
        // message when the quantity is rejected.
        Validate.isTrue(quantidadeAceita, "Quantidade informada maior que a quantidade a conferir.");
        // validarMultiplo gets the base-unit quantity (36 in the example above) and is skipped for
        // weight and fractional items.
        if (!(itemConferencia.isPesoVariavel() || itemConferencia.isFracionado()))
            validarMultiplo(quantidadeApurada, itemConferencia, conferencia);
    }

    /**
     * Called inside orElseThrow, so the occurrence is sent before the exception is built. If
     * sending fails, that RuntimeException propagates instead of the "not in the conference" one.
     */
    private RuntimeException gerarOcorrencia(final RegistroItem registro, final Item item) {
        registro.setItem(item);
        enviarOcorrenciaProdutoIncorreto(registro, item.getCodigo());
        return new RuntimeException("Item não consta na conferência");
    }

    /**
     * Runs only when registro has no series yet, so series collected earlier are not replaced by
     * the scanned item's serial.
     */
    private void atribuiSerie(RegistroItem registro, Item conferido) {
        if (!registro.hasSeries() && conferido.hasSerie()) {
            registro.addSeries(Arrays.asList(conferido.getSerie()));
        }
    }

    /**
     * Adds the scanned item's lot for the whole quantity, and only when registro has no lots and
     * the item carries one.
     */
    private void atribuiLotes(final RegistroItem registro, final Item item, final BigDecimal quantidade) {
        if (!(registro.hasLotes() || item.getLote() == null)) {
            registro.addLote(item.getLote(), quantidade);
        }
    }

    private void updateRegistro(RegistroItem registro, String barcode, BigDecimal quantidade, Item conferido, Conferencia conferencia) {
        getItem(conferencia, conferido.getCodigo()).ifPresent(conferenciaItem -> {
            // Variable-weight items add to the weight total instead of setting a quantity. In
            // sale-packaging mode the amount is factor × quantity, e.g. 0.5 × 2 = 1.0.
            if (conferenciaItem.isPesoVariavel()) {
                if (isSomenteEmbalagemVenda()) {
                    registro.addPesoVariavel(registro.getItem().getFatorConversao().multiply(quantidade));
                } else
                    registro.addPesoVariavel(quantidade);
            } else
                registro.setQuantidade(quantidade);
        });

        // Set for every item, including variable-weight ones, since the server call reads both the
        // quantity and the barcode.
        registro.setQuantidade(quantidade);
        registro.setCodprod(barcode);

        // registro.getItem() is the item stored in isValid. It is tagged with the scanned
        // packaging code before being reassigned below.
        if (isSomenteEmbalagemVenda())
            registro.getItem().setCodigoEmbalagem(registro.getCodprod());

        registro.setItem(conferido);
    }

    /**
     * A lot prompt is posted only after the quantity fits what remains to check. The
     * ControleLoteEvent carries registro, and true stops the scan from being sent now.
     */
    private boolean isControleLote(RegistroItem registro, AbstractItemConferencia conferenciaItem, BigDecimal quantidade, String codigo) throws Exception {
        final boolean lote = ItemUtils.isInformaLote(registro, conferenciaItem, TipoOperacao.CONFERENCIA);
        if (registro.getItem() != null && lote) {
            validarQuantidade(registro, conferenciaItem, quantidade, codigo);
            EventBus.getDefault().post(new ControleLoteEvent(registro));
            return true;
        } else
            return false;
    }

    private void validarQuantidade(RegistroItem registro, AbstractItemConferencia conferenciaItem, BigDecimal quantidade, String barcode) throws Exception {
        // factor × quantity must not exceed qtdApurar: e.g. factor 6 × 2 = 12 against 10 sends an
        // occurrence and then throws.
        boolean quantidadeValida = registro.getItem().getFatorConversao().multiply(quantidade).compareTo(conferenciaItem.qtdApurar()) <= 0;

        if (!quantidadeValida) {
            enviarOcorrenciaQuantidadeSuperior(registro, barcode);
        }

        Validate.isTrue(quantidadeValida, "Quantidade informada maior que a quantidade a separar.");
    }

    private boolean isFracionado(AbstractItemConferencia conferenciaItem, final Item conferido, final boolean passou) {
        // passou true means the scan already went through this prompt, which keeps the prompt from
        // looping. Sale-packaging mode never asks.
        if (conferenciaItem.isFracionado() && !passou && !isSomenteEmbalagemVenda()) {
            EventBus.getDefault().post(new FracionadoEvent(conferido));
            return true;
        } else
            return false;
    }

    private boolean isPesoVariavel(AbstractItemConferencia conferenciaItem, RegistroItem registro, Item conferido, boolean passou) {
        if (conferenciaItem.isPesoVariavel() && !passou && !isSomenteEmbalagemVenda()) {
            // When registro's item already carries a weight the prompt receives registro;
            // otherwise it receives the scanned item.
            if (registro.getItem() != null && registro.getItem().hasPeso()) {
                EventBus.getDefault().post(new FracionadoEvent(registro));
            } else {
                EventBus.getDefault().post(new FracionadoEvent(conferido));
            }
            return true;
        } else
            return false;
    }

    private boolean isControleSerie(RegistroItem registro, AbstractItemConferencia conferenciaItem, BigDecimal quantidade, String barcode) throws Exception {
        // A prompt is posted when series are required and either none are recorded yet or the item
        // carries its own serial from the scan.
        if (ItemUtils.isInformaSerie(registro, conferenciaItem, TipoOperacao.CONFERENCIA) &&
                (!registro.hasSeries() || registro.getItem().hasSerie())) {
            validarQuantidade(registro, conferenciaItem, quantidade, barcode);
            EventBus.getDefault().post(new ControleSerieEvent(registro.getItem()));
            return true;
        } else
            return false;
    }

    private Item getItem(String codigo, RegistroItem registro) throws Exception {
        // Lookup is scoped to the conference operation, registro's branch and registro's code.
        List<Item> itens = itemService.buscar(dadosOperacao(registro, codigo));

        if (itens.isEmpty()) {
            enviarOcorrenciaProdutoInexistente(registro, codigo);
            throw new RuntimeException("Produto não encontrado");
        }

        // Several matches are not resolved here. The exception carries them all so the caller can
        // choose one.
        if (itens.size() > 1)
            throw new VariosItensEncontradosException(itens);

        return itens.iterator().next();
    }

    private DadosOperacao dadosOperacao(RegistroItem registro, String codigo) {
        return new DadosOperacao(codigo, registro.getFilial(), Operacao.CONFERENCIA, registro.getCodigo());
    }

    /**
     * A failed report throws with the server's message, and that exception replaces "Produto não
     * encontrado" in getItem.
     */
    private void enviarOcorrenciaProdutoInexistente(RegistroItem registro, String barcode) throws Exception {
        registro.setCodprod(barcode);
        registro.setItem(new Item("0", "", new BigDecimal(0)));

        Response<Void> response = ocorrenciaClient.notificarProdutoInexistente(ocorrencia(registro)).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    /**
     * Checked exceptions are wrapped because this runs from gerarOcorrencia, which declares none
     * and is used as an orElseThrow supplier.
     */
    private void enviarOcorrenciaProdutoIncorreto(RegistroItem registro, String barcode) {
        try {
            registro.setCodprod(barcode);
            Response<Void> response = ocorrenciaClient.notificarItemIncorreto(ocorrencia(registro)).execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
        } catch (Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }

    }

    private void enviarOcorrenciaQuantidadeSuperior(RegistroItem registro, String barcode) throws Exception {
        registro.setCodprod(barcode);
        Response<Void> response = ocorrenciaClient.notificarQuantidadeSuperior(ocorrencia(registro)).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    /**
     * acao.getParametro() tells the server which occurrence kind is being reported, next to the
     * occurrence built from registro.
     */
    private void notificarOcorrencia(RegistroItem registro, String barcode, AcaoOcorencia acao) throws Exception {
        registro.setCodprod(barcode);
        Response<Void> response = ocorrenciaClient.notificarOcorrencia(ocorrencia(registro), acao.getParametro()).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    protected abstract Ocorrencia ocorrencia(RegistroItem registro);

    @Override
    public void etiquetas(long numero, String filial, String impressora, final int quantidade, Callback<Void> callback){
        // Etiquetas da conferência não são impressas
    }

    @Override
    public boolean isSomenteEmbalagemVenda() {
        return somenteEmbalagemVenda;
    }
}
