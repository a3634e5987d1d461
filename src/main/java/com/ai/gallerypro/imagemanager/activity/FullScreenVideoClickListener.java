/*
 * One click listener for the player's three buttons: kind 0 plays the next video, 1 the previous,
 * and any other value toggles full screen, each by calling the activity's static handler with the
 * clicked view.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.view.View;

public final class FullScreenVideoClickListener implements View.OnClickListener
{
  public final int kind; public final FullScreenVideoActivity activity;

  public FullScreenVideoClickListener( FullScreenVideoActivity activity, int kind )
  { this.kind = kind; this.activity = activity; }


  @Override public void onClick( View v )
  { switch( kind )
    { case 0:
        FullScreenVideoActivity.nextVideoClick( activity, v );
        break;

      case 1:
        FullScreenVideoActivity.previousVideoClick( activity, v );
        break;

      default:
        FullScreenVideoActivity.fullScreenClick( activity, v );
        break;
    }
  }
}
