// Stand-in for the obfuscated support library's FragmentManager: hands on to the platform's.
package android.support.v4.b;

import android.app.FragmentManager;

public final class m {
    private final FragmentManager manager;

    m(FragmentManager manager) {
        this.manager = manager;
    }

    /** The fragment shown in the given container, or null. */
    public h a(int containerId) {
        return (h) manager.findFragmentById(containerId);
    }

    /** Begins a transaction. */
    public r a() {
        return new r(manager.beginTransaction());
    }
}
