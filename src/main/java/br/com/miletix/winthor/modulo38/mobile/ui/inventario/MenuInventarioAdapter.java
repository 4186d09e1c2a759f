/*
 * Supplies the two pages of the inventory screen. Page 0 is a new InventariarItemFragment, and
 * page 1 is the counted-items list for the inventory and filial given to the constructor.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.inventario;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.miletix.winthor.modulo38.mobile.domain.model.inventario.Inventario;

public class MenuInventarioAdapter extends FragmentPagerAdapter {

    private Inventario inventario;
    private String filial;

    public MenuInventarioAdapter(FragmentManager fm, String filial, Inventario inventario) {
        super(fm);
        this.inventario = inventario;
        this.filial = filial;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position){
            case 0:
                return InventariarItemFragment.newInstance();
            case 1:
                return ItensInventariadosFragment.instance(inventario, filial);
        }

        // Any position other than 0 or 1 gets the first page's fragment; getCount keeps the pager
        // within 0 and 1.
        return InventariarItemFragment.newInstance();
    }

    @Override
    public int getCount() {
        return 2;
    }
}
