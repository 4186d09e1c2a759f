/*
 * Shows one audit, rebuilt from intent extras, as pages of a ViewPager, and offers three menu
 * actions that call the server through the injected AuditoriaClient. The actions are finalizar,
 * cancelar and reconferir. Each action asks for confirmation first, then shows a progress dialog
 * and enqueues an asynchronous call. The callbacks dismiss the dialog and move to another screen.
 * The reconferir flow chains two calls: reconferir, and on its success retomar. Retomar's response
 * builds a fresh intent that reopens this same activity with the returned audit and items.
 * onCreate must bind views, inject and read extras before the title and adapter use the audit.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.Modulo38Application;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Auditoria;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.AuditoriaVeiculoDto;
import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.ItemCarregamento;
import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.auditoria.adapter.MenuAuditoriaAdapter;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Response;

public class AuditoriaActivity extends ActionBarActivity {

    /**
     * Filled by inject() through the audit component; both this field and resources stay null
     * until onCreate reaches that call.
     */
    @Inject AuditoriaClient client;
    @Inject Resources resources;
    @BindView(R.id.content) ViewPager content;

    /**
     * Comes from the "auditoria" extra, with its items replaced by the separately passed
     * "itensDosCarregamentos" list.
     */
    private Auditoria auditoria;
    /**
     * Taken from the "manutencao" extra; onBackPressed uses it to pick the screen to return to.
     */
    private boolean isManutencao;
    Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        // Binding must come before anything touches content.
        unbinder = ButterKnife.bind(this);
        // Must run before string(), which reads the injected resources, and before any client
        // call.
        inject();
        getIntentDados();
        title(String.format("%s: %s", getString(R.string.auditoria), auditoria.getNumero()));
        // The adapter gets the same Auditoria instance that the menu actions use, item list
        // included.
        content.setAdapter(new MenuAuditoriaAdapter(getSupportFragmentManager(), auditoria));
    }

    /**
     * Expects the extras "auditoria", "itensDosCarregamentos" and "manutencao"; criaIntent writes
     * these same keys when the activity reopens itself.
     */
    private void getIntentDados() {
        Intent intent = getIntent();
        auditoria = (Auditoria) intent.getSerializableExtra("auditoria");
        List<ItemCarregamento> itensDosCarregamentos = (List<ItemCarregamento>) intent.getSerializableExtra("itensDosCarregamentos");
        auditoria.setItens(itensDosCarregamentos);
        isManutencao = (boolean) intent.getSerializableExtra("manutencao");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_auditoria;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_auditoria_top, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Unlisted ids skip all three actions; every id, handled or not, still reaches the base
        // handling below.
        switch (item.getItemId()) {
            case R.id.finalizar: finalizar(); break;
            case R.id.cancelar: cancelar(); break;
            case R.id.reconferir: reconferir(); break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The progress dialog is created only after the user confirms, so a refusal makes no server
     * call.
     */
    private void finalizar() {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            ProgressDialog dialogFinalizar = new ProgressDialog(this);
            dialogFinalizar.setMessage("Finalizando");
            dialogFinalizar.show();
            finaliza(dialogFinalizar);
        };
        ActivityUtils.confirmDialog(R.string.aviso, string(R.string.confirmacao_finalizar_auditoria), listener, this);
    }

    /**
     * On error, the progress dialog is closed after the base handling.
     */
    private void finaliza(final ProgressDialog dialogFinalizar) {
        // On success the progress dialog closes and a beep plays. A dialog is shown whose button
        // returns to SelecionarAuditoriaActivity.
        client.finalizar(auditoria.getNumero()).enqueue(new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) throws IOException, JSONException {
                dialogFinalizar.dismiss();
                ActivityUtils.playBeep(AuditoriaActivity.this);
                DialogInterface.OnClickListener listener = (d, i) -> ActivityUtils.changeActivity(AuditoriaActivity.this, SelecionarAuditoriaActivity.class);
                ActivityUtils.simpleDialog(R.string.aviso, AuditoriaActivity.this.getString(R.string.auditoria_finalizada_sucesso), listener, AuditoriaActivity.this);
            }

            @Override
            public void onResponseError(Call<Void> call, Response<Void> response) {
                super.onResponseError(call, response);
                dialogFinalizar.dismiss();
            }
        });
    }

    /**
     * Same confirm-then-progress pattern as finalizar, written as an anonymous class.
     */
    private void cancelar() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ProgressDialog dialogCancelar = new ProgressDialog(AuditoriaActivity.this);
                dialogCancelar.setMessage("Cancelando");
                dialogCancelar.show();
                cancelar(dialogCancelar);
            }
        };

        ActivityUtils.confirmDialog(R.string.aviso, getResources().getString(R.string.confirmacao_cancelamento_auditoria), listener, this);
    }

    /**
     * On success, control passes to mudaDeActiviyComMensagem, which owns dismissing the dialog;
     * errors dismiss it here after the base handling.
     */
    private void cancelar(final ProgressDialog dialogCancelar) {
        client.cancelar(auditoria.getNumero()).enqueue(new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) throws IOException, JSONException {
                mudaDeActiviyComMensagem(dialogCancelar);
            }

            @Override
            public void onResponseError(Call<Void> call, Response<Void> response) {
                super.onResponseError(call, response);
                dialogCancelar.dismiss();
            }
        });
    }

    /**
     * The progress dialog closes first; navigation to the selection screen waits until the user
     * taps the confirmation.
     */
    private void mudaDeActiviyComMensagem(ProgressDialog dialogCancelar) {
        dialogCancelar.dismiss();
        String msgConfirmacao = getResources().getString(R.string.auditoria_cancelada_sucesso);
        ActivityUtils.changeActivityWithConfirm(this, msgConfirmacao, (d,i) ->  ActivityUtils.changeActivity(AuditoriaActivity.this, SelecionarAuditoriaActivity.class));
    }

    /**
     * Confirmation starts a two-step chain: inicia calls reconferir, and its success triggers
     * retomar.
     */
    private void reconferir() {
        DialogInterface.OnClickListener listener = (dialog, which) -> {
            ProgressDialog dialogReconferir = new ProgressDialog(AuditoriaActivity.this);
            dialogReconferir.setMessage(string(R.string.iniciando_reconferencia));
            dialogReconferir.show();
            inicia(dialogReconferir);
        };

        ActivityUtils.confirmDialog(R.string.aviso, string(R.string.confirmacao_reconferencia_auditoria), listener, this);
    }

    /**
     * The progress dialog is dismissed before retomar runs, so no progress indicator is visible
     * during the second call.
     */
    private void inicia(final ProgressDialog reconferirDialog) {
        client.reconferir(auditoria.getNumero()).enqueue(new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) throws IOException, JSONException {
                reconferirDialog.dismiss();
                retomar(reconferirDialog);
            }

            @Override
            public void onResponseError(Call<Void> call, Response<Void> response) {
                super.onResponseError(call, response);
                reconferirDialog.dismiss();
            }
        });
    }

    /**
     * Only success is handled here; a failed retomar falls to the base Callback handling and no
     * screen change happens.
     */
    private void retomar(final ProgressDialog reconferirDialog) {
        client.retomar(auditoria.getNumero()).enqueue(new Callback<AuditoriaVeiculoDto>(this) {
            @Override
            public void onResponseSucces(Call<AuditoriaVeiculoDto> call, Response<AuditoriaVeiculoDto> response) throws IOException, JSONException {
                reconfere(response, reconferirDialog);
            }
        });
    }

    /**
     * When the user confirms, a new Auditoria is built from the dto's codigo and placa. This
     * activity is then relaunched carrying the dto's item list.
     */
    private void reconfere(final Response<AuditoriaVeiculoDto> response, final ProgressDialog reconferirDialog) {
        String msgConfirmacao = string(R.string.reconferencia_iniciada_sucesso);
        ActivityUtils.changeActivityWithConfirm(this, msgConfirmacao, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                reconferirDialog.dismiss();
                AuditoriaVeiculoDto dto = response.body();
                Auditoria auditoria = new Auditoria(dto.getCodigo(), dto.getPlaca());
                Intent intent = criaIntent(dto, auditoria);
                ActivityUtils.changeActivity(AuditoriaActivity.this, intent);
            }
        });
    }

    /**
     * The extras mirror what getIntentDados reads; "manutencao" is false, so back from the
     * relaunched screen goes to the selection screen.
     */
    private Intent criaIntent(AuditoriaVeiculoDto auditoriaDto, Auditoria auditoria) {
        Intent intent = new Intent(this, AuditoriaActivity.class);
        intent.putExtra("auditoria", auditoria);
        // putExtra needs a Serializable, so the list's runtime type must be serializable for the
        // extra to be stored.
        intent.putExtra("itensDosCarregamentos", (Serializable) auditoriaDto.getItens());
        intent.putExtra("manutencao", false);
        intent.putExtra("qtdConferida", 0);
        return intent;
    }

    /**
     * Takes the audit component held by the application and fills the client and resources fields.
     */
    private void inject() {
        ((Modulo38Application) getApplication()).getAuditoriaComponent().inject(this);
    }

    /**
     * The base implementation is never called; back always goes through changeActivity to one of
     * two explicit screens.
     */
    @Override
    public void onBackPressed() {
        if (isManutencao) ActivityUtils.changeActivity(this, IniciarManutencaoActivity.class);
        else ActivityUtils.changeActivity(this, SelecionarAuditoriaActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in onCreate.
        unbinder.unbind();
    }

    /**
     * Reads from the injected Resources, so it must not be called before inject().
     */
    private String string(int message) {
        return resources.getString(message);
    }
}
