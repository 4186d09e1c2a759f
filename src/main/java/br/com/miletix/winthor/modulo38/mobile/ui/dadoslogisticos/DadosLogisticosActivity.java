/*
 * Reads the Produto and the Filial passed as extras, fills the edit fields from the product's
 * getters, and lists its packagings through ListaEmbalagensAdapter, which receives the same
 * Produto instance. Changes to the packagings go straight into that Produto. The typed fields are
 * copied into it only by salvar, which parses them, refreshes the calculated fields and then sends
 * the whole object through DadosLogisticosService. The screen closes only after the server accepts
 * the save and the operator dismisses the confirmation.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos;

import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.EMBALAGEM_REQUEST_CODE;
import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_EMBALAGEM;
import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_FILIAL;
import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_PRODUTO;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Embalagem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Produto;
import br.com.miletix.winthor.modulo38.mobile.domain.service.dadoslogisticos.DadosLogisticosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.dadoslogisticos.DadosLogisticosServiceImpl;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.adapter.ListaEmbalagensAdapter;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Shows and edits the logistics data of the Produto found by BuscaProdutoActivity: sale unit,
 * master unit, palletizing and packagings. Packagings are added or edited in EmbalagemActivity and
 * everything is saved together from the action bar.
 */
public class DadosLogisticosActivity extends ActionBarActivity {

    /**
     * Id of the only options item added here; menuClick matches on it.
     */
    private static final int SALVAR = Menu.FIRST;

    private final DadosLogisticosService service = new DadosLogisticosServiceImpl();
    /**
     * The single product that every part of the screen reads and writes: the fields, the packaging
     * list and the save all work on this instance.
     */
    private Produto produto;
    private ListaEmbalagensAdapter adapter;

    /**
     * Set from produto once at start and again after each packaging is added or removed.
     */
    private TextView totalEmbalagens;

    private EditText codigoBarraUnidade;
    private EditText vendaAltura;
    private EditText vendaComprimento;
    private EditText vendaLargura;
    private EditText vendaPesoBruto;
    private EditText vendaPesoLiquido;

    private EditText codigoBarraCaixa;
    private EditText masterAltura;
    private EditText masterComprimento;
    private EditText masterLargura;
    private EditText masterPesoBruto;
    private EditText masterPesoLiquido;

    private EditText lastro;
    private EditText camada;

    @Override
    protected int getContentView() {
        return R.layout.activity_dados_logisticos;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be present; the branch is used only for the title.
        produto = (Produto) getIntent().getSerializableExtra(TAG_PRODUTO);
        Filial filial = (Filial) getIntent().getSerializableExtra(TAG_FILIAL);
        title(filial.descricao());
        carregarDados();
        carregarEmbalagens();
    }

    private void carregarDados() {
        // The product code is turned into text with toString, so produto must carry a code.
        this.<TextView>findViewById(R.id.activity_dados_logisticos_card_produto_codigo).setText(produto.getCodigoProduto().toString());
        this.<TextView>findViewById(R.id.activity_dados_logisticos_card_produto_codigo_barras).setText(produto.getCodAuxiliar());
        this.<TextView>findViewById(R.id.activity_dados_logisticos_card_produto_descricao).setText(produto.getDescricao());

        // Sale unit: the M3 dimensions and the plain weights.
        this.<TextView>findViewById(R.id.activity_dados_logisticos_unidade).setText(produto.getUnidadeVenda());
        // The editable fields are kept so salvar can read them back; the plain labels are set once
        // and are not kept.
        codigoBarraUnidade = campo(R.id.activity_dados_logisticos_codigo_barra_unidade, produto.getCodAuxiliar());
        vendaAltura = campo(R.id.activity_dados_logisticos_unid_venda_altura, produto.getAlturaM3());
        vendaComprimento = campo(R.id.activity_dados_logisticos_unid_venda_comprimento, produto.getComprimentoM3());
        vendaLargura = campo(R.id.activity_dados_logisticos_unid_venda_largura, produto.getLarguraM3());
        vendaPesoBruto = campo(R.id.activity_dados_logisticos_unid_venda_peso_bruto, produto.getPesoBruto());
        vendaPesoLiquido = campo(R.id.activity_dados_logisticos_unid_venda_peso_liquido, produto.getPesoLiquido());

        // Master unit: the storage (Arm) dimensions and the master weights.
        this.<TextView>findViewById(R.id.activity_dados_logisticos_unidade_master).setText(produto.getUnidadeMaster());
        this.<TextView>findViewById(R.id.activity_dados_logisticos_nome_embalagem).setText(produto.getEmbalagem());
        this.<TextView>findViewById(R.id.activity_dados_logisticos_qt_unit_venda_emb_master).setText(produto.getQtUnitCx());
        codigoBarraCaixa = campo(R.id.activity_dados_logisticos_codigo_barra_caixa, produto.getCodAuxiliar2());
        masterAltura = campo(R.id.activity_dados_logisticos_unid_master_altura, produto.getAlturaArm());
        masterComprimento = campo(R.id.activity_dados_logisticos_unid_master_comprimento, produto.getComprimentoArm());
        masterLargura = campo(R.id.activity_dados_logisticos_unid_master_largura, produto.getLarguraArm());
        masterPesoBruto = campo(R.id.activity_dados_logisticos_unid_master_peso_bruto, produto.getPesoBrutoMaster());
        masterPesoLiquido = campo(R.id.activity_dados_logisticos_unid_master_peso_liquido, produto.getPesoLiquidoMaster());

        // Palletizing: layers per pallet is the pallet height.
        lastro = campo(R.id.activity_dados_logisticos_lastro, produto.getLastroPalete());
        camada = campo(R.id.activity_dados_logisticos_camada, produto.getAlturaPalete());
        // Runs after the inputs are filled, so the calculated fields first show the values worked
        // out from the product as it was loaded.
        calculados();
    }

