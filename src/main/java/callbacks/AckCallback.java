package callbacks;

import io.socket.client.Ack;

/**
 * A socket.io acknowledgement with the callbacks its users override; each does nothing unless
 * overridden.
 */
public abstract class AckCallback implements Ack {

    public void onTimeout() {
    }

    public void onComplete() {
    }

    public void onError() {
    }

    public void onFailure() {
    }
}
