package com.brariria.egprontuario.dao.core;

import com.brariria.egprontuario.dao.MyArea;

/**
 * Area details looked up by area code, the code a product carries as its category.
 */
public class MyProductManager {

    private static MyProductManager instance = null;

    public static MyProductManager getInstance() {
        if (instance == null) {
            instance = new MyProductManager();
        }
        return instance;
    }

    // "" when no area has that code
    public String getAreaName(String code) {
        MyArea area = MyDataManager.getInstance().getArea(code);
        return area == null || area.getName() == null ? "" : area.getName();
    }

    public String getAreaListinoUrl(String code) {
        MyArea area = MyDataManager.getInstance().getArea(code);
        return area == null ? null : area.getListinoUrl();
    }
}
