package com.bravora.commonutils.odm.round2;

/**
 * The person center: which rows it shows.
 */
public class JAMe {
    private int horizontalItem;
    /** Row bits: 0 album/records, 3 settings, 4 share, 5 help, 6 privacy, 7 company, 8 statement. */
    private int listItem;
    private boolean hideInformationItem;
    private boolean historyDateEnable;
    private boolean hserHeaderImageEnable;
    private Bit32DownloadBean bit32Download;

    public int getHorizontalItem() {
        return horizontalItem;
    }

    public int getListItem() {
        return listItem;
    }

    public boolean isHideInformationItem() {
        return hideInformationItem;
    }

    public boolean isHistoryDateEnable() {
        return historyDateEnable;
    }

    public boolean isHserHeaderImageEnable() {
        return hserHeaderImageEnable;
    }

    public Bit32DownloadBean getBit32Download() {
        return bit32Download;
    }

    /** Where a 32-bit compatible build can be downloaded. */
    public static class Bit32DownloadBean {
        private boolean hidden;
        private String url;

        public boolean isHidden() {
            return hidden;
        }

        public String getUrl() {
            return url;
        }
    }
}
