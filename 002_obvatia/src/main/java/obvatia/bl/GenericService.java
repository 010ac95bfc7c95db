package obvatia.bl;

import obvatia.bl.session.ServerSession;
import obvatia.bl.session.ServerSessionMgr;
import obvatia.util.ABSResourceBundle;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Base of the server's services: the caller's session, the texts, and the helper service.
 */
public abstract class GenericService {

    @Autowired
    protected HelperService helperService;

    /**
     * The session is looked up on every call and never kept in the service.
     */
    public ServerSession getSession() {
        return ServerSessionMgr.getCurrentSession();
    }

    /**
     * The same as getResourceBundle("Server_Res").
     */
    public ABSResourceBundle getResourceBundle() {
        return getResourceBundle("Server_Res");
    }

    public ABSResourceBundle getResourceBundle(String name) {
        return ABSResourceBundle.getBundle(name);
    }
}
