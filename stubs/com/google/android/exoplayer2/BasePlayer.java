// Stand-in for ExoPlayer 2.10 BasePlayer and its ListenerHolder, the wrapper the player keeps its
// listeners in.
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {

    public static final class ListenerHolder {

        /** The wrapped listener. */
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof ListenerHolder && listener.equals(((ListenerHolder) other).listener);
        }

        @Override
        public int hashCode() {
            return listener.hashCode();
        }
    }
}
