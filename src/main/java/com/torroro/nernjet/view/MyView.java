/*
 * Custom view that draws three outlined blue circles whose centres orbit small loops, plus a burst
 * that pulls those centres toward the screen centre while fading the view out. The constructor
 * reads the display size, builds three loop paths and three line paths from each loop's centre to
 * the screen centre, wraps each in a PathMeasure and starts the orbit animators at once. Every
 * animator writes a position array or an offset field and requests a redraw; onDraw only reads
 * those shared fields. startD runs the burst through the AnimatorSet built in the constructor, and
 * detaching cancels the three orbits.
 */
package com.torroro.nernjet.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;

public class MyView extends View {

    private float cx = 100;
    private float cy = 100;
    private Paint paint;
    private Paint paint2;
    private Context context;
    private final static int[] START_POINT = {300, 270};    // 起始点坐标
    private final static int[] BOTTOM_POINT = {300, 400};   // 底部点坐标
    private final static int[] LEFT_CONTROL_POINT = {450, 200}; // 左控制点
    private final static int[] RIGHT_CONTROL_POINT = {150, 200};

    Path path;
    Path path2;
    Path path3;
    Path path4;
    Path path5;
    Path path6;
    PathMeasure mPathMeasure;
    PathMeasure mPathMeasure2;
    PathMeasure mPathMeasure3;
    PathMeasure mPathMeasure4;
    PathMeasure mPathMeasure5;
    PathMeasure mPathMeasure6;
    private AnimatorSet set;
    private ValueAnimator animator, animator2, animator3;
    /**
     * Centre of each drawn circle, filled in place by getPosTan; the orbit animators and the
     * startD path animators write into the same arrays, so the most recent write decides where a
     * circle is drawn.
     */
    float[] mCurrentPosition;
    float[] mCurrentPosition2;
    float[] mCurrentPosition3;
    float[] mCurrentPosition4;
    /**
     * offset to offset3 are arc lengths along the three loops, offset5 is the arc length along the
     * first line, and offset4, offset6 and offset7 are subtracted from the three radii in onDraw.
     */
    float offset;
    float offset2;
    float offset3;
    float offset4;
    float offset5;
    float offset6;
    float offset7;
    /**
     * Full display size in pixels; all paths are built from these once, in the constructor.
     */
    int width;
    int height;
    public MyView(Context context) {
        super(context);
    }

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint2 = new Paint();
        paint.setColor(Color.parseColor("#1D8CFF"));
        paint2.setColor(Color.parseColor("#ffffff"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint2.setStrokeWidth(1);
        // The default display's size is the whole screen, not this view's bounds, so the geometry
        // assumes the view covers the screen.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        width = wm.getDefaultDisplay().getWidth();
        height = wm.getDefaultDisplay().getHeight();
        Log.e("TAG","宽度："+width);
        path = new Path();
        path2 = new Path();
        path3 = new Path();
        path4 = new Path();
        path5 = new Path();
        path6 = new Path();

        // Each line starts at one loop's centre and ends at the screen centre; both start
        // coordinates scale by width, so the starting points shift with screen width only.
        path4.moveTo(width*0.2f,width*0.5f);
        path4.lineTo(width/2,height/2);
        path5.moveTo(width*0.9f,width*0.25f);
        path5.lineTo(width/2,height/2);
        path6.moveTo(width*0.9f,width*0.6f);
        path6.lineTo(width/2,height/2);
        // Loop radii are 7.2%, 3.8% and 2.4% of width: on a 1080 px wide screen about 77.8, 41.0
        // and 25.9 px.
        path.addCircle(width*0.2f,width*0.5f,width*0.072f, Path.Direction.CCW);
        path2.addCircle(width*0.9f,width*0.25f,width*0.038f, Path.Direction.CCW);
        path3.addCircle(width*0.9f,width*0.6f,width*0.024f, Path.Direction.CCW);
        // forceClosed true makes each line path measure out and back, so its length is twice the
        // segment; startD animates to half that length, which stops exactly at the screen centre.
        mPathMeasure = new PathMeasure(path, true);
        mPathMeasure2 = new PathMeasure(path2, true);
        mPathMeasure3 = new PathMeasure(path3, true);
        mPathMeasure4 = new PathMeasure(path4, true);
        mPathMeasure5 = new PathMeasure(path5, true);
        mPathMeasure6 = new PathMeasure(path6, true);
        mCurrentPosition = new float[2];
        mCurrentPosition2 = new float[2];
        mCurrentPosition3 = new float[2];
        mCurrentPosition4 = new float[2];
        // set is built here so startD can run any time after construction; startAnim itself does
        // not use it.
        startAnim();
        set = new AnimatorSet();
    }

    private void startAnim() {
        // Arc length from 0 to the circumference; getPosTan turns it into a point on the loop. The
        // centre goes round once per 15 s and repeats until the view leaves
        // the window.
        animator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // Periods differ per loop: 15, 8 and 7 s; at width 1080 the first centre travels a 488.6
        // px circumference, about 32.6 px/s.
        animator.setDuration(15000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset=(float)animation.getAnimatedValue();
                mPathMeasure.getPosTan(offset,mCurrentPosition,null);
                // postInvalidate queues a redraw on the UI thread; each of the three orbit
                // animators asks for its own redraw on every update.
                postInvalidate();
            }
        });
        animator.start();

