/*
 * Holds the app's custom permission name C2D_MESSAGE as a string constant.
 */
package com.brariria.egprontuario;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.brariria.egprontuario.permission.C2D_MESSAGE";
    }
}
