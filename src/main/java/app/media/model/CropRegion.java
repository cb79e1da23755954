/*
 * Plain mutable holder of two RectF rectangles plus rotation and scale, with no behavior.
 */
package app.media.model;

import android.graphics.RectF;

public final class CropRegion {
    public RectF sourceRect;
    public RectF targetRect;
    public float rotation;
    public float scale;
}
