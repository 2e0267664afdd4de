package app.eventbus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

/**
 * Represent an event based bus that dispatch event dynamically
 */
public abstract class EventBus {
	
	/**
	 * Event type maps to a queue of listeners. The queue keeps registration order for dispatch and
	 * allows changes while a dispatch walks it.
	 */
	public ConcurrentMap<String, ConcurrentLinkedQueue<EventListener>> listeners = new ConcurrentHashMap<>();

	public static interface EventListener {
		public void call(Object... args);
	}

	/**
	 * The once {@link EventListener} will be automatically remove as soon as one event is dispatched.
	 * You could still remove the event BEFORE its been dispatched however.
	 */
	public EventBus addOnceListener(String eventType, EventListener listener){
		// The wrapper is what gets stored, so removeListener matches it through sameListener when
		// given the original listener.
		addListener(eventType, new OnceListener(eventType, listener));
		return this;
	}

	/**
	 * If the passed in listener points to the same listener, return true.
	 * If the passed in impl is a once listener, return true when it wraps the passed in listener.
	 */
	public static boolean sameListener(EventListener listener, EventListener impl){
		// A null listener throws here. Comparison uses equals, so equal but distinct listeners
		// count as the same.
		if(listener.equals(impl)){
			return true;
		}else if(impl instanceof EventBus.OnceListener){
			if(listener.equals(((EventBus.OnceListener) impl).listener)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Not static, so each wrapper holds its own bus and removes itself from that bus.
	 */
	public class OnceListener implements EventListener{
		
		public final EventListener listener;
		public final String eventName;
		
		public OnceListener(String eventName, EventListener listener) {
			this.eventName = eventName;
			this.listener = listener;
		}

		@Override
		public void call(Object... args) {
			// Removal comes before the call, so a dispatch of the same event from inside the
			// listener does not reach it again.
			removeListener(eventName, this);
			listener.call(args);
		}
	}
	
	/**
	 * Add a listener to a particular event. This method is thread-safe
	 */
	public EventBus addListener(String eventType, EventListener listener){
		ConcurrentLinkedQueue<EventListener> listeners = this.listeners.get(eventType);
		if(listeners == null){
			listeners = new ConcurrentLinkedQueue<>();
			// If another thread created the queue first, putIfAbsent returns that queue and ours
			// is dropped, so no listener is lost.
			ConcurrentLinkedQueue<EventListener> old = this.listeners.putIfAbsent(eventType, listeners);
			if(old != null){
				listeners = old;
			}
		}
		listeners.add(listener);
		return this;
	}
	
	/**
	 * Remove a listener to a particular event
	 */
	public EventBus removeListener(String eventType, EventListener listener){
		ConcurrentLinkedQueue<EventListener> listeners = this.listeners.get(eventType);
		if(listeners != null){
			Iterator<EventListener> itr = listeners.iterator();
			while(itr.hasNext()){
				if(sameListener(listener, itr.next())){
					// Only the first match is removed. A listener added twice stays registered
					// once, and removing a plain listener also removes a once wrapper around it.
					itr.remove();
					return this;
				}
			}
		}
		return this;
	}

	/**
	 * Remove all the listeners for the given event type
	 */
	public EventBus removeAll(String eventType){
		this.listeners.remove(eventType);
		return this;
	}
	
	/**
	 * Remove all listeners
	 */
	public EventBus clear(){
		this.listeners.clear();
		return this;
	}
	
	/**
	 * Dispatch an event immediately, blocking the current thread.
	 */
	@SuppressWarnings("unchecked")
	public EventBus dispatch(String eventType, Object... args) {
		final ConcurrentLinkedQueue<EventListener> listeners = this.listeners.get(eventType);
		if(listeners != null){
			// The iterator is weakly consistent, so removals and additions during the loop throw
			// no ConcurrentModificationException. Listeners added meanwhile may or may not be
			// called.
			for (EventListener e : listeners) {
				e.call(args);
			}
		}
		return this;
	}

	
	/**
	 * Returns a copy of the listeners for a given event. This method is thread safe
	 */
	public List<EventListener> copyListeners(String eventType){
		ConcurrentLinkedQueue<EventListener> listeners = this.listeners.get(eventType);
		if(listeners != null){
			// A snapshot copy; later changes to the bus do not show in it.
			return new ArrayList<EventBus.EventListener>(listeners);
		}
		return new ArrayList<EventBus.EventListener>(0);
	}
}
