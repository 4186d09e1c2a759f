/*
 * Dagger Factory around AuditoriaModule.getResources: each get asks the module again and throws if
 * the result is null. create builds one for a module.
 */
package br.com.miletix.winthor.modulo38.mobile.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuditoriaModule_GetResourcesFactory implements Factory<Resources> {
  private final AuditoriaModule module;

  public AuditoriaModule_GetResourcesFactory(AuditoriaModule module) {
    this.module = module;
  }

  @Override
  public Resources get() {
    return Preconditions.checkNotNull(module.getResources(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Resources> create(AuditoriaModule module) {
    return new AuditoriaModule_GetResourcesFactory(module);
  }
}
