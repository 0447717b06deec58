package com.bravora.commonutils.odm;

import java.io.Serializable;
import java.util.List;

/**
 * The help items. An item's name is also the name of its title string.
 */
public class JAHelp {
    private List<HelpsBean> helps;

    public List<HelpsBean> getHelps() {
        return helps;
    }

    /** Passed between screens as an extra, hence Serializable. */
    public static class HelpsBean implements Serializable {
        /** 1 video (rows hold one URL per language), 2 cloud-storage page, others a help page. */
        private int helpType;
        private String name;
        private boolean hidden;
        private List<List<RowsBean>> rows;

        public int getHelpType() {
            return helpType;
        }

        public String getName() {
            return name;
        }

        public boolean Hidden() {
            return hidden;
        }

        public List<List<RowsBean>> getRows() {
            return rows;
        }

        /** One value of a row, for one language. */
        public static class RowsBean implements Serializable {
            private String language;
            private String value;

            public String getLanguage() {
                return language;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
