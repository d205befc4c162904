package app.ui;

import app.coroutines2.FunctionNodeFactory;

public abstract class DefaultStyleHolder {
    /**
     * Created once at class initialization and shared by every caller.
     */
    public static final FunctionNodeFactory defaultStyle = new FunctionNodeFactory(DefaultStyleFactory.instance);
}
