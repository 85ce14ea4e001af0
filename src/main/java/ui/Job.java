/* A job of MainActivity's. */
package ui;

import tv.xui.app.MainActivity;

abstract class Job implements Runnable {
    protected final MainActivity activity;

    Job(MainActivity activity, Object unused) {
        this.activity = activity;
    }
}
