// Stand-in for Google Mobile Ads' obfuscated settings-manager factory (com.google.android.gms.b.ie).
package com.google.android.gms.b;

import android.content.Context;
import android.os.RemoteException;

public final class ie {
    private static final ie instance = new ie();

    public static ie b() {
        return instance;
    }

    /** Creates the settings manager for the given context. */
    public Manager a(Context context) throws RemoteException {
        return new Manager();
    }

    public static final class Manager {
        public boolean initialized;
        public String applicationCode;

        /** Initialises the settings. */
        public void b() throws RemoteException {
            initialized = true;
        }

        /** Sets the application code (the ad unit id). */
        public void a(String code) throws RemoteException {
            applicationCode = code;
        }
    }
}
