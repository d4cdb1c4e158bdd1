/*
 * Base for LitePal-persisted models that calls clearSavedState before each save call. Each save
 * therefore goes through LitePal's new-record path instead of updating the row the object was
 * loaded from or last written to.
 */
package com.android.model;

import org.litepal.crud.LitePalSupport;

public class LitepalSupportModel extends LitePalSupport {
    @Override
    @Deprecated
    public boolean save() {
        clearSavedState();
        return super.save();
    }

    @Override
    public boolean saveOrUpdate(String... conditions) {
        // Failures are printed and reported as false instead of thrown. saveThrows below prints
        // them and rethrows.
        try {
            clearSavedState();
            return super.saveOrUpdate(conditions);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    @Deprecated
    public void saveThrows() {
        try {
            clearSavedState();
            super.saveThrows();
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }
}
