/*
 * Supplies the three pages of the separation menu: the current item, the items still to separate
 * and the items already separated. setModulo and setRua supply the module and street, which are
 * read only when a page fragment is created, so they must be set before that happens.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.expedicao.separacao.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.ItemSeparacao;
import br.com.miletix.winthor.modulo38.mobile.domain.model.expedicao.separacao.Separacao;
import br.com.miletix.winthor.modulo38.mobile.domain.service.separacao.SeparacaoService;

public class MenuSeparacaoAdapter extends FragmentPagerAdapter {

    private final ItemSeparacao item;
    private final String filial;
    private final SeparacaoService service;

    private final Separacao separacao;

    private int modulo;

    private int rua;

    public MenuSeparacaoAdapter(FragmentManager fm, Separacao separacao, ItemSeparacao item, String filial, SeparacaoService service) {
        super(fm);
        this.item = item;
        this.filial = filial;
        this.service = service;
        this.separacao = separacao;
    }

    public void setModulo(int modulo) {
        this.modulo = modulo;
    }

    public void setRua(int rua) {
        this.rua = rua;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return ItemSeparacaoFragment.instance(separacao, item, filial, service);
            case 1:
                // Street-bound loads get the list filtered by the current module and street; other
                // loads get the unfiltered list.
                return separacao.isCargaRua() ? ItensSepararFragment.instance(separacao, modulo, rua) : ItensSepararFragment.instance(separacao);
            case 2:
                return ItensSeparadosFragment.instance(separacao, filial);
            // getCount keeps positions within 0 to 2, so this branch only repeats page 0 as a
            // fallback.
            default:
                return ItemSeparacaoFragment.instance(separacao, item, filial, service);
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
        // remove its pages and instantiate them again.
        return POSITION_NONE;
    }
}
