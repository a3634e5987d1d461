package com.ai.gallerypro.imagemanager.activity;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.view.WindowInsetsAnimation;
import android.view.animation.DecelerateInterpolator;

import java.util.List;

/** Static wrappers around platform API calls. */
public abstract class ApiCompat
{

// Build the animation bounds object from the lower and upper bound insets.
  public static WindowInsetsAnimation.Bounds createBounds
  (
    Insets lowerBound,
    Insets upperBound
  )
  { return
      new WindowInsetsAnimation.Bounds
        ( lowerBound, upperBound );
  }


// Build an insets animation for the given type mask.
  public static WindowInsetsAnimation createAnimation
  (
    int targetInsetsMask,
    DecelerateInterpolator interpolator,
    long durationMs
  )
  {
    // Assemble the animation with the caller supplied mask, interpolator, and duration.
    return
      new WindowInsetsAnimation
        ( targetInsetsMask, interpolator, durationMs );
  }


  public static List getHistoricalExitReasons
  ( ActivityManager activityManager )
  {
    return
      activityManager.getHistoricalProcessExitReasons
        ( null, 0, 0 );
  }


  public static void doNothing()
  {
    // Intentionally empty.
    return;
  }

}
