/*
 * Derives camera targets from the display size in the constructor: an aspect-ratio strategy for
 * whichever of 4:3 or 16:9 lies nearer the screen's long-to-short ratio, and preview and analysis
 * sizes whose short edge is capped and whose long edge keeps that ratio. The options methods build
 * CameraX use cases from these fields. Each one pairs a ResolutionSelector with a SizeFilter that
 * reads the matching max edge back from this object when it runs.
 */
package camera.resolution;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Size;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.core.resolutionselector.AspectRatioStrategy;
import androidx.camera.core.resolutionselector.ResolutionSelector;
import androidx.camera.core.resolutionselector.ResolutionStrategy;

import com.king.camera.scan.config.CameraConfig;
import com.king.logx.LogX;

/**
 * @Description: Camera resolution selector base on screen ratio
 */
public abstract class ScreenResolutionConfig extends CameraConfig {

    public AspectRatioStrategy aspectRatioStrategy;
    public Size previewSize;
    public Size analysisSize;
    /**
     * These are the short-edge caps that SizeFilter applies, previewMaxEdge for preview and
     * analysisMaxEdge for analysis.
     */
    public int previewMaxEdge;
    public int analysisMaxEdge;

    public ScreenResolutionConfig(Context context) {
        // 获取屏幕信息
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        LogX.d("displayMetrics: %dx%d", width, height);

        int targetMaxEdge = 1080;
        int defaultMaxEdge = 720;
        float ratio_4_3 = 4.0f / 3.0f;
        float ratio_16_9 = 16.0f / 9.0f;
        // In the portrait case width is the short edge. Example with 1080x2400: the ratio 2.222 is
        // 0.444 from 16:9 and 0.889 from 4:3, so 16:9 wins; the preview becomes 1080x2400, and
        // since 1080 is not above 1080 the analysis size becomes 720x1600.
        if (width < height) {
            float ratio = (float) height / width;
            this.previewMaxEdge = Math.min(width, targetMaxEdge);
            if (Math.abs(ratio - ratio_4_3) < Math.abs(ratio - ratio_16_9)) {
                this.aspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
            } else {
                this.aspectRatioStrategy = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY;
            }
            // The long edge is the short edge times the screen ratio, rounded, so the size follows
            // the screen's own shape rather than exactly 4:3 or 16:9.
            this.previewSize = new Size(previewMaxEdge, Math.round(previewMaxEdge * ratio));

            // 分析分辨率：宽度大于 1080 时取 1080，否则不超过 720
            if (width > targetMaxEdge) {
                this.analysisMaxEdge = targetMaxEdge;
            } else {
                this.analysisMaxEdge = Math.min(width, defaultMaxEdge);
            }
            this.analysisSize = new Size(analysisMaxEdge, Math.round(analysisMaxEdge * ratio));
        } else {
            // In the landscape or square case height is the short edge. Example with 1920x1080:
            // the ratio 1.778 picks 16:9, giving a 1920x1080 preview and 1280x720 analysis; a
            // square screen has ratio 1, which is nearer 4:3.
            this.previewMaxEdge = Math.min(height, targetMaxEdge);

            float ratio = (float) width / height;
            if (Math.abs(ratio - ratio_4_3) < Math.abs(ratio - ratio_16_9)) {
                this.aspectRatioStrategy = AspectRatioStrategy.RATIO_4_3_FALLBACK_AUTO_STRATEGY;
            } else {
                this.aspectRatioStrategy = AspectRatioStrategy.RATIO_16_9_FALLBACK_AUTO_STRATEGY;
            }
            this.previewSize = new Size(Math.round(previewMaxEdge * ratio), previewMaxEdge);

            if (height > targetMaxEdge) {
                this.analysisMaxEdge = targetMaxEdge;
            } else {
                this.analysisMaxEdge = Math.min(height, defaultMaxEdge);
            }
            this.analysisSize = new Size(Math.round(analysisMaxEdge * ratio), analysisMaxEdge);
        }
    }

    /**
     * Analysis aims at analysisSize and falls back to the closest larger, then smaller size, while
     * SizeFilter mode 0 limits candidates to a short edge of at most analysisMaxEdge.
     */
    public final ImageAnalysis options(ImageAnalysis.Builder imageAnalysisBuilder) {
        ResolutionSelector resolutionSelector = new ResolutionSelector.Builder()
                .setAspectRatioStrategy(aspectRatioStrategy)
                .setResolutionStrategy(new ResolutionStrategy(analysisSize, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
                .setResolutionFilter(new SizeFilter(this, 0))
                .build();

        return imageAnalysisBuilder.setResolutionSelector(resolutionSelector).build();
    }

    /**
     * Works like the analysis overload but targets previewSize and filters by previewMaxEdge
     * through mode 1.
     */
    public final Preview options(Preview.Builder previewBuilder) {
        ResolutionSelector resolutionSelector = new ResolutionSelector.Builder()
                .setAspectRatioStrategy(aspectRatioStrategy)
                .setResolutionStrategy(new ResolutionStrategy(previewSize, ResolutionStrategy.FALLBACK_RULE_CLOSEST_HIGHER_THEN_LOWER))
                .setResolutionFilter(new SizeFilter(this, 1))
                .build();

        return previewBuilder.setResolutionSelector(resolutionSelector).build();
    }

}
