/*
 * Three ordered upgrade levels, with no stream read or write methods declared.
 */
package app.deal.ice;

import java.io.Serializable;

public enum UpgradeLevel implements Serializable
{
    MosseUpgradeNeedNot,
    MosseUpgradeOptional,
    MosseUpgradeMust
}
