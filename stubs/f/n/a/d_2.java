// Stand-in for MaterialDialog (shrunk name f.n.a.d_2): an android AlertDialog with the title, message and the two
// buttons, whose clicks call the buttons' listeners with this dialog. The Lottie animation arguments are not used.
package f.n.a;

import android.app.Activity;
import android.app.AlertDialog;

public class d_2 extends c_2 {

    public d_2(Activity activity, String title, String message, boolean cancelable, f.n.a.j.a_2 positiveButton,
            f.n.a.j.a_2 negativeButton, int animationResId, String animationFile) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveButton.title, (dialog, which) -> positiveButton.listener.a(this, which))
                .setNegativeButton(negativeButton.title, (dialog, which) -> negativeButton.listener.a(this, which));
        a = builder.create();
    }
}
