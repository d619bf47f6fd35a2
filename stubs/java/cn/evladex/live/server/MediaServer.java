/*
 * Stands in for the RTMP media server behind the app's push and play URLs
 * (rtmp://host:1935/live/{id}). It lives in this process: the KSY streamer stand-in publishes to
 * it, the KSY player stand-in plays from it. A stream is known by its host, port and path; the
 * push URL's query (the stream key) is not part of it. When a stream stops, its players are told.
 */
package cn.evladex.live.server;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MediaServer {
    /** A player of a stream. */
    public interface Player {
        void onStreamStopped();
    }

    private static final Map<String, List<Player>> STREAMS = new HashMap<>();

    private MediaServer() {
    }

    public static synchronized void publish(String url) {
        String stream = stream(url);
        if (!STREAMS.containsKey(stream)) {
            STREAMS.put(stream, new ArrayList<Player>());
        }
    }

    /** The stream stops; each of its players is told once. */
    public static void unpublish(String url) {
        List<Player> players;
        synchronized (MediaServer.class) {
            players = STREAMS.remove(stream(url));
        }
        if (players != null) {
            for (Player player : players) {
                player.onStreamStopped();
            }
        }
    }

    /** Adds the player to the stream of url; false when nothing is published there. */
    public static synchronized boolean play(String url, Player player) {
        List<Player> players = STREAMS.get(stream(url));
        if (players == null) {
            return false;
        }
        players.add(player);
        return true;
    }

    public static synchronized void stop(String url, Player player) {
        List<Player> players = url == null ? null : STREAMS.get(stream(url));
        if (players != null) {
            players.remove(player);
        }
    }

    private static String stream(String url) {
        URI uri = URI.create(url);
        return uri.getHost() + ":" + uri.getPort() + uri.getPath();
    }
}
