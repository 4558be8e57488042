// Stand-in for MaterialDialog's interfaces.DialogInterface (shrunk name f.n.a.i.a_2): what button listeners receive;
// the app casts it back to the dialog (f.n.a.c_2).
package f.n.a.i;

public interface a_2 {
}
