// Stand-in for the Egret native runtime (an engine, not rebuilt here): the bridge callback type.
package org.egret.runtime.launcherInterface;

public interface INativePlayer {
    interface INativeInterface {
        void callback(String message);
    }
}
