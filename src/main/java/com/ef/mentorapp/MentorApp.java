/*
 * Application entry point: it builds the dependency graph at startup, then listens on the default
 * EventBus for log-out and forced-update events. Both handlers clear the task stack and open a
 * single screen. The log-out path acts only when the settings report a logged-in user, and it
 * wipes user data before opening the login screen.
 */
package com.ef.mentorapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import com.ef.mentorapp.data.DataModule;
import com.ef.mentorapp.events.ForcedUpdateEvent;
import com.ef.mentorapp.events.LogOutEvent;
import com.ef.mentorapp.ui.ActivityModule;
import com.ef.mentorapp.ui.activities.ForcedUpdateActivity;
import com.ef.mentorapp.ui.login.LoginActivity;
import com.flurry.android.FlurryAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.realm.Realm;

import timber.log.Timber;

public class MentorApp extends Application{
    private AppComponent appComponent;

    @Override public void onCreate(){
        super.onCreate();

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .dataModule(new DataModule())
                .uiModule(new ActivityModule())
                .build();
        // Realm is set up after the component is built; this works because initialize only wires
        // providers and creates no object until one is first requested.
        Realm.init(this);

        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, "FLURRY_API_KEY");

        EventBus.getDefault().register(this);
    }

    @Override public void onTerminate(){
        super.onTerminate();
        EventBus.getDefault().unregister(this);
    }

    @Override protected void attachBaseContext(Context base){
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    public AppComponent getAppComponent(){
        return appComponent;
    }

    @Subscribe public void onLogOutEvent(LogOutEvent event){
        Timber.d("Received log out event");
        if(appComponent.getDictionarySettings().isLoggedIn()){
            // toBlocking().first() waits on the calling thread until the clear finishes, so the
            // login screen opens only after user data is gone.
            appComponent.getUserRepository().clearUserData().toBlocking().first();
            Intent intent = new Intent(this, LoginActivity.class);
            // NEW_TASK is needed to start an activity from the application context; together with
            // CLEAR_TASK it removes every open screen, so Back cannot return to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
        }
    }

    @Subscribe public void onForcedUpdateEvent(ForcedUpdateEvent event){
        Timber.d("Received log out event");

        Intent intent = new Intent(this, ForcedUpdateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
    }
}
