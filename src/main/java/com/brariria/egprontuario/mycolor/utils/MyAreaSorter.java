package com.brariria.egprontuario.mycolor.utils;

import org.apache.commons.lang3.StringUtils;

import java.util.Comparator;

/**
 * Orders area codes: mode 0 ascending, any other mode descending. A null code comes first when
 * ascending.
 */
public class MyAreaSorter implements Comparator<String> {

    private final int mode;

    public MyAreaSorter(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(String code1, String code2) {
        int result = StringUtils.compare(code1, code2);
        return mode == 0 ? result : -result;
    }
}