        // Second loop, 8 s per lap: 2π × 41.04 ≈ 257.9 px at width 1080, about 32.2 px/s.
        animator2 = ValueAnimator.ofFloat(0, mPathMeasure2.getLength());
        animator2.setDuration(8000);
        animator2.setRepeatCount(ValueAnimator.INFINITE);
        animator2.setInterpolator(new LinearInterpolator());
        animator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset2=(float)animation.getAnimatedValue();
                mPathMeasure2.getPosTan(offset2,mCurrentPosition2,null);
                postInvalidate();
            }
        });
        animator2.start();

        // Third loop, 7 s per lap: 2π × 25.92 ≈ 162.9 px at width 1080, about 23.3 px/s.
        animator3 = ValueAnimator.ofFloat(0, mPathMeasure3.getLength());
        animator3.setDuration(7000);
        animator3.setRepeatCount(ValueAnimator.INFINITE);
        animator3.setInterpolator(new LinearInterpolator());
        animator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset3=(float)animation.getAnimatedValue();
                mPathMeasure3.getPosTan(offset3,mCurrentPosition3,null);
                postInvalidate();
            }
        });
        animator3.start();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The orbits repeat forever, so they have to be cancelled here or they keep posting
        // redraws for a detached view.
        animator.cancel();
        animator2.cancel();
        animator3.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        long times = System.currentTimeMillis();

        paint.setStyle(Paint.Style.STROKE);
        // paint2 keeps the default fill style, so this paints the first loop as a solid white
        // disc; the other two loops are not drawn.
        canvas.drawPath(path,paint2);

        // The radius shrinks as offset4 grows; with offset4 at 0 on a 1080 px wide screen this
        // circle has a radius of 594 px.
        canvas.drawCircle(mCurrentPosition[0],mCurrentPosition[1],width*0.55f-offset4,paint);
        canvas.drawCircle(mCurrentPosition2[0],mCurrentPosition2[1],width*0.36f-offset6,paint);
        canvas.drawCircle(mCurrentPosition3[0],mCurrentPosition3[1],width*0.24f-offset7,paint);

    }

    public void startD(){

        // Its end value equals the first circle's full radius, so when it finishes, onDraw's 0.55
        // × width − offset4 reaches 0.
        final ValueAnimator radiusAnimator1 = ValueAnimator.ofFloat(0 ,width*0.55f );
        radiusAnimator1.setInterpolator(new LinearInterpolator());
        radiusAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset4=(float)animation.getAnimatedValue();
                postInvalidate();
            }
        });

        final ValueAnimator radiusAnimator2 = ValueAnimator.ofFloat(0 ,width*0.36f );
        radiusAnimator2.setInterpolator(new LinearInterpolator());
        radiusAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset6=(float)animation.getAnimatedValue();
                postInvalidate();
            }
        });

        final ValueAnimator radiusAnimator3 = ValueAnimator.ofFloat(0 ,width*0.24f );
        radiusAnimator3.setInterpolator(new LinearInterpolator());
        radiusAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset7=(float)animation.getAnimatedValue();
                postInvalidate();
            }
        });
        
        final ValueAnimator pathAnimator1 = ValueAnimator.ofFloat(0,mPathMeasure4.getLength()/2);
        // set.setDuration(650) below applies 650 ms to every child of the set, this one included.
        pathAnimator1.setDuration(3000);
        pathAnimator1.setInterpolator(new LinearInterpolator());
        pathAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset5=(float)animation.getAnimatedValue();
                // The line begins at the loop's centre, so the circle moves from there toward the
                // middle wherever its orbit had carried it.
                mPathMeasure4.getPosTan(offset5,mCurrentPosition,null);
                postInvalidate();
            }
        });

        ValueAnimator pathAnimator2 = ValueAnimator.ofFloat(0,mPathMeasure5.getLength()/2);
        pathAnimator2.setInterpolator(new LinearInterpolator());
        pathAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The boxed Float unboxes when passed to getPosTan; the half-length rule stops the
                // second circle at the screen centre.
                Float offs= (Float) animation.getAnimatedValue();
                mPathMeasure5.getPosTan(offs,mCurrentPosition2,null);
                postInvalidate();
            }
        });
        ValueAnimator pathAnimator3 = ValueAnimator.ofFloat(0,mPathMeasure6.getLength()/2);
        pathAnimator3.setInterpolator(new LinearInterpolator());
        pathAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float offs= (Float) animation.getAnimatedValue();
                mPathMeasure6.getPosTan(offs,mCurrentPosition3,null);
                postInvalidate();
            }
        });
        // Drives setAlpha on the whole view, white disc included, from opaque to transparent;
        // nothing in this class restores it afterwards.
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f);
        // with() makes the three path moves and the fade start together.
        set.play(pathAnimator1).with(alpha).with(pathAnimator2).with(pathAnimator3);
        set.setDuration(650);
        set.start();
    }

    Handler handler2 = new Handler();
    /**
     * Cancelling the set cancels its child animators, so each value stays wherever it had reached.
     */
    Runnable runnable2 = new Runnable() {
        @Override
        public void run() {
            set.cancel();
        }
    };
}
