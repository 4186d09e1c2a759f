/*
 * Copies an AuditoriaClient and a Resources from two providers into the package-visible fields of
 * an AuditoriaActivity. injectMembers sets both fields after rejecting a null target. The static
 * methods set one field each. Each injection calls get() on the provider again, so whether
 * instances are shared depends on the providers given to the constructor or to create.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import android.content.res.Resources;

import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuditoriaActivity_MembersInjector
    implements MembersInjector<AuditoriaActivity> {
  private final Provider<AuditoriaClient> clientProvider;

  private final Provider<Resources> resourcesProvider;

  public AuditoriaActivity_MembersInjector(
      Provider<AuditoriaClient> clientProvider,
      Provider<Resources> resourcesProvider) {
    this.clientProvider = clientProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static MembersInjector<AuditoriaActivity> create(
      Provider<AuditoriaClient> clientProvider,
      Provider<Resources> resourcesProvider) {
    return new AuditoriaActivity_MembersInjector(clientProvider, resourcesProvider);
  }

  @Override
  public void injectMembers(AuditoriaActivity instance) {
    // A null target fails with a message before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.client = clientProvider.get();
    instance.resources = resourcesProvider.get();
  }

  public static void injectClient(AuditoriaActivity instance,
      Provider<AuditoriaClient> clientProvider) {
    instance.client = clientProvider.get();
  }

  public static void injectResources(AuditoriaActivity instance,
      Provider<Resources> resourcesProvider) {
    instance.resources = resourcesProvider.get();
  }
}
