/*
 * Supplies a view pager with a single page: the conference fragment built for the audit passed to
 * the constructor.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import br.com.miletix.winthor.modulo38.mobile.domain.model.auditoria.Auditoria;
import br.com.miletix.winthor.modulo38.mobile.ui.auditoria.AuditoriaConferenciaFragment;

public class MenuAuditoriaAdapter extends FragmentPagerAdapter {

    private final Auditoria auditoria;

    public MenuAuditoriaAdapter(FragmentManager fm, Auditoria auditoria) {
        super(fm);
        this.auditoria = auditoria;
    }

    @Override
    public Fragment getItem(int position) {
        // getCount reports one page, so position is 0 here and is ignored; a new fragment is
        // created for the held audit each time the pager asks for one.
        return AuditoriaConferenciaFragment.instance(auditoria);
    }

    @Override
    public int getCount() {
        return 1;
    }
}
