/*
 * Sets the client field of IniciarAuditoriaActivity from a provider. injectMembers rejects a null
 * activity before asking the provider, while the static injectClient assigns the field without
 * that check. Each call asks the provider again, so whether activities share one client depends on
 * that provider.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;

import dagger.MembersInjector;

import java.util.Objects;

import javax.inject.Provider;

public final class IniciarAuditoriaActivity_MembersInjector
    implements MembersInjector<IniciarAuditoriaActivity> {
  private final Provider<AuditoriaClient> clientProvider;

  public IniciarAuditoriaActivity_MembersInjector(Provider<AuditoriaClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<IniciarAuditoriaActivity> create(
      Provider<AuditoriaClient> clientProvider) {
    return new IniciarAuditoriaActivity_MembersInjector(clientProvider);
  }

  @Override
  public void injectMembers(IniciarAuditoriaActivity instance) {
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.client = clientProvider.get();
  }

  public static void injectClient(
      IniciarAuditoriaActivity instance, Provider<AuditoriaClient> clientProvider) {
    instance.client = clientProvider.get();
  }
}
