/*
 * Publishes events through an Rx subject per bus; handlers subscribe per event class, and one
 * sticky slot per bus replays its event to later matching subscribers.
 */
package com.belravel.common.android.util;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * An event bus: the default one and named ones. Events reach the handlers registered for their
 * class on the posting thread. A sticky event is also handed to handlers registered later, until
 * it is removed.
 */
public class RxBus
{
	private static final RxBus defaultInstance = new RxBus();
	/**
	 * Named buses are created on first request and kept for the life of the process.
	 */
	private static final Map<String, RxBus> namedInstances = new HashMap<>();

	/**
	 * Serialized so several threads may post to one bus.
	 */
	private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());
	/**
	 * One slot per bus: each postSticky replaces the previous sticky event.
	 */
	private Object lastStickyEvent;

	public static RxBus getInstance()
	{
		return defaultInstance;
	}

	public static synchronized RxBus getNamedInstance(String name)
	{
		RxBus instance = namedInstances.get(name);
		if (instance == null)
		{
			instance = new RxBus();
			namedInstances.put(name, instance);
		}
		return instance;
	}

	public <T> Subscription register(Class<T> eventClass, Action1<T> handler)
	{
		Object sticky = lastStickyEvent;
		// The sticky is prepended only if it is an instance of the class: a sticky String is not
		// replayed to register(Integer.class, ...).
		Observable<Object> events = sticky != null && eventClass.isInstance(sticky) ? bus.startWith(sticky) : bus;
		// Unsubscribe the returned Subscription to stop the handler.
		return events.ofType(eventClass).subscribe(handler);
	}

	public void post(Object event)
	{
		bus.onNext(event);
	}

	public void postSticky(Object event)
	{
		lastStickyEvent = event;
		// Stored before posting, so a handler that registers while handling it still receives it.
		post(event);
	}

	public void removeLastStickyEvent()
	{
		// Only later registrations are affected; handlers that already got the event keep it.
		lastStickyEvent = null;
	}
}
