/*
 * Dagger module that supplies the vehicle-audit REST client and the application's Android
 * Resources, taken from the Application passed to its constructor. Neither provider is scoped, so
 * each one runs whenever its type is requested.
 */
package br.com.miletix.winthor.modulo38.mobile.module;

import android.app.Application;
import android.content.res.Resources;

import br.com.miletix.winthor.modulo38.mobile.config.ClientBuilder;
import br.com.miletix.winthor.modulo38.mobile.rest.AuditoriaClient;

import dagger.Provides;

@dagger.Module
public class AuditoriaModule {

    private Application app;

    public AuditoriaModule(Application application) {
        super();
        this.app = application;
    }

    @Provides
    public AuditoriaClient getAuditoriaClient() {
        return ClientBuilder.create(AuditoriaClient.class);
    }

    @Provides
    public Resources getResources() {
        return app.getResources();
    }

}
