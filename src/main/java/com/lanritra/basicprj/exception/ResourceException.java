package com.lanritra.basicprj.exception;

/**
 * The csdk's resources are missing from the app.
 */
public class ResourceException extends Exception {
    public ResourceException(String message) {
        super(message);
    }
}
