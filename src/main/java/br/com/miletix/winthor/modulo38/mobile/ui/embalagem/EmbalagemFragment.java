/*
 * Base for dialogs that fetch a list of Embalagem from ItemService and show it in listEmbalagens.
 * onCreate creates the service and sets the dialog as non-cancelable with the DialogTheme style.
 * onCreateView inflates embalagem_fragment, binds the views with ButterKnife and then calls the
 * subclass's loadEmbalagens to send the request. The callback built here stores a successful body
 * in embalagens and calls the subclass's loadPackings to show it, so each subclass only builds its
 * request and displays the result.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.embalagem;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.R;
import br.com.miletix.winthor.modulo38.mobile.domain.model.Embalagem;
import br.com.miletix.winthor.modulo38.mobile.domain.service.ItemService;
import br.com.miletix.winthor.modulo38.mobile.rest.Callback;
import br.com.simplepass.loading_button_lib.customViews.CircularProgressButton;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public abstract class EmbalagemFragment extends DialogFragment {

    /**
     * Used as the fragment tag in show, so calling show while a fragment with this tag is already
     * in the manager does nothing.
     */
    private String TAG = "EmbalageDialogFragment";

    protected ItemService itemService;

    RecyclerView listEmbalagens;
    protected List<Embalagem> embalagens;

    CircularProgressButton btnFechar;

    protected abstract void loadPackings();

    protected abstract void loadEmbalagens();

    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemService = new ItemService();
        // Because the dialog is non-cancelable, the back key does not cancel it by default; the
        // key listener set in onCreateView handles back and dismisses it instead.
        setCancelable(false);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.embalagem_fragment, container, false);
        getDialog().setOnKeyListener(clickVoltar());
        // Binding comes before loadEmbalagens, so listEmbalagens is already set when the callback
        // later calls loadPackings.
        unbinder = ButterKnife.bind(this, v);
        loadEmbalagens();
        return v;
    }

    protected Callback<List<Embalagem>> callback() {
        return new Callback<List<Embalagem>>((AppCompatActivity) getActivity()) {
            @Override
            public void onResponseSucces(Call<List<Embalagem>> call, Response<List<Embalagem>> response) {
                // Only a success status replaces the list and refreshes the screen; otherwise
                // embalagens and the view are left as they were.
                if (response.isSuccessful()) {
                    embalagens = response.body();
                    loadPackings();
                }
            }
        };
    }

    void close() {
        dismiss();
    }

    private DialogInterface.OnKeyListener clickVoltar() {
        return (dialogInterface, keycode, keyEvent) -> {
            if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                dismiss();
                return true;
            }
            return false;
        };
    }

    public void show(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) == null)
            show(fragmentManager, TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

}
