/*
 * Holds the IntField result that a competeFinished servant fills in and the skeleton writes back
 * as the reply.
 */
package app.deal.ice;

/**
 * 竞争结束信息
 */
public final class CompeteFinishedResult {
    public IntField result;
}
