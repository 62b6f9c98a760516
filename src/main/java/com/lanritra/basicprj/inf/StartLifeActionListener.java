/*
 * One-method callback that delivers a boolean allow decision to its caller.
 */
package com.lanritra.basicprj.inf;

public interface StartLifeActionListener {
    public void actionResult(boolean allow);
}
