/*
 * Collects the lots and quantities that make up a required quantity of one item, checks each entry
 * against LoteService, and hands the result to a LotePadraoEvent. Typing a lot number and a
 * quantity and then pressing Enter runs actionQtde. A new number is validated remotely and
 * appended, while a number already listed opens AtualizarLoteDialog to add to or replace its
 * quantity. Three BigDecimal fields keep the running totals so that qtdRestante equals
 * qtdRequerida minus qtdInformada after each change. Confirming needs the remainder to reach zero,
 * then passes a map from number to quantity to the event and closes the dialog.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.padrao;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.ItemExpedicao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.lote.Lote;
import br.com.miletix.winthor.modulo38.mobile.domain.service.LoteService;
import br.com.miletix.winthor.modulo38.mobile.rest.RegistroItem;
import br.com.miletix.winthor.modulo38.mobile.ui.events.BackFragmentEvent;
import br.com.miletix.winthor.modulo38.mobile.util.ActivityUtils;
import br.com.miletix.winthor.modulo38.mobile.util.AppUtils;
import br.com.miletix.winthor.modulo38.mobile.util.ResponseUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.Validate;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Response;

public class LotePadraoDialogFragment extends DialogFragment {

    private static final String TAG = "LoteDialogFragment";
    private static final String LOTE_INDISPONIVEL = "Lote não encontrado ou indisponível";
    private static final String LOTE_NEGATIVO = "Quantidade do(s) lote(s) não pode(m) ser negativa ou zero";
    private static final String LOTE_QUANTIDADE = "Quantidade Informada dos lotes não deve passar do total informado";
    private static final String LOTE_QUANTIDADE_INFERIR = "Informe a quantidade total de lotes";
    /**
     * qtdRequerida is the total to be split into lots; qtdInformada is what has been assigned so
     * far, and it starts at zero unless an existing record preloads it.
     */
    private BigDecimal qtdRequerida;
    private BigDecimal qtdInformada = BigDecimal.ZERO;
    private BigDecimal qtdRestante;
    private String filial;
    /**
     * This is a lot number given up front; when it is set, focusLote writes it into the lot field
     * each time that field gains focus.
     */
    private String lote;
    private Context context;
    private LoteAdapter adapter;
    private final List<Lote> lotes = new ArrayList<>();
    private LotePadraoEvent event;
    private LoteService loteService;
    private ItemExpedicao item;
    /**
     * This record code is sent to validarPrazo; it stays 0 unless the fragment is built from a
     * RegistroItem.
     */
    private long numero;

    AppCompatEditText edtLote;
    AppCompatEditText edtQtde;
    RecyclerView listLotes;
    AppCompatTextView txtProduto;
    Button btnConfirmarLote;
    ProgressBar progressbar;
    AppCompatTextView txtQtdInformada;
    AppCompatTextView txtQtdRestante;
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogTheme);
        loteService = LoteService.intance();
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.lote_padrao_dialog_fragment, container, false);
        getDialog().setTitle(R.string.lbl_informar_lote);
        getDialog().setOnKeyListener(clickVoltar());
        // Binding has to run before the listener, text and list setup below, because all of them
        // dereference the bound views.
        unbinder = ButterKnife.bind(this, view);
        edtLote.requestFocus();
        setListeners();
        loadTexts();
        initList();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps a resumed fragment from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setListeners() {
        edtLote.setOnKeyListener(edtLoteListener());
        edtQtde.setOnKeyListener(edtQtdeListener());
    }

    public void loadTexts() {
        txtQtdRestante.setText(String.format("%s", qtdRestante));
        // item is dereferenced here, so the fragment must come from one of the instance factories.
        txtProduto.setText(item.descricao());
        txtQtdInformada.setText(String.format("%s", qtdInformada));
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
        super.onDestroyView();
    }

    public void show(final FragmentManager manager) {
        if (manager.findFragmentByTag(TAG) == null) {
            super.show(manager, TAG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void backFragmentt(final BackFragmentEvent event) {
        this.dismiss();
    }

    /**
     * resetInputs focuses the lot field after every entry. A preset lot number is then written
     * back into that field and focus moves on to the quantity field, so the user only types
     * quantities.
     */
    void focusLote(boolean hasFocus) {
        if (hasFocus) {
            if (this.lote != null) {
                edtLote.setText(lote);
                edtQtde.requestFocus();
            } else {
                ActivityUtils.showKeyboard(getActivity());
            }
        }
    }

    private View.OnKeyListener edtLoteListener() {
        return (view, keyCode, event) -> {
            boolean handled = false;
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                edtQtde.requestFocus();
                handled = true;
            }
            return handled;
        };
    }

    private View.OnKeyListener edtQtdeListener() {
        return (view, keyCode, event) -> {
            // Enter on the quantity field is consumed only when actionQtde succeeds; on failure
            // the key is not marked as handled.
            return event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER && actionQtde();
        };
    }

    /**
     * The view binding wires this editor-action path for the quantity field; it shares actionQtde
     * with the Enter key listener.
     */
    boolean addLote(int actionId, KeyEvent keyEvent) {
        return AppUtils.isImeAction(actionId, keyEvent) && actionQtde();
    }

    /**
     * Returns true once the entry is handled. On any validation or service failure it shows the
     * error message and returns false, and the typed text is left in place.
     */
    private boolean actionQtde() {
        try {
            // A temporary Lote that holds only the typed number, used to look up an existing entry
            // through Lote equality.
            final Lote lote = new Lote(getNumeroLote());
            if (lotes.contains(lote)) {
                // For an existing lot only the choice dialog opens here; the quantity changes
                // later in its listener, which has already captured the typed value.
                atualizar(lote, getQuantidade());
            } else {
                final BigDecimal quantidadeDigitada = getQuantidade();
                validateAddLote(edtLote.getText().toString(), quantidadeDigitada);
                // The check uses the total after this entry: with 10 required and 7 informed,
                // typing 4 gives 11, which fails.
                validarQuantidade(qtdInformada.add(quantidadeDigitada));
                Response response = loteService.validarPrazo(edtLote.getText().toString(), item.getCodigo(), filial,
                        quantidadeDigitada, numero);
                // A 300 status is shown as a warning with OK and cancel. Only OK adds the lot,
                // using the quantity captured now, because the inputs below are cleared at once.
                if (response.code() == 300) {
                    String msg = ResponseUtils.errorMessage(response);
                    ActivityUtils.alertDialog(getActivity(), msg, "Aviso", okListener(quantidadeDigitada, lote),
                            cancelListener());
                } else {
                    adicionarLote(quantidadeDigitada, lote);
                }
            }
            // Every branch that does not fail reaches this point, including those that only opened
            // a dialog, so the inputs are cleared before the user answers it.
            resetInputs();
            adapter.notifyDataSetChanged();
            return true;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
            return false;
        }
    }

    private DialogInterface.OnClickListener cancelListener() {
        return (dialog, which) -> resetInputs();
    }

    private DialogInterface.OnClickListener okListener(final BigDecimal quantidadeDigitada, final Lote lote) {
        return (dialog, which) -> adicionarLote(quantidadeDigitada, lote);
    }

    /**
     * Example: with 10 required and 3 informed, adding 4 gives 7 informed and 3 remaining.
     */
    private void adicionarLote(final BigDecimal quantidadeDigitada, final Lote lote) {
        this.qtdInformada = qtdInformada.add(quantidadeDigitada);
        this.qtdRestante = qtdRequerida.subtract(qtdInformada);
        txtQtdRestante.setText(String.format("%s", qtdRestante));
        txtQtdInformada.setText(String.format("%s", qtdInformada));
        add(lote, quantidadeDigitada);
        resetInputs();
        adapter.notifyDataSetChanged();
    }

    /**
     * The confirm button calls this. An empty list, a remainder other than zero, or a sum above
     * the required amount each raise an exception; it is shown as an alert and the dialog stays
     * open.
     */
    void confirmarLote() {
        try {
            Validate.notEmpty(lotes, "Informe pelo menos um lote");
            validarQtdeRestante();
            event.addLotes(lotes());
            dismiss();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    /**
     * Any unsuccessful response becomes an exception that carries the server's error message, and
     * the callers show that message to the user.
     */
    private void validateAddLote(final String lote, final BigDecimal qtdLote) throws Exception {
        Response response = loteService.consultarLote(lote, item.getCodigo(), filial, qtdLote);
        if (!response.isSuccessful()) {
            throw new Exception(ResponseUtils.errorMessage(response));
        }
    }

    /**
     * Checks a running total rather than a single lot: the total must be above zero and no more
     * than qtdRequerida.
     */
    private void validarQuantidade(final BigDecimal qtdLote) {
        Validate.isTrue(qtdLote.compareTo(BigDecimal.ZERO) > 0, LOTE_NEGATIVO);
        Validate.isTrue(qtdRequerida.compareTo(qtdLote) >= 0, LOTE_QUANTIDADE);
    }

    private void validarQtdeRestante() {
        Validate.isTrue(qtdRestante.compareTo(BigDecimal.ZERO) == 0, LOTE_QUANTIDADE_INFERIR);
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {
            // Back key presses are consumed and open a confirmation; only its positive action
            // dismisses, so a single press does not close the dialog.
            if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                ActivityUtils.avisoDialog((d, i) -> dismiss(), (AppCompatActivity) getActivity());
                return true;
            }
            return false;
        };
    }

    private Map<String, BigDecimal> lotes() {
        // Sums the quantities in the list on its own, without qtdInformada, which may also hold
        // the quantity of a preloaded record.
        final BigDecimal qtdLotes = Stream.of(lotes).map(Lote::getQuantidade).reduce(BigDecimal.ZERO, BigDecimal::add);
        Validate.isTrue(qtdLotes.compareTo(qtdRequerida) <= 0, "Quantidade informada superior à separada");
        // Keys are lot numbers; actionQtde sends a repeated number to the update dialog instead of
        // appending it again.
        return Stream.of(lotes).collect(Collectors.toMap(Lote::getNumero, Lote::getQuantidade));
    }

    private void add(final Lote lote, final BigDecimal quantidade) {
        lote.setQuantidade(quantidade);
        lotes.add(lote);
    }

    /**
     * Builds both choices around the entry already in the list, not the typed placeholder, so
     * either choice edits that entry.
     */
    private void atualizar(final Lote lote, final BigDecimal qtdLote) throws Exception {
        final Lote loteEncontrado = lote(lote);
        DialogInterface.OnClickListener addListener = addListener(loteEncontrado, qtdLote);
        DialogInterface.OnClickListener replaceListener = (dialog, which) -> alterar(loteEncontrado, qtdLote);
        AtualizarLoteDialog.instance(context, addListener, replaceListener).show(getActivity().getSupportFragmentManager());
    }

    private Lote lote(Lote lote) {
        return lotes.get(lotes.indexOf(lote));
    }

    private DialogInterface.OnClickListener addListener(final Lote loteEncontrado, final BigDecimal quantidadeDigitada) {
        // The add option sends the old quantity plus the typed one: with 4 listed and 3 typed,
        // alterar receives 7.
        return (dialog, which) -> alterar(loteEncontrado, loteEncontrado.getQuantidade().add(quantidadeDigitada));
    }

    /**
     * Applies a new quantity to an existing lot and adds the difference from its old quantity to
     * qtdInformada. Example: with 10 required and 4 informed, replacing a lot of 4 with 3 leaves 3
     * informed and 7 remaining.
     */
    private void alterar(final Lote lote, final BigDecimal quantidadeDigitada) {
        try {
            validateAddLote(lote.getNumero(), quantidadeDigitada);
            // Validation runs before any field changes, so a rejected value leaves the totals and
            // the list as they were.
            validarQuantidade(qtdInformada.add(quantidadeDigitada.subtract(lote.getQuantidade())));
            this.qtdInformada = qtdInformada.add(quantidadeDigitada.subtract(lote.getQuantidade()));
            this.qtdRestante = qtdRequerida.subtract(qtdInformada);
            lote.setQuantidade(quantidadeDigitada);
            // Removing and re-adding the lot moves it to the end of the list.
            lotes.remove(lote);
            lotes.add(lote);
            adapter.notifyDataSetChanged();
            txtQtdRestante.setText(String.format("%s", qtdRestante));
            txtQtdInformada.setText(String.format("%s", qtdInformada));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            ActivityUtils.alertDialog(e.getMessage(), getActivity());
        }
    }

    private void resetInputs() {
        edtLote.setText("");
        edtQtde.setText("");
        edtLote.requestFocus();
    }

    /**
     * The adapter receives the same list that this fragment changes, which is why each change is
     * followed by notifyDataSetChanged.
     */
    private void initList() {
        listLotes.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new LoteAdapter(getActivity(), lotes);
        listLotes.setHasFixedSize(true);
        listLotes.setAdapter(adapter);
        if (!lotes.isEmpty()) {
            txtQtdRestante.setText(String.format("%s", qtdRestante));
            txtQtdInformada.setText(String.format("%s", qtdInformada));
        }
    }

    private String getNumeroLote() {
        return Validate.notEmpty(edtLote.getText().toString(), "Digite o número do lote");
    }

    private BigDecimal getQuantidade() {
        final String qtdAsString = edtQtde.getText().toString();
        Validate.notEmpty(qtdAsString, "Digite a quantidade");
        // A value that is not a number makes the BigDecimal constructor throw
        // NumberFormatException, and actionQtde reports it like any other failure.
        return new BigDecimal(qtdAsString);
    }

    public ItemExpedicao getItem() {
        return item;
    }

    /**
     * The fragment starts with nothing informed, so the remainder equals qtd.
     */
    public static LotePadraoDialogFragment instance(final Context context, final LotePadraoEvent event, ItemExpedicao item,
                                                    final BigDecimal qtd, final String filial) {
        LotePadraoDialogFragment fragment = new LotePadraoDialogFragment();
        fragment.qtdRequerida = qtd;
        fragment.qtdRestante = fragment.qtdRequerida.subtract(fragment.qtdInformada);
        fragment.context = context;
        fragment.filial = filial;
        fragment.event = event;
        fragment.item = item;
        return fragment;
    }

    public static LotePadraoDialogFragment instance(final Context context, final LotePadraoEvent event,
                                                    ItemSeparacao itemSeparacao, final BigDecimal qtd, final String lote,
                                                    final String filial) {
        // Works like the base factory but adds a preset lot number; the remainder computed again
        // below gives the same value.
        LotePadraoDialogFragment fragment = instance(context, event, itemSeparacao, qtd, filial);
        fragment.lote = lote;
        fragment.qtdRequerida = qtd;
        fragment.qtdRestante = fragment.qtdRequerida.subtract(fragment.qtdInformada);
        return fragment;
    }

    /**
     * Resumes an existing record and counts its quantity as already informed. Example: with 10
     * required and 4 in the record, there are 4 informed and 6 remaining, passed to the base
     * factory as 10 minus 4.
     */
    public static LotePadraoDialogFragment instance(final Context context, final LotePadraoEvent event, ItemExpedicao item,
                                                    RegistroItem registro, final BigDecimal qtdRequerida) {
        LotePadraoDialogFragment fragment = instance(context, event, item, qtdRequerida.subtract(registro.getItem()
                .getQuantidade()), registro.getFilial());
        fragment.qtdRequerida = qtdRequerida;
        fragment.qtdInformada = registro.getItem().getQuantidade();
        fragment.numero = registro.getCodigo();
        // The preset lot comes from the record only when the record's item has one.
        if (registro.getItem().hasLote()) {
            fragment.lote = registro.getItem().getLote();
        }
        return fragment;
    }
}
