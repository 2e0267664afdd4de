/*
 * Marks a session start, reporting "startSession" as its type tag.
 */
package app.model;

import base.BaseStartSession;

public class StartSession extends BaseStartSession {
    @Override
    public String getType() {
        return "startSession";
    }
}
