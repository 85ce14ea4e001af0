/* The catalogue: its address and loaded sections. */
package ui;

import org.json.JSONArray;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.function.Supplier;

import tasks.Workers;

public final class Catalog {
    public final String url;
    /**
     * A sorted concurrent map: background loads may put while the UI iterates, and sections come
     * out in key order.
     */
    public final Map<String, JSONArray> sections = new ConcurrentSkipListMap<>();
    public Supplier<?> onChange;

    public Catalog(String url) {
        this.url = url;
    }

    public static void reload(Catalog catalog) {
        // Each known section is fetched again on its own pool task; an empty map reloads nothing.
        for (String section : catalog.sections.keySet()) Workers.background.execute(new LoadCategory(null, catalog, section));
    }
}
