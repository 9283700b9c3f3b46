/*
 * Holds nine final references supplied by its constructor, plus an initialized flag that starts
 * false. create ignores its three arguments and returns null, and the no-argument constructor sets
 * every reference to null.
 */
package com.callevex.android.inner;

public final class ConfigHolder8 implements WidgetFactory {
    public final CodeCountdownHelper primary;


    public final ConfigEntry secondary;


    public final ListSpecFactory tertiary;


    public final ListWrapper quaternary;


    public final ListSpecFactory quinary;


    public final ListWrapper senary;


    public final ListWrapper septenary;


    public final ListWrapper octonary;


    public final ListWrapper nonary;


    /**
     * Both constructors set this to false; unlike the references, it is a mutable field.
     */
    public boolean initialized;


    @Override
    public final ExtraMarkerBase create(WidgetContext widgetContext, WidgetOptions widgetOptions, WidgetCallback widgetCallback) {

        return null;
    }
    public ConfigHolder8() {

        this(null, null, null, null, null, null, null, null, null);
    }

    /**
     * Assigns the arguments in order, the first to primary through the ninth to nonary, with no
     * null checks.
     */
    public ConfigHolder8(CodeCountdownHelper codeCountdownHelper, ConfigEntry configEntry, ListSpecFactory listSpecFactory, ListWrapper listWrapper, ListSpecFactory listSpecFactory2, ListWrapper listWrapper2, ListWrapper listWrapper3, ListWrapper listWrapper4, ListWrapper listWrapper5) {
        this.primary = codeCountdownHelper;
        this.secondary = configEntry;
        this.tertiary = listSpecFactory;
        this.quaternary = listWrapper;
        this.quinary = listSpecFactory2;
        this.senary = listWrapper2;
        this.septenary = listWrapper3;
        this.octonary = listWrapper4;
        this.nonary = listWrapper5;
        this.initialized = false;
    }

}
