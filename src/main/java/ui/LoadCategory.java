/* Fetches one section of the catalogue. */
package ui;

import org.json.JSONArray;

import store.Store;

public final class LoadCategory implements Runnable {
    private final Catalog catalog;
    private final String section;

    public LoadCategory(Object unused, Catalog catalog, String section) {
        this.catalog = catalog;
        this.section = section;
    }

    @Override
    public void run() {
        try {
            // The section name is appended straight to the catalogue address; e.g. an address
            // ending /cat/ with section news fetches /cat/news.
            catalog.sections.put(section, new JSONArray(Store.text(catalog.url + section)));
            // onChange runs after the put, on this pool thread; any failure skips both silently.
            if (catalog.onChange != null) catalog.onChange.get();
        } catch (Exception ignored) {
        }
    }
}
