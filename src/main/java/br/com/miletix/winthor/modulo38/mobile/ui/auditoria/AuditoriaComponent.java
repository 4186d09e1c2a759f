/*
 * Dagger component built from AuditoriaModule that fills the @Inject fields of the three audit
 * activities it declares.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import br.com.miletix.winthor.modulo38.mobile.module.AuditoriaModule;

import dagger.Component;

@Component(modules = AuditoriaModule.class)
public interface AuditoriaComponent {
    void inject(AuditoriaActivity activity);
    void inject(IniciarAuditoriaActivity iniciarAuditoriaActivity);
    void inject(IniciarManutencaoActivity iniciarManutencaoActivity);
}
