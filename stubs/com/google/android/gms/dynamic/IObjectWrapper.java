// Stand-in for the Play-services IObjectWrapper: a binder interface, Stub.asInterface(binder) gives the wrapper.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {

    abstract class Stub {
        private static final String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

        /** The local wrapper behind binder, or a proxy for a remote one. */
        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IObjectWrapper) {
                return (IObjectWrapper) local;
            }
            return () -> binder;
        }
    }
}
