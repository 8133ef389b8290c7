package app.model;

import g1.i_2;

public final class CounterState extends i_2 {

    public long counter;

    /**
     * counter is not assigned here, so it starts at 0.
     */
    public CounterState() {
        super(1);
    }

}
