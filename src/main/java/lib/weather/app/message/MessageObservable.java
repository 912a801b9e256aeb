/*
 * Process-wide message bus built on java.util.Observable. post marks it changed first, since
 * notifyObservers sends nothing otherwise, and observers run on the posting thread.
 */
package lib.weather.app.message;

import java.util.*;

import lombok.*;

public class MessageObservable extends Observable {
    @Getter
    private static final MessageObservable instance = new MessageObservable();

    public void register(Observer observer) {
        addObserver(observer);
    }

    public void unregister(Observer observer) {
        deleteObserver(observer);
    }

    public void post(Object message) {
        setChanged();
        notifyObservers(message);
    }
}
