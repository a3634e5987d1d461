/*
 * Forwards a click to a handler picked by kind, casting the stored target and argument to the
 * types that handler expects. Callers must pair each kind with matching objects, because the casts
 * are not checked first.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ai.gallerypro.imagemanager.adapter.MyCreationImageAdapter;

public final class DispatchingClickListener implements View.OnClickListener
{
  public final int kind; public final Object target; public final Object argument;

  public DispatchingClickListener( int kind, Object target, Object argument )
  { this.kind = kind; this.target = target; this.argument = argument; }


  @Override public void onClick( View v )
  {
    switch( kind )
    { case 0:
        AlbumImagesActivity.confirmDeleteAndDismiss
          ( (AlbumImagesActivity) target, (AlertDialog) argument, v );
        break;

      // Any kind other than 0 lands here, so target must be a MyCreationImageAdapter and argument
      // a String, or the casts throw ClassCastException.
      default:
        ( (MyCreationImageAdapter) target ).onShareClick
          ( (String) argument, v );

        break;
    }
  }
}
