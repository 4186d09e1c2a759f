/*
 * Base screen for starting an expedition activity from a branch and a number. onCreate requests
 * the user's branches and fills spnFiliais through callback(), while a second request decides
 * whether the pendencies menu item is shown. Pressing btnIniciar or finishing input in edtNumero
 * reaches clickIniciar, which locks the inputs with preIniciar and hands off to the subclass's
 * iniciar. Subclasses build their payload with getRequisicao, which combines getNumero and
 * getFilial, and call postIniciar to unlock the form. An exception thrown inside clickIniciar's
 * try is caught, the form is unlocked and the message is shown in a dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Spinner;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.AtividadeRequest;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AuthenticationService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.pendencias.PendenciasService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.adapter.FilialSpinnerAdapter;
import br.com.miletix.winthor.modulo38.mobile.ui.menu.MenuActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import java.math.BigDecimal;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

import retrofit2.Call;
import retrofit2.Response;

public abstract class IniciarAtividadeActivity extends ActionBarActivity {

    /**
     * Package-private so the view binding in this package can assign it; these three fields are
     * null until bound and again after unbinding.
     */
    Spinner spnFiliais;
    AppCompatEditText edtNumero;
    CircularProgressButton btnIniciar;
    private FilialSpinnerAdapter filialAdapter;
    private PendenciasService pendenciasService;
    /**
     * Starts false and only ever becomes true, when the pendencies branch lookup returns a
     * non-empty list.
     */
    private boolean visualizarPendencias;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AuthenticationService().filiaisDoUsuario(callback());
        getSupportActionBar().setTitle(titulo());
        // edtNumero is used right after super.onCreate, so the bound views must already exist at
        // this point.
        edtNumero.setHint(numeroHint());
        // Created here so it exists before onCreateOptionsMenu passes through
        // configuraIconePendencias.
        pendenciasService = new PendenciasService();
    }

    protected abstract int titulo();

    protected abstract int numeroHint();

    public boolean isVisualizarPendencias() {
        return visualizarPendencias;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.menu_expedicao_selecionar_top, menu);
        configuraIconePendencias(menu.findItem(R.id.pendencias));
        return super.onCreateOptionsMenu(menu);
    }

    private void configuraIconePendencias(final MenuItem menuItem) {
        pendenciasService.buscarFiliais(new Callback<List<Filial>>(this) {
            @Override
            public void onResponseSucces(final Call<List<Filial>> call, final Response<List<Filial>> response) throws Exception {
                // A failed response, a null body or an empty list leaves the item at its inflated
                // visibility; only a list with at least one branch reveals it.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    visualizarPendencias = true;
                    menuItem.setVisible(visualizarPendencias);
                }
            }
        });
    }

    protected abstract void iniciar();

    void clickIniciar() {
        Filial filial = (Filial) spnFiliais.getSelectedItem();

        // A null selection, as when the branch list has not arrived yet or is empty, sends the
        // user back to the main menu instead of starting.
        if (filial == null) {
            validarFiliais();
        } else {
            try {
                // Validate.notNull throws NullPointerException with this message, which the catch
                // below turns into an alert.
                Validate.notNull(filialAdapter, "Serviço de busca de filial indisponível ou usuário não tem acesso a nenhuma filial");

                preIniciar();
                iniciar();
            } catch (Exception e) {
                // Reverting here keeps a failing iniciar from leaving the button animating and the
                // inputs disabled.
                postIniciar();
                Log.d("INICIAR_ATIVIDADE", e.getMessage(), e);
                ActivityUtils.alertDialog(e.getMessage(), this);
            }
        }
    }

    private void validarFiliais() {
        ActivityUtils.simpleDialog(R.string.aviso, getString(R.string.usuario_sem_filial), voltarTelaInicial(), this, false);
    }

    /**
     * Returns true for every action so the editor event is always consumed; only Done or Enter
     * (IME_NULL) starts the activity.
     */
    boolean edtNumero(final int actionId) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_NULL) {
            clickIniciar();
        }
        return true;
    }

    private void preIniciar() {
        btnIniciar.startAnimation();

        spnFiliais.setEnabled(false);
        edtNumero.setEnabled(false);
    }

    /**
     * Subclasses call this when their start work ends, restoring what preIniciar changed and
     * putting focus back on the number field.
     */
    protected final void postIniciar() {
        btnIniciar.revertAnimation();

        spnFiliais.setEnabled(true);
        edtNumero.setEnabled(true);
        edtNumero.requestFocus();
    }

    private Callback<List<Filial>> callback() {
        return new Callback<List<Filial>>(this) {
            @Override
            public void onResponseSucces(final Call<List<Filial>> call, final Response<List<Filial>> response) {
                // The adapter is built from the body before the status is checked; only a
                // successful response enables btnIniciar.
                filialAdapter = new FilialSpinnerAdapter(IniciarAtividadeActivity.this, response.body());
                spnFiliais.setAdapter(filialAdapter);

                if (response.isSuccessful()) {
                    btnIniciar.setEnabled(true);
                }
            }
        };
    }

    /**
     * Shows the same return-to-menu dialog as validarFiliais when nothing is selected, but still
     * returns null, so callers must handle a null branch.
     */
    protected final Filial getFilial() {
        Filial filial = (Filial) spnFiliais.getSelectedItem();

        if (filial == null) {
            ActivityUtils.simpleDialog(R.string.aviso,
                    getString(R.string.usuario_sem_filial), voltarTelaInicial(), this, false);
        }

        return filial;
    }

    private DialogInterface.OnClickListener voltarTelaInicial() {
        return (dialogInterface, i) -> ActivityUtils.changeActivity(this, MenuActivity.class);
    }

    @Override
    public abstract void onBackPressed();

    /**
     * Blank text yields BigDecimal.ZERO and "00123" yields 123; text such as "12a" fails parsing
     * and becomes an IllegalArgumentException, which clickIniciar's catch reports when it is
     * thrown from within iniciar.
     */
    protected final BigDecimal getNumero() {
        try {
            String numero = edtNumero.getText().toString();
            return StringUtils.isNotBlank(numero) ? new BigDecimal(numero) : BigDecimal.ZERO;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Pedido/Carga inexistente", e);
        }
    }

    protected final AtividadeRequest getRequisicao() {
        // Arguments are evaluated left to right, so an invalid number throws before getFilial can
        // show its dialog.
        return new AtividadeRequest(getNumero(), getFilial());
    }

    @Override
    protected int getContentView() {
        return R.layout.iniciar_atividade_activity;
    }
}
