/*
 * Process-wide registry of Rx subjects grouped under arbitrary tag objects, reached through
 * getInstance.
 */
package cn.garratec.base.mvp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.subjects.Subject;

/**
 * Event subjects kept by tag.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Map<Object, List<Subject>> subjects = new HashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Completes and forgets every subject kept under tag.
     */
    public synchronized void unregister(Object tag) {
        // The list is removed first, so the tag has no entry while its subjects complete. Looping
        // over a copy keeps the loop intact if completion changes the list.
        List<Subject> list = subjects.remove(tag);
        if (list != null) {
            for (Subject subject : new ArrayList<>(list)) {
                subject.onCompleted();
            }
        }
    }
}
