/*
 * Holds typed references to the views of the activity_dados_logisticos layout, so callers read
 * widgets from fields instead of looking them up again. An instance comes only from bind: either
 * called on an existing view tree, or through one of the two inflate methods, which inflate the
 * layout and then hand its root to bind. bind looks up each id in a fixed order and stops at the
 * first one that is missing, throwing with that id's resource name. Only when all 37 ids are found
 * does it call the private constructor, so every public field is non-null once an instance exists.
 * The root must be a LinearLayout, because bind casts it to that type.
 */
package android.modulo38.winthor.pcsist.com.br.modulo38.databinding;

import android.modulo38.winthor.pcsist.com.br.modulo38.R;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputEditText;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.viewbinding.ViewBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Final and with only a private constructor, so the static bind and inflate methods below are the
 * only way to obtain one.
 */
public final class ActivityDadosLogisticosBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. It is private, while the child views are
   * public final fields.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are each set once in the constructor, in the same order as its parameters
   * and as the lookups in bind. Each field's declared type is the type bind assigns its lookup to,
   * so callers need no casts.
   */
  @NonNull
  public final FloatingActionButton activityDadosLogisticosBotaoAdicionarEmbalagem;

  @NonNull
  public final LinearLayout activityDadosLogisticosBotaoDadosLogisticos;

  @NonNull
  public final LinearLayout activityDadosLogisticosBotaoEmbalagens;

  @NonNull
  public final LinearLayout activityDadosLogisticosBotaoUnidMaster;

  @NonNull
  public final LinearLayout activityDadosLogisticosBotaoUnidVenda;

  /**
   * Camada, Lastro, TotalPaletes and the two CodigoBarra fields are TextInputEditText inputs,
   * while the Card*, Titulo* and Total* views are TextView types.
   */
  @NonNull
  public final TextInputEditText activityDadosLogisticosCamada;

  @NonNull
  public final TextView activityDadosLogisticosCardProdutoCodigo;

  @NonNull
  public final TextView activityDadosLogisticosCardProdutoCodigoBarras;

  /**
   * This is the only view declared as AppCompatTextView. If the layout gives this id to a view
   * outside that class hierarchy, bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView activityDadosLogisticosCardProdutoDescricao;

  @NonNull
  public final TextInputEditText activityDadosLogisticosCodigoBarraCaixa;

  @NonNull
  public final TextInputEditText activityDadosLogisticosCodigoBarraUnidade;

  @NonNull
  public final TextInputEditText activityDadosLogisticosLastro;

  @NonNull
  public final LinearLayout activityDadosLogisticosLinearLayout;

  @NonNull
  public final RecyclerView activityDadosLogisticosListaEmbalagens;

  @NonNull
  public final TextView activityDadosLogisticosNomeEmbalagem;

  @NonNull
  public final TextView activityDadosLogisticosQtUnitVendaEmbMaster;

  @NonNull
  public final NestedScrollView activityDadosLogisticosScroll;

  @NonNull
  public final TextView activityDadosLogisticosTituloDadosLogisticos;

  @NonNull
  public final TextView activityDadosLogisticosTituloEmbalagens;

  @NonNull
  public final TextView activityDadosLogisticosTituloUnidadeMaster;

  @NonNull
  public final TextView activityDadosLogisticosTituloUnidadeVenda;

  @NonNull
  public final TextView activityDadosLogisticosTotalEmbalagens;

  @NonNull
  public final TextInputEditText activityDadosLogisticosTotalPaletes;

  /**
   * The UnidMaster* inputs and the UnidVenda* inputs that follow share the same six suffixes
   * (Altura, Comprimento, Largura, PesoBruto, PesoLiquido, Volume), so code that fills one group
   * can mirror the other field for field.
   */
  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidMasterAltura;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidMasterComprimento;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidMasterLargura;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidMasterPesoBruto;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidMasterPesoLiquido;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidMasterVolume;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidVendaAltura;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidVendaComprimento;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidVendaLargura;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidVendaPesoBruto;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidVendaPesoLiquido;

  @NonNull
  public final TextInputEditText activityDadosLogisticosUnidVendaVolume;

  @NonNull
  public final TextView activityDadosLogisticosUnidade;

  @NonNull
  public final TextView activityDadosLogisticosUnidadeMaster;

  private ActivityDadosLogisticosBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton activityDadosLogisticosBotaoAdicionarEmbalagem,
      @NonNull LinearLayout activityDadosLogisticosBotaoDadosLogisticos,
      @NonNull LinearLayout activityDadosLogisticosBotaoEmbalagens,
      @NonNull LinearLayout activityDadosLogisticosBotaoUnidMaster,
      @NonNull LinearLayout activityDadosLogisticosBotaoUnidVenda,
      @NonNull TextInputEditText activityDadosLogisticosCamada,
      @NonNull TextView activityDadosLogisticosCardProdutoCodigo,
      @NonNull TextView activityDadosLogisticosCardProdutoCodigoBarras,
      @NonNull AppCompatTextView activityDadosLogisticosCardProdutoDescricao,
      @NonNull TextInputEditText activityDadosLogisticosCodigoBarraCaixa,
      @NonNull TextInputEditText activityDadosLogisticosCodigoBarraUnidade,
      @NonNull TextInputEditText activityDadosLogisticosLastro,
      @NonNull LinearLayout activityDadosLogisticosLinearLayout,
      @NonNull RecyclerView activityDadosLogisticosListaEmbalagens,
      @NonNull TextView activityDadosLogisticosNomeEmbalagem,
      @NonNull TextView activityDadosLogisticosQtUnitVendaEmbMaster,
      @NonNull NestedScrollView activityDadosLogisticosScroll,
      @NonNull TextView activityDadosLogisticosTituloDadosLogisticos,
      @NonNull TextView activityDadosLogisticosTituloEmbalagens,
      @NonNull TextView activityDadosLogisticosTituloUnidadeMaster,
      @NonNull TextView activityDadosLogisticosTituloUnidadeVenda,
      @NonNull TextView activityDadosLogisticosTotalEmbalagens,
      @NonNull TextInputEditText activityDadosLogisticosTotalPaletes,
      @NonNull TextInputEditText activityDadosLogisticosUnidMasterAltura,
      @NonNull TextInputEditText activityDadosLogisticosUnidMasterComprimento,
      @NonNull TextInputEditText activityDadosLogisticosUnidMasterLargura,
      @NonNull TextInputEditText activityDadosLogisticosUnidMasterPesoBruto,
      @NonNull TextInputEditText activityDadosLogisticosUnidMasterPesoLiquido,
      @NonNull TextInputEditText activityDadosLogisticosUnidMasterVolume,
      @NonNull TextInputEditText activityDadosLogisticosUnidVendaAltura,
      @NonNull TextInputEditText activityDadosLogisticosUnidVendaComprimento,
      @NonNull TextInputEditText activityDadosLogisticosUnidVendaLargura,
      @NonNull TextInputEditText activityDadosLogisticosUnidVendaPesoBruto,
      @NonNull TextInputEditText activityDadosLogisticosUnidVendaPesoLiquido,
      @NonNull TextInputEditText activityDadosLogisticosUnidVendaVolume,
      @NonNull TextView activityDadosLogisticosUnidade,
      @NonNull TextView activityDadosLogisticosUnidadeMaster) {
    this.rootView = rootView;
    this.activityDadosLogisticosBotaoAdicionarEmbalagem = activityDadosLogisticosBotaoAdicionarEmbalagem;
    this.activityDadosLogisticosBotaoDadosLogisticos = activityDadosLogisticosBotaoDadosLogisticos;
    this.activityDadosLogisticosBotaoEmbalagens = activityDadosLogisticosBotaoEmbalagens;
    this.activityDadosLogisticosBotaoUnidMaster = activityDadosLogisticosBotaoUnidMaster;
    this.activityDadosLogisticosBotaoUnidVenda = activityDadosLogisticosBotaoUnidVenda;
    this.activityDadosLogisticosCamada = activityDadosLogisticosCamada;
    this.activityDadosLogisticosCardProdutoCodigo = activityDadosLogisticosCardProdutoCodigo;
    this.activityDadosLogisticosCardProdutoCodigoBarras = activityDadosLogisticosCardProdutoCodigoBarras;
    this.activityDadosLogisticosCardProdutoDescricao = activityDadosLogisticosCardProdutoDescricao;
    this.activityDadosLogisticosCodigoBarraCaixa = activityDadosLogisticosCodigoBarraCaixa;
    this.activityDadosLogisticosCodigoBarraUnidade = activityDadosLogisticosCodigoBarraUnidade;
    this.activityDadosLogisticosLastro = activityDadosLogisticosLastro;
    this.activityDadosLogisticosLinearLayout = activityDadosLogisticosLinearLayout;
    this.activityDadosLogisticosListaEmbalagens = activityDadosLogisticosListaEmbalagens;
    this.activityDadosLogisticosNomeEmbalagem = activityDadosLogisticosNomeEmbalagem;
    this.activityDadosLogisticosQtUnitVendaEmbMaster = activityDadosLogisticosQtUnitVendaEmbMaster;
    this.activityDadosLogisticosScroll = activityDadosLogisticosScroll;
    this.activityDadosLogisticosTituloDadosLogisticos = activityDadosLogisticosTituloDadosLogisticos;
    this.activityDadosLogisticosTituloEmbalagens = activityDadosLogisticosTituloEmbalagens;
    this.activityDadosLogisticosTituloUnidadeMaster = activityDadosLogisticosTituloUnidadeMaster;
    this.activityDadosLogisticosTituloUnidadeVenda = activityDadosLogisticosTituloUnidadeVenda;
    this.activityDadosLogisticosTotalEmbalagens = activityDadosLogisticosTotalEmbalagens;
    this.activityDadosLogisticosTotalPaletes = activityDadosLogisticosTotalPaletes;
    this.activityDadosLogisticosUnidMasterAltura = activityDadosLogisticosUnidMasterAltura;
    this.activityDadosLogisticosUnidMasterComprimento = activityDadosLogisticosUnidMasterComprimento;
    this.activityDadosLogisticosUnidMasterLargura = activityDadosLogisticosUnidMasterLargura;
    this.activityDadosLogisticosUnidMasterPesoBruto = activityDadosLogisticosUnidMasterPesoBruto;
    this.activityDadosLogisticosUnidMasterPesoLiquido = activityDadosLogisticosUnidMasterPesoLiquido;
    this.activityDadosLogisticosUnidMasterVolume = activityDadosLogisticosUnidMasterVolume;
    this.activityDadosLogisticosUnidVendaAltura = activityDadosLogisticosUnidVendaAltura;
    this.activityDadosLogisticosUnidVendaComprimento = activityDadosLogisticosUnidVendaComprimento;
    this.activityDadosLogisticosUnidVendaLargura = activityDadosLogisticosUnidVendaLargura;
    this.activityDadosLogisticosUnidVendaPesoBruto = activityDadosLogisticosUnidVendaPesoBruto;
    this.activityDadosLogisticosUnidVendaPesoLiquido = activityDadosLogisticosUnidVendaPesoLiquido;
    this.activityDadosLogisticosUnidVendaVolume = activityDadosLogisticosUnidVendaVolume;
    this.activityDadosLogisticosUnidade = activityDadosLogisticosUnidade;
    this.activityDadosLogisticosUnidadeMaster = activityDadosLogisticosUnidadeMaster;
  }

  /**
   * Returns the same object that bind received, already narrowed to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. The root view comes back
   * detached, and the caller must add it to a hierarchy or set it as content.
   */
  @NonNull
  public static ActivityDadosLogisticosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDadosLogisticosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit that container, while false
    // stops the inflater from attaching. Attaching is done below instead, so that bind receives
    // the inflated root; with true, the inflater would return the parent.
    View root = inflater.inflate(R.layout.activity_dados_logisticos, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate path ends in bind, so a layout that lacks any of the 37 ids fails here too.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one just inflated, as long as its root is a LinearLayout and
   * the tree contains all 37 ids. findViewById searches rootView and its descendants, so views may
   * sit at any depth. If two views share an id, the first match found is the one bound.
   */
  @NonNull
  public static ActivityDadosLogisticosBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    missingId: {
      // Each step assigns id before the lookup, so at a break id holds exactly the id that was not
      // found. For example, if this first lookup returns null, the exception names
      // activity_dados_logisticos_botao_adicionar_embalagem and no later lookup runs.
      id = R.id.activity_dados_logisticos_botao_adicionar_embalagem;
      // The result of findViewById is assigned to the declared local type. A view found under this
      // id but of another class therefore throws ClassCastException here instead of being reported
      // as missing.
      FloatingActionButton activityDadosLogisticosBotaoAdicionarEmbalagem = rootView.findViewById(id);
      if (activityDadosLogisticosBotaoAdicionarEmbalagem == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_botao_dados_logisticos;
      LinearLayout activityDadosLogisticosBotaoDadosLogisticos = rootView.findViewById(id);
      if (activityDadosLogisticosBotaoDadosLogisticos == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_botao_embalagens;
      LinearLayout activityDadosLogisticosBotaoEmbalagens = rootView.findViewById(id);
      if (activityDadosLogisticosBotaoEmbalagens == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_botao_unid_master;
      LinearLayout activityDadosLogisticosBotaoUnidMaster = rootView.findViewById(id);
      if (activityDadosLogisticosBotaoUnidMaster == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_botao_unid_venda;
      LinearLayout activityDadosLogisticosBotaoUnidVenda = rootView.findViewById(id);
      if (activityDadosLogisticosBotaoUnidVenda == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_camada;
      TextInputEditText activityDadosLogisticosCamada = rootView.findViewById(id);
      if (activityDadosLogisticosCamada == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_card_produto_codigo;
      TextView activityDadosLogisticosCardProdutoCodigo = rootView.findViewById(id);
      if (activityDadosLogisticosCardProdutoCodigo == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_card_produto_codigo_barras;
      TextView activityDadosLogisticosCardProdutoCodigoBarras = rootView.findViewById(id);
      if (activityDadosLogisticosCardProdutoCodigoBarras == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_card_produto_descricao;
      AppCompatTextView activityDadosLogisticosCardProdutoDescricao = rootView.findViewById(id);
      if (activityDadosLogisticosCardProdutoDescricao == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_codigo_barra_caixa;
      TextInputEditText activityDadosLogisticosCodigoBarraCaixa = rootView.findViewById(id);
      if (activityDadosLogisticosCodigoBarraCaixa == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_codigo_barra_unidade;
      TextInputEditText activityDadosLogisticosCodigoBarraUnidade = rootView.findViewById(id);
      if (activityDadosLogisticosCodigoBarraUnidade == null) {
        break missingId;
      }

      // Worked case: every earlier lookup succeeds and the layout has no view with this id. The
      // break leaves id at R.id.activity_dados_logisticos_lastro, and the message ends in
      // id/activity_dados_logisticos_lastro.
      id = R.id.activity_dados_logisticos_lastro;
      TextInputEditText activityDadosLogisticosLastro = rootView.findViewById(id);
      if (activityDadosLogisticosLastro == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_linear_layout;
      LinearLayout activityDadosLogisticosLinearLayout = rootView.findViewById(id);
      if (activityDadosLogisticosLinearLayout == null) {
        break missingId;
      }

      // Only the presence of the RecyclerView is checked here. bind sets neither an adapter nor a
      // layout manager, so both are left to whoever uses the binding.
      id = R.id.activity_dados_logisticos_lista_embalagens;
      RecyclerView activityDadosLogisticosListaEmbalagens = rootView.findViewById(id);
      if (activityDadosLogisticosListaEmbalagens == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_nome_embalagem;
      TextView activityDadosLogisticosNomeEmbalagem = rootView.findViewById(id);
      if (activityDadosLogisticosNomeEmbalagem == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_qt_unit_venda_emb_master;
      TextView activityDadosLogisticosQtUnitVendaEmbMaster = rootView.findViewById(id);
      if (activityDadosLogisticosQtUnitVendaEmbMaster == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_scroll;
      NestedScrollView activityDadosLogisticosScroll = rootView.findViewById(id);
      if (activityDadosLogisticosScroll == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_titulo_dados_logisticos;
      TextView activityDadosLogisticosTituloDadosLogisticos = rootView.findViewById(id);
      if (activityDadosLogisticosTituloDadosLogisticos == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_titulo_embalagens;
      TextView activityDadosLogisticosTituloEmbalagens = rootView.findViewById(id);
      if (activityDadosLogisticosTituloEmbalagens == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_titulo_unidade_master;
      TextView activityDadosLogisticosTituloUnidadeMaster = rootView.findViewById(id);
      if (activityDadosLogisticosTituloUnidadeMaster == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_titulo_unidade_venda;
      TextView activityDadosLogisticosTituloUnidadeVenda = rootView.findViewById(id);
      if (activityDadosLogisticosTituloUnidadeVenda == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_total_embalagens;
      TextView activityDadosLogisticosTotalEmbalagens = rootView.findViewById(id);
      if (activityDadosLogisticosTotalEmbalagens == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_total_paletes;
      TextInputEditText activityDadosLogisticosTotalPaletes = rootView.findViewById(id);
      if (activityDadosLogisticosTotalPaletes == null) {
        break missingId;
      }

      // The twelve Unid* lookups from here on run in field order, the master group first and then
      // the venda group. A missing id is reported only if every lookup above it succeeded, so when
      // several ids are absent, fixing the reported one reveals the next.
      id = R.id.activity_dados_logisticos_unid_master_altura;
      TextInputEditText activityDadosLogisticosUnidMasterAltura = rootView.findViewById(id);
      if (activityDadosLogisticosUnidMasterAltura == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_master_comprimento;
      TextInputEditText activityDadosLogisticosUnidMasterComprimento = rootView.findViewById(id);
      if (activityDadosLogisticosUnidMasterComprimento == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_master_largura;
      TextInputEditText activityDadosLogisticosUnidMasterLargura = rootView.findViewById(id);
      if (activityDadosLogisticosUnidMasterLargura == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_master_peso_bruto;
      TextInputEditText activityDadosLogisticosUnidMasterPesoBruto = rootView.findViewById(id);
      if (activityDadosLogisticosUnidMasterPesoBruto == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_master_peso_liquido;
      TextInputEditText activityDadosLogisticosUnidMasterPesoLiquido = rootView.findViewById(id);
      if (activityDadosLogisticosUnidMasterPesoLiquido == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_master_volume;
      TextInputEditText activityDadosLogisticosUnidMasterVolume = rootView.findViewById(id);
      if (activityDadosLogisticosUnidMasterVolume == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_venda_altura;
      TextInputEditText activityDadosLogisticosUnidVendaAltura = rootView.findViewById(id);
      if (activityDadosLogisticosUnidVendaAltura == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_venda_comprimento;
      TextInputEditText activityDadosLogisticosUnidVendaComprimento = rootView.findViewById(id);
      if (activityDadosLogisticosUnidVendaComprimento == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_venda_largura;
      TextInputEditText activityDadosLogisticosUnidVendaLargura = rootView.findViewById(id);
      if (activityDadosLogisticosUnidVendaLargura == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_venda_peso_bruto;
      TextInputEditText activityDadosLogisticosUnidVendaPesoBruto = rootView.findViewById(id);
      if (activityDadosLogisticosUnidVendaPesoBruto == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_venda_peso_liquido;
      TextInputEditText activityDadosLogisticosUnidVendaPesoLiquido = rootView.findViewById(id);
      if (activityDadosLogisticosUnidVendaPesoLiquido == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unid_venda_volume;
      TextInputEditText activityDadosLogisticosUnidVendaVolume = rootView.findViewById(id);
      if (activityDadosLogisticosUnidVendaVolume == null) {
        break missingId;
      }

      id = R.id.activity_dados_logisticos_unidade;
      TextView activityDadosLogisticosUnidade = rootView.findViewById(id);
      if (activityDadosLogisticosUnidade == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all 37 ids were found.
      id = R.id.activity_dados_logisticos_unidade_master;
      TextView activityDadosLogisticosUnidadeMaster = rootView.findViewById(id);
      if (activityDadosLogisticosUnidadeMaster == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has succeeded. A tree with all the
      // ids but a different root type therefore fails with ClassCastException, not with the
      // missing-view error. Arguments are positional and many share a type such as
      // TextInputEditText, so swapping two of them still compiles but binds the wrong widget to a
      // field.
      return new ActivityDadosLogisticosBinding((LinearLayout) rootView,
          activityDadosLogisticosBotaoAdicionarEmbalagem, activityDadosLogisticosBotaoDadosLogisticos,
          activityDadosLogisticosBotaoEmbalagens, activityDadosLogisticosBotaoUnidMaster,
          activityDadosLogisticosBotaoUnidVenda, activityDadosLogisticosCamada,
          activityDadosLogisticosCardProdutoCodigo, activityDadosLogisticosCardProdutoCodigoBarras,
          activityDadosLogisticosCardProdutoDescricao, activityDadosLogisticosCodigoBarraCaixa,
          activityDadosLogisticosCodigoBarraUnidade, activityDadosLogisticosLastro,
          activityDadosLogisticosLinearLayout, activityDadosLogisticosListaEmbalagens,
          activityDadosLogisticosNomeEmbalagem, activityDadosLogisticosQtUnitVendaEmbMaster,
          activityDadosLogisticosScroll, activityDadosLogisticosTituloDadosLogisticos,
          activityDadosLogisticosTituloEmbalagens, activityDadosLogisticosTituloUnidadeMaster,
          activityDadosLogisticosTituloUnidadeVenda, activityDadosLogisticosTotalEmbalagens,
          activityDadosLogisticosTotalPaletes, activityDadosLogisticosUnidMasterAltura,
          activityDadosLogisticosUnidMasterComprimento, activityDadosLogisticosUnidMasterLargura,
          activityDadosLogisticosUnidMasterPesoBruto, activityDadosLogisticosUnidMasterPesoLiquido,
          activityDadosLogisticosUnidMasterVolume, activityDadosLogisticosUnidVendaAltura,
          activityDadosLogisticosUnidVendaComprimento, activityDadosLogisticosUnidVendaLargura,
          activityDadosLogisticosUnidVendaPesoBruto, activityDadosLogisticosUnidVendaPesoLiquido,
          activityDadosLogisticosUnidVendaVolume, activityDadosLogisticosUnidade,
          activityDadosLogisticosUnidadeMaster);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required view fail at bind time, rather than at
    // the first later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
