/*
 * A vertical LinearLayout that puts an inflated header above a ListView and hides it with a
 * negative top margin. On the first changed layout it measures the header and hides it, then takes
 * child 1 as the list and registers itself as the list's touch listener. Each touch on the list
 * first checks whether the list sits at its top. Downward drags move the header by half the
 * distance and switch between pull state 0 and release state 1. Lifting starts HeaderRefreshTask
 * or HeaderResetTask. finishRefresh stores the refresh time and starts the reset task. Theme, edit
 * mode and import flag are shared statics on QueryExpressInfoActivity.
 */
package com.dorritix.mossp.userclient.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorritix.mossp.userclient.R;
import com.dorritix.mossp.userclient.ui.activity.QueryExpressInfoActivity;

/**
 * 实现"拉"式同步刷新的自定义view
 *
 */
public class RefreshableView extends LinearLayout implements View.OnTouchListener {

    /**
     * 回调刷新监听器
     */
    OnRefreshListener refreshListener;
    /**
     * 记录包裹对象
     */
    private int sourceId = -1;
    /**
     * finishRefresh stores the last refresh time here under "updated_at" plus sourceId. For
     * example, source 7 gives updated_at7, and an unset sourceId gives updated_at-1.
     */
    private SharedPreferences prefs;
    private ImageView arrowView,
            progressView;
    private TextView descriptionView,
            updatedAtView;
    /**
     * Stays null until onLayout's first changed pass, and only then is this view registered as the
     * list's touch listener.
     */
    private ListView listView;
    /**
     * Makes onLayout's setup run once, even though later layouts can also report changed.
     */
    private boolean initialized;

    /**
     * onTouch ignores any move whose downward raw distance is below this value.
     */
    private int touchSlop;
    /**
     * 触屏时的Y轴坐标
     */
    private float touchStartY;
    /**
     * 是否能拉动
     */
    private boolean ableToPull;
    /**
     * 刷新状态（0 下拉，1 松开，2 刷新中，3 复原状态）
     */
    int refreshState = 3;
    /**
     * 最后一次刷新状态(为case情况下不重复setText和clearAnimation)
     */
    private int lastRefreshState = refreshState;
    /**
     * 最上面的刷新界面
     */
    View header;
    /**
     * 设置刷新界面隐藏的距离
     */
    int hiddenTopMargin;
    /**
     * 触屏时的MarginLayoutParams对象
     * 用于根据滑动距离给刷新布局设置一个top边距
     */
    ViewGroup.MarginLayoutParams headerLayoutParams;

