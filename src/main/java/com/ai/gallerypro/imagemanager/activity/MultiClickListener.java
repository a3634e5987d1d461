/*
 * Serves click handling for several screens through one listener class. Kinds 0 to 3 forward to
 * static helpers on the owning activity or fragment. Kind 4, kind 5 and the default act directly
 * on a TextInputLayout: they clear its text, toggle its dropdown, or toggle password masking. The
 * target's runtime type must match its kind, since each branch casts it without a check.
 */
package com.ai.gallerypro.imagemanager.activity;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.ai.gallerypro.imagemanager.fragment.ColumnsBottomSheetFragment;
import com.google.android.material.textfield.TextInputLayout;

public final class MultiClickListener implements View.OnClickListener
{
  public final int kind; public final Object target;

  public MultiClickListener( int kind, Object target )
  { this.kind = kind; this.target = target; }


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
        // Clear the layout's edit text and refresh its end icon.
        TextInputLayout clearable = (TextInputLayout) target;

        // getEditText returns null when the layout holds no edit text, and then the clear step is
        // skipped.
        if( clearable.getEditText() != null )
        { Editable editable = clearable.getEditText().getText();
          if( editable != null ) editable.clear();
          // Refreshing the drawable state lets the layout redraw its end icon now that the text is
          // empty.
          clearable.refreshDrawableState();
        }

        break;

      case 5:
        // Show the layout's dropdown, or hide it when it shows.
        AutoCompleteTextView dropdown = (AutoCompleteTextView) ( (TextInputLayout) target ).getEditText();
        // Repeated taps alternate: an open popup is dismissed, and a closed one opens.
        if( dropdown.isPopupShowing() ) dropdown.dismissDropDown(); else dropdown.showDropDown();
        break;

      default:
        // Switch between masked and plain text, keeping the caret position.
        TextInputLayout toggled = (TextInputLayout) target;

        if( toggled.getEditText() != null )
        {
          // The caret is read before the transformation is swapped so it can be put back
          // afterwards; -1 means there is no selection, and then nothing is restored.
          int caretPosition = toggled.getEditText().getSelectionEnd();
          boolean obscured = toggled.getEditText() != null
            && toggled.getEditText().getTransformationMethod() instanceof PasswordTransformationMethod;

          // Masked text gets null and shows plain; plain text gets the shared masking instance.
          toggled.getEditText().setTransformationMethod
            ( obscured ? null : PasswordTransformationMethod.getInstance() );

          if( caretPosition >= 0 )
            toggled.getEditText().setSelection( caretPosition );

          toggled.refreshDrawableState();
        }

        break;
    }
  }
}
