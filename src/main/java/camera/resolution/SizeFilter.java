/*
 * Filters CameraX's candidate sizes for one use case. It keeps, in their given order, each size
 * whose shorter edge does not exceed a cap read from the shared ScreenResolutionConfig:
 * analysisMaxEdge in mode 0 and previewMaxEdge in any other mode. Both branches log the incoming
 * list first.
 */
package camera.resolution;

import android.util.Size;

import androidx.camera.core.resolutionselector.ResolutionFilter;

import com.king.logx.LogX;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * @Description: image analysis and preview 's camera size filter
 */
public final class SizeFilter implements ResolutionFilter {

    // 0: image analysis, otherwise preview
    public final int mode;
    /**
     * The config is read on every filter call, so changes to its public max-edge fields after
     * construction take effect.
     */
    public final ScreenResolutionConfig config;

    @Override
    public final List filter(List supportedSizes, int rotationDegrees) {
        int filterMode = mode;
        ScreenResolutionConfig screenResolutionConfig = config;
        switch (filterMode) {
            case 0:
                LogX.d("ImageAnalysis supportedSizes: " + supportedSizes);
                ArrayList arrayList = new ArrayList();
                Iterator it = supportedSizes.iterator();
                while (it.hasNext()) {
                    Size size = (Size) it.next();
                    int shortEdge = Math.min(size.getWidth(), size.getHeight());
                    if (shortEdge <= screenResolutionConfig.analysisMaxEdge) {
                        arrayList.add(size);
                    }
                }
                return arrayList;
            default:
                LogX.d("Preview supportedSizes: " + supportedSizes);
                ArrayList arrayList2 = new ArrayList();
                Iterator it2 = supportedSizes.iterator();
                while (it2.hasNext()) {
                    Size size2 = (Size) it2.next();
                    int shortEdge2 = Math.min(size2.getWidth(), size2.getHeight());
                    if (shortEdge2 <= screenResolutionConfig.previewMaxEdge) {
                        arrayList2.add(size2);
                    }
                }
                return arrayList2;
        }
    }

    public SizeFilter(ScreenResolutionConfig screenResolutionConfig, int mode) {
        this.mode = mode;
        this.config = screenResolutionConfig;
    }
}
