/*
 * Leaves the splash screen. It starts MainActivity, lets the SplashScreen react through
 * onMainActivityStarted, then finishes the splash so Back does not return to it.
 */
package com.sytetro.tattoo.photoeditor;

import android.content.Intent;

/**
 * чтобы отобразить главную активность
 */
class SplashNavigator implements Runnable {
    final SplashScreen splashScreen;

    SplashNavigator(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        // Создание интента основной активности
        Intent mainIntent = new Intent(splashScreen, MainActivity.class);
        splashScreen.startActivity(mainIntent);
        splashScreen.onMainActivityStarted();
        splashScreen.finish();
    }
}
