// Replacement of Novate's Throwable for this build: the error a download callback receives.
package com.tamic.novate;

public class Throwable extends Exception {
    public Throwable(java.lang.Throwable cause) {
        super(cause);
    }
}
