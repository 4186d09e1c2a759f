/*
 * Builds the auditoria object graph from one AuditoriaModule and injects it into three activities.
 * initialize creates providers for the REST client and for resources from the module. It then
 * builds one members injector per activity over those providers, and each inject call hands the
 * activity to the matching injector. Instances come only from the Builder, and build fails unless
 * the module was set first.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.content.res.Resources;

import br.com.miletix.winthor.modulo38.mobile.module.AuditoriaModule;
import br.com.miletix.winthor.modulo38.mobile.module.AuditoriaModule_GetAuditoriaClientFactory;
import br.com.miletix.winthor.modulo38.mobile.module.AuditoriaModule_GetResourcesFactory;
import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuditoriaComponent implements AuditoriaComponent {
  private Provider<AuditoriaClient> getAuditoriaClientProvider;

  private Provider<Resources> getResourcesProvider;

  private MembersInjector<AuditoriaActivity> auditoriaActivityMembersInjector;

  private MembersInjector<IniciarAuditoriaActivity> iniciarAuditoriaActivityMembersInjector;

  private MembersInjector<IniciarManutencaoActivity> iniciarManutencaoActivityMembersInjector;

  private DaggerAuditoriaComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: both providers must exist before the injectors that capture them are created.
   */
  private void initialize(final Builder builder) {

    this.getAuditoriaClientProvider =
        AuditoriaModule_GetAuditoriaClientFactory.create(builder.auditoriaModule);

    this.getResourcesProvider = AuditoriaModule_GetResourcesFactory.create(builder.auditoriaModule);

    // AuditoriaActivity receives both the client and resources, while the other two activities get
    // only the client.
    this.auditoriaActivityMembersInjector =
        AuditoriaActivity_MembersInjector.create(
            getAuditoriaClientProvider, getResourcesProvider);

    this.iniciarAuditoriaActivityMembersInjector =
        IniciarAuditoriaActivity_MembersInjector.create(getAuditoriaClientProvider);

    this.iniciarManutencaoActivityMembersInjector =
        IniciarManutencaoActivity_MembersInjector.create(getAuditoriaClientProvider);
  }

  @Override
  public void inject(AuditoriaActivity activity) {
    auditoriaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IniciarAuditoriaActivity activity) {
    iniciarAuditoriaActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(IniciarManutencaoActivity activity) {
    iniciarManutencaoActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private AuditoriaModule auditoriaModule;

    private Builder() {}

    public AuditoriaComponent build() {
      // Fails fast with the module's class name instead of producing a component with unusable
      // providers.
      if (auditoriaModule == null) {
        throw new IllegalStateException(AuditoriaModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuditoriaComponent(this);
    }

    public Builder auditoriaModule(AuditoriaModule auditoriaModule) {
      // Null is rejected here, so the check in build only catches a module that was never
      // supplied.
      this.auditoriaModule = Preconditions.checkNotNull(auditoriaModule);
      return this;
    }
  }
}
