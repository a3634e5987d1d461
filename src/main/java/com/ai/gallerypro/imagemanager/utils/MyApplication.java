package com.ai.gallerypro.imagemanager.utils;

import android.app.Application;
import android.os.RemoteException;

import com.ai.gallerypro.imagemanager.gfc_adshelper.ad.open.AppOpenManager;
import com.google.android.gms.internal.ads.gv;
import com.google.android.gms.internal.ads.lp;
import com.google.android.gms.internal.ads.ni;
import com.google.android.gms.internal.ads.qj;
import com.google.android.gms.internal.ads.ri;

import e4.p_2;

import j4.b_2;
import j4.c_2;

import java.util.ArrayList;

import l4.a1;
import l4.a2_2;
import l4.c2_2;
import l4.d2_2;
import l4.o2_2;
import l4.o_2;

import n4.b0_2;

public class MyApplication extends Application {

  public static AppOpenManager appOpenManager;
  private static MyApplication singleton;
  private boolean isStarted=false;
  public static MyApplication getInstance() {
    if (singleton == null) {
      singleton = new MyApplication();
    }
    return singleton;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    // From here on, getInstance returns the framework-created application.
    singleton=this;

    c_2 initializationListener=new c_2() {
      @Override
      public void onInitializationComplete(b_2 initializationStatus) {

      }
    };

    // Mobile Ads SDK initialization
    d2_2 settingManager = d2_2.e();
    // Under this lock there are three states. If startup is in progress, the listener is only
    // queued. If startup has finished, the listener is called at once with the current status.
    // Otherwise this call marks startup begun and runs it.
    synchronized (settingManager.a) {
      if (settingManager.b) {
        ((ArrayList) d2_2.e().d).add(initializationListener);
      } else if (settingManager.c) {
        initializationListener.onInitializationComplete(settingManager.d());
      } else {
        settingManager.b = true;
        ((ArrayList) d2_2.e().d).add(initializationListener);
        try {
          if (false) {
            throw (RemoteException) null;
          }
          settingManager.h(this);
          ((a1) settingManager.e).B1(new c2_2(settingManager));
          ((a1) settingManager.e).W0(new lp());
          Object requestConfiguration = settingManager.g;
          // The configuration is pushed only when field a or b differs from -1.
          if (((p_2) requestConfiguration).a != -1 || ((p_2) requestConfiguration).b != -1) {
            p_2 configuration = (p_2) requestConfiguration;
            try {
              if (false) {
                throw (RemoteException) null;
              }
              ((a1) settingManager.e).f2(new o2_2(configuration));
            } catch (RemoteException e) {
              b0_2.h("Unable to set request configuration parcel.", e);
            }
          }
        } catch (RemoteException e) {
          b0_2.k("MobileAdsSettingManager initialization failed", e);
        }
        ri.b(this);
        if ((Boolean) qj.a.n()) {
          ni flag = ri.D7;
          if ((Boolean) o_2.d.c.a(flag)) {
            b0_2.e("Initializing on bg thread");
            // Returning here leaves the lock and skips the calling-thread setup below, so the
            // setup runs on exactly one path.
            gv.a.execute(new a2_2(settingManager, this, initializationListener, 0));
            return;
          }
        }
        if ((Boolean) qj.b.n()) {
          ni flag = ri.D7;
          if ((Boolean) o_2.d.c.a(flag)) {
            gv.b.execute(new a2_2(settingManager, this, initializationListener, 1));
            return;
          }
        }
        b0_2.e("Initializing on calling thread");
        // Reached only when neither flag selected a background executor.
        settingManager.g(this, initializationListener);
      }
    }
  }

  /**
   * Creates the shared static manager once; later calls keep the existing one.
   */
  public void setAppOpenManager(){
    if (appOpenManager==null){
      appOpenManager = new AppOpenManager(this);
    }
  }
}
