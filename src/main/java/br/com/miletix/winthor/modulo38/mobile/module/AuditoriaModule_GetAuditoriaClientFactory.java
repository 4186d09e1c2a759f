/*
 * Dagger Factory around AuditoriaModule.getAuditoriaClient: each get calls the module method again
 * and throws with the given message if it returns null. create builds one for a given module.
 */
package br.com.miletix.winthor.modulo38.mobile.module;

import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuditoriaModule_GetAuditoriaClientFactory implements Factory<AuditoriaClient> {
  private final AuditoriaModule module;

  public AuditoriaModule_GetAuditoriaClientFactory(AuditoriaModule module) {
    this.module = module;
  }

  @Override
  public AuditoriaClient get() {
    return Preconditions.checkNotNull(module.getAuditoriaClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuditoriaClient> create(AuditoriaModule module) {
    return new AuditoriaModule_GetAuditoriaClientFactory(module);
  }
}
