// Stand-in for MaterialDialog's model.DialogButton: a button's text and listener (the icon
// is not shown).
package com.shreyaspatil.MaterialDialog.model;

import com.shreyaspatil.MaterialDialog.AbstractDialog;

public class DialogButton {
    public final String title;
    public final AbstractDialog.OnClickListener listener;

    public DialogButton(String title, int icon, AbstractDialog.OnClickListener listener) {
        this.title = title;
        this.listener = listener;
    }
}
