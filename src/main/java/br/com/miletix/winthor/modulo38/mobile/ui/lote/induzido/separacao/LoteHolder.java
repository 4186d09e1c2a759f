/*
 * Holds one lot row's product, lot and quantity text views, looked up once when the row is
 * inflated so the separation adapter's bind only sets their text.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.lote.induzido.separacao;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import br.com.miletix.winthor.modulo38.R;

final class LoteHolder extends RecyclerView.ViewHolder {

  AppCompatTextView txtProduto;
  AppCompatTextView txtLote;
  AppCompatTextView txtQtde;

  public LoteHolder(View view) {
    super(view);
    txtProduto = view.findViewById(R.id.txtProduto);
    txtLote = view.findViewById(R.id.txtLote);
    txtQtde = view.findViewById(R.id.txtQtde);
  }
}
