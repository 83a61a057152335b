/*
 * Draws a row of evenly spaced task nodes on a base line, fills the line up to the completed day,
 * labels each node with its order number, and shows a bubble with its point and bonus reward above
 * one highlighted node. setData copies the tasks and completed count, then init derives every size
 * from the current view width and rebuilds the parallel per-node lists. onDraw reads those lists
 * by the same index, so they must keep equal lengths. Touches inside a node's circle are passed to
 * the TaskLiftOnClick listener, and changeNotice moves the bubble to another node.
 */
package com.obnonex.community.widget.taskprogress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnonex.common.util.UIUtils;
import com.obnonex.community.R;
import com.obnonex.community.manager.data.deprecated.IActiveWeekTaskData;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * 签任务进度条
 */

public class TaskProgressBar extends View {
  /**
   * Drawables keyed by resource id. A WeakHashMap can drop an entry once its boxed key is
   * collected, and getDrawableById then loads that drawable again.
   */
  private WeakHashMap<Integer, Drawable> map;
  private int paddingX = 0;
  private int paddingTop = 0;
  private int heightCenter = 0;
  private List<IActiveWeekTaskData> tasks = new ArrayList<>();
  /**
   * Holds each task's order number, not a count; it is compared with completeTaskNum to decide how
   * far the line is filled.
   */
  private ArrayList<Integer> completeTask = new ArrayList<>();
  private ArrayList<Integer> scoreList = new ArrayList<>();
  /**
   * Holds each node's radius (max, mid or min), not a width; it is indexed in parallel with tasks.
   */
  private ArrayList<Integer> widths = new ArrayList<>();
  /**
   * Holds the x coordinate of each node's center, computed in initWidths.
   */
  ArrayList<Integer> centerList = new ArrayList<>();
  private int maxRadius = 0;
  private int minRadius = 0;
  private int midRadius = 0;
  private int startRadius = 0;
  private int lineHeight = 0;
  private int lineWidth = 0;
  private int lineTop = 0;
  private int popHeight = 0;
  private int completeTaskNum = 0;
  private Paint textPaint;
  private TaskLiftOnClick click;
  /**
   * Index of the first task with status 0 or 2, or -1 if there is none; the bubble sits there by
   * default.
   */
  private int nextPoint = -1;
  /**
   * Index set by changeNotice that overrides nextPoint while it is above -1; setData resets it to
   * -1.
   */
  private int showPoint = -1;
  /**
   * Index the bubble bitmap was last built for, so the bubble is rebuilt only when the highlight
   * moves.
   */
  private int lastBubblePos = -1;


  public TaskProgressBar(Context context) {
    super(context);
  }

