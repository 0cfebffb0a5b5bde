package com.dorritix.mossp.userclient.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.dorritix.mossp.userclient.a.WheelNumericAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel of numbered items with a label beside the current one, as the time settings
 * screen uses it. Dragging moves the items, a fling lets them run on (WheelViewGestureListener),
 * and WheelViewScrollHandler drives both animations tick by tick; when an animation ends the
 * wheel snaps to the nearest item and then tells its scroll listeners.
 */
public class WheelView extends View
{
	// Items drawn: the current one in the middle and two above and below it.
	private static final int VISIBLE_ITEMS = 5;
	// Duration of a snap or of a programmatic scroll, in ms.
	private static final int SCROLL_DURATION = 400;

	WheelNumericAdapter adapter = null;
	int currentItem = 0;
	boolean cyclic = false;
	private String label = null;

	/** true while a drag, fling or snap is under way (between the listeners' start and finish). */
	boolean scrolling = false;
	/** Pixel offset of the items from their rest position; positive moves them down. */
	int itemsOffset = 0;
	/** Last Y the scroller reported; the handler moves the items by the step since it. */
	int scrollOffset = 0;
	Scroller scroller;
	private GestureDetector gestureDetector;
	/** Message 0: a fling or scroll is running; any other value: the snap is running. */
	Handler handler = new WheelViewScrollHandler(this);

	private List<OnWheelScrollListener> scrollingListeners = new LinkedList<OnWheelScrollListener>();

	private Paint itemPaint;
	private Paint valuePaint;
	private Paint labelPaint;
	private Paint centerPaint;
	private int itemHeight = 0;

