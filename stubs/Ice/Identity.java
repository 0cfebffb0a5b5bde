// Stand-in for the ZeroC Ice 3.4 Java runtime (not served): written from this project's callers, in-process transport.
package Ice;

public final class Identity implements Cloneable
{
    public String name = "";
    public String category = "";

    public Identity()
    {
    }

    public Identity(String name, String category)
    {
        this.name = name;
        this.category = category;
    }

    @Override
    public boolean equals(java.lang.Object o)
    {
        return o instanceof Identity && name.equals(((Identity)o).name) && category.equals(((Identity)o).category);
    }

    @Override
    public int hashCode()
    {
        return name.hashCode() * 31 + category.hashCode();
    }

    @Override
    public String toString()
    {
        return category.length() == 0 ? name : category + "/" + name;
    }
}