  public TaskProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TaskProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }


  /**
   * Sizes depend on getWidth(), so they are computed again here; before the first layout the width
   * is 0 and lineWidth comes out negative.
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    init();
  }

  /**
   * Geometry uses getWidth() at the moment setData runs or the view size changes.
   */
  private void init() {
    initTextPaint();
    paddingX = UIUtils.dp2px(getContext(), 15);
    paddingTop = UIUtils.dp2px(getContext(), 8);
    maxRadius = UIUtils.dp2px(getContext(), 15);
    midRadius = UIUtils.dp2px(getContext(), 12);
    minRadius = UIUtils.dp2px(getContext(), 10);
    startRadius = UIUtils.dp2px(getContext(), 7);
    popHeight = UIUtils.dp2px(getContext(), 35);
    // Leaves paddingTop plus popHeight above the largest node so the bubble has room to draw.
    heightCenter = paddingTop + popHeight + UIUtils.dp2px(getContext(), 0) + maxRadius;
    lineHeight = UIUtils.dp2px(getContext(), 3);
    // The line runs from the first node's center to the last one's, inset by paddingX and
    // maxRadius on each side.
    lineWidth = getWidth() - maxRadius * 2 - paddingX * 2;
    lineTop = heightCenter - lineHeight / 2;
    // The drawable cache is created only once and survives later calls to init.
    if (null == map) {
      map = new WeakHashMap<>();
    }
    initWidths();
  }

  private void initTextPaint() {
    textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.parseColor("#FFFFFF"));
    textPaint.setTextSize(UIUtils.dp2px(getContext(), 11));
  }

  private void initWidths() {
    widths.clear();
    scoreList.clear();
    completeTask.clear();
    centerList.clear();
    nextPoint = -1;
    for (int i = 0; i < tasks.size(); i++) {

      IActiveWeekTaskData task = tasks.get(i);
      // Status 1 nodes never become the bubble target. Status 0 nodes get the largest radius when
      // they carry a bonus, and every other status uses mid or min depending on the bonus.
      if (task.getTaskStatus() == 1) {
        if (task.getBonus() > 0) {
          widths.add(midRadius);
        } else {
          widths.add(minRadius);
        }
      } else {
        // Only the first not-yet-claimed task of status 0 or 2 sets nextPoint, because both
        // branches require nextPoint to still be -1.
        if (task.getTaskStatus() == 0 && nextPoint == -1) {
          nextPoint = i;
        } else if (task.getTaskStatus() == 2 && nextPoint == -1) {
          nextPoint = i;
        }
        if (task.getTaskStatus() == 0) {
          if (task.getBonus() > 0) {
            widths.add(maxRadius);
          } else {
            widths.add(minRadius);
          }
        } else {
          if (task.getBonus() > 0) {
            widths.add(midRadius);
          } else {
            widths.add(minRadius);
          }
        }
      }
      scoreList.add(task.getPointReward());
      completeTask.add(task.getOrderNum());
    }
    for (int j = 0; j < widths.size(); j++) {
      // The step is divided before multiplying, so the remainder is dropped: with lineWidth 901
      // and 7 nodes the step is 150, and the last node sits 1px short of the line end. A single
      // node sits at the line start.
      centerList.add(paddingX + maxRadius + (widths.size() > 1 ? lineWidth / (widths.size() - 1) * j : 0));
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // widths is only filled by init, which also creates map, so drawing is skipped until init has
    // run with at least one task.
    if (widths.size() > 0) {
      canvas.save();
      // The full grey line is drawn first, then the filled segments, then the nodes and bubble on
      // top, so later layers cover earlier ones.
      drawDefLine(canvas, paddingX + maxRadius, lineTop, lineWidth, lineHeight);
      for (int i = 0; i < widths.size(); i++) {
        drawItemLine(canvas, i);
      }
      for (int i = 0; i < widths.size(); i++) {
        drawItem(canvas, i);
        int score = scoreList.get(i);
        drawPop(canvas, i, tasks.get(i).getBonus(), score);
      }
      canvas.restore();
    } else {
      super.onDraw(canvas);
    }

  }

  private void drawDefLine(Canvas canvas, int start, int top, int width, int height) {
    Drawable defLine = getDrawableById(R.drawable.community_sign_in_gift_def_line);
    defLine.setBounds(start, top, width + start, height + top);
    defLine.draw(canvas);
  }

  private void drawLine(Canvas canvas, int start, int top, int width, int height) {
    Drawable line = getDrawableById(R.drawable.community_sign_in_gift_line);
    line.setBounds(start, top, width + start, height + top);
    line.draw(canvas);
  }

  private void drawPop(Canvas canvas, int position, int bonus, int score) {
    int next = getNextPoint();
    // An index equal to the list size never matches a position, so the bubble is not drawn; it is
    // also not drawn while the index is -1.
    if (next > centerList.size()) {
      next = centerList.size();
    }
    if (position != next) {
      return;
    }
    Paint bitmapPaint = new Paint();
    // The pointer bitmap is built once from a layout and reused for the life of the view.
    if (triBmp == null) {
      View inflate = LayoutInflater.from(getContext()).inflate(R.layout.community_sign_in_tri, null);
      inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
      inflate.buildDrawingCache();
      triBmp = inflate.getDrawingCache();
    }
    // Integer division halves the radius: with center 240 and radius 45, center becomes 262.
    float center = centerList.get(position) + widths.get(position) / 2;
    float left = center - triBmp.getWidth();
    left -= UIUtils.dp2px(getContext(), 1);
    // The pointer's bottom edge rests on the top of the largest node circle, and the bubble is
    // stacked above it.
    float top = heightCenter - maxRadius - triBmp.getHeight();
    canvas.drawBitmap(triBmp, left, top, bitmapPaint);

    // Bonus and point text are baked into the bitmap, so they refresh only when the highlighted
    // index changes or setData runs. The old bitmap is recycled first.
    if (bubble == null || lastBubblePos != next) {
      if (bubble != null && !bubble.isRecycled()) {
        bubble.recycle();
        bubble = null;
      }
      View inflate = LayoutInflater.from(getContext()).inflate(R.layout.community_sign_in_bubble, null);
      TextView tv_bubble_bonus = inflate.findViewById(R.id.tv_bubble_bonus);
      ImageView iv_bubble_bonus = inflate.findViewById(R.id.iv_bubble_bonus);
      TextView tv_bubble_point = inflate.findViewById(R.id.tv_bubble_point);
      if (tv_bubble_bonus != null && iv_bubble_bonus != null) {
        tv_bubble_bonus.setVisibility(bonus > 0 ? View.VISIBLE : View.GONE);
        iv_bubble_bonus.setVisibility(bonus > 0 ? View.VISIBLE : View.GONE);
        tv_bubble_bonus.setText("抽奖 +" + bonus);

      }
      if (tv_bubble_point != null) {
        tv_bubble_point.setText("+" + scoreList.get(next));
      }
      inflate.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
      inflate.buildDrawingCache();
      bubble = inflate.getDrawingCache();
    }
    // Recorded only after a rebuild check, so the next frame reuses the bitmap unless the target
    // index changes.
    lastBubblePos = next;
    float left2 = center - bubble.getWidth() / 2;
    // Keeps the bubble inside the horizontal padding by clamping to the left edge first, then to
    // the right edge.
    if (left2 < paddingX) {
      left2 = paddingX;
    } else if (center + bubble.getWidth() / 2 > getWidth() - paddingX) {
      left2 = getWidth() - paddingX - bubble.getWidth();
    }
    float top1 = top - bubble.getHeight();
    canvas.drawBitmap(bubble, left2, top1, bitmapPaint);
  }

  /**
   * A position chosen through changeNotice wins over the computed next task.
   */
  private int getNextPoint() {
    if (showPoint > -1) {
      return showPoint;
    }
    return nextPoint;
  }

  private Bitmap triBmp;
  private Bitmap bubble;

  private void drawItemLine(Canvas canvas, int position) {
    if (isLineDraw(position)) {
      int add = 0;
      // When the completed count equals this node's order number, the fill stops halfway to the
      // next node, and the last node adds nothing. Otherwise the fill spans one full step to the
      // next center.
      if (completeTaskNum == completeTask.get(position)) {
        // With lineWidth 900 and 7 nodes, the half step is 900 / 12 = 75.
        add = position == widths.size() - 1 ? 0 : lineWidth / ((widths.size() - 1) * 2);
      } else {
        add = widths.size() > 1 ? lineWidth / (widths.size() - 1) : 0;
      }
      drawLine(canvas, centerList.get(position), lineTop, add, lineHeight);
    }

  }

  private void drawItem(Canvas canvas, int position) {
    Drawable drawable = getDrawable(position);
    // The same cached Drawable may be reused for several nodes, so its bounds must be set right
    // before each draw.
    drawable.setBounds(centerList.get(position) - widths.get(position), heightCenter - widths.get(position), centerList.get(position) + widths.get(position), heightCenter + widths.get(position));
    drawable.draw(canvas);
    String txt = "第" + completeTask.get(position) + "天";

    int textWidth = (int) textPaint.measureText(txt) / 2;
    int addRight = UIUtils.dp2px(getContext(), 5);
    textPaint.setColor(getResources().getColor(R.color.white));
    // The baseline sits one text height plus 5dp below the largest radius, so labels line up even
    // when node sizes differ.
    canvas.drawText(txt, centerList.get(position) - textWidth, heightCenter + maxRadius + addRight + textPaint.getTextSize(), textPaint);
  }


  private Drawable getDrawable(int position) {
    int status = tasks.get(position).getTaskStatus();
    // Statuses 0 and 1 share the same images. Status 2 and any unknown status use the undone
    // images.
    switch (status) {
      case 0:
        if (tasks.get(position).getBonus() > 0) {
          return getDrawableById(R.drawable.community_sign_in_gift);
        } else {
          return getDrawableById(R.drawable.community_sign_in_has_get_point);
        }
      case 1:
        if (tasks.get(position).getBonus() > 0) {
          return getDrawableById(R.drawable.community_sign_in_gift);
        } else {
          return getDrawableById(R.drawable.community_sign_in_has_get_point);
        }
      case 2:
        if (tasks.get(position).getBonus() > 0) {
          return getDrawableById(R.drawable.community_sign_in_bonus_undone);
        } else {
          return getDrawableById(R.drawable.community_sign_in_gift_undone);
        }
      default:
        return getDrawableById(R.drawable.community_sign_in_gift_undone);
    }

  }

  private Drawable getDrawableById(int id) {
    // Lookups and inserts go through map, which must already exist; init creates it.
    Drawable drawable = map.get(id);
    if (null == drawable) {
      drawable = ContextCompat.getDrawable(getContext(), id);
      map.put(id, drawable);
    }
    return drawable;
  }

  private boolean isLineDraw(int position) {
    // A segment is drawn from this node only when the completed count has reached its order
    // number.
    return completeTaskNum >= completeTask.get(position);
  }

  /**
   * completeTaskSize is compared with each task's order number, not with a list index. The data is
   * copied into tasks, so later changes to the caller's list are not seen until setData is called
   * again.
   */
  public void setData(List<IActiveWeekTaskData> data, int completeTaskSize) {
    showPoint = -1;
    lastBubblePos = -1;
    completeTaskNum = completeTaskSize;
    tasks.clear();
    tasks.addAll(data);
    // Rebuilds every derived list immediately, using the current width.
    init();
    invalidate();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Hit testing runs on DOWN and on every MOVE, so one gesture can call the listener more than
    // once. UP is consumed without testing, and other actions go to the superclass.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
      case MotionEvent.ACTION_MOVE:
        break;
      case MotionEvent.ACTION_UP:
        return true;
      default:
        return super.onTouchEvent(event);
    }
    float eventX = event.getX();
    float eventY = event.getY();

    // The vertical band is the largest node's diameter around the line, whatever radius each node
    // actually has.
    if (eventY > heightCenter - maxRadius && eventY < heightCenter + maxRadius) {
      int position = -1;
      if (centerList != null && widths != null) {
        for (int i = 0; i < centerList.size(); i++) {
          // Uses maxRadius for every node, and the first center in range wins.
          if (eventX > centerList.get(i) - maxRadius && eventX < centerList.get(i) + maxRadius) {
            position = i;
            break;
          }
        }
      }
      if (position != -1 && click != null) {
        // The position is always a valid index into tasks, since centerList is built with one
        // entry per task.
        click.onClick(this, tasks.get(position), position);
      }
    }
    return super.onTouchEvent(event);
  }

  public TaskLiftOnClick getClick() {
    return click;
  }

  public void setClick(TaskLiftOnClick click) {
    this.click = click;
  }


  /**
   * Only moves the bubble; nothing is re-sized. postInvalidate allows a call from a non-UI thread.
   */
  public void changeNotice(int position) {
    showPoint = position;
    postInvalidate();
  }
}
