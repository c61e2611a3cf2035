package com.web.halo.memo;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;

/**
 * The README's start command: starts the API stand-in, points the app at it, starts the app from its manifest
 * (ApplicationEx, then the launcher SplashActivity), runs it until Splash has moved on and prints where it landed.
 * Run by `mvn -B -q test -Dtest=AppLauncher` (its name keeps it out of the plain test run).
 */
public class AppLauncher extends AppTestCase {

    /**
     * Asserts nothing. It fails only if Splash starts no activity within nextStartedActivity's 40
     * seconds.
     */
    @Test
    public void launch() {
        System.out.println("API stand-in: " + System.getProperty("mogutan.api.url"));
        Activity screen = startApp();
        System.out.println("Landed on: " + screen.getClass().getName());
        // Only a FragmentActivity has support fragments to list.
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + fragment.getClass().getName());
            }
        }
        System.out.println("Shows: " + texts(screen.getWindow().getDecorView()));
    }
}
