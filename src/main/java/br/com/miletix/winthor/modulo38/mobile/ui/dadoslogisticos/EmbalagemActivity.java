/*
 * Edits an existing packaging entry (Embalagem) of a product, or creates a new one, using the
 * product passed in the launching Intent. onCreate binds the views. carregaDados then reads the
 * Produto and the optional Embalagem extras and picks the mode: with no Embalagem extra it is
 * inclusion mode, otherwise the input fields are prefilled. Confirm checks the four inputs through
 * camposValidos and returns RESULT_OK with a new or altered Embalagem under TAG_EMBALAGEM. In edit
 * mode, cancel and Back return the unchanged one with RESULT_CANCELED.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos;

import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_EMBALAGEM;
import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_PRODUTO;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.widget.Button;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Embalagem;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Produto;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.math.BigDecimal;

public class EmbalagemActivity extends AppCompatActivity {

    @BindView(R.id.activity_embalagem_produto)
    public AppCompatTextView nomeProduto;
    @BindView(R.id.activity_embalagem_codigo_barras_produto)
    public TextView codigoBarrasProduto;
    @BindView(R.id.activity_embalagem_codigo_produto)
    public TextView codigoProduto;
    @BindView(R.id.activity_embalagem_filial)
    public TextView filial;
    @BindView(R.id.activity_embalagem_botao_cancelar)
    public Button botaoCancelar;
    @BindView(R.id.activity_embalagem_botao_confirmar)
    public Button botaoConfirmar;

    @BindView(R.id.activity_embalagem_codigo_barras)
    public TextInputEditText codigoBarras;
    @BindView(R.id.activity_embalagem_nome)
    public TextInputEditText nome;
    @BindView(R.id.activity_embalagem_quantidade)
    public TextInputEditText quantidade;
    @BindView(R.id.activity_embalagem_unidade)
    public TextInputEditText unidade;

    /**
     * True when no Embalagem extra arrived; decides whether confirm builds a new object or alters
     * the received one.
     */
    private boolean incluindo = false;
    /**
     * In edit mode, the object read from the Intent; null in inclusion mode, which is how cancel
     * and Back tell the two modes apart.
     */
    private Embalagem embalagem;
    private Produto produto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_embalagem);
        // Binding must run before carregaDados, which writes into the bound views.
        ButterKnife.bind(this);
        carregaDados();
        configuraBotoes();
    }

    /**
     * Like the cancel button, Back in edit mode sends the unchanged embalagem back, since the
     * caller took its card off the list when the edit began.
     */
    @Override
    public void onBackPressed() {
        if (embalagem != null) {
            setResult(RESULT_CANCELED, new Intent().putExtra(TAG_EMBALAGEM, embalagem));
        }
        super.onBackPressed();
        finish();
    }

    private void carregaDados() {
        Intent intent = getIntent();
        // Without a product there is nothing to show, so the activity finishes and carregaDados
        // returns early; onCreate still goes on to call configuraBotoes.
        if (intent.hasExtra(TAG_PRODUTO)) {
            produto = (Produto) intent.getSerializableExtra(TAG_PRODUTO);
        } else {
            finish();
            return;
        }

        if (intent.hasExtra(TAG_EMBALAGEM)) {
            embalagem = (Embalagem) intent.getSerializableExtra(TAG_EMBALAGEM);
        } else {
            incluindo = true;
        }

        // The product header comes from the Produto in both modes; only the input fields depend on
        // the mode.
        nomeProduto.setText(produto.getDescricao());
        codigoBarrasProduto.setText(produto.getCodAuxiliar());
        codigoProduto.setText(produto.getCodigoProduto().toString());
        filial.setText(produto.getCodigoFilial());

        if (!incluindo) {
            codigoBarras.setText(embalagem.getCodigoBarras());
            nome.setText(embalagem.getEmbalagem());
            quantidade.setText(embalagem.getQuantidadeUnidadesProduto());
            unidade.setText(embalagem.getUnidade());
        }
    }

    private void configuraBotoes() {
        botaoConfirmar.setOnClickListener(view -> {
            Intent intent = new Intent();
            // A failed check returns before setResult, so the screen stays open with the error
            // shown on the first empty or bad field.
            if (!camposValidos()) {
                return;
            }
            if (incluindo) {
                String codigoFilial = produto.getCodigoFilial();
                String nomeEmbalagem = nome.getText().toString();
                String unidadeEmbalagem = unidade.getText().toString();
                String codigoBarrasEmbalagem = codigoBarras.getText().toString();
                String qtdeEmbalagem = quantidade.getText().toString();
                // The quantity text must parse as a BigDecimal, e.g. "12" or "2.5"; camposValidos
                // has already checked that it does.
                BigDecimal quantidade = new BigDecimal(qtdeEmbalagem);
                // The new embalagem takes its filial from the product, not from any input field.
                intent.putExtra(TAG_EMBALAGEM, new Embalagem(codigoFilial, nomeEmbalagem, unidadeEmbalagem, codigoBarrasEmbalagem, quantidade));
                setResult(RESULT_OK, intent);
            } else {
                // In edit mode the received object is changed in place and sent back as the
                // result.
                embalagem.alterarCodigoBarras(codigoBarras.getText().toString());
                embalagem.alterarNome(nome.getText().toString());
                embalagem.alterarQuantidade(new BigDecimal(quantidade.getText().toString()));
                embalagem.alterarUnidade(unidade.getText().toString());
                intent.putExtra(TAG_EMBALAGEM, embalagem);
                setResult(RESULT_OK, intent);
            }
            finish();
        });

        botaoCancelar.setOnClickListener(view -> {
            // In inclusion mode no result intent is set, so the caller gets RESULT_CANCELED with
            // no data.
            if (embalagem != null) {
                Intent intent = new Intent();
                intent.putExtra(TAG_EMBALAGEM, embalagem);
                setResult(RESULT_CANCELED, intent);
            }
            finish();
        });
    }

    /**
     * Checks barcode, name, unit and quantity in that order and stops at the first failure, so
     * only one error shows at a time; with both name and unit empty, only nome gets an error.
     */
    private boolean camposValidos() {
        if (codigoBarras.length() == 0) {
            codigoBarras.setError("Código de barras obrigatório");
            return false;
        }

        if (nome.length() == 0) {
            nome.setError("A embalagem é obrigatória");
            return false;
        }

        if (unidade.length() == 0) {
            unidade.setError("A unidade é obrigatória");
            return false;
        }
        if (quantidade.length() == 0) {
            quantidade.setError("A quantidade é obrigatória");
            return false;
        }
        // Parses only to reject text BigDecimal cannot read, such as "1,5" or "abc"; the value is
        // thrown away and parsed again in the confirm handler.
        try {
            new BigDecimal(quantidade.getText().toString());
        } catch (NumberFormatException e) {
            quantidade.setError("Quantidade inválida");
            return false;
        }

        return true;
    }
}
