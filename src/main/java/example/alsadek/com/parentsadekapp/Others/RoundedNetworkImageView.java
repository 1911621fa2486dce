/*
 * Clips each draw of a Volley NetworkImageView to a rounded rectangle the size of the view before
 * the image is painted.
 */
package example.alsadek.com.parentsadekapp.Others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.android.volley.toolbox.NetworkImageView;

/**
 * Volley's NetworkImageView, drawn with rounded corners.
 */
public class RoundedNetworkImageView extends NetworkImageView {

    /**
     * Reused on every draw and reset each time, so a new view size takes effect.
     */
    private final Path clip = new Path();

    public RoundedNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 12 dp in pixels: at density 2.0 the radius is 24 px.
        float radius = 12 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // The clip has to come before super.onDraw, or the image paints with square corners.
        canvas.clipPath(clip);
        super.onDraw(canvas);
    }
}
