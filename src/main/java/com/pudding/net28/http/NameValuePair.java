/*
 * Exposes a name and a value as two strings, with no setters.
 */
package com.pudding.net28.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
