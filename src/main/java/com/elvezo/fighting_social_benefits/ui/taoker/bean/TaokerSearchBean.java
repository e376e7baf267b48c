package com.elvezo.fighting_social_benefits.ui.taoker.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in the disk cache, newest first, without repeats.
 */
public class TaokerSearchBean implements Serializable {

    private static final long serialVersionUID = 1290366452270960433L;

    /** At most this many keywords are kept. */
    private static final int MAX_HISTORY = 20;

    public List<String> history = new ArrayList<>();

    /**
     * Adds one keyword in front; an earlier copy of it is removed first.
     */
    public void setHistory(String keyword) {
        // history is a public field that outside code can set to null; a fresh list is started
        // then.
        if (history == null) {
            history = new ArrayList<>();
        }
        // Removes the first equal entry. setHistory never adds a second copy, so one removal is
        // enough.
        history.remove(keyword);
        history.add(0, keyword);
        // Entries are added at the front, so trimming from the end drops the oldest.
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
    }
}
