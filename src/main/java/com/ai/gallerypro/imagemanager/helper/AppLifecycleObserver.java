package com.ai.gallerypro.imagemanager.helper;

import androidx.lifecycle.LifecycleObserver;

/**
 * Watches the process lifecycle; SplashAcivity registers it while the splash screen lives.
 */
public class AppLifecycleObserver implements LifecycleObserver {
}
