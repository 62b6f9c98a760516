/*
 * Hook run on Activity creation that reports a yes/no answer through the listener.
 */
package com.lanritra.basicprj.inf;

import android.app.Activity;

public interface StartLifeInf {
    public void activityCreate(Activity mActivity, StartLifeActionListener mListener);
}
