// Replacement of the B4A runtime's CanvasWrapper, written for this project from its callers: a
// canvas that draws on a bitmap shown as the view's background.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Each Draw method here calls invalidate on the target view itself, so drawings show at once;
 * B4A's Canvas leaves them unseen until the view's Invalidate is called.
 */
public class CanvasWrapper {
	private Canvas canvas;
	private View target;

	/** The bitmap takes the view's size and its current background. */
	public void Initialize(View view) {
		target = view;
		int w = Math.max(1, view.getLayoutParams().width), h = Math.max(1, view.getLayoutParams().height);
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bmp);
		Drawable old = view.getBackground();
		if (old != null) {
			old.setBounds(0, 0, w, h);
			old.draw(canvas);
		}
		view.setBackground(new android.graphics.drawable.BitmapDrawable(BA.applicationContext.getResources(), bmp));
	}

	private Paint paint(int color, boolean filled, float strokeWidth) {
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setColor(color);
		p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
		p.setStrokeWidth(strokeWidth);
		return p;
	}

	public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
		canvas.drawLine(x1, y1, x2, y2, paint(color, false, strokeWidth));
		target.invalidate();
	}

	public void DrawPath(Path path, int color, boolean filled, float strokeWidth) {
		canvas.drawPath(path, paint(color, filled, strokeWidth));
		target.invalidate();
	}

	public void DrawDrawableRotate(Drawable drawable, Rect rect, float degrees) {
		canvas.save();
		canvas.rotate(degrees, rect.centerX(), rect.centerY());
		drawable.setBounds(rect);
		drawable.draw(canvas);
		canvas.restore();
		target.invalidate();
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	public static class PathWrapper extends AbsObjectWrapper<Path> {
		public void Initialize(float x, float y) {
			Path p = new Path();
			p.moveTo(x, y);
			setObject(p);
		}

		public void LineTo(float x, float y) {
			getObject().lineTo(x, y);
		}
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) {
			getObject().compress(format, quality, out);
		}
	}
}
