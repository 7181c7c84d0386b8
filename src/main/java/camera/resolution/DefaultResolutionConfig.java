package camera.resolution;

import android.content.Context;

/**
 * @Description: Camera resolution selector base on screen ratio
 */
public final class DefaultResolutionConfig extends ScreenResolutionConfig {

    public final int defaultIndex;

    public DefaultResolutionConfig(Context context) {
        super(context);
        // The field is final and set only here, so it is always -1.
        this.defaultIndex = -1;
    }

}
