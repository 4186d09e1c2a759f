/*
 * Shows a summary of one Recebimento before its conference starts. The Recebimento arrives
 * serialized in the RECEBIMENTO extra and the branch in FILIAL. onCreate builds the screen from
 * them and looks up the CONFERENCIACEGABONUS parameter for that branch, which decides whether
 * weight, volume and item count are hidden. The start button forwards both extras to
 * RecebimentoActivity. Back or the home arrow ask for confirmation and then return to
 * IniciarRecebimentoActivity.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;
import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.TipoEmbalagemPedido;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.recebimento.RecebimentoService;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

public class DadosRecebimentoActivity extends AppCompatActivity {
    /**
     * Package-private text views, assigned by the binding class during ButterKnife.bind.
     */
    TextView txtNumeroRecebimento;
    TextView txtPesoTotal;
    TextView txtVolumeTotal;
    TextView txtQtdeItens;
    TextView txtTransportadora;
    TextView txtOperacao;
    TextView txtTipoEmbalagemRecebimento;
    private RecebimentoService service;
    private ParametrosService parametrosService;
    private String filial;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.service = new RecebimentoService();
        parametrosService = new ParametrosService();
        // filial must be read before buildRecebimento, whose parameter lookup is keyed by it.
        filial = getIntent().getStringExtra("FILIAL");
        setContentView(R.layout.activity_dados_recebimento);
        // Views must be bound before buildRecebimento writes into them.
        ButterKnife.bind(this);
        Recebimento recebimento = buildRecebimento();
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // For a numero of 123 the title reads RECEBIMENTO: 123.
        getSupportActionBar().setTitle(String.format("RECEBIMENTO: %s", recebimento.getNumero()));
    }

    @Override
    public void onBackPressed() {
        DialogInterface.OnClickListener voltar = (dialog, which) ->
                ActivityUtils.changeActivity(DadosRecebimentoActivity.this, IniciarRecebimentoActivity.class);
        ActivityUtils.confirmDialog(R.string.aviso, "Deseja voltar à seleção de Recebimentos?", voltar, this);
    }

    @Override
    protected void onDestroy() {
        service.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through the same confirmation as back. The method returns true for
        // every item.
        if (item.getItemId() == android.R.id.home) onBackPressed();
        super.onOptionsItemSelected(item);
        return true;
    }

    public void onClickIniciar() {
        Intent intent = new Intent(this, RecebimentoActivity.class);
        // Both extras are copied from the intent that started this activity.
        intent.putExtra("RECEBIMENTO", getIntent().getSerializableExtra("RECEBIMENTO"));
        intent.putExtra("FILIAL",getIntent().getStringExtra("FILIAL"));
        ActivityUtils.changeActivity(this, intent);
    }

    /**
     * Any exception from the lookup or the Boolean cast shows an alert and falls back to false, so
     * the totals stay visible.
     */
    private void buscarParametroConferenciaCegaBonus(Recebimento recebimento) {
        try {
            recebimento.setConferenciaCegaBonus((Boolean) parametrosService.parametro(ParametrosMobile.CONFERENCIACEGABONUS, filial).getValor());
        } catch (Exception e) {
            ActivityUtils.simpleDialog(R.string.alerta, String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)), this);
            recebimento.setConferenciaCegaBonus(false);
        }
    }

    private Recebimento buildRecebimento() {
        // The RECEBIMENTO extra must hold a Recebimento. The parameter is resolved first because
        // it decides the branch below.
        Recebimento recebimento = (Recebimento) getIntent().getSerializableExtra("RECEBIMENTO");
        buscarParametroConferenciaCegaBonus(recebimento);
        txtOperacao.setText(recebimento.getOperacao());
        txtTransportadora.setText(recebimento.getTransportadora());

        // When isConferenciaCegaBonus is true, the three totals show the string_oculta resource
        // instead of their values.
        if (recebimento.isConferenciaCegaBonus()) {
            txtPesoTotal.setText(R.string.string_oculta);
            txtVolumeTotal.setText(R.string.string_oculta);
            txtQtdeItens.setText(R.string.string_oculta);
        } else {
            txtPesoTotal.setText(String.valueOf(recebimento.getPeso()));
            txtVolumeTotal.setText(String.valueOf(recebimento.getVolume()));
            txtQtdeItens.setText(String.valueOf(recebimento.getQtditens()));
        }

        txtNumeroRecebimento.setText(String.valueOf(recebimento.getNumero()));
        // TipoEmbalagemPedido.of maps the stored code to the value whose description is shown.
        txtTipoEmbalagemRecebimento.setText(TipoEmbalagemPedido.of(recebimento.getTipoEmbalagemPedido()).getDescricao());
        return recebimento;
    }

}
