/*
 * Keeps an in-memory cache from query string to parsed result list, so the lookup screen can skip
 * the network for repeated searches. The map is concurrent because addHistory is called from the
 * search executor while containsQuery and get run on the client thread. No method here removes
 * entries, and the lists are stored by reference.
 */
package me.dalnelix.jisho;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import me.dalnelix.screen.jisho.JishoLookupScreen;

public class SearchHistory {

    private final ConcurrentHashMap<String, List<JishoLookupScreen.JishoResult>> history = new ConcurrentHashMap<>();

    public void addHistory(String query, List<JishoLookupScreen.JishoResult> result) {
        System.out.println("[Jisho Search History]: addHistory() result: " + result);
        // A repeated query overwrites its earlier entry. A null key or value makes
        // ConcurrentHashMap throw NullPointerException.
        history.put(query, result);
        System.out.println("[Jisho Search History]: addHistory() history: " + history);
        System.out.println("[Jisho Search History]: addHistory() history.get: " + history.get(query));
        System.out.println("[Jisho Search History]: addHistory() this.get: " + this.get(query));
    }

    public boolean containsQuery(String query) {
        return history.containsKey(query);
    }

    public List<JishoLookupScreen.JishoResult> get(String query) {
        System.out.println("[Jisho Search History]: get() history: " + history);
        System.out.println("[Jisho Search History]: get() get: " + history.get(query));
        return history.get(query);
    }

    public ConcurrentHashMap<String, List<JishoLookupScreen.JishoResult>> getHistory() {
        System.out.println("[Jisho Search History]: getHistory() history: " + history);
        return history;
    }

}
