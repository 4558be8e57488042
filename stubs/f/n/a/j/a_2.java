// Stand-in for MaterialDialog's model.DialogButton (shrunk name f.n.a.j.a_2): a button's text and listener (the icon
// is not shown).
package f.n.a.j;

public class a_2 {
    public final String title;
    public final f.n.a.c_2.a_2 listener;

    public a_2(String title, int icon, f.n.a.c_2.a_2 listener) {
        this.title = title;
        this.listener = listener;
    }
}
