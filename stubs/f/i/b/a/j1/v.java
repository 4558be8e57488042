// Stand-in for ExoPlayer 2.10 util.PriorityTaskManager (shrunk name f.i.b.a.j1.v). The stand-in
// player never sets one (its field stays null), so no task is ever registered with it.
package f.i.b.a.j1;

public class v {

    /** remove: nothing was added, so there is nothing to take away. */
    public void b(int priority) {
    }
}
