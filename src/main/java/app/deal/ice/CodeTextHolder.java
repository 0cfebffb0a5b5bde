/*
 * Mutable holder through which a call can hand back a CodeText.
 */
package app.deal.ice;

public final class CodeTextHolder
{
    public CodeText value;
}
