/*
 * Supplies the two pages of a view pager on the checking screen. Page 0 lists the items still to
 * be checked and page 1 the items already checked. Each page is built from the order, branch and
 * service passed to the constructor. The to-check page is the only one that receives the service.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.conferencia.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.AbstractItemConferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.conferencia.Conferencia;
import br.com.miletix.winthor.modulo38.mobile.domain.service.conferencia.ConferenciaService;

public final class MenuConferenciaAdapter extends FragmentPagerAdapter {
    private final Conferencia conferencia;
    private final String filial;
    private final AbstractItemConferencia item;
    private final ConferenciaService service;

    public MenuConferenciaAdapter(FragmentManager fm, Conferencia conferencia, AbstractItemConferencia item, String filial, ConferenciaService service) {
        super(fm);
        this.item = item;
        this.filial = filial;
        this.service = service;
        this.conferencia = conferencia;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fr;
        switch (position) {
            case 0:
                fr = ItensConferirFragment.instance(this.conferencia, this.filial, this.service);
                break;
            case 1:
                fr = ItensConferidosFragment.instance(this.conferencia, this.filial);
                break;
            // Any position other than 0 or 1 falls back to the to-check page. getCount limits the
            // pager to positions 0 and 1, so this branch is only a fallback.
            default:
                fr = ItensConferirFragment.instance(this.conferencia, this.filial, this.service);
                break;
        }
        return fr;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reports every page's position as unknown, so on each notifyDataSetChanged the pager
        // drops its current pages and adds them again.
        return POSITION_NONE;
    }
}
