/*
 * Part of the stand-in car service used by the tests and the example: no part of the library.
 */
package carservice;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The binder listeners of one kind, keyed by their binder, each with an optional value of its
 * own (a key mask, a CAN mask). A listener whose call fails is dropped, as a dead client is.
 */
public class Listeners<L extends IInterface, V> {

    public interface Call<L> {
        void on(L listener) throws RemoteException;
    }

    private final Map<IBinder, L> mListeners = new LinkedHashMap<>();
    private final Map<IBinder, V> mValues = new LinkedHashMap<>();

    public synchronized boolean add(L listener, V value) {
        mListeners.put(listener.asBinder(), listener);
        mValues.put(listener.asBinder(), value);
        return true;
    }

    public boolean add(L listener) {
        return add(listener, null);
    }

    public synchronized void remove(L listener) {
        mListeners.remove(listener.asBinder());
        mValues.remove(listener.asBinder());
    }

    public synchronized V get(L listener) {
        return mValues.get(listener.asBinder());
    }

    public synchronized List<L> all() {
        return new ArrayList<>(mListeners.values());
    }

    public void each(Call<L> call) {
        for (L listener : all()) {
            call(listener, call);
        }
    }

    public void call(L listener, Call<L> call) {
        try {
            call.on(listener);
        } catch (RemoteException e) {
            remove(listener);
        }
    }
}
