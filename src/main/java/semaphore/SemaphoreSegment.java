/*
 * A segment of a linked concurrent structure, holding one atomic cell array sized by
 * SemaphoreConstants.getSegmentSize(). getSlotCount reports that same size. Cancelling a slot
 * overwrites its cell with the taken marker and then runs the superclass cleanup hook.
 */
package semaphore;

import coroutines.ExecutionContext;

import java.util.concurrent.atomic.AtomicReferenceArray;

import support.ConcurrentSegment;

public final class SemaphoreSegment extends ConcurrentSegment {
    public final AtomicReferenceArray cells;
    public SemaphoreSegment(final long id, final SemaphoreSegment prev, final int pointers) {
        super(id, prev, pointers);
        this.cells = new AtomicReferenceArray(SemaphoreConstants.getSegmentSize());
    }

    @Override
    public int getSlotCount() {
        return SemaphoreConstants.getSegmentSize();
    }

    @Override
    public void onSlotCancelled(final int index, final Throwable cause, final ExecutionContext context) {
        // The cell is marked before onSlotCleaned is called, so the slot no longer holds its
        // waiter when cleanup runs; cause and context are not used here.
        this.getCells()
                .set(index, SemaphoreConstants.getTakenMarker());
        this.onSlotCleaned();
    }

    public final AtomicReferenceArray getCells() {
        return this.cells;
    }

    @Override
    public String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + this.hashCode() + ']';
    }
}
