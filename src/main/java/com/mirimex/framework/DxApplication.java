/*
 * Forwards the application's base-context attach, creation and configuration changes to the
 * MiriMex singleton. Each forward runs after the superclass call, so MiriMex always sees the fully
 * set up Application.
 */
package com.mirimex.framework;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class DxApplication extends Application {

	@Override
    public void onCreate() {
        super.onCreate();
        MiriMex.getInstance().onAppCreate(this);
    }
    
    @Override
    public void attachBaseContext(Context base) {
    	super.attachBaseContext(base);
    	MiriMex.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MiriMex.getInstance().onAppConfigurationChanged(this, newConfig);
    }

}
