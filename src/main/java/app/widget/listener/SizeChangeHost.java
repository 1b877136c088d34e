/*
 * Exposes a callback for width and height changes on a camera host.
 */
package app.widget.listener;

import host.CameraHost;

public interface SizeChangeHost extends CameraHost {
    public interface SizeListener {
        void onSizeChanged(int width, int height);
    }
}
