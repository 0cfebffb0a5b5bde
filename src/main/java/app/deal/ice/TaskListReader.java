/*
 * Decodes a CompanyEntry sequence by reading a checked element count and then each entry in stream
 * order.
 */
package app.deal.ice;

import IceInternal.BasicStream;

public final class TaskListReader
{
	public static CompanyEntry[]
	read(BasicStream __is)
	{
		final int szx = __is.readAndCheckSeqSize(6); // CompanyEntry min. size
		CompanyEntry[] r = new CompanyEntry[szx];
		for(int xi = 0; xi < r.length; xi++) {
			// A count of zero yields an empty array, never null.
			r[xi] = new CompanyEntry();
			r[xi].readFrom(__is);
		}
		return r;
	}
}
