/*
 * Keeps a static reference to the application object, set in its constructor, so getAppContext and
 * getInstance work from code that has no Context. attachBaseContext installs MultiDex before
 * onCreate runs. onCreate then builds the AuditoriaComponent with a module given this application,
 * and getAuditoriaComponent returns it.
 */
package br.com.miletix.winthor.modulo38.mobile;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import br.com.miletix.winthor.modulo38.mobile.module.AuditoriaModule;
import br.com.miletix.winthor.modulo38.mobile.ui.auditoria.AuditoriaComponent;
import br.com.miletix.winthor.modulo38.mobile.ui.auditoria.DaggerAuditoriaComponent;

public class Modulo38Application extends Application {

    /**
     * Null until the framework constructs the application; both static getters return it as is.
     */
    private static Modulo38Application instance;
    private AuditoriaComponent auditoriaComponent;

    public Modulo38Application() {
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDagger();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Modulo38Application getInstance() {
        return instance;
    }

    /**
     * Null if called before onCreate has run.
     */
    public AuditoriaComponent getAuditoriaComponent() {
        return auditoriaComponent;
    }

    private void initDagger() {
        auditoriaComponent = DaggerAuditoriaComponent.builder()
                .auditoriaModule(new AuditoriaModule(this))
                .build();
    }
}
