/*
 * Hosts the main screen, which keeps a stack of Screen objects whose last entry is the visible one
 * and lets jobs started through Launch drive it. onCreate sets up the window, the image engine and
 * both stores, installs the content view, and then calls loadData. loadData resets the stack to a
 * loading screen, restores a saved catalog when possible, and always starts the boot job. The
 * navigation methods push and pop screens but never remove the last one. sessionJob is cancelled
 * in onStop and restarted in onResume only once a catalog exists.
 */
package tv.xui.app;

import checks.Checks;

import store.Store;

import imaging.Builder;

import flags.Flags;

import collect.ArrayUtil;
import collect.CollectionUtil;
import collect.ListUtil;

import cells.Cells;
import cells.Equality;
import cells.IntCell;
import cells.ValueCell;

import ui.Boot;
import ui.Catalog;
import ui.Check;
import ui.Connect;
import ui.Content;
import ui.Factory;
import ui.Favorites;
import ui.HomeScreen;
import ui.Init;
import ui.LoadCategory;
import ui.LoadingScreen;
import ui.PlayerScreen;
import ui.Refresh;
import ui.Restart;
import ui.Resume;
import ui.Screen;
import ui.ScreenCallback;
import ui.Warmup;

import imaging.Engine;
import imaging.Hub;

import insets.InsetsHelper;

import nav.ScreenStack;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.session.Device;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.lifecycle.Owners;
import androidx.lifecycle.ViewTrees;

import dispatch.MainDispatcher;

import tasks.Launch;
import tasks.LaunchJob;
import tasks.Task;
import tasks.Workers;

import base.BaseActivity;

import window.InsetsApi1;
import window.InsetsApi23;
import window.InsetsApi26;
import window.InsetsApi30;
import window.WindowFit;

import common.Lazies;
import common.Prefs;

import compat.Compat;

import content.Stamp;

import layout.Layouts;

import options.Options;

import parse.Parser;

import regions.Regions;

import request.Config;

import sequence.SeqUtil;

import java.util.List;

import host.HostView;

import org.json.JSONObject;

public final class MainActivity extends BaseActivity {
    public static final int INITIAL = 0;
    /**
     * Read in onResume: while true, no session job is restarted, even when none is tracked.
     */
    public volatile boolean busy;
    /**
     * Job started by restartSession. onStop cancels it and sets it to null, and a null value is
     * what lets onResume start a new one.
     */
    public LaunchJob sessionJob;
    public Store store;
    /**
     * Second store, built in onCreate from this activity and the first store, so it can only exist
     * after store.
     */
    public Store panel;
    /**
     * Set by loadData from the saved JSON. While it is null, onResume neither restarts the session
     * nor reloads or refreshes.
     */
    public Catalog catalog;
    public boolean started;
    public JSONObject info;

    public Flags flags;
    public Builder builder;
    public int pendingIndex;
    /**
     * Navigation stack whose last element is the current screen. The methods here leave it with at
     * least one element, except for the instant between clear and add.
     */
    public final ScreenStack screens;
    public final ValueCell uiState;
    public final IntCell uiIndex;

    /**
     * Seeds the stack with one loading screen so currentScreen has an element even before loadData
     * runs.
     */
    public MainActivity() {
        this.screens = new ScreenStack();
        this.screens.addAll(ArrayUtil.toList(new Screen[]{new LoadingScreen("Chargement…")}));
        this.uiState = Cells.mutable(null, Equality.structural);
        this.uiIndex = Cells.mutableInt(0);
    }

    /**
     * Removes the top screen and returns true, or returns false when only one screen remains, so
     * the root is never popped. For example, [Home, Player] becomes [Home], and a second call
     * returns false.
     */
    public final boolean goBack() {
        if (screens.size() <= 1)
            return false;
        screens.remove(ListUtil.lastIndex(screens));
        return true;
    }

