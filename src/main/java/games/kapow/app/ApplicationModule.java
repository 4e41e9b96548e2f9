/*
 * Supplies app-wide bindings to the Dagger graph, built around the Application passed in: the
 * context, notification helper, database, user-agent info, network provider, AppsFlyer tracker,
 * foreground monitor and stream config, each as a singleton. The entity and session id providers
 * are not scoped, so they run again on every request.
 */
package games.kapow.app;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import arda.utils.network.NetworkInfoProvider;
import arda.utils.network.NetworkUtils;

import dagger.Module;
import dagger.Provides;

import games.kapow.app.app_utils.AppsFlyerTracker;
import games.kapow.app.services.DatabaseHelper;
import games.kapow.app.services.OnboardingService;
import games.kapow.config_module.AppConfig;
import games.kapow.heracles.HeraclesProteusService;
import games.kapow.utils.AppForegroundMonitor;
import games.kapow.utils.NotificationUtils;
import games.kapow.utils.UAInfo;
import games.kapow.utils.UUIDUtils;
import games.kapow.zeus.ZeusService;

import javax.inject.Singleton;

import to.talk.droid.streamauth.StreamConfig;

@Module
public class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    Context provideApplicationContext() {
        return application;
    }

    @Provides
    @Singleton
    NotificationUtils provideNotificationUtils(Context context) {
        return new NotificationUtils(context, 2130837876,
            context.getResources().getColor(2131755119)
        );
    }

    /**
     * Not scoped, so the entity is read from ZeusService at each injection rather than cached.
     */
    @Provides
    String provideEntity(ZeusService zeusService) {
        return zeusService.getEntity();
    }


    @Provides
    @ForApplication
    String provideSessionId() {
        return UUIDUtils.generateSessionId();
    }

    /**
     * getWritableDatabase opens or creates the database on whichever thread first requests this
     * singleton.
     */
    @Provides
    @Singleton
    SQLiteDatabase provideSqliteDatabase(Context context) {
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        return dbHelper.getWritableDatabase();
    }

    @Provides
    @Singleton
    UAInfo provideUAInfo() {
        String domain =   AppConfig.getS("app.domain");
        // The version has the form name-code; for example, name 2.1 and code 45 give 2.1-45.
        return new UAInfo(domain, AppConfig.getAppVersionName() + "-" + AppConfig.getAppVersionCode() );
    }

    @Provides
    @Singleton
    NetworkInfoProvider provideNetworkInfoProvider() {
        return NetworkUtils.getNetworkInfoProvider(application, false);
    }

    @Provides
    @Singleton
    AppsFlyerTracker provideAppsFlyerTracker(OnboardingService onboardingService, HeraclesProteusService heraclesProteusService,
                                             ZeusService zeusService,
                                             @ForApplication String sessionId) {
        return new AppsFlyerTracker(application, onboardingService, heraclesProteusService, zeusService, sessionId);
    }

    @Provides
    @Singleton
    AppForegroundMonitor provideAppForegroundMonitor() {
        return new AppForegroundMonitor(application);
    }

    @Provides
    @Singleton
    StreamConfig provideStreamConfig() {

        String domain =   AppConfig.getS("app.domain");
        return new StreamConfig(domain, "1.24.3");
    }
}
