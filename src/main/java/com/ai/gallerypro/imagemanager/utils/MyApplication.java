/*
 * Application subclass that starts the Mobile Ads SDK on creation, keeps a static reference to
 * itself, and lazily holds one shared AppOpenManager.
 */
package com.ai.gallerypro.imagemanager.utils;

import android.app.Application;

import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MyApplication extends Application {

  public static AppOpenManager appOpenManager;
  private static MyApplication singleton;
  private boolean isStarted=false;
  /**
   * Returns the instance stored by onCreate; if called before that, it builds and caches a new
   * object instead.
   */
  public static MyApplication getInstance() {
    if (singleton == null) {
      singleton = new MyApplication();
    }
    return singleton;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // Stores the system-created application so getInstance returns it.
    singleton=this;

    OnInitializationCompleteListener initializationListener=new OnInitializationCompleteListener() {
      @Override
      public void onInitializationComplete(InitializationStatus initializationStatus) {

      }
    };

    // Mobile Ads SDK initialization
    MobileAds.initialize(this, initializationListener);
  }

  /**
   * Creates the AppOpenManager only on the first call; later calls keep that first instance in the
   * static field.
   */
  public void setAppOpenManager(){
    if (appOpenManager==null){
      appOpenManager = new AppOpenManager(this);
    }
  }
}
