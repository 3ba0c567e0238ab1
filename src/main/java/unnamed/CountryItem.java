package unnamed;

/**
 * One fiat currency of the country dialog: display name, ISO code and flag drawable.
 */
public final class CountryItem {
    public final String name;
    public final String code;
    public final int flag;
    /**
     * The only mutable field; a tap in CountryAdapter leaves exactly one item true.
     */
    public boolean selected;

    public CountryItem(String name, String code, int flag) {
        this.name = name;
        this.code = code;
        this.flag = flag;
    }
}
