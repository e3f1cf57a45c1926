package com.ximalife.library.util.event;

import android.util.Log;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Posts {@link EventMessage}s on the default EventBus and (un)registers the base screens.
 */
public class EvenBusUtil {

    private static final String TAG = "EvenBusUtil";
    private static volatile EvenBusUtil sInstance;

    private EvenBusUtil() {
    }

    /**
     * Double-checked locking: the volatile field keeps another thread from seeing a half-built
     * instance.
     */
    public static EvenBusUtil instance() {
        if (sInstance == null) {
            synchronized (EvenBusUtil.class) {
                if (sInstance == null) {
                    sInstance = new EvenBusUtil();
                }
            }
        }
        return sInstance;
    }

    /** Posts an event with only an action. */
    public void postEventMesage(String action) {
        // An action-only message carries null data.
        postEventMesage(new EventMessage<Object>(action));
    }

    public void postEventMesage(EventMessage<?> message) {
        // A null message is dropped and nothing is posted.
        if (message != null) {
            EventBus.getDefault().post(message);
        }
    }

    /**
     * Registers the subscriber when its class (or a superclass) has a @Subscribe method; classes
     * without one are left alone (EventBus would throw for them).
     */
    public void register(Object subscriber) {
        // Skips objects that are already registered, because EventBus throws when the same object
        // registers twice.
        if (subscriber == null || EventBus.getDefault().isRegistered(subscriber)
                || !hasSubscribeMethod(subscriber.getClass())) {
            return;
        }
        try {
            EventBus.getDefault().register(subscriber);
        } catch (EventBusException e) {
            // Any other refusal is only logged, so the caller goes on unregistered.
            Log.w(TAG, "not registered: " + e.getMessage());
        }
    }

    public void unregister(Object subscriber) {
        // Only registered objects are unregistered, so this may be called more than once or for
        // objects that never registered.
        if (subscriber != null && EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    private static boolean hasSubscribeMethod(Class<?> clazz) {
        try {
            // The walk stops at the first class whose name starts with "android". That also
            // matches "androidx", so framework and support superclasses are never scanned.
            for (Class<?> c = clazz; c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Subscribe.class)) {
                        return true;
                    }
                }
            }
            // With no @Subscribe method anywhere in the scanned chain, register() leaves the
            // object alone.
            return false;
        } catch (Throwable t) {
            // Reflection failed (e.g. a method signature names a missing class): let EventBus decide.
            return true;
        }
    }
}
