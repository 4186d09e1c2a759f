/*
 * Lets the user look up a product's logistic data by barcode within a chosen branch. On creation
 * it requests the user's branches to fill the spinner, binds the views, and wires the scan button
 * and the Enter key. A barcode typed and confirmed with Enter, or returned by the scanner through
 * onActivityResult, goes to BuscarProduto. That method queries the service for the selected branch
 * and, on success, opens DadosLogisticosActivity with the product and branch as extras. Up
 * navigation and back both return to MenuActivity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos;

import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_FILIAL;
import static br.com.miletix.winthor.modulo38.mobile.ui.dadoslogisticos.Constants.TAG_PRODUTO;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatSpinner;
import android.view.KeyEvent;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.dadoslogisticos.Produto;
import br.com.miletix.winthor.modulo38.mobile.domain.service.dadoslogisticos.DadosLogisticosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.dadoslogisticos.DadosLogisticosServiceImpl;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.BarcodeScannerActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.adapter.FilialSpinnerAdapter;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.ButterKnife;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class BuscaProdutoActivity extends AppCompatActivity {

    /**
     * Package-private so the generated view binding can assign these fields during
     * ButterKnife.bind; they are null until then.
     */
    AppCompatEditText edtBarcode;
    AppCompatSpinner spnFilial;
    FloatingActionButton fabBarcode;

    private FilialSpinnerAdapter filialAdapter;
    private final DadosLogisticosService dadosLogisticosService = new DadosLogisticosServiceImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_busca_produto);
        setTitle("Consultar dados logísticos");
        criaSupportActionBar();
        carregarFiliais();
        ButterKnife.bind(this);
        // Listeners are attached only after binding because they dereference the bound fields.
        fabBarcodeListener();
        edtBarcodeListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the previous barcode on each return to this screen, so coming back from the
        // details screen starts a fresh search.
        edtBarcode.setText("");
        edtBarcode.requestFocus();
    }

    private void fabBarcodeListener() {
        fabBarcode.setOnClickListener(v -> BarcodeScannerActivity.init(this));
    }

    private void edtBarcodeListener() {
        edtBarcode.requestFocus();
        edtBarcode.setOnKeyListener((view, keyCode, keyEvent) -> {
            // Reacts only to the key release, so one Enter press triggers a single search;
            // returning true consumes the event, while other keys pass through.
            if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                BuscarProduto();
                return true;
            }
            return false;
        });
    }

    private void BuscarProduto() {
        final Filial filial = (Filial) spnFilial.getSelectedItem();
        // No branch is selected while the spinner has no adapter, for instance before the branch
        // list arrives or when it came back empty; the search is then skipped silently.
        if (filial == null) {
            return;
        }
        dadosLogisticosService.buscar(Objects.requireNonNull(edtBarcode.getText()).toString(), filial.getCodigo(), new Callback<Produto>(this) {
            @Override
            public void onResponseSucces(Call<Produto> call, Response<Produto> response) throws Exception {
                final Intent intent = new Intent(BuscaProdutoActivity.this, DadosLogisticosActivity.class);
                intent.putExtra(TAG_PRODUTO, response.body());
                // The branch is read again from the spinner when the response arrives, not taken
                // from the local captured at request time.
                intent.putExtra(TAG_FILIAL, (Filial) spnFilial.getSelectedItem());
                startActivity(intent);
            }

            @Override
            public void onResponseError(Call<Produto> call, Response<Produto> response) {
                // Only HTTP 400 is shown as product not found here; other error codes get no
                // dialog from this method.
                if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                    ActivityUtils.simpleDialog(R.string.aviso, getString(R.string.produto_nao_encontrado), null, BuscaProdutoActivity.this, false);
                }
            }
        });
    }


    private void carregarFiliais() {
        dadosLogisticosService.buscarFiliais(filiaisCallback());
    }

    private void criaSupportActionBar() {
        Objects.requireNonNull(getSupportActionBar()).setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the Up arrow, goes back to MenuActivity and finishes this
        // screen.
        startActivity(new Intent(this, MenuActivity.class));
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(BuscaProdutoActivity.this, MenuActivity.class));
    }


    private Callback<List<Filial>> filiaisCallback() {
        return new Callback<List<Filial>>(this) {
            @Override
            public void onResponseSucces(Call<List<Filial>> call, Response<List<Filial>> response) {
                // The adapter is built before the checks so the else branch can ask it whether it
                // is empty; it is attached to the spinner only when the body holds at least one
                // branch, and otherwise the user is warned of having no branch.
                filialAdapter = new FilialSpinnerAdapter(BuscaProdutoActivity.this, response.body());

                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    spnFilial.setAdapter(filialAdapter);
                } else if (filialAdapter.isEmpty()) {
                    ActivityUtils.simpleDialog(R.string.aviso, getString(R.string.usuario_sem_filial), null, BuscaProdutoActivity.this, false);
                }
            }
        };
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        // Results that are not from the scanner or that carry no content fall through to the
        // default handling.
        if (result != null && StringUtils.isNotBlank(result.getContents())) {
            // Spaces are stripped from the scanned text, so "789 1234 5" becomes "78912345" before
            // it is shown and searched.
            final String resultadoFormatado = result.getContents().replaceAll(" ", "");
            edtBarcode.setText(resultadoFormatado);
            BuscarProduto();

        } else
            super.onActivityResult(requestCode, resultCode, data);
    }
}
