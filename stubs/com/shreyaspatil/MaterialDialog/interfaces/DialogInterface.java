// Stand-in for MaterialDialog's interfaces.DialogInterface: what button listeners receive;
// the app casts it back to the dialog (AbstractDialog).
package com.shreyaspatil.MaterialDialog.interfaces;

public interface DialogInterface {
}
