/*
 * Sets the AuditoriaClient field of an IniciarManutencaoActivity, asking the provider for a value
 * on each injection. injectMembers rejects a null activity with a NullPointerException. The static
 * injectClient assigns the field directly, without that check.
 */
package br.com.miletix.winthor.modulo38.mobile.ui.auditoria;

import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IniciarManutencaoActivity_MembersInjector implements MembersInjector<IniciarManutencaoActivity> {
  private final Provider<AuditoriaClient> clientProvider;

  public IniciarManutencaoActivity_MembersInjector(Provider<AuditoriaClient> clientProvider) {  
    this.clientProvider = clientProvider;
  }

  public static MembersInjector<IniciarManutencaoActivity> create(Provider<AuditoriaClient> clientProvider) {   
      return new IniciarManutencaoActivity_MembersInjector(clientProvider);
  }

  
  @Override
  public void injectMembers(IniciarManutencaoActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
     instance.client = clientProvider.get();
  }

  public static void injectClient(IniciarManutencaoActivity instance, Provider<AuditoriaClient> clientProvider) {  
    instance.client = clientProvider.get();
  }

}
