/*
 * Shows the splash layout and, after SPLASH_DELAY milliseconds, runs SplashNavigator on the main
 * thread through a Handler bound to it.
 */
package com.sytetro.tattoo.photoeditor;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Launcher screen: shows the title, then SplashNavigator opens MainActivity.
 */
public class SplashScreen extends Activity {
    // how long the splash stays, in milliseconds
    static final int SPLASH_DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new Handler().postDelayed(new SplashNavigator(this), SPLASH_DELAY);
    }

    /**
     * The splash fades out as the main screen fades in.
     */
    void onMainActivityStarted() {
        // overridePendingTransition only affects a startActivity or finish call made just before
        // it, so this must run right after MainActivity is started.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
