package com.dorritix.mossp.userclient.a;

/**
 * Numeric items of a WheelView: the values from minValue to maxValue, index 0 being minValue.
 */
public class WheelNumericAdapter
{
	private int minValue;
	private int maxValue;
	// Format of an item's text, e.g. "%02d" shows 5 as "05"; null shows the plain number.
	private String format;

	public WheelNumericAdapter(int minValue, int maxValue)
	{
		this(minValue, maxValue, null);
	}

	public WheelNumericAdapter(int minValue, int maxValue, String format)
	{
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.format = format;
	}

	/**
	 * Text of the item at index, or null when the index is outside the items.
	 */
	public String getItem(int index)
	{
		if (index >= 0 && index < getItemsCount())
		{
			int value = minValue + index;
			return format != null ? String.format(format, value) : Integer.toString(value);
		}
		return null;
	}

	public int getItemsCount()
	{
		return maxValue - minValue + 1;
	}
}
