/*
 * Two-page pager over one receipt and branch. Page 0 is the receive-item screen and page 1 the
 * received-items list. Each fragment that instantiateItem returns is remembered so the host can
 * reach the live pages through the getters.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.recebimento.menu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import br.com.miletix.winthor.modulo38.mobile.domain.model.recebimento.Recebimento;

public final class MenuRecebimentoAdapter extends FragmentPagerAdapter {

    private ItensRecebidosFragment itenRecebidosFragment;

    private final FragmentManager manager;

    private final String filial;

    private final Recebimento recebimento;

    private ReceberItemFragment receberFragment;

    public MenuRecebimentoAdapter(FragmentManager fragmentManager
            ,String filial, Recebimento recebimento) {
        super(fragmentManager);
        this.manager = fragmentManager;
        this.filial = filial;
        this.recebimento = recebimento;
    }

    @Override
    public Fragment getItem(int position) {

        // Position 1 gives the received-items list; 0 and any other value give the receive-item
        // page.
        switch (position) {
            case 1:
                return ItensRecebidosFragment.instance(recebimento,filial);

            case 0:
            default:
                return ReceberItemFragment.instance(recebimento, filial);
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super.instantiateItem can return a fragment the manager already holds instead of calling
        // getItem, so the page references are captured here rather than in getItem.
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);

        if (position == 0) {
            receberFragment = (ReceberItemFragment) createdFragment;
        }

        if (position == 1) {
            itenRecebidosFragment = (ItensRecebidosFragment) createdFragment;
        }
        return createdFragment;
    }

    /**
     * Null until page 1 has been instantiated.
     */
    public ItensRecebidosFragment getItenRecebidosFragment() {
        return itenRecebidosFragment;
    }

    /**
     * Null until page 0 has been instantiated.
     */
    public ReceberItemFragment getReceberFragment() {
        return receberFragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting POSITION_NONE makes notifyDataSetChanged treat every page as changed, so pages
        // pass through instantiateItem again and the stored references are refreshed.
        return POSITION_NONE;
    }
}
