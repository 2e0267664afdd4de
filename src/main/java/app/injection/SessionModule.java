package app.injection;

import contract.Session;
import app.travel.ui.SupportFragment;

public class SessionModule {
    public final Session session;

    /**
     * The SupportFragment itself serves as the Session; no wrapper is created.
     */
    public SessionModule(SupportFragment supportFragment) {
        session = supportFragment;
    }

    public Session getSession() {
        return session;
    }
}