    /**
     * Drops every screen and shows a fresh loading screen before any restore or boot work starts.
     */
    public final void loadData() {
        screens.clear();
        screens.add(new LoadingScreen("Chargement…"));

        // Both the saved key and the saved JSON must be non-empty. Otherwise the catalog field is
        // left as it was and only the boot job runs.
        if (getStore().savedKey().length() > 0 && getStore().savedJson().length() > 0) {
            try {
                // Parse errors are swallowed, so corrupt saved JSON simply means no restore. If
                // the failure happens after the assignment below, the catalog field stays set.
                Catalog catalog = new Catalog(Parser.parse(new JSONObject(getStore().savedJson())));
                this.catalog = catalog;
                catalog.onChange = new ScreenCallback(this, 16);
                List<String> sections = ListUtil.listOf(new String[]{"live", "vod", "series"});
                int index = 0;
                while (index < sections.size()) {
                    // Starts one background job per section name ("live", "vod", "series"), each
                    // filling the same catalog instance.
                    Launch.launch(Owners.scope(this), Workers.background, null, new LoadCategory(null, catalog, sections.get(index)), 2);
                    index++;
                }
            } catch (Exception unused) {
            }
        }
        // Launched whether or not the restore succeeded.
        Launch.launch(Owners.scope(this), null, null, new Boot(this, null), 3);
    }

    /**
     * Before onCreate assigns panel, this calls Checks.uninitialized. The following throw null
     * would raise a NullPointerException if that call ever returned. getBuilder and getStore
     * follow the same pattern.
     */
    public final Store getPanel() {
        Store store = this.panel;
        if (store != null)
            return store;
        Checks.uninitialized("panel");
        throw null;
    }

    /**
     * Returns the second Builder instance created in onCreate, not the one used to build the image
     * engine.
     */
    public final Builder getBuilder() {
        Builder builder = this.builder;
        if (builder != null)
            return builder;
        Checks.uninitialized("builder");
        throw null;
    }

    public final Store getStore() {
        Store store = this.store;
        if (store != null)
            return store;
        Checks.uninitialized("store");
        throw null;
    }

    public final void pushScreen(Screen screen) {
        this.screens.add(screen);
    }

    /**
     * Pops until a HomeScreen is on top or only one screen is left. Without any HomeScreen, it
     * ends with just the bottom screen.
     */
    public final void popToRoot() {
        while (true) {
            if (screens.size() <= 1 || (CollectionUtil.last(screens) instanceof HomeScreen))
                return;
            screens.remove(ListUtil.lastIndex(screens));
        }
    }

    /**
     * The code must be non-null. The stack is reset to a single connecting screen before the
     * Connect job receives the code and the flag.
     */
    public final void connect(String code, boolean remember) {
        Checks.notNullParam(code, "code");
        screens.clear();
        screens.add(new LoadingScreen("Connexion…"));
        Launch.launch(Owners.scope(this), null, null, new Connect(this, code, remember, null), 3);
    }

    /**
     * Cancels the tracked job first, so sessionJob only ever refers to the latest Restart job.
     */
    public final void restartSession() {
        Task task = this.sessionJob;
        if (task != null)
            task.cancel(null);
        this.sessionJob = Launch.launch(Owners.scope(this), null, null, new Restart(this, null), 3);
    }

