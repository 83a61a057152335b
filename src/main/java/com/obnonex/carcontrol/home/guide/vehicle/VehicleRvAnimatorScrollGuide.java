/*
 * Guide step that shows a looping swipe-left hint over a RecyclerView and lets the user drag that
 * list through the guide overlay. Once the layout is inflated, a posted call starts the pointer
 * and arrow animation and sends touches on the guide view to onTouchMove. Moves scroll the list as
 * the finger travels. On release, a long enough leftward swipe smooth-scrolls to the given
 * position and removes the guide; any other release sends the list back to position 0. Detaching
 * the view cancels the animation loop.
 */
package com.obnonex.carcontrol.home.guide.vehicle;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obnonex.carcontrol.R;
import com.obnonex.carcontrol.home.guide.core.Controller;
import com.obnonex.carcontrol.home.guide.model.RelativeGuide;
import com.obnonex.common.util.UIUtils;

/**
 * 绑定RecyclerView，参数由外部传入
 * 滑动手势结束后，通过外部提供参数更新recyclerView位置
 */

public class VehicleRvAnimatorScrollGuide extends RelativeGuide {

    /**
     * The list that drags on the guide view scroll, with scrollBy while moving and
     * smoothScrollToPosition on release.
     */
    private RecyclerView mTargetRecyclerView;
    /**
     * Adapter position reached after a swipe passes the threshold.
     */
    private int mScrollPosition;
    /**
     * Raw x of the previous touch event, so each move scrolls only by the change since the last
     * one.
     */
    private float mLastMovePosition;

    public VehicleRvAnimatorScrollGuide(int type, int alignment, int margin, RecyclerView recyclerView, int scrollPosition) {
        super(type, alignment, margin);
        mTargetRecyclerView = recyclerView;
        mScrollPosition = scrollPosition;
    }

    /**
     * Set for the current loop; null marks the loop as cancelled, which stops the restart in
     * onAnimationEnd.
     */
    AnimatorSet animatorSet;

    final void playAnimator(View pointer, View arrow) {
        // The previous loop leaves the pointer at its left end, and the fade-in runs before the
        // slide sets translation, so without this reset the pointer would reappear at the left.
        pointer.setTranslationX(0f);

        ObjectAnimator upAlphaAnim = ObjectAnimator.ofFloat(pointer, "alpha", 0f, 1f);
        upAlphaAnim.setDuration(500);
        ObjectAnimator downAlphaAnim = ObjectAnimator.ofFloat(pointer, "alpha", 1f, 0f);
        downAlphaAnim.setDuration(500);

        ObjectAnimator pointerAnim = ObjectAnimator.ofFloat(pointer, "translationX", SCROLL_X_END, -SCROLL_X_START);
        pointerAnim.setDuration(2000);
        ObjectAnimator arrowAnim = ObjectAnimator.ofPropertyValuesHolder(arrow,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                PropertyValuesHolder.ofFloat("translationX", SCROLL_X_END, -SCROLL_X_START));
        arrowAnim.setDuration(2000);
        arrowAnim.setStartDelay(500);
        animatorSet = new AnimatorSet();
        // Timeline per loop: fade in from 0 to 500 ms, pointer slides from 500 to 2500 ms, arrow
        // slides and fades from 1000 to 3000 ms after its delay, pointer fades out from 2500 to
        // 3000 ms, then the set ends and restarts.
        animatorSet.play(pointerAnim).with(arrowAnim).before(downAlphaAnim).after(upAlphaAnim);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel is reported before end, so clearing the field here keeps onAnimationEnd
                // from starting another loop.
                animatorSet = null;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 未被取消时循环播放
                if (animatorSet != null) {
                    playAnimator(pointer, arrow);
                }
            }
        });

        animatorSet.start();
    }

    /**
     * Has no effect before the first loop starts or after the loop has been cancelled.
     */
    final void cancelAnimator() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    /**
     * A release at least this far left of the down point counts as a completed swipe.
     */
    private static final float SCROLL_THRESHOLD = UIUtils.dip2px(80f);
    private static final float SCROLL_X_START = UIUtils.dip2px(120f);
    private static final float SCROLL_X_END = 0;

    /**
     * Scrolls after a 50 ms delay on the list's queue; when goNext is true the guide is removed
     * right after the scroll starts, without waiting for it to finish, and a null list does
     * nothing.
     */
    private void recyclerViewStartScroll(RecyclerView recyclerView, Controller controller, int position, boolean goNext) {
        if (recyclerView != null) {
            recyclerView.postDelayed(() -> {
                recyclerView.smoothScrollToPosition(position);
                if (goNext && controller != null) {
                    controller.remove();
                }
            }, 50);
        }
    }

    private static final int CACHE_DURATION = 50;

    @Override
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup parent, View highlight) {
        super.offsetMargin(marginInfo, parent, highlight);
        // Keeps the superclass's margins but drops the right margin.
        marginInfo.rightMargin = 0;
    }

    @Override
    protected void onLayoutInflated(View view, Controller controller) {
        super.onLayoutInflated(view, controller);
        if (view == null) {
            return;
        }
        Log.e("echoabs", "VehicleRvAnimatorScrollGuide onLayoutInflated");
        // Stops the animation once the guide view leaves the window, because the loop otherwise
        // restarts itself at every end.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 停止循环动画
                cancelAnimator();
            }
        });
        // Deferred to the view's message queue so setup runs after this callback returns.
        view.post(() -> onLayoutInflatedPosted(view, controller));
    }

    public void onLayoutInflatedPosted(View view, Controller controller) {
        View pointer = view.findViewById(R.id.iv_pointer);
        View arrow = view.findViewById(R.id.iv_arrow);
        playAnimator(pointer, arrow);
        // Every touch on the guide view is handled by onTouchMove.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                return VehicleRvAnimatorScrollGuide.this.onTouchMove(controller, v, e);
            }
        });
    }

    private float downX;

    public boolean onTouchMove(Controller controller, View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                mLastMovePosition = downX;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getRawX();
                // Moving left by 12 px, from 300 to 288, gives a delta of 12, so scrollBy moves
                // the content along with the finger.
                int delta = (int) (mLastMovePosition - moveX);
                mTargetRecyclerView.scrollBy(delta, 0);
                mLastMovePosition = moveX;
                break;
            case MotionEvent.ACTION_CANCEL:
            // A cancel is treated the same as a release.
            case MotionEvent.ACTION_UP:
                float upX = event.getRawX();
                // With downX 500 and upX 380, the 120 px of leftward travel passes whenever the
                // threshold is 120 or less; rightward or short swipes fall to the else branch.
                if (downX - upX >= SCROLL_THRESHOLD) {
                    Log.e("echoabs", "触发滑动downX=" + downX + ",upX=" + upX);
                    cancelAnimator();
                    recyclerViewStartScroll(mTargetRecyclerView, controller, mScrollPosition, true);
                } else {
                    // Short swipes return the list to position 0 and leave the guide shown.
                    recyclerViewStartScroll(mTargetRecyclerView, controller, 0, false);
                }
                break;
        }
        // Consuming ACTION_DOWN is what lets the view receive the MOVE and UP events of the same
        // gesture.
        return true;
    }
}
