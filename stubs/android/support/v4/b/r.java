// Stand-in for the obfuscated support library's FragmentTransaction: hands on to the platform's.
package android.support.v4.b;

import android.app.FragmentTransaction;

public final class r {
    private final FragmentTransaction transaction;

    r(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    /** Adds a fragment to a container. */
    public r a(int containerId, h fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Removes a fragment. */
    public r a(h fragment) {
        transaction.remove(fragment);
        return this;
    }

    /** Keeps the transaction off the back stack. */
    public r a() {
        transaction.disallowAddToBackStack();
        return this;
    }

    /** Commits the transaction. */
    public int b() {
        return transaction.commit();
    }
}
