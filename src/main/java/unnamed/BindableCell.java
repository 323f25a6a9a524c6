package unnamed;

/**
 * A lego item whose cells name their layout as layoutRes.
 */
public abstract class BindableCell implements LegoItem {
    public abstract int layoutRes();

    @Override
    public final int getLayoutId() {
        return layoutRes();
    }
}
