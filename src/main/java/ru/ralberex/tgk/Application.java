/*
 * Starts the app process: onCreate builds the single Dagger AppComponent, stores the live query
 * URL, registers the Parse model subclasses and then connects the Parse client. Screens reach the
 * component through the static getComponent, and other code reads the URL through getLiveQueryUrl.
 * Both values are set only in onCreate, which Android runs before any activity, service or
 * receiver of the process is created. Before onCreate, or in code run outside that lifecycle, both
 * return null.
 */
package ru.ralberex.tgk;

import android.content.Context;

import com.parse.Parse;
import com.parse.ParseObject;

import ru.ralberex.tgk.di.component.AppComponent;
import ru.ralberex.tgk.di.component.DaggerAppComponent;
import ru.ralberex.tgk.di.module.AppModule;
import ru.ralberex.tgk.model.Account;
import ru.ralberex.tgk.model.Agreement;
import ru.ralberex.tgk.model.Banner;
import ru.ralberex.tgk.model.Department;
import ru.ralberex.tgk.model.File;
import ru.ralberex.tgk.model.Invoice;
import ru.ralberex.tgk.model.Issue;
import ru.ralberex.tgk.model.IssueType;
import ru.ralberex.tgk.model.MeterData;
import ru.ralberex.tgk.model.Notification;
import ru.ralberex.tgk.model.Payment;
import ru.ralberex.tgk.model.Post;
import ru.ralberex.tgk.model.ResponseFiles;
import ru.ralberex.tgk.model.Review;

/**
 * Holds the one AppComponent of the process and connects Parse to the server named in the
 * settings (res/values/settings.xml).
 */
public class Application extends android.app.Application {

    /**
     * Static so getLiveQueryUrl needs no Context. It is null until onCreate assigns it.
     */
    private static String sLiveQueryUrl;
    private AppComponent mComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Built first in onCreate, so by the time any screen starts, getComponent can hand out the
        // component. AppModule is given this Application and keeps its application context.
        mComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
        sLiveQueryUrl = getString(R.string.live_query_url);

        // Every ParseObject subclass must be registered before Parse.initialize. If one is
        // missing, queries return plain ParseObject instances that cannot be cast to the model
        // class.
        ParseObject.registerSubclass(Account.class);
        ParseObject.registerSubclass(Agreement.class);
        ParseObject.registerSubclass(Banner.class);
        ParseObject.registerSubclass(Department.class);
        ParseObject.registerSubclass(File.class);
        ParseObject.registerSubclass(Invoice.class);
        ParseObject.registerSubclass(Issue.class);
        ParseObject.registerSubclass(IssueType.class);
        ParseObject.registerSubclass(MeterData.class);
        ParseObject.registerSubclass(Notification.class);
        ParseObject.registerSubclass(Payment.class);
        ParseObject.registerSubclass(Post.class);
        ParseObject.registerSubclass(ResponseFiles.class);
        ParseObject.registerSubclass(Review.class);
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .server(getString(R.string.parse_server_url))
                .build());
    }

    /**
     * Goes through getApplicationContext, so an activity, a service or the application itself can
     * be passed. The cast holds only while the manifest names this class as the application.
     */
    public static AppComponent getComponent(Context context) {
        return ((Application) context.getApplicationContext()).mComponent;
    }

    public static String getLiveQueryUrl() {
        return sLiveQueryUrl;
    }
}
