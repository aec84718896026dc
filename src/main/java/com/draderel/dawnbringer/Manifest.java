/*
 * Holds one permission name string as a constant for other code to reference.
 */
package com.draderel.dawnbringer;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.draderel.dawnbringer.permission.C2D_MESSAGE";
    }
}