    public RefreshableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // No root is given, so the header gets its layout params when addView adds it. onLayout
        // later reads them as MarginLayoutParams.
        this.header = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh,
                null, true);
        this.progressView = (ImageView) header
                .findViewById(R.id.refresh_progressbar);
        this.arrowView = (ImageView) header.findViewById(R.id.refresh_arrow);
        this.descriptionView = (TextView) header
                .findViewById(R.id.refresh_description);
        this.updatedAtView = (TextView) header.findViewById(R.id.updated_at);
        // 系统判定为滑动的最小距离
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Vertical order stacks the header above the list, so a negative header top margin slides
        // it out of sight.
        setOrientation(VERTICAL);
        // 添加刷新界面
        addView(header, 0);
    }

    /**
     * 线程延时
     *
     * @param l 延时长度
     */
    final void sleepQuietly(int l) {
        // Interruption is printed and swallowed, so the caller continues after a shorter sleep
        // with the interrupt flag cleared.
        try {
            Thread.sleep(l);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * header状态
     */
    final void updateHeader() {
        // Redraws only when the state differs from the last one onTouch recorded. This way
        // repeated moves in one state don't reset the text or restart the arrow. State 3 changes
        // nothing here.
        if (lastRefreshState != refreshState) {
            if (refreshState == 0) {
                descriptionView.setText(getResources().getString(
                        R.string.pull_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                //获取到当前模式
                if (QueryExpressInfoActivity.themeType == 1) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_ff7bd5));
                    arrowView.setImageResource(R.drawable.img_pulldown_pink);
                } else if (QueryExpressInfoActivity.themeType == 0) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_333232));
                    arrowView.setImageResource(R.drawable.img_pulldown);
                } else if (QueryExpressInfoActivity.themeType == 2) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_3ac300));
                    arrowView.setImageResource(R.drawable.img_pulldown_green);
                }
                rotateArrow();
            } else if (refreshState == 1) {
                descriptionView.setText(getResources().getString(
                        R.string.release_to_refresh));
                arrowView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
                //获取到当前模式
                if (QueryExpressInfoActivity.themeType == 1) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_ff7bd5));
                    arrowView.setImageResource(R.drawable.img_pulldown_pink);
                } else if (QueryExpressInfoActivity.themeType == 0) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_333232));
                    arrowView.setImageResource(R.drawable.img_pulldown);
                } else if (QueryExpressInfoActivity.themeType == 2) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_3ac300));
                    arrowView.setImageResource(R.drawable.img_pulldown_green);
                }
                rotateArrow();
            } else if (refreshState == 2) {
                // The progress background is cast to AnimationDrawable and started. Whichever
                // loading drawable the theme set must therefore be an animation list.
                descriptionView.setText(getResources().getString(R.string.refreshing));
                progressView.setVisibility(View.VISIBLE);
                arrowView.clearAnimation();
                arrowView.setVisibility(View.GONE);
                //获取到当前模式
                if (QueryExpressInfoActivity.themeType == 1) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_ff7bd5));
                    progressView.setBackgroundResource(R.drawable.progress_loading_cat);
                } else if (QueryExpressInfoActivity.themeType == 0) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_333232));
                    progressView.setBackgroundResource(R.drawable.progress_loading);
                } else if (QueryExpressInfoActivity.themeType == 2) {
                    descriptionView.setTextColor(getResources().getColor(R.color.color_3ac300));
                    progressView.setBackgroundResource(R.drawable.progress_loading_grass);
                }
                ((AnimationDrawable) progressView.getBackground()).start();
            }
        }
    }

    /**
     * 箭头动画
     */
    private void rotateArrow() {
        // The pivot is the arrow's centre in its own pixels, so it turns in place. For example, a
        // 40x40 arrow turns around (20, 20).
        float pivotX = arrowView.getWidth() / 2f;
        float pivotY = arrowView.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        // State 0 turns from 180 to 360 degrees and state 1 from 0 to 180. Each switch between
        // them therefore flips the arrow half a turn. Other states get a zero-degree rotation.
        if (refreshState == 0) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else if (refreshState == 1) {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees,
                pivotX, pivotY);
        animation.setDuration(100);
        // Keeping the end angle holds the arrow flipped between animations, matching the start
        // angle of the next state's turn.
        animation.setFillAfter(true);
        arrowView.startAnimation(animation);
    }

    /**
     * 使是否能下拉的状态刷新
     */
    private void setIsAbleToPull(MotionEvent event) {
        // Pulling is allowed only when item 0 is the first child and its top is exactly at the
        // list's top. An empty list with no child always allows pulling, and edit mode is then not
        // checked.
        View firstChild = listView.getChildAt(0);
        if (firstChild != null) {
            int firstVisiblePos = listView.getFirstVisiblePosition();
            if ((firstVisiblePos == 0) && (firstChild.getTop() == 0)) {
                // The start Y is reset on the event where pulling first becomes possible. Drag
                // distance is then measured from there, not from a touch that began while the list
                // was scrolled.
                if (!ableToPull) {
                    touchStartY = event.getRawY();
                }
                ableToPull = true;
                if (QueryExpressInfoActivity.isEditMode) {
                    ableToPull = false;//但是在编辑模式 ableToPull = false
                }
            } else {
                // Once the list is scrolled away from the top, a partly shown header is snapped
                // back to hidden.
                if (headerLayoutParams.topMargin != hiddenTopMargin) {
                    headerLayoutParams.topMargin = hiddenTopMargin;
                    header.setLayoutParams(headerLayoutParams);
                }
                ableToPull = false;
            }
        } else {
            ableToPull = true;
        }
    }

    /**
     * 结束刷新
     */
    public void finishRefresh() {
        // updateHeader ignores state 3, so the header's text and icons stay as they were until a
        // later pull changes state.
        refreshState = 3;
        // commit writes synchronously on the calling thread, and its result is ignored.
        prefs.edit().putLong("updated_at" + sourceId, System.currentTimeMillis())
                .commit();
        new HeaderResetTask(this).execute();

    }

    /**
     * 设置下拉刷新的监听器
     *
     * @param rl       刷新监听器
     * @param sourceId 记录当前标签对象
     */
    public void setRefreshListener(OnRefreshListener rl, int sourceId) {
        // Until this is called, sourceId stays -1 and refreshListener stays unset.
        this.refreshListener = rl;
        this.sourceId = sourceId;
    }

    /**
     * 首次布局时隐藏 pull_to_refresh 的刷新布局，并监听列表的滑动
     *
     * @param changed    布局是否发生变化
     * @param left       左边位置
     * @param top        上边位置
     * @param right      右边位置
     * @param bottom     下边位置
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // super.onLayout runs first, so the header height is already measured. For example, a 150
        // px header gives a hidden top margin of -150. Child 1 must be the ListView, since the
        // header occupies index 0.
        if (changed && !this.initialized) {
            this.hiddenTopMargin = -header.getHeight();
            //设置top边距进行隐藏Refresh界面
            this.headerLayoutParams = (ViewGroup.MarginLayoutParams) this.header
                    .getLayoutParams();
            // The margin is changed on the params object in place. Later changes in onTouch and
            // setIsAbleToPull also call setLayoutParams to apply them.
            this.headerLayoutParams.topMargin = this.hiddenTopMargin;
            //获取ListView对象
            this.listView = (ListView) getChildAt(1);
            //监听滑动
            this.listView.setOnTouchListener(this);
            this.initialized = true;
        }
    }

    /**
     * 实现 OnTouchListener的接口的方法。 当此视图touch事件被触发时
     *
     * @param v          该视图收到一个touch事件的视图。
     * @param event      该视图发生touch事件(包含 MotionEvent，即Touch事件的操作类型，包括ACTION_DOWN、ACTION_UP、ACTION_MOVE等事件)的对象
     * @return 是否消费了该事件
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets the list scroll normally. Only pull states 0 and 1 consume the
        // event.
        boolean handled = false;
        // Runs on every event, so the pull check and start Y follow the list's scroll position.
        setIsAbleToPull(event);//每次监听touch都判断去滑出refresh
        if (this.ableToPull) {//能滑出refresh就进一步解析滑动事件
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://按下
                    this.touchStartY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE://滑动;判断是上滑还是下滑
                    // dY is measured in raw screen pixels. Example: starting at 300 and moving to
                    // 460 gives dY 160, and with a hidden margin of -150 the header margin becomes
                    // 160/2 - 150 = -70.
                    int dY = (int) (event.getRawY() - this.touchStartY);
                    // The import flag follows the drag direction before the slop check, so it
                    // changes even on moves that are ignored.
                    if (dY > 0) {
                        QueryExpressInfoActivity.isImportingExpress = true;//下滑开始导入
                    } else {
                        QueryExpressInfoActivity.isImportingExpress = false;//正常上滑情况下
                    }
                    // Any dY below touchSlop, including every upward move, leaves the event
                    // unhandled and the header untouched.
                    if (((dY <= 0) && (this.headerLayoutParams.topMargin <= this.hiddenTopMargin))
                            || (dY < this.touchSlop)) {
                        return handled;
                    }
                    // The state is chosen from the margin left by the previous move, then the
                    // margin is updated. At dY 320 the margin becomes 10, and state 1 follows on
                    // the next move. While refreshing in state 2, the header does not move.
                    if (this.refreshState != 2) {//触发刷新事件
                        if (this.headerLayoutParams.topMargin > 0) {//如果拉到顶部了就变成松开状态
                            this.refreshState = 1;
                        } else {//否则为下拉状态
                            this.refreshState = 0;
                        }
                        //设置top边距进行refresh
                        this.headerLayoutParams.topMargin = (dY / 2 + this.hiddenTopMargin);
                        this.header.setLayoutParams(this.headerLayoutParams);
                    }
                    break;
                // Every action other than DOWN and MOVE, including UP and CANCEL, is treated as
                // release.
                default://松开
                    if (this.refreshState == 1) {
                        new HeaderRefreshTask(this).execute();
                    } else if (this.refreshState == 0) {
                        new HeaderResetTask(this).execute();
                    }
                    break;
            }
            // lastRefreshState is recorded after updateHeader, so the next comparison in
            // updateHeader sees this state. Clearing press and focus keeps the list from showing a
            // pressed item during a pull.
            if ((this.refreshState == 0)
                    || (this.refreshState == 1)) {
                updateHeader();
                this.listView.setPressed(false);
                this.listView.setFocusable(false);
                this.listView.setFocusableInTouchMode(false);
                this.lastRefreshState = this.refreshState;
                handled = true;
            }
        }
        return handled;
    }

}
