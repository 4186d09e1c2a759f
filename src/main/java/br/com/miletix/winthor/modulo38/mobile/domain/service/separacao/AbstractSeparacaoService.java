/*
 * Runs the shared picking flow for one kind of separation and leaves each server request for
 * picking, recalculating, finishing, reporting a shortage and building an occurrence to a
 * subclass. A scanned barcode is normalized and written into the RegistroItem. It is then checked
 * against the separation's items. Lot, serial, variable-weight and fractional checks post EventBus
 * events that open more screens, and atribuirItem then returns false. Finishing branches on
 * divergence, billing state and user permissions: it finishes, posts a MotivoEvent to ask for a
 * cut reason, or throws. Mismatches send an occurrence to the server before the exception is
 * thrown.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.service.separacao;

import android.util.Log;

import br.com.miletix.winthor.modulo38.mobile.common.VariosItensEncontradosException;
import br.com.miletix.winthor.modulo38.mobile.common.events.ApuradoEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleLoteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.ControleSerieEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.CorteEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.FinalizacaoEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.MotivoEvent;
import br.com.miletix.winthor.modulo38.mobile.common.events.PostCorteEvent;
import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.DadosOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Item;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.TipoOperacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.AcaoOcorencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ocorrencia.Ocorrencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Separacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.usuario.Usuario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemUtils;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.usuario.UsuarioService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.rest.DadosMensageriaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.OcorrenciaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.rest.ServerResponse;
import br.com.miletix.winthor.modulo38.mobile.ui.fracionado.FracionadoEvent;
import br.com.miletix.winthor.modulo38.mobile.util.EanUtils;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import com.annimon.stream.Stream;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

abstract class AbstractSeparacaoService<S extends Separacao> implements SeparacaoService<S> {

    private final ItemService itemService = new ItemService();

    private final PermissaoSeparacaoService permissaoService = new PermissaoSeparacaoService();

    /**
     * Each occurrence request below is executed synchronously, and Validate.isTrue turns an
     * unsuccessful response into an IllegalArgumentException carrying the server's error message.
     */
    private final OcorrenciaClient ocorrenciaClient = ClientBuilder.create(OcorrenciaClient.class);

    private final UsuarioService usuarioService = new UsuarioService();

    private DadosMensageriaClient dadosMensageriaClient = ClientBuilder.create(DadosMensageriaClient.class);

    private final ParametrosService parametrosService = new ParametrosService();

    protected AbstractSeparacaoService() {}

    /**
     * Returns true only when no further screen is needed; false means an event has already been
     * posted and picking of this item continues from that screen.
     */
    @Override
    public boolean atribuirItem(final String codigoComGS, final RegistroItem registro, final Item itemAtual, final BigDecimal quantidade, final String codigoItemAtual,
                                final S separacao, final boolean fracionadoVerificado) throws Exception {
        // Validate.notBlank throws NullPointerException for null and IllegalArgumentException for
        // empty or whitespace-only input.
        Validate.notBlank(codigoComGS, "Informe o código de barras");
        // The code returned here, not the raw scan, is what gets recorded in the registro and sent
        // in occurrences.
        final String codigo = EanUtils.validateGS(codigoComGS);

        // Non-short-circuit: the registro is always updated before validation
        return updateRegistro(registro, codigo, quantidade, itemAtual, separacao) &
                isValid(registro, itemAtual, codigo, codigoItemAtual, separacao, fracionadoVerificado);
    }

    /**
     * Unlike the overload above, there is no blank check and no lot, serial or weight check, and
     * the registro is updated only after the item is confirmed to be in the order and to match the
     * selected one.
     */
    @Override
    public void atribuirItem(String codigoComGs, RegistroItem registro, Item separado, BigDecimal quantidade, String itemAtual, S separacao) {
        final String codigo = EanUtils.validateGS(codigoComGs);

        // The returned line is discarded; this call is made for its exceptions and occurrence
        // reports.
        getItem(registro, separado, codigo, itemAtual, separacao);
        updateRegistro(registro, codigo, quantidade, separado, separacao);
    }

    /**
     * Any failure, including a non-success response, reaches the caller as a RuntimeException with
     * the server's error message; only success posts ApuradoEvent.
     */
    @Override
    public final void separar(final RegistroItem registroItem, final ItemSeparacao item, final S separacao) {
        try {
            final Response<ServerResponse> response = separar(registroItem);
            if(!response.isSuccessful()) {
                throw new Exception(ResponseUtils.errorMessage(response));
            }
            EventBus.getDefault().post(new ApuradoEvent(response, separacao, item));
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    @Override
    public void cancelar(final AtividadeRequest atividade) throws Exception {
        // Delegates to the number-and-branch overload implemented by the subclass.
        cancelar(atividade.getNumero(), atividade.getFilial());
    }

    /**
     * event.executar runs only when finishing really happened; when finalizarDivergente posts a
     * MotivoEvent it returns false, and the flow resumes in onSelectMotivo.
     */
    @Override
    public final void finalizar(final S separacao, final String filial, final FinalizacaoEvent event) {
        if(separacao.isPossuiDivergencia()) {
            if(finalizarDivergente(separacao, filial)) {
                event.executar();
            }
        } else {
            // Variable-weight separations are recalculated with motive 0 before finishing.
            if(separacao.possuiPesoVariavel()) {
                recalcular(separacao.getNumero(), filial, 0);
            }
            finalizar(separacao.getNumero(), filial);
            event.executar();
        }
    }

    /**
     * Same branching as the overload above, but the boolean from finalizarDivergente is ignored,
     * so a pending cut-reason prompt is not signalled to the caller.
     */
    @Override
    public void finalizar(final S separacao, final String filial) {
        if(separacao.isPossuiDivergencia()) {
            finalizarDivergente(separacao, filial);
        } else {
            if(separacao.possuiPesoVariavel()) {
                recalcular(separacao.getNumero(), filial, 0);
            }
            finalizar(separacao.getNumero(), filial);
        }
    }

    /**
     * Completes a cut: it recalculates with the chosen motive, finishes, then posts
     * PostCorteEvent. Exceptions are logged and handed to the event rather than rethrown.
     */
    public void onSelectMotivo(final CorteEvent event) {
        try {
            recalcular(event.atividade().getNumero(), event.filial(), event.motivo());
            finalizar(event.atividade().getNumero(), event.filial());
            EventBus.getDefault().post(new PostCorteEvent());
        } catch(Exception e) {
            Log.e("Separação", e.getMessage(), e);
            event.tratarExcecao(e);
        }
    }

    /**
     * No match sends a product-not-found occurrence and then throws. If sending that occurrence
     * fails, its exception propagates instead of the not-found message. Several matches throw
     * VariosItensEncontradosException carrying all candidates.
     */
    @Override
    public Item buscarItem(final RegistroItem registro, final String codigo) throws Exception {
        final List<Item> itens = itemService.buscar(dadosOperacao(registro, codigo));

        if(itens.isEmpty()) {
            enviarOcorrenciaProdutoInexistente(registro, codigo);
            throw new RuntimeException("Nenhum item com o código informado");
        }
        if(itens.size() > 1) {
            throw new VariosItensEncontradosException(itens);
        }
        return itens.get(0);
    }

    /**
     * Subclasses extend this; SeparacaoCargaService adds the CARGA document type.
     */
    protected DadosOperacao dadosOperacao(final RegistroItem registro, final String codigo) {
        return new DadosOperacao(codigo, registro.getFilial(), Operacao.SEPARACAO, registro.getCodigo());
    }

    /**
     * The motive is 0 whenever this class recalculates without a cut reason; otherwise it is the
     * one chosen through CorteEvent.
     */
    protected abstract void recalcular(final long codigo, final String filial, final int motivo);

    protected abstract void finalizar(final long numero, final String filial);

    protected abstract Response<ServerResponse> separar(final RegistroItem registro) throws IOException;

    protected abstract Ocorrencia ocorrencia(final RegistroItem registro);

    protected abstract Response<Void> atribuirItemFalta(final long codigo, final String filial, final long codItem)
            throws IOException;

    @Override
    public void etiquetas(long numero, String filial, String impressora, int quantidade, Callback<Void> callback) {
    }


    /**
     * Both permissions are fetched up front with two synchronous requests, whichever branch
     * follows. An unbilled separation may be cut; a billed one depends only on the
     * finish-with-divergence permission.
     */
    private boolean finalizarDivergente(S separacao, String filial) {
        boolean temPermissaoCorte = permissaoService.hasPermissao(PermissaoSeparacao.CORTE);
        boolean temPermissaoFinalizarDivergencia = permissaoService.hasPermissao(PermissaoSeparacao.FINALIZAR_DIVERGENTE);

        if(!separacao.isFaturado()) {
            return finalizarComCorte(separacao, filial, temPermissaoCorte, temPermissaoFinalizarDivergencia);
        } else {
            return finalizarDivergente(separacao, filial, temPermissaoFinalizarDivergencia);
        }
    }

    /**
     * Checks in this order: no cut needed means recalculate with 0 and finish; cut permission plus
     * isPossuiCorte posts MotivoEvent and returns false; finish-with-divergence permission
     * finishes, recalculating only for variable weight; otherwise it throws.
     */
    private boolean finalizarComCorte(S separacao, String filial, boolean temPermissaoCorte, boolean temPermissaoFinalizarDivergencia) {
        if (!separacao.necessitaCorte()) {
            recalcular(separacao.getNumero(), filial, 0);
            finalizar(separacao.getNumero(), filial);
            return true;
        } else if (temPermissaoCorte && separacao.isPossuiCorte()) {
            EventBus.getDefault().post(new MotivoEvent(filial));
            return false;
        } else if (temPermissaoFinalizarDivergencia) {
            if (separacao.possuiPesoVariavel()) {
                recalcular(separacao.getNumero(), filial, 0);
            }
            finalizar(separacao.getNumero(), filial);
            return true;
        }  else {
            throw new RuntimeException("Usuário não possui permissão para \"Realizar Corte\" e \"Finalizar separação com divergência\"");
        }
    }

    /**
     * No cut is attempted here, so without the finish-with-divergence permission the user is
     * blocked.
     */
    private boolean finalizarDivergente(S separacao, String filial, boolean temPermissaoFinalizarDivergencia) {
        if(temPermissaoFinalizarDivergencia) {
            finalizar(separacao.getNumero(), filial);
            return true;
        }
        else {
            throw new RuntimeException("Não é permitido o corte para ###, e o usuário não possui permissão para \"Finalizar separação com divergência.\"");
        }
    }

    /**
     * The && chain stops at the first check that posts a screen, so lot takes priority over
     * serial, then variable weight, then fractional.
     */
    private boolean isValid(final RegistroItem registro, final Item itemAtual, final String codigo, final String codigoItemAtual,
                            final S separacao, final boolean fracionadoVerificado) throws Exception {
        ItemSeparacao item = getItem(registro, itemAtual, codigo, codigoItemAtual, separacao);
        return !isControleLote(registro, item, itemAtual, separacao, codigo) &&
                !isControleSerie(registro, item, itemAtual, separacao, codigo) &&
                !isPesoVariavel(item, registro, fracionadoVerificado, separacao) &&
                !isFracionado(item, fracionadoVerificado);
    }

    /**
     * Returns the first order line whose code equals the scanned item's code, after
     * validateItemNoPedido has confirmed presence and selection.
     */
    private ItemSeparacao getItem(final RegistroItem registro, final Item itemAtual, final String codigo, final String codigoItemAtual,
                                  final S separacao) {
        validateItemNoPedido(itemAtual, codigoItemAtual, registro, separacao);

        return Stream.of(separacao.getItens())
                .filter(item -> item.getCodigo().equals(itemAtual.getCodigo()))
                .findFirst().orElseThrow(() -> {
                    registro.setItem(itemAtual);
                    enviarOcorrenciaProdutoIncorreto(registro, codigo);
                    return new RuntimeException("Item não consta no Pedido");
                });
    }

    private boolean isControleLote(final RegistroItem registro, final ItemSeparacao item, final Item itemAtual, final S separacao,
                                   final String codigo) throws Exception {
        if (ItemUtils.isInformaLote(registro, item, TipoOperacao.SEPARACAO) && registro.getItem() != null) {
            if (!separacao.isPadrao()) {
                // The scan is converted to base units before comparing: factor 12 and quantity 2
                // give 24, which opens the lot screen when 30 remain to pick, but with 20
                // remaining a quantity-superior occurrence is sent and an exception thrown.
                if (itemAtual.getFatorConversao().multiply(registro.getQuantidade()).compareTo(item.qtdApurar()) <= 0) {
                    registro.setItem(itemAtual);
                    return chamarTelaLote(registro, separacao);
                } else {
                    enviarOcorrenciaQuantidadeSuperior(registro, codigo);
                    throw new RuntimeException("Quantidade informada maior que a quantidade a separar.");
                }
            } else {
                // Padrão separations skip the quantity check.
                return chamarTelaLote(registro, separacao);
            }
        }
        return false;
    }

    /**
     * Passes the registro only when its item already carries a lot; either way it returns true,
     * which makes isValid false.
     */
    private boolean chamarTelaLote(final RegistroItem registro, final S separacao) {
        if (registro.getItem().hasLote()) {
            EventBus.getDefault().post(new ControleLoteEvent(registro));
        } else {
            EventBus.getDefault().post(new ControleLoteEvent());
        }
        return true;
    }

    /**
     * A true fracionadoVerificado bypasses this check; the registro is attached to the event only
     * when its item already has a weight.
     */
    private boolean isPesoVariavel(final ItemSeparacao item, final RegistroItem registro, final boolean fracionadoVerificado, final S separacao) {
        if (item.isPesoVariavel() && !fracionadoVerificado) {
            if (registro.getItem() != null && registro.getItem().hasPeso()) {
                EventBus.getDefault().post(new FracionadoEvent(registro));
            }
            else {
                EventBus.getDefault().post(new FracionadoEvent());
            }
            return true;
        }
        return false;
    }

    /**
     * Uses the same fracionadoVerificado bypass as the variable-weight check, always with an empty
     * event.
     */
    private boolean isFracionado(final ItemSeparacao item, final boolean fracionadoVerificado) {
        if (item.isFracionado() && !fracionadoVerificado) {
            EventBus.getDefault().post(new FracionadoEvent());
            return true;
        }
        return false;
    }

    private boolean isControleSerie(final RegistroItem registro, final ItemSeparacao item, final Item itemAtual, final S separacao,
                                    final String codigo) throws Exception {
        // Applies while no series has been collected yet, or when the scanned item itself carries
        // a serial.
        if (ItemUtils.isInformaSerie(registro, item, TipoOperacao.SEPARACAO) && (!registro.hasSeries() || registro.getItem().hasSerie())) {
            if (separacao.isPadrao()) {
                EventBus.getDefault().post(new ControleSerieEvent());
                return true;
            } else {
                // Uses the same base-unit rule as the lot check: fatorConversao times quantity
                // must not exceed qtdApurar.
                if (itemAtual.getFatorConversao().multiply(registro.getQuantidade()).compareTo(item.qtdApurar()) <= 0) {
                    registro.setItem(itemAtual);
                    EventBus.getDefault().post(new ControleSerieEvent(itemAtual));
                    return true;
                } else {
                    enviarOcorrenciaQuantidadeSuperior(registro, codigo);
                    throw new RuntimeException("Quantidade informada maior que a quantidade a separar.");
                }
            }
        }
        return false;
    }

    /**
     * The serial carried by the scanned item is appended to those already collected, so repeated
     * scans accumulate series.
     */
    private boolean updateRegistro(final RegistroItem registro, final String codigo, final BigDecimal quantidade, final Item itemAtual,
                                   final S separacao) {
        registro.setCodprod(codigo);
        registro.setItem(itemAtual);
        if (itemAtual.hasSerie()) {
            registro.addSeries(Arrays.asList(itemAtual.getSerie()));
        }

        // registro.getItem() is itemAtual here, so this sets the scanned code on the caller's Item
        // object.
        registro.getItem().setCodigoEmbalagem(registro.getCodprod());
        updateQuantidade(registro, quantidade, itemAtual, separacao);

        return true;
    }

    /**
     * Variable-weight lines accumulate through addPesoVariavel, while other lines have their
     * quantity replaced. When the item is not in the order, nothing is changed.
     */
    private void updateQuantidade(RegistroItem registro, BigDecimal quantity, Item itemAtual, S separacao) {
        Stream.of(separacao.getItens()).filter(item -> item.getCodigo().equals(itemAtual.getCodigo())).findFirst().ifPresent(item -> {
            if (item.isPesoVariavel()) {
                registro.addPesoVariavel(quantity);
            } else {
                registro.setQuantidade(quantity);
            }
        });
    }

    /**
     * Both failures send an incorrect-product occurrence using the item's code rather than the
     * scanned barcode, and then throw.
     */
    @Override
    public void validateItemNoPedido(final Item itemAtual, final String itemAtualCodigo, final RegistroItem registro, final S separacao) {
        if(!Stream.of(separacao.getItens()).filter(item -> item.getCodigo().equals(itemAtual.getCodigo())).findFirst().isPresent()) {
            registro.setItem(itemAtual);
            enviarOcorrenciaProdutoIncorreto(registro, itemAtual.getCodigo());
            throw new RuntimeException("Item não consta no Pedido");
        }
        if(!itemAtual.getCodigo().equals(itemAtualCodigo)) {
            registro.setItem(itemAtual);
            enviarOcorrenciaProdutoIncorreto(registro, itemAtual.getCodigo());
            throw new RuntimeException("Item diferente do selecionado");
        }
    }

    private void enviarOcorrenciaProdutoInexistente(RegistroItem registro, String codigoProdutoBuscado) throws Exception {
        registro.setCodprod(codigoProdutoBuscado);
        // The registro's item is replaced by a placeholder because nothing was found.
        registro.setItem(new Item("0", "", new BigDecimal(0)));

        Response<Void> response = ocorrenciaClient.notificarProdutoInexistente(ocorrencia(registro)).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    /**
     * All exceptions are wrapped unchecked because this is called from the orElseThrow supplier in
     * getItem, where checked exceptions cannot be thrown.
     */
    private void enviarOcorrenciaProdutoIncorreto(final RegistroItem registro, final String codigo) {
        try {
            registro.setCodprod(codigo);
            final Response<Void> response = ocorrenciaClient.notificarItemIncorreto(ocorrencia(registro)).execute();
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
        } catch(Exception e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    private void enviarOcorrenciaQuantidadeSuperior(final RegistroItem registro, final String codigo) throws Exception {
        registro.setCodprod(codigo);
        final Response<Void> response = ocorrenciaClient.notificarQuantidadeSuperior(ocorrencia(registro)).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    @Override
    public void mandarOcorrenciaQtdSuperior(RegistroItem registro, String codigo) throws Exception {
        enviarOcorrenciaQuantidadeSuperior(registro, codigo);
    }

    /**
     * Sends a generic occurrence with the action's parameter and overwrites the registro's product
     * code and item first.
     */
    @Override
    public void notificarOcorrencia(RegistroItem registro, String codigoProdutoBuscado, Item itemEncontrado,
                                    AcaoOcorencia acao) throws Exception {
        registro.setCodprod(codigoProdutoBuscado);
        registro.setItem(itemEncontrado);
        Response<Void> response = ocorrenciaClient.notificarOcorrencia(ocorrencia(registro), acao.getParametro()).execute();
        Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
    }

    /**
     * True only when both the branch parameter and the user permission allow it. Any failure, such
     * as a ClassCastException or NullPointerException from the cast, becomes one fixed message.
     */
    public boolean isMultiOperador(String filial) {
        try {
            boolean temParametro = (Boolean) parametrosService.parametro(ParametrosMobile.UTILIZA_MULTI_OPERADOR, filial).getValor();
            boolean temPermissao = permissaoService.hasPermissao(PermissaoSeparacao.PERMITIR_ACESSAR_SEPARACAO_INICIADA_OUTRO_USUARIO);
            return temParametro && temPermissao;
        } catch(Exception e) {
            throw new RuntimeException("Erro ao validar permissão de acesso. Verifique as permissões do usuário e tente novamente.");
        }
    }

    /**
     * Logs and returns null on failure, so callers must handle null.
     */
    public Usuario getUsuario() {
        try {
            return usuarioService.buscarUsuario();
        } catch(Exception e) {
            Log.e("GetUsuario", e.getMessage(), e);
        }
        return null;
    }

    /**
     * Delegates to the subclass request; an unsuccessful response or any exception is logged and
     * rethrown as a RuntimeException.
     */
    @Override
    public final void atribuirItemFalta(final S separacao, final String filial, final long codigoItem) {
        try {
            NetUtils.inMainThread();
            final Response<Void> response = atribuirItemFalta(separacao.getNumero(), filial, codigoItem);
            Validate.isTrue(response.isSuccessful(), ResponseUtils.errorMessage(response));
        } catch(Exception e) {
            Log.e("AtribuirItemFalta", e.getMessage(), e);
            throw new RuntimeException(e.getMessage(), e);
        }
    }
}
