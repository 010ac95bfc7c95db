/*
 * Stores one session per thread. getCurrentSession returns null on a thread that never set one,
 * and a session stays in place until it is replaced.
 */
package obvatia.bl.session;

/**
 * Keeps the session of the calling thread.
 */
public final class ServerSessionMgr {

    private static final ThreadLocal<ServerSession> CURRENT_SESSION = new ThreadLocal<>();

    private ServerSessionMgr() {
    }

    public static ServerSession getCurrentSession() {
        return CURRENT_SESSION.get();
    }

    public static void setCurrentSession(ServerSession session) {
        CURRENT_SESSION.set(session);
    }
}