	public WheelView(Context context)
	{
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		gestureDetector = new GestureDetector(context, new WheelViewGestureListener(this));
		gestureDetector.setIsLongpressEnabled(false);
		scroller = new Scroller(context);

		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20,
				context.getResources().getDisplayMetrics());
		itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		itemPaint.setTextSize(textSize);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		itemPaint.setColor(0xff9e9e9e);
		valuePaint = new Paint(itemPaint);
		valuePaint.setColor(0xff333232);
		valuePaint.setFakeBoldText(true);
		labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(textSize * 0.8f);
		labelPaint.setColor(0xff0296fa);
		centerPaint = new Paint();
		centerPaint.setColor(0x220296fa);
		itemHeight = (int) (textSize * 2);
	}

	public WheelNumericAdapter getAdapter()
	{
		return adapter;
	}

	public void setAdapter(WheelNumericAdapter adapter)
	{
		this.adapter = adapter;
		itemsOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setLabel(String label)
	{
		this.label = label;
		requestLayout();
		invalidate();
	}

	public void setCyclic(boolean cyclic)
	{
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem()
	{
		return currentItem;
	}

	public void setCurrentItem(int index)
	{
		setActiveItem(index, false);
	}

	/**
	 * Makes index the current item at once. With notify true the scroll listeners are told, as
	 * when a scroll by the user settles on that item.
	 */
	public void setActiveItem(int index, boolean notify)
	{
		if (adapter == null || adapter.getItemsCount() == 0)
		{
			return;
		}
		int count = adapter.getItemsCount();
		if (index < 0 || index >= count)
		{
			if (!cyclic)
			{
				return;
			}
			index = ((index % count) + count) % count;
		}
		scroller.forceFinished(true);
		stopScrolling();
		itemsOffset = 0;
		currentItem = index;
		invalidate();
		if (notify)
		{
			startScrolling();
			finishJustify();
		}
	}

	/**
	 * Adds a listener told when a scroll of this wheel starts and when it has settled on an item.
	 */
	public void addChangingListener(OnWheelScrollListener listener)
	{
		scrollingListeners.add(listener);
	}

	int getItemHeight()
	{
		return itemHeight;
	}

	/** Starts a scroll: the listeners hear of it once until finishJustify ends it. */
	void startScrolling()
	{
		if (!scrolling)
		{
			scrolling = true;
			for (OnWheelScrollListener listener : scrollingListeners)
			{
				listener.onScrollingStarted(this);
			}
		}
	}

	/** Drops any pending animation tick. */
	void stopScrolling()
	{
		handler.removeMessages(0);
		handler.removeMessages(1);
	}

	/** Replaces any pending tick by one of the given kind. */
	void setNextMessage(int message)
	{
		stopScrolling();
		handler.sendEmptyMessage(message);
	}

	/**
	 * Moves the items by delta pixels (positive moves them down, towards earlier items). Each
	 * whole item height passed changes the current item; the rest stays as the offset.
	 */
	void moveBy(int delta)
	{
		if (adapter == null || adapter.getItemsCount() == 0)
		{
			return;
		}
		int h = getItemHeight();
		int itemsCount = adapter.getItemsCount();
		itemsOffset += delta;
		int steps = itemsOffset / h;
		int pos = currentItem - steps;
		if (cyclic)
		{
			pos = ((pos % itemsCount) + itemsCount) % itemsCount;
		}
		else if (pos < 0)
		{
			steps = currentItem;
			pos = 0;
		}
		else if (pos >= itemsCount)
		{
			steps = currentItem - itemsCount + 1;
			pos = itemsCount - 1;
		}
		currentItem = pos;
		itemsOffset -= steps * h;
		if (!cyclic)
		{
			// Past either end the wheel may be pulled by at most half an item; the snap returns it.
			if (currentItem == 0) itemsOffset = Math.min(h / 2, itemsOffset);
			if (currentItem == itemsCount - 1) itemsOffset = Math.max(-h / 2, itemsOffset);
		}
		invalidate();
	}

	/**
	 * The drag or fling has stopped: snaps to the nearest item, then finishJustify ends the
	 * scroll.
	 */
	void onScrollingFinished()
	{
		if (adapter == null)
		{
			return;
		}
		int h = getItemHeight();
		int offset = itemsOffset;
		if (offset > h / 2 && (cyclic || currentItem > 0))
		{
			offset -= h;
		}
		else if (offset < -h / 2 && (cyclic || currentItem < adapter.getItemsCount() - 1))
		{
			offset += h;
		}
		if (offset != 0)
		{
			scrollOffset = 0;
			scroller.forceFinished(true);
			scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
			setNextMessage(1);
		}
		else
		{
			finishJustify();
		}
	}

	/** The wheel rests on an item: the scroll listeners are told. */
	void finishJustify()
	{
		itemsOffset = 0;
		if (scrolling)
		{
			scrolling = false;
			for (OnWheelScrollListener listener : scrollingListeners)
			{
				listener.onScrollingFinished(this);
			}
		}
		invalidate();
	}

	private String getItemText(int index)
	{
		int count = adapter.getItemsCount();
		if (count == 0)
		{
			return null;
		}
		if (cyclic)
		{
			index = ((index % count) + count) % count;
		}
		return adapter.getItem(index);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int width = 0;
		if (adapter != null)
		{
			for (int i = 0; i < adapter.getItemsCount(); i++)
			{
				width = Math.max(width, (int) Math.ceil(valuePaint.measureText(adapter.getItem(i))));
			}
		}
		if (label != null)
		{
			width += (int) Math.ceil(labelPaint.measureText(label)) * 2 + getItemHeight() / 2;
		}
		width += getPaddingLeft() + getPaddingRight() + getItemHeight();
		int height = VISIBLE_ITEMS * getItemHeight() + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		if (adapter == null)
		{
			return;
		}
		int h = getItemHeight();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		canvas.drawRect(0, centerY - h / 2f, getWidth(), centerY + h / 2f, centerPaint);

		float baseline = -(valuePaint.ascent() + valuePaint.descent()) / 2f;
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++)
		{
			String text = getItemText(currentItem + i);
			if (text != null)
			{
				float y = centerY + i * h + itemsOffset + baseline;
				canvas.drawText(text, centerX, y, (i == 0 && itemsOffset == 0) ? valuePaint : itemPaint);
			}
		}
		if (label != null)
		{
			float valueWidth = valuePaint.measureText(getItemText(currentItem) == null ? "" : getItemText(currentItem));
			canvas.drawText(label, centerX + valueWidth / 2 + h / 4f, centerY + baseline, labelPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (adapter == null)
		{
			return true;
		}
		// A release that did not start a fling snaps to the nearest item.
		if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP)
		{
			onScrollingFinished();
		}
		return true;
	}
}