    /**
     * The volumes and the pallet total are the products the getters work out, and those store
     * them in the Produto sent to the server, so they are asked again after every edit.
     */
    private void calculados() {
        // The returned fields are dropped, because the calculated values are only shown and salvar
        // never reads them back.
        campo(R.id.activity_dados_logisticos_unid_venda_volume, produto.getVolume());
        campo(R.id.activity_dados_logisticos_unid_master_volume, produto.getVolumeArm());
        campo(R.id.activity_dados_logisticos_total_paletes, produto.getQuantidadeTotalPalete());
    }

    /**
     * Finds the EditText by id, puts the value in it and returns it; it serves both the kept input
     * fields and the calculated ones.
     */
    private EditText campo(int id, String valor) {
        EditText campo = findViewById(id);
        campo.setText(valor);
        return campo;
    }

    private void carregarEmbalagens() {
        totalEmbalagens = findViewById(R.id.activity_dados_logisticos_total_embalagens);
        totalEmbalagens.setText(produto.getTextoTotalEmbalagens());

        RecyclerView listaEmbalagens = findViewById(R.id.activity_dados_logisticos_lista_embalagens);
        listaEmbalagens.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the activity as well so that it can call removerEmbalagem back.
        adapter = new ListaEmbalagensAdapter(produto, this);
        listaEmbalagens.setAdapter(adapter);

        findViewById(R.id.activity_dados_logisticos_botao_adicionar_embalagem).setOnClickListener(v -> {
            Intent intent = new Intent(this, EmbalagemActivity.class);
            // The product goes along so EmbalagemActivity has it; the packaging sent back is added
            // in onActivityResult.
            intent.putExtra(TAG_PRODUTO, produto);
            startActivityForResult(intent, EMBALAGEM_REQUEST_CODE);
        });
    }

    /**
     * Called by the adapter, which notifies the list itself.
     */
    public void removerEmbalagem(int posicao) {
        // Removes by position, so the position must match the adapter's current order of produto's
        // packagings.
        produto.removerEmbalagem(posicao);
        totalEmbalagens.setText(produto.getTextoTotalEmbalagens());
    }

    /**
     * A packaging that comes back is added whatever the result code: editing takes the card off
     * the list first, and cancelling an edit returns the unchanged packaging.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying a packaging counts; leaving with no data, as when back is pressed
        // without a result, leaves the list as it was.
        if (requestCode == EMBALAGEM_REQUEST_CODE && data != null && data.hasExtra(TAG_EMBALAGEM)) {
            produto.adicionarEmbalagem((Embalagem) data.getSerializableExtra(TAG_EMBALAGEM));
            // Redraws every row, since the position of the new packaging is not known here.
            adapter.notifyDataSetChanged();
            totalEmbalagens.setText(produto.getTextoTotalEmbalagens());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // SHOW_AS_ACTION_ALWAYS keeps Save on the bar instead of in the overflow menu.
        menu.add(Menu.NONE, SALVAR, Menu.NONE, R.string.salvar).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    protected void menuClick(MenuItem item) {
        // ActionBarActivity handles Up before calling menuClick, so only Save can arrive here.
        if (item.getItemId() == SALVAR) {
            salvar();
        }
    }

    private void salvar() {
        // All fields are parsed inside one try, so a bad number stops the save before the server
        // call; fields set before the failing one stay changed in produto.
        try {
            // Barcodes are copied as text, so an empty field sends an empty string, while an empty
            // number field becomes null.
            produto.setCodAuxiliar(codigoBarraUnidade.getText().toString());
            produto.setAlturaM3(decimal(vendaAltura));
            produto.setComprimentoM3(decimal(vendaComprimento));
            produto.setLarguraM3(decimal(vendaLargura));
            produto.setPesoBruto(decimal(vendaPesoBruto));
            produto.setPesoLiquido(decimal(vendaPesoLiquido));

            produto.setCodAuxiliar2(codigoBarraCaixa.getText().toString());
            produto.setAlturaArm(decimal(masterAltura));
            produto.setComprimentoArm(decimal(masterComprimento));
            produto.setLarguraArm(decimal(masterLargura));
            produto.setPesoBrutoMaster(decimal(masterPesoBruto));
            produto.setPesoLiquidoMaster(decimal(masterPesoLiquido));

            // Lastro goes to the pallet base and camada to the pallet height, matching how
            // carregarDados read them.
            produto.setLastroPalete(decimal(lastro));
            produto.setAlturaPalete(decimal(camada));
            // Must come after the setters and before service.salvar, so the calculated values
            // shown match what is sent.
            calculados();
        } catch (NumberFormatException e) {
            // BigDecimal accepts only a dot as the decimal separator, so an entry such as "1,5"
            // lands here.
            ActivityUtils.alertDialog(getString(R.string.valor_invalido), this);
            return;
        }

        // Only the success path is overridden here; failures are left to Callback.
        service.salvar(produto, new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                // finish runs only when the dialog button is pressed, so the operator sees the
                // confirmation before the screen closes.
                ActivityUtils.simpleDialog(R.string.aviso, getString(R.string.dados_logisticos_salvos),
                        (d, i) -> finish(), DadosLogisticosActivity.this);
            }
        });
    }

    /**
     * An empty field is sent as null, as the getters show null as "".
     */
    private BigDecimal decimal(EditText campo) {
        String valor = campo.getText().toString();
        // For example, "" gives null, "2.50" gives 2.50 with scale 2, and "2,5" throws, which
        // makes salvar show the invalid-value alert.
        return valor.isEmpty() ? null : new BigDecimal(valor);
    }
}
