/*
 * Holds one selected conference item in a lifecycle-aware view model, so components that share it
 * can publish a choice with select and observe it through getSelected.
 */
package br.com.miletix.winthor.modulo38.mobile.domain.model.shared;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;

public class ConferidoViewModel extends AndroidViewModel{

    /**
     * Callers see this only as read-only LiveData. setValue in select must run on the main thread,
     * as LiveData requires.
     */
    private final MutableLiveData<AbstractItemConferencia> selected = new MutableLiveData<>();

    public ConferidoViewModel(Application application) {
        super(application);
    }

    public void select(AbstractItemConferencia item) {
        selected.setValue(item);
    }

    public LiveData<AbstractItemConferencia> getSelected() {
        return selected;
    }

}
