package app.reactive;

import java.util.concurrent.atomic.AtomicInteger;

import app.fusion.FusionTarget;

/** Atomic integer base class whose offer() is not supported. */
public abstract class NoOfferCounter extends AtomicInteger implements FusionTarget {

    /**
     * Final, so subclasses cannot bring offer back. Any call throws UnsupportedOperationException.
     */
    @Override
    public final boolean offer(Object t) {
        throw new UnsupportedOperationException("Should not be called");
    }
}
