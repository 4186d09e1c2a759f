/*
 * Feeds a spinner from the branch list it is given. Each row uses the platform dropdown-item
 * layout, and rows are reused through a view holder kept in the view's tag.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.miletix.winthor.modulo38.mobile.domain.model.Filial;

import java.util.List;

/**
 * Spinner adapter over the user's branches. getItem returns the Filial; the item id is the
 * position.
 */
public class FilialSpinnerAdapter extends BaseAdapter {
    private final List<Filial> filiais;
    private final Activity activity;

    public FilialSpinnerAdapter(Activity activity, List<Filial> filiais) {
        this.filiais = filiais;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return filiais.size();
    }

    @Override
    public Object getItem(int i) {
        return filiais.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Draws both the closed spinner and its dropdown, since BaseAdapter's getDropDownView
     * delegates to getView.
     */
    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FilialViewHolder holder;
        // A reused row already carries its holder in its tag, so the text view is looked up only
        // once for each inflated row.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(android.R.layout.simple_spinner_dropdown_item, viewGroup, false);
            holder = new FilialViewHolder();
            holder.texto = view.findViewById(android.R.id.text1);
            view.setTag(holder);
        } else {
            holder = (FilialViewHolder) view.getTag();
        }

        // Shows "codigo - razão social".
        holder.texto.setText(((Filial) getItem(position)).descricao());

        return view;
    }

    /**
     * Caches the row's only text view so that binding a reused row needs no findViewById.
     */
    static class FilialViewHolder {
        private TextView texto;
    }
}
