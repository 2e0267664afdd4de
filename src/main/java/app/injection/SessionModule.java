package app.injection;

import view.SupportView;
import app.travel.ui.SupportFragment;

public class SessionModule {
    public final SupportView session;

    /**
     * The SupportFragment itself serves as the SupportView; no wrapper is created.
     */
    public SessionModule(SupportFragment supportFragment) {
        session = supportFragment;
    }

    public SupportView getSession() {
        return session;
    }
}
