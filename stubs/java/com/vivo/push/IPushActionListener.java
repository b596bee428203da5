// Stand-in for the vivo push SDK (com.vivo.push.IPushActionListener): result of a push action, 0 = OK.
package com.vivo.push;

public interface IPushActionListener {

    void onStateChanged(int state);
}
