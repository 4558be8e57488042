// Stand-in for ExoPlayer 2.10 util.PriorityTaskManager. The stand-in player never sets one (its
// field stays null), so no task is ever registered with it.
package com.google.android.exoplayer2.util;

public class PriorityTaskManager {

    /** Nothing was added, so there is nothing to take away. */
    public void remove(int priority) {
    }
}
