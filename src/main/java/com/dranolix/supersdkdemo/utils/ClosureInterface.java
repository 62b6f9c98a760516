package com.dranolix.supersdkdemo.utils;

/**
 * Callback with one method for success and one for failure.
 */
public interface ClosureInterface {
    void successStatu();

    void failureStatu();
}
