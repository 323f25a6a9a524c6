package com.garlemex.analytics;

/**
 * Ids of the layout variables, as the data binding compiler numbers them: _all, then the names in
 * alphabetical order.
 */
public class BR {
    public static final int _all = 0;

    public static final int clickListener = 1;

    public static final int errorModel = 2;

    public static final int header = 3;

    public static final int model = 4;

    public static final int text = 5;

    public static final int viewState = 6;
}
