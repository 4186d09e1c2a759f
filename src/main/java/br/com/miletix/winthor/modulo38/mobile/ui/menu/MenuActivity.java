/*
 * Main menu screen shown after login. It fetches the current user and fills a grid with the
 * logistics services that user may access, and it fetches service versions to warn about required
 * updates. If the user has separation or conferencing, it loads the branches, asks for the
 * pending-task count per operation and writes each positive count onto the matching grid item. A
 * grid tap passes two application checks and an exact-alarm permission check before opening the
 * item's activity. Back press, the logout menu entry and failed user loads all end in
 * logoutHandler, which ends the session and returns to login.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.menu;

import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Operacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.informacoes.InformacaoColetor;
import br.com.miletix.winthor.modulo38.mobile.domain.model.logistica.ServicoLogistica;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.permissoes.PermissaoSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.usuario.Usuario;
import br.com.miletix.winthor.modulo38.mobile.domain.service.AuthenticationService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.coletor.ColetorService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.PermissaoConferenciaService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.informacao.InformacaoServiceImpl;
import br.com.miletix.winthor.modulo38.mobile.domain.service.pendencias.PendenciasService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.PermissaoSeparacaoService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.usuario.UsuarioService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.login.LoginActivity;
import br.com.miletix.winthor.modulo38.mobile.ui.sobre.SobreActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.NetUtils;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class MenuActivity extends ActionBarActivity {

    /**
     * Filled in by MenuActivity_ViewBinding, not by this class. It gets its adapter once the user
     * arrives and gets it again after pending counts change.
     */
    GridView gridMenu;

    private PermissaoSeparacaoService permissaoSeparacaoService;
    private PermissaoConferenciaService permissaoConferenciaService;
    private PendenciasService pendenciasService;

    private GridMenuAdapter adapter;
    private UsuarioService usuarioService;
    private AuthenticationService authService;
    private InformacaoServiceImpl informacaoService;
    private ColetorService coletorService;
    /**
     * Holds the version map received in callbackVersoes, which validarVersoes then checks.
     */
    private InformacaoColetor informacoes;

    private Usuario usuario;
    private List<Filial> filiais = new ArrayList<>();
    /**
     * Becomes true once branches were loaded and the user has SEPARACAO or CONFERENCIA, even when
     * no count is positive. It is forwarded to those screens as the NOTIFICACAO_PENDENCIAS extra.
     */
    private boolean visualizarPendencias;

    @Override
    protected int getContentView() {
        return R.layout.menu_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        usuarioService = new UsuarioService();
        authService = new AuthenticationService();
        coletorService = new ColetorService();
        title("");

        permissaoSeparacaoService = new PermissaoSeparacaoService();
        permissaoConferenciaService = new PermissaoConferenciaService();
        pendenciasService = new PendenciasService();
        // The user callback reaches pendenciasService and both permission services, so they are
        // created above before this request starts.
        loadInformacoes();

        informacaoService = new InformacaoServiceImpl();
        informacoes = new InformacaoColetor();
        // informacoes must exist before this call, because callbackVersoes stores the received map
        // in it.
        loadVersoes();
    }

    private void loadInformacoes() {
        usuarioService.buscarUsuario(callback());
    }

    /**
     * Responses that are not successful and not not-found are ignored. Any exception while reading
     * the user's services or building the grid is shown in a dialog wired to logoutHandler, so
     * dismissing it logs the user out.
     */
    private Callback<Usuario> callback() {
        return new Callback<Usuario>(this) {
            @Override
            public void onResponseSucces(Call<Usuario> call, Response<Usuario> response) throws Exception {
                if (response.isSuccessful()) {
                    try {
                        usuario = response.body();
                        List<ServicoLogistica> servicos = usuario.getServicosLogisticaComAcesso();
                        loadActionbar(usuario.getNome());
                        initMenu(servicos);
                    } catch (Exception e) {
                        Log.e("Usuario sem permissao", e.getMessage(), e);
                        ActivityUtils.alertDialog(e.getMessage(), logoutHandler, MenuActivity.this);
                    }
                }
            }

            @Override
            public void naoEncontradoResponse() {
                // With no user service found, the menu cannot be built, so the dialog also ends in
                // logout.
                ActivityUtils.alertDialog(getString(R.string.servico_nao_encontrado), logoutHandler, MenuActivity.this);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not simply leave the screen: it asks for confirmation and, on confirm, runs
        // logoutHandler.
        ActivityUtils.confirmDialog(R.string.sair, getString(R.string.sair_mensagem), logoutHandler, this);
    }

    /**
     * Shared by the back-press confirmation and the error dialogs. A failure inside logout is
     * shown as a warning instead of escaping the click listener.
     */
    private DialogInterface.OnClickListener logoutHandler = (d, i) -> {
        try {
            logout();
        } catch (Exception e) {
            ActivityUtils.avisoDialog(e.getMessage(), this);
        }
    };

    @Override
    protected void menuClick(android.view.MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_sobre:
                openSobre();
                break;
            case R.id.deslogar:
                // Routed through onBackPressed so the menu's logout entry gets the same
                // confirmation.
                onBackPressed();
                break;
            default:
                break;
        }
    }

    private void openSobre() {
        ActivityUtils.changeActivity(this, SobreActivity.class);
    }

    /**
     * The core application check runs first, then the tapped item's own service check. Either one
     * throwing stops navigation and shows the exception message.
     */
    void clickGridItem(AdapterView<?> parent, View view, int position) {
        final MenuItem item = (MenuItem) parent.getAdapter().getItem(position);
        try {
            coletorService.validarAplicacao(usuario, ServicoLogistica.LOGISTICA_CORE);
            validarServico(item);
            changeActivity(view, item);
        } catch (Exception e) {
            Log.e("Erro de compatibilidade", e.getMessage(), e);
            ActivityUtils.avisoDialog(e.getMessage(), this);
        }
    }

    private void changeActivity(final View view, final MenuItem itemMenu) {
        // A null activity class marks a grid item with no screen yet, which only gets a snackbar
        // with its description.
        if (itemMenu.getActivity() != null) {
            validarPendenciaExpedicao(itemMenu);
        } else {
            ActivityUtils.snackbar(view, "Funcionalidade em desenvolvimento: " + itemMenu.getDescricao());
        }
    }

    /**
     * Navigation happens only if the exact-alarm permission holds at tap time. Without it the
     * dialog's OK opens the system settings and nothing else opens, so the user must tap again
     * after granting.
     */
    private void validarPendenciaExpedicao(MenuItem itemMenu) {
        if (!possuiPermissaoMensageria()) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.aviso)
                    .setMessage(R.string.sem_permissao_mensageria)
                    .setPositiveButton("OK", (dialogInterface, i) -> solicitarPermissaoAndroid())
                    .show();
        }

        if (possuiPermissaoMensageria()) {
            // Only separation and conferencing receive the OPERACAO and NOTIFICACAO_PENDENCIAS
            // extras. Every other service opens its activity with no extras.
            if (itemMenu.getServico().equals(ServicoLogistica.SEPARACAO)) {
                Intent intentSeparacao = new Intent(this, itemMenu.getActivity());
                intentSeparacao.putExtra("OPERACAO", Operacao.SEPARACAO);
                intentSeparacao.putExtra("NOTIFICACAO_PENDENCIAS", visualizarPendencias);
                ActivityUtils.changeActivity(this, intentSeparacao);
            } else if (itemMenu.getServico().equals(ServicoLogistica.CONFERENCIA)) {
                Intent intentConferencia = new Intent(this, itemMenu.getActivity());
                intentConferencia.putExtra("OPERACAO", Operacao.CONFERENCIA);
                intentConferencia.putExtra("NOTIFICACAO_PENDENCIAS", visualizarPendencias);
                ActivityUtils.changeActivity(this, intentConferencia);

            } else {
                ActivityUtils.changeActivity(this, itemMenu.getActivity());
            }
        }
    }

    /**
     * A fresh ColetorService replaces the field. Its validarAplicacao throwing is what blocks
     * navigation in clickGridItem.
     */
    private void validarServico(MenuItem itemMenu) {
        coletorService = new ColetorService();
        coletorService.validarAplicacao(usuario, itemMenu.getServico());
    }

    private void loadActionbar(String nomeActionBar) {
        getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // A blank user name falls back to the app name as the title.
        getSupportActionBar().setTitle(StringUtils.isBlank(nomeActionBar) ? getString(R.string.app_name) : nomeActionBar);
        getSupportActionBar().setSubtitle(AppUtils.getVersao("1.40.23"));
    }

    private void initMenu(final List<ServicoLogistica> servicos) {
        adapter = new GridMenuAdapter(this, servicos);
        gridMenu.setAdapter(adapter);
        validarNotificacoesPendencias(servicos);
    }

    /**
     * Branches are fetched only when the user has separation or conferencing, since only those
     * operations get pending counts.
     */
    private void validarNotificacoesPendencias(final List<ServicoLogistica> servicos) {
        final boolean isSeparacao = servicos.contains(ServicoLogistica.SEPARACAO);
        final boolean isConferencia = servicos.contains(ServicoLogistica.CONFERENCIA);

        if (isSeparacao || isConferencia) {
            pendenciasService.buscarFiliais(filiaisCallback(servicos));
        }
    }

    private Callback<List<Filial>> filiaisCallback(final List<ServicoLogistica> servicos) {
        return new Callback<List<Filial>>(this) {
            @Override
            public void onResponseSucces(Call<List<Filial>> call, Response<List<Filial>> response) throws Exception {
                // A failed, null or empty branch list leaves filiais and visualizarPendencias
                // unchanged and shows no counts.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    filiais = response.body();
                    validarNotificacaoSeparacao(filiais, servicos);
                    validarNotificacaoConferencia(filiais, servicos);
                }
            }
        };
    }

    /**
     * For example, branches with codes "01" and "02" and a user with SEPARACAO lead to
     * qtPendencias(["01","02"], SEPARACAO, permission map). A result of 3 puts "3" on the
     * separation item, while null or 0 leaves the grid as it is.
     */
    private void validarNotificacaoSeparacao(List<Filial> filiais, List<ServicoLogistica> servicos) {
        if (servicos.contains(ServicoLogistica.SEPARACAO) && filiais != null && !filiais.isEmpty()) {
            visualizarPendencias = true;
            final List<String> filiaisCodigo = Stream.of(filiais).map(Filial::getCodigo).collect(Collectors.toList());
            Map<String, Object> map = permissoesSeparacao();
            Integer qtPendencias = pendenciasService.qtPendencias(filiaisCodigo, Operacao.SEPARACAO, map);
            if (qtPendencias != null && qtPendencias > 0) {
                updateMenuItem(ServicoLogistica.SEPARACAO, qtPendencias);
            }
        }
    }

    /**
     * Separation counts are filtered only by the variable-weight product permission.
     */
    private Map<String, Object> permissoesSeparacao() {
        Map<String, Object> map = new HashMap<>();
        boolean manipularProdutoVariavel = permissaoSeparacaoService.hasPermissao(PermissaoSeparacao.MANIPULAR_PRODUTOS_PESOVARIAVEL);
        map.put(PermissaoSeparacao.MANIPULAR_PRODUTOS_PESOVARIAVEL.toString(), manipularProdutoVariavel);
        return map;
    }

    private void validarNotificacaoConferencia(List<Filial> filiais, List<ServicoLogistica> servicos) throws Exception {
        if (servicos.contains(ServicoLogistica.CONFERENCIA) && filiais != null && !filiais.isEmpty()) {
            visualizarPendencias = true;
            final List<String> filiaisCodigo = Stream.of(filiais).map(Filial::getCodigo).collect(Collectors.toList());
            Map<String, Object> map = permissoesConferencia();
            Integer qtPendencias = pendenciasService.qtPendencias(filiaisCodigo, Operacao.CONFERENCIA, map);
            if (qtPendencias != null && qtPendencias > 0) {
                updateMenuItem(ServicoLogistica.CONFERENCIA, qtPendencias);
            }
        }
    }

    /**
     * Conferencing sends three flags, keyed by each enum's toString. The variable-weight flag is
     * read from the separation permission service, the other two from the conferencing one.
     */
    private Map<String, Object> permissoesConferencia() throws Exception {
        Map<String, Object> map = new HashMap<>();
        boolean manipularProdutoVariavel = permissaoSeparacaoService.hasPermissao(PermissaoSeparacao.MANIPULAR_PRODUTOS_PESOVARIAVEL);
        boolean pedidoBloqueadoPendente = permissaoConferenciaService.hasPermissao(PermissaoConferencia.CONFERIR_PEDIDO_BLOQUEADO_PENDENTE);
        boolean conferirPosFimSeparacao = permissaoConferenciaService.hasPermissao(PermissaoConferencia.CONFERIR_APOS_FINALIZAR_SEPARACAO);
        map.put(PermissaoSeparacao.MANIPULAR_PRODUTOS_PESOVARIAVEL.toString(), manipularProdutoVariavel);
        map.put(PermissaoConferencia.CONFERIR_PEDIDO_BLOQUEADO_PENDENTE.toString(), pedidoBloqueadoPendente);
        map.put(PermissaoConferencia.CONFERIR_APOS_FINALIZAR_SEPARACAO.toString(), conferirPosFimSeparacao);
        return map;
    }

    /**
     * Items are matched by rotina rather than by enum identity, so every item with the same rotina
     * gets the count, stored as text. Setting the adapter again makes the grid redraw the changed
     * items.
     */
    private void updateMenuItem(ServicoLogistica servico, int qtPendencias) {
        for (int i = 0; i < adapter.getCount(); i++) {
            MenuItem item = (MenuItem) adapter.getItem(i);
            if (item.getServico().getRotina() == servico.getRotina()) {
                item.setQtPendencias(String.valueOf(qtPendencias));
            }
        }
        gridMenu.setAdapter(adapter);
    }

    private void logout() {
        authService.logout(new Callback<Void>(this) {
            @Override
            public void onResponseSucces(Call<Void> call, Response<Void> response) {
                // Cookies are cleared only after a successful logout response, and only then does
                // the app move to the login screen.
                NetUtils.setCookies(new HashSet<>());
                ActivityUtils.changeActivity(MenuActivity.this, LoginActivity.class);
            }
        });
    }

    private void loadVersoes() {
        informacaoService.buscar(callbackVersoes());
    }

    private Callback<Map<String, String>> callbackVersoes() {
        return new Callback<Map<String, String>>(this) {
            @Override
            public void onResponseSucces(Call<Map<String, String>> call, Response<Map<String, String>> response) throws Exception {
                // The app's own version is added to the received map before storing it, so
                // validarVersoesServicos checks it together with the server services.
                if (response.isSuccessful()) {
                    Map<String, String> map = response.body();
                    map.put("Winthor RF Mobile", AppUtils.getVersao("1.40.23"));
                    informacoes.setInformacoes(map);
                    validarVersoes();
                }
            }
        };
    }

    private void validarVersoes() {
        // The returned names are the services that need an update. A non-empty list becomes one
        // alert listing them, joined by ", ".
        List<String> servicos = informacoes.validarVersoesServicos();

        if (!servicos.isEmpty()) {
            ActivityUtils.alertDialog("Existem atualizações importantes a serem realizadas dos serviços: "
                    + String.join(", ", servicos) + ". Acesse a rotina 801 do WTA e realize a atualização.", this);
        }
    }

    // A partir do Android 12 o agendamento de alarmes exatos depende de permissão do usuário
    private boolean possuiPermissaoMensageria() {
        // Below API 31 exact alarms need no user grant, so the permission counts as held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager.canScheduleExactAlarms()) {
                return true;
            }
            return false;
        }
        return true;
    }

    private void solicitarPermissaoAndroid() {
        // The settings screen opens only on API 31+ when the permission is still missing. Its
        // result is not awaited: the next grid tap checks again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

            if (!am.canScheduleExactAlarms()) {
                Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                startActivity(intent);
            }
        }
    }
}
