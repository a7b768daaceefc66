/*
 * Declares the app's custom permission name as a string constant that other code can reference.
 */
package com.dorvimex.android;

public final class Manifest {
    public static final class permission {
        /**
         * Permission to c2d message
         */
        public static final String C2D_MESSAGE="com.dorvimex.android.permission.C2D_MESSAGE";
    }

}
