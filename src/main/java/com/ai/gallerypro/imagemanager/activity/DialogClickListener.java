/*
 * Routes a click to one of two dialog-dismiss helpers, picked by an integer kind, so one listener
 * class can serve dialogs on both the album screen and the photo fragment.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ai.gallerypro.imagemanager.fragment.PhotoFragment;

public final class DialogClickListener implements View.OnClickListener
{
  public final int kind; public final AlertDialog dialog;

  public DialogClickListener( AlertDialog dialog, int kind )
  { this.kind = kind; this.dialog = dialog; }


  /**
   * Kind 0 goes to the album screen's helper; every other value, including negative ones, falls
   * through to the photo fragment's helper.
   */
  @Override public void onClick( View v )
  { switch( kind )
    { case 0:
        AlbumImagesActivity.dismissAlertDialog( dialog, v );
        break;

      default:
        PhotoFragment.dismissDialog( dialog, v );
        break;
    }
  }
}
