package com.ai.gallerypro.imagemanager.activity;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.ai.gallerypro.imagemanager.fragment.ColumnsBottomSheetFragment;

import t6.d_2;
import t6.j_2;
import t6.t_2;

public final class MultiClickListener implements View.OnClickListener
{
  public final int kind; public final Object target;

  public MultiClickListener( int k, Object t )
  { kind = k; target = t; }


  @Override public void onClick( View v )
  {
    switch( kind )
    { case 0:
        PermissionActivity.openSettingsFromButton( (PermissionActivity) target, v );
        break;

      case 1:
        VaultActivity.onAddClick( (VaultActivity) target, v );
        break;

      case 2:
        VaultPinActivity.onSubmitClick( (VaultPinActivity) target, v );
        break;

      case 3:
        ColumnsBottomSheetFragment.invokeDoneClick( (ColumnsBottomSheetFragment) target, v );
        break;

      case 4:
        // Clear the linked edit text and notify the delegate.
        d_2 clearable = (d_2) target;

        if( clearable.i != null )
        { Editable editable = clearable.i.getText();
          if( editable != null ) editable.clear();
          clearable.q();
        }

        break;

      case 5:
        ( (j_2) target ).u();
        break;

      default:
        // Switch between masked and plain text, keeping the caret position.
        t_2 toggled = (t_2) target;

        if( toggled.f != null )
        {
          int caretPosition = toggled.f.getSelectionEnd();
          boolean obscured = toggled.f != null
            && toggled.f.getTransformationMethod() instanceof PasswordTransformationMethod;

          toggled.f.setTransformationMethod
            ( obscured ? null : PasswordTransformationMethod.getInstance() );

          if( caretPosition >= 0 )
            toggled.f.setSelection( caretPosition );

          toggled.q();
        }

        break;
    }
  }
}
