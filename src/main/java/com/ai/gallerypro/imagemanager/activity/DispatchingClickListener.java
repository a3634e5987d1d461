package com.ai.gallerypro.imagemanager.activity;

import android.app.AlertDialog;
import android.view.View;

import com.ai.gallerypro.imagemanager.adapter.MyCreationImageAdapter;

public final class DispatchingClickListener implements View.OnClickListener
{
  public final int kind; public final Object target; public final Object argument;

  public DispatchingClickListener( int k, Object t, Object a )
  { kind = k; target = t; argument = a; }


  @Override public void onClick( View v )
  {
    switch( kind )
    { case 0:
        AlbumImagesActivity.confirmDeleteAndDismiss
          ( (AlbumImagesActivity) target, (AlertDialog) argument, v );
        break;

      default:
        ( (MyCreationImageAdapter) target ).onShareClick
          ( (String) argument, v );

        break;
    }
  }
}