    /**
     * Assumes the stack is never empty, which the other methods here keep true.
     */
    public final Screen currentScreen() {
        return CollectionUtil.last(screens);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The static guardClass is looked up only when still null, using this app's package name.
        // A missing class leaves it null, and onCreate continues.
        if (Compat.guardClass == null) {
            try {
                Compat.guardClass = Class.forName(getPackageName() + ".AssetGuard");
            } catch (Throwable unused) {
            }
        }
        Prefs.nativePrefs = getSharedPreferences("xui_native", 0);
        Favorites.prefs = getSharedPreferences("xui_favs", 0);
        // True only on devices that lack the leanback feature and do have a touchscreen.
        Device.touch = !getPackageManager().hasSystemFeature("android.software.leanback") && getPackageManager().hasSystemFeature("android.hardware.touchscreen");

        // Window and bar setup is best effort: any throw is ignored and the activity keeps its
        // default bars.
        try {
            Window rootWindow = getWindow();
            if (Build.VERSION.SDK_INT >= 30) {
                WindowFit.setDecorFits(rootWindow, false);
            } else {
                View rootDecor = rootWindow.getDecorView();
                rootDecor.setSystemUiVisibility(rootDecor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            Window window = getWindow();
            InsetsHelper insets = new InsetsHelper(window.getDecorView());
            // The controller is chosen by SDK level, in steps at 30, 26, 23 and anything lower.
            Compat controller = Build.VERSION.SDK_INT >= 30
                    ? new InsetsApi30(window, insets)
                    : (Build.VERSION.SDK_INT >= 26 ? new InsetsApi26(window, insets) :
                    (Build.VERSION.SDK_INT >= 23 ? new InsetsApi23(window, insets)
                            : new InsetsApi1(window, insets)));
            controller.hideSystemBars();
            controller.setBarsBehavior();
        } catch (Throwable unused) {
        }

        Regions.cacheDir = getCacheDir();

        // This first Builder instance exists only to build the image engine. Its defaults are
        // copied twice with different masks, and its memory and disk caches are created lazily
        // through callbacks 14 and 15.
        Builder builder = new Builder(this, 3);
        builder.callFactory = Lazies.lazy(new Factory(3));
        builder.defaults = Config.copy(builder.defaults, MainDispatcher.instance, false, 32751);
        builder.defaults = Config.copy(builder.defaults, null, true, 32511);
        Options options = builder.options;
        builder.options = new Options(options.keyFlag, options.networkFlag, false, options.parallelism, options.settings);
        builder.memoryCache = Lazies.lazy(new ScreenCallback(this, 14));
        builder.diskCache = Lazies.lazy(new ScreenCallback(this, 15));

        Engine engine = builder.build();
        // The engine is published while holding the Hub class lock.
        synchronized (Hub.class) {
            Hub.current = engine;
        }

        Launch.launch(Owners.scope(this), Workers.background, null, new Warmup(2, null), 2);
        // The stores are created before Init, Resume and loadData are started, since loadData
        // reads getStore. Warmup is launched before them and does not receive this activity.
        this.store = new Store(this);
        this.panel = new Store(this, getStore());
        this.builder = new Builder(this, 2);
        Launch.launch(Owners.scope(this), Workers.background, null, new Init(this, null), 2);
        Launch.launch(Owners.scope(this), null, null, new Resume(this, null), 3);

        Stamp composableStamp = new Stamp(-2099924561, new Content(1, this), true);
        // Reuses a HostView already in the content frame. Otherwise it creates one and registers
        // this activity on the decor view as an owner wherever none is found.
        View rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        HostView existing = rootView instanceof HostView ? (HostView) rootView : null;

        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(composableStamp);
        } else {
            HostView created = new HostView(this);
            created.setParentCompositionContext(null);
            created.setContent(composableStamp);

            View decorView = getWindow().getDecorView();
            if (Owners.get(decorView) == null) {
                Owners.set(decorView, this);
            }

            // Remonte les vues parentes à la recherche d'un propriétaire déjà enregistré.
            if (SeqUtil.firstOrNull(SeqUtil.mapNotNull(
                    SeqUtil.generate(decorView, ViewTrees.parent), ViewTrees.modelStoreOwner)) == null) {
                // This activity becomes the view-model-store owner only when the walk finds no
                // existing owner.
                decorView.setTag(R.id.view_tree_view_model_store_owner, this);
            }

            if (Regions.findOwner(decorView) == null) {
                // Likewise, the saved-state registry owner is set only if none is found.
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }

            setContentView(created, Layouts.defaults);
        }

        // Runs after the content view exists, so the first screen shown comes from loadData's
        // reset stack. The Check job is started last.
        loadData();
        Launch.launch(Owners.scope(this), null, null, new Check(this, null), 3);
    }

    @Override
    public final void onStop() {
        // Cancelling and then nulling the job lets the next onResume start a fresh session.
        super.onStop();
        Task task = this.sessionJob;
        if (task != null) {
            task.cancel(null);
        }

        this.sessionJob = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The session restarts only when a catalog exists, busy is false and no job is tracked.
        if (this.catalog != null && !busy) {
            if (this.sessionJob == null) {
                restartSession();
            }
        }

        // While a player screen is on top, the catalog is neither reloaded nor refreshed.
        if (!(currentScreen() instanceof PlayerScreen)) {
            Catalog catalog = this.catalog;
            if (catalog != null) {
                Catalog.reload(catalog);
            }
        }

        if (this.catalog != null && !(currentScreen() instanceof PlayerScreen)) {
            Launch.launch(Owners.scope(this), null, null, new Refresh(this, null), 3);
        }
    }
}
