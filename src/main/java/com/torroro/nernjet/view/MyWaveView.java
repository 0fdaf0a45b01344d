/*
 * Animates the wave drawn by WaveView by sweeping its phase from 0 to 2π every 2 seconds,
 * repeating without end and redrawing on each frame. The animation starts on the first startAnim
 * call and is cancelled when the view leaves its window.
 */
package com.torroro.nernjet.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

/**
 * A wave that moves once startAnim is called.
 */
public class MyWaveView extends WaveView {
    private ValueAnimator animator;

    public MyWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after WaveView's constructor has set its colour, so this value replaces it.
        paint.setColor(0x883F8FE5);
    }

    public void startAnim() {
        // Only the first call builds an animator. The field is kept after cancel, so later calls
        // also return here.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0, (float) (2 * Math.PI));
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
