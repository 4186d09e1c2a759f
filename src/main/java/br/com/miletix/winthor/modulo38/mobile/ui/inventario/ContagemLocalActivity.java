/*
 * Screen where the user picks one of three counts and, for inventories by location, a location,
 * then opens InventarioActivity with branch, count, location name and code. On create it decides
 * whether count assignments restrict the choice: only when the branch parameter, the mobile
 * parameter for viewing assigned locations and the existence of assignments for the current
 * inventory are all true. In that case the location list comes from the assignments, and cards for
 * counts without an assignment are greyed and show a toast instead of selecting. Otherwise all
 * locations are loaded, and both card selection and Continue check that the chosen location fits
 * the chosen count.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.ParametrosMobile;
import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Contagem;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ParametrosService;
import br.com.miletix.winthor.modulo38.mobile.domain.service.inventario.InventarioService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.miletix.winthor.modulo38.mobile.ui.ActionBarActivity;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.Holder;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Response;

public class ContagemLocalActivity extends ActionBarActivity {

    private ColorStateList colorCardUnselected;
    private ColorStateList colorCardSelected;
    private String filial;
    private CardView primeira;
    private CardView segunda;
    private CardView terceira;
    private Button confirmar;
    private RecyclerView lista;
    private LinearLayout layoutLocal;
    private LocaisAdapter adapter;
    /**
     * 0 means no count chosen yet; clicking a card sets 1, 2 or 3 from its tag.
     */
    private Integer contagem = 0;
    private LinkedHashMap<String, String> locais;
    private InventarioService inventarioService;
    private ParametrosService parametrosService;
    /**
     * Computed once in onCreate, before configuraListaLocais branches on it.
     */
    private boolean validarAtribuicoes;
    /**
     * Starts empty and is replaced by the assignments response; read for greying cards and for
     * validation.
     */
    private Set<Contagem> contagens = new HashSet<>();

    private View.OnClickListener clickCard = v -> {
        // The count is stored even when seleciona later rejects the combination.
        contagem = (Integer) v.getTag();
        CardView card = (CardView) v;

        reseta(primeira);
        reseta(segunda);
        reseta(terceira);

        seleciona(card);
    };

    private View.OnClickListener clickContinuar = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order, so a missing count is reported before a missing location.
            if (contagem == 0) {
                ActivityUtils.alertDialog("Informe qual a contagem", ContagemLocalActivity.this);
            } else if (Holder.getInventario().isPorLocal() && StringUtils.isBlank(adapter.getCodigo())) {
                ActivityUtils.alertDialog("Informe qual o local", ContagemLocalActivity.this);
            } else if (validarLocalEContagemSelecionados(adapter.getCodigo())) {
                ActivityUtils.changeActivity(ContagemLocalActivity.this, new Intent(ContagemLocalActivity.this, InventarioActivity.class)
                        .putExtra("FILIAL", filial)
                        .putExtra("CONTAGEM", contagem)
                        .putExtra("LOCAL", adapter.getLocal())
                        .putExtra("CODIGO", adapter.getCodigo()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        filial = getIntent().getStringExtra("FILIAL");
        inventarioService = new InventarioService();
        parametrosService = new ParametrosService();
        validarAtribuicoes = buscarParametrosAtribuicao();

        realizaVinculos();
        configuraListaLocais();
        configuraEventos();
    }

    private boolean buscarParametrosAtribuicao() {
        try {
            int numeroInventario = Holder.getInventario().getNumero();
            boolean parametroWinthor = buscarParametro132(filial, "FIL_USAINVENTLOCAL");
            // A missing or non-Boolean value throws here and ends in the alert below with false.
            boolean paramVisualizarLocaisAtribuidos = (Boolean) parametrosService.parametro(ParametrosMobile.VISUALIZAR_LOCAIS_ATRIBUIDOS, filial).getValor();
            boolean existeAtribuicaoNoInventario = existeAtribuicaoNoInventario(numeroInventario);
            // All three must be true for assignments to restrict the screen.
            return parametroWinthor && paramVisualizarLocaisAtribuidos && existeAtribuicaoNoInventario;
        } catch (Exception e) {
            ActivityUtils.simpleDialog(R.string.alerta, String.valueOf(getResources().getText(R.string.parametrorf_nao_encontrado)), this);
            return false;
        }
    }

    private boolean buscarParametro132(String filial, String nomeParametro) {
        try {
            return parametrosService.buscarParametroWinthorFilial(filial, nomeParametro);
        } catch (Exception e) {
            ActivityUtils.simpleDialog(R.string.alerta, getResources().getText(R.string.parametro_winthor_nao_encontrado) + " Parametro: " + nomeParametro, this);
            return false;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_contagem_local;
    }

    private void realizaVinculos() {
        primeira = (CardView) findViewById(R.id.primeira);
        // The tags 1 to 3 are the count numbers read by clickCard and
        // configuraVisualizaoContagemNaoAtribuida.
        primeira.setTag(1);

        segunda = (CardView) findViewById(R.id.segunda);
        segunda.setTag(2);

        terceira = (CardView) findViewById(R.id.terceira);
        terceira.setTag(3);

        confirmar = (Button) findViewById(R.id.confirmar);
        lista = (RecyclerView) findViewById(R.id.listLocais);
        layoutLocal = (LinearLayout) findViewById(R.id.layoutLocal);
    }

    private void configuraListaLocais() {
        adapter = new LocaisAdapter(this);
        lista.setAdapter(adapter);
        lista.setLayoutManager(new LinearLayoutManager(this));

        if (validarAtribuicoes) {
            configuraLocaisPorAtribuicao();
        } else {
            configuraTodosLocais();
        }
    }

    private void configuraLocaisPorAtribuicao() {
        int numeroInventario = Holder.getInventario().getNumero();

        inventarioService.buscarAtribuicoes(numeroInventario, new Callback<Set<Contagem>>(ContagemLocalActivity.this) {

            @Override
            public void onResponseSucces(Call<Set<Contagem>> call, Response<Set<Contagem>> response) throws Exception {
                // Keyed by location code, so a location assigned to several counts appears once in
                // the list.
                LinkedHashMap<String, String> mapLocaisPorAtribuicao = new LinkedHashMap<>();
                contagens = response.body();

                Stream.of(contagens)
                        .forEach(l -> mapLocaisPorAtribuicao.put(l.getLocal().getCodigo(), l.getLocal().getNome()));

                locais = mapLocaisPorAtribuicao;

                adapter.geraLista(locais);
                // Runs after contagens is filled, because reseta uses it to grey unassigned cards.
                configuraTela();
            }
        });
    }

    private boolean existeAtribuicaoNoInventario(int numeroInventario) {
        try {
            return inventarioService.existeAtribuicao(numeroInventario);
        } catch (Exception e) {
            ActivityUtils.simpleDialog(R.string.alerta, "Não foi possível validar se existem atribuições a outros funcionários.", this);
            return false;
        }
    }

    private void configuraTodosLocais() {
        inventarioService.locais(new Callback<LinkedHashMap<String, String>>(ContagemLocalActivity.this) {

            @Override
            public void onResponseSucces(Call<LinkedHashMap<String, String>> call, Response<LinkedHashMap<String, String>> response) {
                locais = response.body();

                adapter.geraLista(locais);
                configuraTela();
            }
        });
    }

    private void configuraTela() {
        if (Holder.getInventario() != null) {
            // Hides the location section when the inventory is not by location.
            if (!Holder.getInventario().isPorLocal()) {
                layoutLocal.setVisibility(View.GONE);
            }
            // The unselected and selected colors come from the first and second cards as laid out,
            // read before reseta recolors them.
            colorCardUnselected = primeira.getCardBackgroundColor();
            colorCardSelected = segunda.getCardBackgroundColor();

            reseta(primeira);
            reseta(segunda);
            reseta(terceira);
        }
    }

    private void reseta(CardView cardView) {
        // With assignments, each card is colored by whether its count is assigned.
        if (validarAtribuicoes) {
            configuraVisualizaoContagemNaoAtribuida(cardView);
        } else {
            defineCorDaContagem(cardView, colorCardUnselected);
        }
    }

    private void configuraEventos() {
        primeira.setOnClickListener(clickCard);
        segunda.setOnClickListener(clickCard);
        terceira.setOnClickListener(clickCard);

        confirmar.setOnClickListener(clickContinuar);
    }

    @SuppressWarnings("deprecation")
    private void seleciona(CardView cardView) {
        // Highlights only when the location and count fit; otherwise the validator alerts and the
        // card stays reset.
        if (validarLocalEContagemSelecionados(adapter.getCodigo())) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                cardView.bringToFront();
                cardView.setCardBackgroundColor(colorCardSelected);
            } else {
                cardView.setTranslationZ(2);
                cardView.setBackgroundTintList(colorCardSelected);
            }
        }
    }

    private boolean validarLocalEContagemSelecionados(String codigoLocal) {
        // No check is needed without assignments, chosen count or location; e.g. with count 2 and
        // code "A1", valid only if some assignment has count 2 and location "A1".
        if (!validarAtribuicoes || contagem == 0 || codigoLocal == null) {
            return true;
        } else {
            boolean valid = Stream.of(contagens)
                    .filter(c -> c.getNumeroContagem() == contagem.intValue())
                    .anyMatch(c -> c.getLocal().getCodigo().equals(codigoLocal));

            if (!valid) {
                String msgAlerta = String.format("O local %s é diferente do local atribuído na rotina 1147 para a contagem %s. Por favor, selecione outro local.",
                        adapter.getLocal() != null ? adapter.getLocal() : "", contagem);
                ActivityUtils.alertDialog(msgAlerta, this);
                return false;
            }
            return true;
        }
    }

    private void configuraVisualizaoContagemNaoAtribuida(CardView cardView) {
        int tagContagemCard = (int) cardView.getTag();

        Optional<Contagem> contagemOptional = Stream.of(contagens)
                .filter(c -> c.getNumeroContagem() == tagContagemCard)
                .findFirst();

        // No assignment for this card's count: it is greyed and its click listener is replaced by
        // a toast, which stays because this runs after configuraEventos.
        if (!contagemOptional.isPresent()) {
            ColorStateList cor = ColorStateList.valueOf(getResources().getColor(R.color.silver));
            defineCorDaContagem(cardView, cor);
            alteraCorTextoDoCard(cardView);
            cardView.setOnClickListener(v -> Toast.makeText(getApplicationContext(), getResources().getText(R.string.contagem_nao_atribuida), Toast.LENGTH_SHORT).show());
        } else {
            defineCorDaContagem(cardView, colorCardUnselected);
        }
    }

    private void alteraCorTextoDoCard(CardView cardView) {
        // Only the first TextView child is recolored.
        for (int i = 0; i < cardView.getChildCount(); i++) {
            View view = cardView.getChildAt(i);
            if (view instanceof TextView) {
                //Cor de texto = cinza.
                ((TextView) view).setTextColor(Color.GRAY);
                break;
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void defineCorDaContagem(CardView cardView, ColorStateList cor) {
        // Before Lollipop the background color is set directly; later versions use elevation and a
        // background tint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ObjectAnimator.ofFloat(cardView, View.TRANSLATION_Y, 25.0F);
            cardView.setCardBackgroundColor(cor);
        } else {
            cardView.setTranslationZ(25.0F);
            cardView.setBackgroundTintList(cor);
        }
    }

    @Override
    public void onBackPressed() {
        // Back returns to InventariosDisponiveisActivity instead of the previous screen.
        ActivityUtils.changeActivity(this, InventariosDisponiveisActivity.class);
    }
}
